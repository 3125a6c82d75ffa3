/*
 * Supplies the presenter's view state by creating a new RuneDetailsView$$State each time one is
 * asked for.
 */
package ru.quavorix.tm.mvp.screens.runeDetails

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `RuneDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `RuneDetailsView$$State`()
}
