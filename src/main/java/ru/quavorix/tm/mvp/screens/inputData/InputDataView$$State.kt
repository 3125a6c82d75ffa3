package ru.quavorix.tm.mvp.screens.inputData

import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * InputDataView declares no commands, so there is nothing to queue or replay.
 */
class `InputDataView$$State` : MvpViewState<InputDataView>(), InputDataView
