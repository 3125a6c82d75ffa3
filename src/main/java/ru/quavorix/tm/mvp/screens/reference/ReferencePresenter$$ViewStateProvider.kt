/*
 * Supplies Moxy with the view state for ReferencePresenter, returning a new ReferenceView$$State
 * on each call.
 */
package ru.quavorix.tm.mvp.screens.reference

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReferencePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReferenceView$$State`()
    }

}
