/*
 * Holds no screen logic and only exposes the preferences repository, taken from the app's Dagger
 * component at construction. The fragment reads it to decide about ads.
 */
package ru.quavorix.tm.mvp.screens.runeDetails

import com.arellomobile.mvp.InjectViewState

import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpPresenter

@InjectViewState
class RuneDetailsPresenter : BaseMvpPresenter<RuneDetailsView>() {

    val prefs: IPreferencesRepository

    init {
        prefs = DaggerUtils.appComponent.providePreferencesRepository()
    }

}
