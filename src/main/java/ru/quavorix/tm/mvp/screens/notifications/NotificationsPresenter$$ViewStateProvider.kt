/*
 * Supplies the view state that the presenter's view commands pass through, returning a fresh
 * NotificationsView$$State each time.
 */
package ru.quavorix.tm.mvp.screens.notifications

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NotificationsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NotificationsView$$State`()
    }
}
