/*
 * View state for RuneDetailsView; having no view methods, it records no commands.
 */
package ru.quavorix.tm.mvp.screens.runeDetails

import com.arellomobile.mvp.viewstate.MvpViewState

class `RuneDetailsView$$State` : MvpViewState<RuneDetailsView>(), RuneDetailsView
