/*
 * Presenter for the input-success screen; its only addition is a preferences repository taken from
 * the Dagger app component at construction, read by the fragment.
 */
package ru.quavorix.tm.mvp.screens.inputSuccess

import com.arellomobile.mvp.InjectViewState
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenPresenter

@InjectViewState
class InputSuccessPresenter: BaseScreenPresenter<InputSuccessView>() {

    // repositories
    val prefs: IPreferencesRepository = DaggerUtils.appComponent.providePreferencesRepository()

}
