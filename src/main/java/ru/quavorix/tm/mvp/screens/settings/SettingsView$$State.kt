/*
 * Moxy view state for SettingsView. Each view method wraps its arguments in a command, records it
 * in the command queue, forwards the call to every attached view, then tells the queue again.
 * Because the command is recorded before the no-view check, calls made while no view is attached
 * are kept and replayed once a view attaches.
 */
package ru.quavorix.tm.mvp.screens.settings

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

@Suppress("NestedLambdaShadowedImplicitParameter")
class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {

    override fun showNoInternetPlaceholder(show: Boolean, text: String) {
        val command = ShowNoInternetPlaceholderCommand(show, text)

        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, and the command stays queued from beforeApply for the
        // next view.
        if (hasNotView()) return

        mViews.forEach { it.showNoInternetPlaceholder(show, text) }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command with this name in the queue, so a
     * reattached view gets the most recent placeholder state and not every earlier call.
     */
    inner class ShowNoInternetPlaceholderCommand(val show: Boolean, val text: String) :
            ViewCommand<SettingsView>("showNoInternetPlaceholder", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showNoInternetPlaceholder(show, text)
        }
    }

    override fun showProgressBar(show: Boolean) {
        val command = ShowProgressBarCommand(show)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.showProgressBar(show) }

        mViewCommands.afterApply(command)
    }

    /**
     * Under the same strategy, only the last show value is replayed, so a view never sees a stale
     * progress state.
     */
    inner class ShowProgressBarCommand(val show: Boolean) :
            ViewCommand<SettingsView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showProgressBar(show)
        }
    }

    override fun setApplicationBarTitle(title: String) {
        val command = SetApplicationBarTitleCommand(title)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.setApplicationBarTitle(title) }

        mViewCommands.afterApply(command)
    }

    inner class SetApplicationBarTitleCommand(val title: String) :
            ViewCommand<SettingsView>("setApplicationBarTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.setApplicationBarTitle(title)
        }
    }
}
