/*
 * Base RecyclerView adapter over an in-memory list. Rows come from a builder lambda passed to the
 * secondary constructor, or from a subclass that overrides getViewHolder. Each bound row hands its
 * item and the optional click callback to the holder.
 */
package ru.quavorix.tm.common.views.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.codezfox.extension.onClick

abstract class SimpleAdapter<T>() : RecyclerView.Adapter<SimpleViewHolder<T>>() {
    constructor(builder: (ViewGroup) -> SimpleViewHolder<T>) : this() {
        this.builder = builder
    }

    private var builder: ((ViewGroup) -> SimpleViewHolder<T>)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<T> {
        return getViewHolder(parent)
    }

    /**
     * insertData replaces the whole contents. Row count and binding index straight into this list.
     */
    protected val items = ArrayList<T>()

    override fun getItemCount(): Int {
        return items.size
    }

    var onItemClicked: ((T) -> Unit)? = null

    override fun onBindViewHolder(holder: SimpleViewHolder<T>, position: Int) {
        val item = items[position]
        holder.onBindViewHolder(item)
        // The callback is read once per bind, so a later change to onItemClicked reaches only rows
        // bound after it.
        val onClickCallback = onItemClicked
        if (onClickCallback != null) {
            holder.itemView.onClick {
                onClickCallback(item)
            }
        }
    }

    open fun getViewHolder(parent: ViewGroup): SimpleViewHolder<T> {
        val builder = builder
        if (builder != null) {
            return builder(parent)
        } else {
            throw IllegalStateException("getViewHolder not implemented")
        }
    }

    open fun insertData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
