/*
 * Test screen presenter; @InjectViewState adds view-state injection to its base.
 */
package ru.quavorix.tm.mvp.screens.test

import com.arellomobile.mvp.InjectViewState

import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenPresenter

@InjectViewState
class TestPresenter : BaseScreenPresenter<TestView>()
