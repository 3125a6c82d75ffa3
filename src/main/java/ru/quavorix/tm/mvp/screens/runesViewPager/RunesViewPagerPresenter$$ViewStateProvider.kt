/*
 * Supplies the Moxy framework with a new RunesViewPagerView$$State whenever it asks for this
 * presenter's view state.
 */
package ru.quavorix.tm.mvp.screens.runesViewPager

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `RunesViewPagerPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> {
		return `RunesViewPagerView$$State`()
	}
}
