/*
 * Base presenter for screens: it holds an optional Router and loads data from a deferred Result. A
 * success value goes to a caller callback, and a failure shows the no-internet placeholder. The
 * progress bar is hidden when loading ends. The view's first creation and refresh requests are
 * hooks that subclasses may override.
 */
package ru.quavorix.tm.mvp.base.baseScreen

import com.github.kittinunf.result.Result
import kotlinx.coroutines.Deferred
import ru.quavorix.tm.common.extension.launchUI
import ru.quavorix.tm.mvp.base.placeholderFragment.PlaceholderPresenter
import ru.terrakok.cicerone.Router

abstract class BaseScreenPresenter<VIEW : BaseScreenView> : PlaceholderPresenter<VIEW>() {

    /**
     * Nullable and assigned from outside, so callers must handle its absence.
     */
    var router: Router? = null

    /**
     * Empty by default; subclasses override it to run one-time setup.
     */
    open fun onViewCreatedFirstTime() {

    }

    /**
     * Запрос на обновления данных, предоставление данных новыыми.
     */
    open fun refresh(): Boolean = false

    /**
     * showProgress only decides whether the bar is turned on here; it is always turned off at the
     * end.
     */
    fun <T> loadSomethingAsync(response: Deferred<Result<T, Exception>>, showProgress: Boolean, onSuccess: (T) -> Unit) {
        if (showProgress) {
            viewState.showProgressBar(true)
        }

        launchUI {
            when(val result = response.await()) {
                is Result.Success -> {
                    onSuccess(result.value)
                }
                // A failure shows the placeholder with the error's message
                is Result.Failure -> viewState.showNoInternetPlaceholder(true, result.error.message.orEmpty())
            }
        }.invokeOnCompletion {
            // Runs on every completion, including failure or cancellation, so the bar is hidden
            // even when showProgress was false.
            viewState.showProgressBar(false)
        }
    }

}
