/*
 * Exposes only the preferences repository, which is fetched from the app's Dagger component when
 * the presenter is constructed.
 */
package ru.quavorix.tm.mvp.screens.inputData

import com.arellomobile.mvp.InjectViewState

import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpPresenter

@InjectViewState
class InputDataPresenter : BaseMvpPresenter<InputDataView>() {
    val prefs: IPreferencesRepository = DaggerUtils.appComponent.providePreferencesRepository()
}
