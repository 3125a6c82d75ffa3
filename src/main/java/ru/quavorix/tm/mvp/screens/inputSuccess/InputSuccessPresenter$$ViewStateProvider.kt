/*
 * Supplies the presenter with a fresh InputSuccessView$$State that records and replays the
 * commands sent to the screen.
 */
package ru.quavorix.tm.mvp.screens.inputSuccess

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `InputSuccessPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `InputSuccessView$$State`()
}
