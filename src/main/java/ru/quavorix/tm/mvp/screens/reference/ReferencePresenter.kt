/*
 * Presenter for the reference screen, adding nothing to BaseScreenPresenter's behavior.
 */
package ru.quavorix.tm.mvp.screens.reference

import com.arellomobile.mvp.InjectViewState
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenPresenter

@InjectViewState
class ReferencePresenter : BaseScreenPresenter<ReferenceView>() {

}
