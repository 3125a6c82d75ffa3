/*
 * Supplies a fresh TestView$$State each time the MVP library asks for TestPresenter's view state.
 */
package ru.quavorix.tm.mvp.screens.test

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `TestPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TestView$$State`()
    }
}
