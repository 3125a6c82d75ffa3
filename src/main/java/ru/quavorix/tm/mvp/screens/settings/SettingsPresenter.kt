/*
 * Presenter for the settings screen. Its only addition is a preferences repository, taken from the
 * app's Dagger component when the presenter is built and read directly by the fragment.
 */
package ru.quavorix.tm.mvp.screens.settings

import com.arellomobile.mvp.InjectViewState
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenPresenter

@InjectViewState
class SettingsPresenter: BaseScreenPresenter<SettingsView>() {

    val prefs: IPreferencesRepository = DaggerUtils.getAppComponent().providePreferencesRepository()
}
