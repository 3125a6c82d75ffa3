/*
 * Declares the input-success screen's view contract, adding nothing beyond BaseScreenView.
 */
package ru.quavorix.tm.mvp.screens.inputSuccess

import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenView

interface InputSuccessView : BaseScreenView {

}
