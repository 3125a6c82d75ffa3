/*
 * Callbacks for moving an item between list positions and for dismissing one.
 */
package ru.quavorix.tm.common.views.utils.touch

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemDismiss(position: Int)
}
