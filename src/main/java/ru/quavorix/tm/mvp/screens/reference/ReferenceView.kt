/*
 * Declares no view methods beyond those inherited from BaseScreenView.
 */
package ru.quavorix.tm.mvp.screens.reference

import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenView

interface ReferenceView : BaseScreenView {

}
