/*
 * Sits between ReferencePresenter and its attached ReferenceView instances. Each view call is
 * recorded as a command before it is forwarded. Every method builds a command, lets the command
 * queue apply its strategy, and returns early if no view is attached. Otherwise it calls every
 * attached view and then notifies the queue. All three commands use AddToEndSingleStrategy, so a
 * view that attaches later gets the latest call of each kind replayed.
 */
package ru.quavorix.tm.mvp.screens.reference

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `ReferenceView$$State` : MvpViewState<ReferenceView>(), ReferenceView {

    override fun showNoInternetPlaceholder(show: Boolean, text: String) {
        val command = ShowNoInternetPlaceholderCommand(show, text)
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, but beforeApply has already queued the command, so it
        // still reaches a view when one attaches.
        if (hasNotView()) return
        mViews.forEach {
            it.showNoInternetPlaceholder(show, text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the call's arguments so the call can be replayed on a view that attaches later.
     */
    inner class ShowNoInternetPlaceholderCommand(val show: Boolean, val text: String) : ViewCommand<ReferenceView>("showNoInternetPlaceholder", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReferenceView) {
            view.showNoInternetPlaceholder(show, text)
        }
    }

    override fun showProgressBar(show: Boolean) {
        val command = ShowProgressBarCommand(show)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.showProgressBar(show)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the show flag so a later view gets the last progress state.
     */
    inner class ShowProgressBarCommand(val show: Boolean) : ViewCommand<ReferenceView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReferenceView) {
            view.showProgressBar(show)
        }
    }

    override fun setApplicationBarTitle(title: String) {
        val command = SetApplicationBarTitleCommand(title)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.setApplicationBarTitle(title)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the title so a later view gets the last one set.
     */
    inner class SetApplicationBarTitleCommand(val title: String) : ViewCommand<ReferenceView>("setApplicationBarTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReferenceView) {
            view.setApplicationBarTitle(title)
        }
    }

}
