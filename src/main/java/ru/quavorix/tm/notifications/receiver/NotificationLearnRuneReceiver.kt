/*
 * Builds and posts a notification each time its alarm broadcast arrives. On Android O and later it
 * first registers channel_01, which the builder then names. The tap target depends on the
 * getIsAppWorks preference: a running app gets its RootActivity brought forward, otherwise
 * SplashActivity starts. Both targets carry the WHAT_TO_SHOW extra.
 */
package ru.quavorix.tm.notifications.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import ru.quavorix.tm.R
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.splash.SplashActivity
import ru.quavorix.tm.notifications.NotificationsUtils
import ru.quavorix.tm.notifications.NotificationsUtils.Companion.REQUEST_CODE_LEARN_RUNE

/**
 * Posts the weekly reminder that asks the user to fill in their data. It opens the input data
 * screen (INPUT_DATA).
 */
class NotificationLearnRuneReceiver : BroadcastReceiver() {

    /**
     * Resolved when the receiver is instantiated, so the app component must exist before the
     * broadcast arrives.
     */
    val prefs: IPreferencesRepository = DaggerUtils.appComponent.providePreferencesRepository()

    override fun onReceive(context: Context, intent: Intent) {
        showNotification(context)
    }

    private fun showNotification(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel with an id that already exists does not add a second one, so this can
        // run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    "channel_01",
                    "learn rune channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            channel.description = "learn rune channel"
            manager.createNotificationChannel(channel)
        }

        val notifyIntent: Intent = if (prefs.getIsAppWorks()) {
            // With CLEAR_TOP and SINGLE_TOP an existing RootActivity on top is reused and receives
            // the intent as a new intent instead of a new instance being created.
            Intent(context, RootActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        } else {
            // Otherwise the app starts as usual, and SplashActivity stores the screen to show.
            Intent(context, SplashActivity::class.java)
        }
        // The extra is added after the branch, so both targets carry it.
        notifyIntent.putExtra(NotificationsUtils.WHAT_TO_SHOW, NotificationsUtils.INPUT_DATA)

        val pending = PendingIntent.getActivity(context, REQUEST_CODE_LEARN_RUNE, notifyIntent, 0)

        // Before Android O the builder takes no channel id.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, "channel_01")
        } else {
            NotificationCompat.Builder(context)
        }

        val bmp = BitmapFactory.decodeResource(context.resources, R.drawable.learn_rune)

        builder.setSmallIcon(R.drawable.notif_icon)
            .apply {
                setLargeIcon(bmp)
                setContentTitle(context.getString(R.string.find_your_rune_1))
                setContentText(context.getString(R.string.find_your_rune_2))
            }

        builder.setContentIntent(pending)
        builder.setDefaults(Notification.DEFAULT_SOUND)
        // The notification is removed when the user taps it.
        builder.setAutoCancel(true)
        // The id equals the request code, so a later alarm replaces this notification instead of
        // stacking a second one.
        manager.notify(REQUEST_CODE_LEARN_RUNE, builder.build())
    }



}
