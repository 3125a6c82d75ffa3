package ru.quavorix.tm.ui.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A row inflated from layoutId; subclasses fill it in onBindViewHolder.
 */
abstract class AbstractViewHolder<T>(parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    open fun onBindViewHolder(item: T) {
    }
}
