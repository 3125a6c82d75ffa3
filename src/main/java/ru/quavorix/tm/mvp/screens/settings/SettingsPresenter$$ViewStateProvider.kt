/*
 * Gives Moxy a new SettingsView$$State on each request for SettingsPresenter's view state.
 */
package ru.quavorix.tm.mvp.screens.settings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `SettingsView$$State`()
    }
}
