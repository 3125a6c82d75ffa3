/*
 * Stands between TestPresenter and its attached views. Each call creates a command, queues it,
 * forwards the call to every attached view and then lets the queue's strategy settle, so views
 * that attach later can be replayed the kept commands. All three commands use
 * AddToEndSingleStrategy, which keeps only the newest command of each kind.
 */
package ru.quavorix.tm.mvp.screens.test

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `TestView$$State` : MvpViewState<TestView>(), TestView {
    inner class SetApplicationBarTitleCommand internal constructor(val title: String) : ViewCommand<TestView>("setApplicationBarTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TestView) {
            view.setApplicationBarTitle(title)
        }
    }

    override fun setApplicationBarTitle(title: String) {
        val command = SetApplicationBarTitleCommand(title)
        // Queuing comes before the view check, so a call made with no view attached is still kept
        // and replayed when a view attaches; for example, showProgressBar(true) then
        // showProgressBar(false) while detached leaves only the false command.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, so the command stays queued.
        if (hasNotView()) return

        for (view in mViews) {
            view.setApplicationBarTitle(title)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowProgressBarCommand internal constructor(val show: Boolean) : ViewCommand<TestView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TestView) {
            view.showProgressBar(show)
        }
    }

    override fun showProgressBar(show: Boolean) {
        val command = ShowProgressBarCommand(show)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showProgressBar(show)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowNoInternetPlaceholderCommand internal constructor(val show: Boolean, val text: String) : ViewCommand<TestView>("showNoInternetPlaceholder", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TestView) {
            view.showNoInternetPlaceholder(show, text)
        }
    }

    override fun showNoInternetPlaceholder(show: Boolean, text: String) {
        val command = ShowNoInternetPlaceholderCommand(show, text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showNoInternetPlaceholder(show, text)
        }

        mViewCommands.afterApply(command)
    }
}
