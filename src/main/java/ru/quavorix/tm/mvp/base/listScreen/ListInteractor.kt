/*
 * Loads one page of items, optionally searched, as an asynchronous success-or-exception Result.
 */
package ru.quavorix.tm.mvp.base.listScreen

import com.github.kittinunf.result.Result

import kotlinx.coroutines.Deferred

interface ListInteractor<ITEM_VIEW> {
    fun load(page: Int, search: String? = null): Deferred<Result<List<ITEM_VIEW>, Exception>>
}
