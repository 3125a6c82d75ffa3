/*
 * Welcome screen presenter; @InjectViewState adds view-state injection to its base.
 */
package ru.quavorix.tm.mvp.screens.welcome

import com.arellomobile.mvp.InjectViewState

import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpPresenter

@InjectViewState
class WelcomePresenter : BaseMvpPresenter<WelcomeView>()
