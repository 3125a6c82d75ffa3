/*
 * Tracks the attached list and adds snapping once. On each scroll stop it picks the child whose
 * center lies nearest the list's center.
 */
package ru.quavorix.tm.ui.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A wheel: rows snap to the middle of the list, and when scrolling stops the position of the row
 * in the middle is reported to onItemSelected.
 */
class SliderLayoutManager(context: Context?, orientation: Int, private val onItemSelected: (Int) -> Unit) :
    LinearLayoutManager(context, orientation, false) {

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // The check avoids adding a second snap helper, since attachToRecyclerView throws for a
        // list that already has a fling listener.
        if (view.onFlingListener == null) LinearSnapHelper().attachToRecyclerView(view)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val list = recyclerView ?: return
        // Centers are measured along the scroll axis only. For a list 300 px tall the middle is
        // 150.
        val middle = if (orientation == VERTICAL) list.height / 2f else list.width / 2f
        var closest: android.view.View? = null
        var closestDistance = Float.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childMiddle = if (orientation == VERTICAL) (child.top + child.bottom) / 2f else (child.left + child.right) / 2f
            val distance = abs(childMiddle - middle)
            // Strict less-than keeps the earlier child on a tie. Rows centered at 100 and 160 are
            // 50 and 10 away from 150, so the second row wins.
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        // No callback happens when there are no children.
        closest?.let { onItemSelected(getPosition(it)) }
    }
}
