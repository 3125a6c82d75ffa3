/*
 * Welcome view state; it defines no commands, relying wholly on MvpViewState.
 */
package ru.quavorix.tm.mvp.screens.welcome

import com.arellomobile.mvp.viewstate.MvpViewState

class `WelcomeView$$State` : MvpViewState<WelcomeView>(), WelcomeView
