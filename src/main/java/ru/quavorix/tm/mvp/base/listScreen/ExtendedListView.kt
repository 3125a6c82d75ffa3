/*
 * Appends items to a list view; Moxy runs this command once and does not replay it.
 */
package ru.quavorix.tm.mvp.base.listScreen

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface ExtendedListView<T>{
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun addItemsToEnd(items:List<Any>)
}
