/*
 * Stands between the presenter and the attached InputSuccessView instances. Each view method wraps
 * its arguments in a command, records it in the command queue, forwards the call to every attached
 * view, then marks the command as applied. With AddToEndSingleStrategy a repeated call replaces
 * the earlier command of the same kind. A view that attaches later is replayed only the latest
 * call of each method. When no view is attached, the method returns after recording, so the
 * command waits in the queue.
 */
package ru.quavorix.tm.mvp.screens.inputSuccess

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `InputSuccessView$$State` : MvpViewState<InputSuccessView>(),
    InputSuccessView {

    override fun showNoInternetPlaceholder(show: Boolean, text: String) {
        val command: ViewCommand<InputSuccessView> =
            ShowNoInternetPlaceholderCommand(show, text)
        // Recording comes before the view check so the command survives even when nothing is
        // attached.
        mViewCommands.beforeApply(command)
        // Skipping afterApply here leaves the command queued for the next view that attaches.
        if (hasNotView()) return
        for (view in mViews) {
            view!!.showNoInternetPlaceholder(show, text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showProgressBar(show: Boolean) {
        val command: ViewCommand<InputSuccessView> =
            ShowProgressBarCommand(show)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view!!.showProgressBar(show)
        }
        mViewCommands.afterApply(command)
    }

    override fun setApplicationBarTitle(title: String) {
        val command: ViewCommand<InputSuccessView> =
            SetApplicationBarTitleCommand(title)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view!!.setApplicationBarTitle(title)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command keeps its arguments so apply can repeat the same call on a view attached later.
     */
    inner class SetApplicationBarTitleCommand(val title: String) :
        ViewCommand<InputSuccessView>(
            "setApplicationBarTitle", AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: InputSuccessView) {
            view.setApplicationBarTitle(title)
        }
    }

    inner class ShowProgressBarCommand(val show: Boolean) :
        ViewCommand<InputSuccessView>(
            "showProgressBar", AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: InputSuccessView) {
            view.showProgressBar(show)
        }
    }

    inner class ShowNoInternetPlaceholderCommand(val show: Boolean, val text: String) :
        ViewCommand<InputSuccessView>(
            "showNoInternetPlaceholder", AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: InputSuccessView) {
            view.showNoInternetPlaceholder(show, text)
        }
    }
}
