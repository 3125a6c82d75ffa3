/*
 * Hands Moxy a new, empty InputDataView$$State on each request for the presenter's view state.
 */
package ru.quavorix.tm.mvp.screens.inputData

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `InputDataPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `InputDataView$$State`()
}
