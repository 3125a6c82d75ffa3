/*
 * View contract for the runes pager screen, adding initViews to the base screen view; every
 * initViews call is queued.
 */
package ru.quavorix.tm.mvp.screens.runesViewPager

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenView

interface RunesViewPagerView : BaseScreenView {
    @StateStrategyType(AddToEndStrategy::class)
    fun initViews()

}
