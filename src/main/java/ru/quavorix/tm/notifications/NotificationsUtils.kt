/*
 * Schedules and cancels the two repeating wake-up alarms that fire the notification receivers: a
 * daily one at 10:00 for the rune of the day and a weekly one on Monday at 10:00. Each
 * enable/disable pair builds an equal PendingIntent, with the same receiver class and request
 * code, so cancel matches the alarm set earlier. The companion holds these request codes, which
 * the receivers also use as notification ids, and the WHAT_TO_SHOW extra key with its two values
 * that SplashActivity stores.
 */
package ru.quavorix.tm.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import java.util.Calendar

import ru.quavorix.tm.notifications.receiver.NotificationLearnRuneReceiver
import ru.quavorix.tm.notifications.receiver.NotificationRuneOfDayReceiver

class NotificationsUtils {

    companion object {
        /**
         * Distinct codes keep the two broadcast PendingIntents apart and also serve as the posted
         * notification ids.
         */
        const val REQUEST_CODE_RUNE_OF_DAY = 1
        const val REQUEST_CODE_LEARN_RUNE = 2
        const val RUNE_OF_DAY = "RUNE_OF_DAY"
        const val INPUT_DATA = "INPUT_DATA"
        const val WHAT_TO_SHOW = "WHAT_TO_SHOW"
    }

    fun enableRuneOfDayNotifications(context: Context) {
        val intent = Intent(context, NotificationRuneOfDayReceiver::class.java)
        val alarmIntent =
            PendingIntent.getBroadcast(context, REQUEST_CODE_RUNE_OF_DAY, intent, 0)
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val today = Calendar.getInstance()
        val notificationTime = Calendar.getInstance()
        // Only hour and minute are set, so the seconds and milliseconds of the current moment are
        // kept.
        notificationTime.set(Calendar.HOUR_OF_DAY, 10)
        notificationTime.set(Calendar.MINUTE, 0)
        // If 10:00 has already passed today, the first alarm moves to tomorrow: at 14:30 it first
        // fires tomorrow at 10:00; at 09:00 it fires today.
        if (notificationTime.timeInMillis < today.timeInMillis) notificationTime.add(
            Calendar.DAY_OF_YEAR,
            1
        )
        // RTC_WAKEUP follows wall-clock time and wakes the device, then repeats every
        // INTERVAL_DAY.
        manager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            notificationTime.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            alarmIntent
        )
    }

    fun disableRuneOfDayNotifications(context: Context) {
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, NotificationRuneOfDayReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(context, REQUEST_CODE_RUNE_OF_DAY, intent, 0)
        // Cancel finds the alarm only through an equal PendingIntent, so the receiver class and
        // request code must match the enable method.
        alarmManager.cancel(pendingIntent)
    }

    fun enableLearnRuneNotifications(context: Context) {
        val intent = Intent(context, NotificationLearnRuneReceiver::class.java)
        val alarmIntent =
            PendingIntent.getBroadcast(context, REQUEST_CODE_LEARN_RUNE, intent, 0)
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val notificationTime = Calendar.getInstance()
        // Stepping off a Monday first makes the loop find the next Monday, never today: Monday
        // gives the Monday 7 days later, Wednesday gives the Monday 5 days later.
        if (notificationTime.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) notificationTime.add(Calendar.DAY_OF_YEAR, 1)
        while (notificationTime.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) notificationTime.add(Calendar.DAY_OF_MONTH, 1)
        // The time is set after the date is chosen; seconds and milliseconds are kept from now.
        notificationTime.set(Calendar.HOUR_OF_DAY, 10)
        notificationTime.set(Calendar.MINUTE, 0)
        // Repeats every seven days from that Monday.
        manager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            notificationTime.timeInMillis,
            AlarmManager.INTERVAL_DAY * 7,
            alarmIntent
        )
    }

    fun disableLearnRuneNotifications(context: Context) {
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, NotificationLearnRuneReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(context, REQUEST_CODE_LEARN_RUNE, intent, 0)
        alarmManager.cancel(pendingIntent)
    }

}
