/*
 * Stands between the presenter and its views: each view method is wrapped in a command, recorded
 * in the command queue, then sent to every attached view. Commands kept in the queue are replayed
 * to a view that attaches later, so a recreated view gets the latest title, progress and
 * placeholder state. All three commands use AddToEndSingleStrategy, which keeps only the newest
 * command of each kind.
 */
package ru.quavorix.tm.mvp.screens.notifications

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `NotificationsView$$State` : MvpViewState<NotificationsView>(), NotificationsView {

    override fun setApplicationBarTitle(title: String) {
        val command: SetApplicationBarTitleCommand = SetApplicationBarTitleCommand(title)
        // Recording comes first, so the command is kept even when no view is attached and the
        // method returns early.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setApplicationBarTitle(title)
        }
        // afterApply runs only after the command has reached every attached view.
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the arguments so the call can be replayed later on a view through apply.
     */
    inner class SetApplicationBarTitleCommand constructor(val title: String) : ViewCommand<NotificationsView>("setApplicationBarTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsView) {
            return view.setApplicationBarTitle(title)
        }
    }

    override fun showProgressBar(show: Boolean) {
        val command: ShowProgressBarCommand = ShowProgressBarCommand(show)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showProgressBar(show)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowProgressBarCommand constructor(val show: Boolean) : ViewCommand<NotificationsView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsView) {
            return view.showProgressBar(show)
        }
    }

    override fun showNoInternetPlaceholder(show: Boolean, text: String) {
        val command: ShowNoInternetPlaceholderCommand = ShowNoInternetPlaceholderCommand(show, text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showNoInternetPlaceholder(show, text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowNoInternetPlaceholderCommand constructor(val show: Boolean, val text: String) : ViewCommand<NotificationsView>("showNoInternetPlaceholder", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationsView) {
            return view.showNoInternetPlaceholder(show, text)
        }
    }


}
