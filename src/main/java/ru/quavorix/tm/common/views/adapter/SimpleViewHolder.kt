/*
 * Base holder for the adapters in this package: subclasses override onBindViewHolder to fill the
 * row, and removeClickListener clears both listener and clickability.
 */
package ru.quavorix.tm.common.views.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SimpleViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    open fun onBindViewHolder(item: T) {

    }

    var onClick: ((T) -> Unit)? = null

    fun removeClickListener() {
        itemView.setOnClickListener(null)
        itemView.isClickable = false
    }

    fun getItemView(): View {
        return itemView
    }
}
