/*
 * Presenter for the settings screen. It exposes only the preferences repository, fetched from the
 * app's dependency graph when the presenter is constructed, and the fragment uses it directly.
 */
package ru.quavorix.tm.mvp.screens.notifications

import com.arellomobile.mvp.InjectViewState
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenPresenter

@InjectViewState
class NotificationsPresenter : BaseScreenPresenter<NotificationsView>() {
    val prefs: IPreferencesRepository = DaggerUtils.appComponent.providePreferencesRepository()
}
