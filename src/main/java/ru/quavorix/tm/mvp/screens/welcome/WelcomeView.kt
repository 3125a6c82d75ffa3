/*
 * Welcome screen view contract; adds nothing to BaseMvpView.
 */
package ru.quavorix.tm.mvp.screens.welcome

import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpView

interface WelcomeView : BaseMvpView
