/*
 * Declares the view commands shared by screens. Each uses AddToEndSingleStrategy, so the Moxy view
 * state keeps only the latest call of each command and replays it when a view reattaches.
 */
package ru.quavorix.tm.mvp.base.baseScreen

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.quavorix.tm.mvp.base.placeholderFragment.IPlaceholderView

interface BaseScreenView : IPlaceholderView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setApplicationBarTitle(title: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNoInternetPlaceholder(show: Boolean, text: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgressBar(show: Boolean)

}
