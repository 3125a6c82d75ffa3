/*
 * Reorderable RecyclerView adapter that also acts as an ItemTouchHelperAdapter. Drag and swipe
 * callbacks change the backing LinkedList in place and then send the matching per-item
 * notification. Holder creation and binding follow the same builder-or-override scheme as
 * SimpleAdapter.
 */
package ru.quavorix.tm.common.views.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import java.util.LinkedList
import me.codezfox.extension.onClick
import ru.quavorix.tm.common.views.utils.touch.ItemTouchHelperAdapter

open class SortedSimpleAdapter<T>() : RecyclerView.Adapter<SimpleViewHolder<T>>(),
    ItemTouchHelperAdapter {
    constructor(builder: (ViewGroup) -> SimpleViewHolder<T>) : this() {
        this.builder = builder
    }

    private var builder: ((ViewGroup) -> SimpleViewHolder<T>)? = null

    /**
     * Moves one item by adjacent swaps so the items in between shift by one. For example, from 1
     * to 3 swaps (1,2) then (2,3), leaving the moved item at 3 and the old items 2 and 3 at 1 and
     * 2.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mItems, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mItems, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemDismiss(position: Int) {
        mItems.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<T> {
        return getViewHolder(parent)
    }

    protected var mItems: LinkedList<T> = LinkedList<T>()


    override fun getItemCount(): Int {
        return mItems.size
    }

    var onItemClicked: ((T) -> Unit)? = null

    override fun onBindViewHolder(holder: SimpleViewHolder<T>, position: Int) {
        val item = mItems[position]
        holder.onBindViewHolder(item)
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

    /**
     * The list is kept by reference, not copied. Drags and dismisses therefore also change the
     * caller's list, and the caller's own changes show only after a notify.
     */
    open fun setListLink(list: LinkedList<T>) {
        mItems = list
        notifyDataSetChanged()
    }
}
