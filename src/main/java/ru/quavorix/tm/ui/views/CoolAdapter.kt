package ru.quavorix.tm.ui.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter for rows of several item classes: each class is registered with the layout that is
 * its view type and the binder that creates its holders.
 */
open class CoolAdapter : RecyclerView.Adapter<AbstractViewHolder<*>>() {

    interface BindInterface<T, VH : AbstractViewHolder<*>> {
        fun createViewHolder(parent: ViewGroup, viewType: Int): VH
    }

    private val viewTypes = HashMap<Class<*>, Int>()
    private val binders = HashMap<Int, BindInterface<*, *>>()
    private val items = ArrayList<Any?>()

    fun <T> registerCell(itemClass: Class<T>, layoutId: Int, bindInterface: BindInterface<T, *>) {
        viewTypes[itemClass] = layoutId
        binders[layoutId] = bindInterface
    }

    /**
     * Replaces all rows with the given items.
     */
    fun insertData(data: List<*>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun update() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        viewTypes[items[position]!!.javaClass]
            ?: throw IllegalStateException("No cell registered for " + items[position]!!.javaClass)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder<*> =
        binders.getValue(viewType).createViewHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: AbstractViewHolder<*>, position: Int) {
        (holder as AbstractViewHolder<Any?>).onBindViewHolder(items[position])
    }
}
