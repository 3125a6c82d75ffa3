/*
 * Commands a presenter sends to a list screen. updateList runs once and is not replayed. The other
 * commands use AddToEndSingleStrategy, so only the latest call of each is kept and replayed when a
 * view reattaches.
 */
package ru.quavorix.tm.mvp.base.listScreen

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenView

interface ListView<LIST_ITEM> : BaseScreenView{
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateList()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgressBarInList(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateItems(items: List<LIST_ITEM>)
    /**
     * Event about when data has been loaded (or failed to laod)
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onLoadDone()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrorMessageInList(string:String)
}
