package ru.quavorix.tm

import android.app.AlarmManager
import android.os.Looper
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.mvp.base.activity.RootActivity

/** Runs what is due on the main thread. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun prefs(): IPreferencesRepository = DaggerUtils.getAppComponent().providePreferencesRepository()

/** Starts RootActivity as the app does; firstLaunch false is any later launch. */
fun launchRoot(firstLaunch: Boolean = false): ActivityController<RootActivity> {
    prefs().setIsFirstLaunch(firstLaunch)
    val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
    idle()
    return controller
}

/** The screen RootActivity shows now. */
fun RootActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.ftc_container_root_activity)

/** The receivers of the alarms scheduled now, by class name. */
fun scheduledAlarmReceivers(): List<String> =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms
        .map { shadowOf(it.operation).savedIntent.component!!.className }
