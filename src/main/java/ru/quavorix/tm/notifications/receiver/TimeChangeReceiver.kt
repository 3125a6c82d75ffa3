/*
 * Reschedules one alarm when its broadcast arrives, and only if notifications are allowed. While
 * the stored information is empty it resets the weekly reminder, otherwise the daily rune alarm;
 * the other alarm is left as it is.
 */
package ru.quavorix.tm.notifications.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.notifications.NotificationsUtils

class TimeChangeReceiver : BroadcastReceiver() {

    private val prefs: IPreferencesRepository = DaggerUtils.appComponent.providePreferencesRepository()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (prefs.getIsNotificationsAllowed()) {
            if (prefs.informationIsEmpty()) {
                // Cancelling and then enabling again computes the start time anew from the current
                // clock.
                NotificationsUtils().disableLearnRuneNotifications(context!!)
                NotificationsUtils().enableLearnRuneNotifications(context)
            } else {
                NotificationsUtils().disableRuneOfDayNotifications(context!!)
                NotificationsUtils().enableRuneOfDayNotifications(context)
            }
        }
    }
}
