/*
 * Stands between the presenter and any attached RunesViewPagerView. Each view method records a
 * command in mViewCommands, forwards the call to every attached view, then reports the command as
 * applied. If no view is attached, the method returns after recording, so the command stays queued
 * for the next view that attaches. Strategies decide what the queue keeps: initViews uses
 * AddToEndStrategy, which appends every call. The other three use AddToEndSingleStrategy, which
 * keeps only the latest command of its kind.
 */
package ru.quavorix.tm.mvp.screens.runesViewPager

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `RunesViewPagerView$$State` : MvpViewState<RunesViewPagerView>(), RunesViewPagerView {
	override fun initViews() {
		val command = InitViewsCommand()
		// Recording comes before the attach check, so a call made while no view is attached is
		// still replayed later.
		mViewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (it in mViews) {
			it.initViews()
		}

		mViewCommands.afterApply(command)
	}

	override fun showNoInternetPlaceholder(show: Boolean, text: String) {
		val command = ShowNoInternetPlaceholderCommand(show, text)
		mViewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (it in mViews) {
			it.showNoInternetPlaceholder(show, text)
		}

		mViewCommands.afterApply(command)
	}

	override fun showProgressBar(show: Boolean) {
		val command = ShowProgressBarCommand(show)
		mViewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (it in mViews) {
			it.showProgressBar(show)
		}

		mViewCommands.afterApply(command)
	}

	override fun setApplicationBarTitle(title: String) {
		val command = SetApplicationBarTitleCommand(title)
		mViewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (it in mViews) {
			it.setApplicationBarTitle(title)
		}

		mViewCommands.afterApply(command)
	}

	/**
	 * A new title replaces any queued title, so a reattaching view is shown only the most recent
	 * one.
	 */
	inner class SetApplicationBarTitleCommand(val title: String) : ViewCommand<RunesViewPagerView>("setApplicationBarTitle", AddToEndSingleStrategy::class.java) {
		override fun apply(it: RunesViewPagerView) {
			it.setApplicationBarTitle(title)
		}
	}

	/**
	 * Like the title, only the last progress state survives in the queue, so a reattached view
	 * never flickers through older show/hide values.
	 */
	inner class ShowProgressBarCommand(val show: Boolean) : ViewCommand<RunesViewPagerView>("showProgressBar", AddToEndSingleStrategy::class.java) {
		override fun apply(it: RunesViewPagerView) {
			it.showProgressBar(show)
		}
	}

	inner class ShowNoInternetPlaceholderCommand(val show: Boolean, val text: String) : ViewCommand<RunesViewPagerView>("showNoInternetPlaceholder", AddToEndSingleStrategy::class.java) {
		override fun apply(it: RunesViewPagerView) {
			it.showNoInternetPlaceholder(show, text)
		}
	}

	/**
	 * With AddToEndStrategy, every initViews call stays in the queue, and a later view replays
	 * each of them in order.
	 */
	inner class InitViewsCommand : ViewCommand<RunesViewPagerView>("initViews", AddToEndStrategy::class.java) {
		override fun apply(it: RunesViewPagerView) {
			it.initViews()
		}
	}
}
