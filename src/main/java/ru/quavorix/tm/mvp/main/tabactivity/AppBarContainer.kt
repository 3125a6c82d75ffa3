/*
 * Lets callers ask a host to invalidate its application bar and bottom view.
 */
package ru.quavorix.tm.mvp.main.tabactivity

interface AppBarContainer {
    fun invalidateApplicationBar()

    fun invalidateBottomView()
}
