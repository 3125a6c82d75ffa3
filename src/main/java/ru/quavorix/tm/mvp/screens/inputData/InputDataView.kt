/*
 * The view contract for the input screen, adding nothing to BaseMvpView.
 */
package ru.quavorix.tm.mvp.screens.inputData

import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpView

interface InputDataView : BaseMvpView
