/*
 * Supplies a fresh WelcomeView$$State each time the MVP library asks for WelcomePresenter's view
 * state.
 */
package ru.quavorix.tm.mvp.screens.welcome

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `WelcomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WelcomeView$$State`()
    }
}
