package ru.quavorix.tm.common.interfaces

/**
 * A screen that may handle the back press itself; true means it was handled.
 */
interface BackButtonListener {
    fun onBackPressed(): Boolean
}
