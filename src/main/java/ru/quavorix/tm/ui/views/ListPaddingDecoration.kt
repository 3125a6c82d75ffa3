/*
 * Adds extra offsets only at the ends of the list, leaving all other rows untouched.
 */
package ru.quavorix.tm.ui.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space above the first row and below the last one, in pixels.
 */
class ListPaddingDecoration(val context: Context, private val top: Int, private val bottom: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.top = top
        // With a single item both offsets land on row 0. With five items, top goes on row 0 and
        // bottom on row 4.
        if (position == state.itemCount - 1) outRect.bottom = bottom
    }
}
