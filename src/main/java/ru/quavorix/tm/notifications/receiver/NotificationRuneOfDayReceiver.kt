/*
 * Posts the daily rune notification, following the same flow as the weekly reminder but with
 * content worked out from stored user data. The birth date and gender in the preferences select a
 * rune index through DateUtils.getRuneOfDay. That index picks a rune from the runeRepository list
 * of RuneType.RUNE, and the rune gives the large icon, the name in the title and a direct or
 * reverse label. It uses its own channel, channel_02, and request code, so it never replaces the
 * weekly reminder. A tap opens the screen named RUNE_OF_DAY.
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

import java.util.Calendar

import ru.quavorix.tm.R
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.data.repository.runeRepository.IRuneRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.model.rune.RuneType
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.splash.SplashActivity
import ru.quavorix.tm.notifications.NotificationsUtils
import ru.quavorix.tm.notifications.NotificationsUtils.Companion.REQUEST_CODE_RUNE_OF_DAY
import ru.quavorix.tm.utils.date.DateUtils

class NotificationRuneOfDayReceiver : BroadcastReceiver() {

    val prefs: IPreferencesRepository = DaggerUtils.appComponent.providePreferencesRepository()
    /**
     * Both dependencies are resolved when the receiver is instantiated.
     */
    val runeRepository: IRuneRepository = DaggerUtils.appComponent.provideRuneRepository()

    override fun onReceive(context: Context, intent: Intent) {
        showNotification(context)
    }

    private fun showNotification(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Registers channel_02 before the builder references it; repeating this with the same id
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "channel_02",
                "rune of day channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "rune of day channel"
            manager.createNotificationChannel(channel)
        }

        // Same routing as the weekly reminder: a reused RootActivity when the preference is true,
        // otherwise SplashActivity.
        val notifyIntent: Intent = if (prefs.getIsAppWorks()) {
            Intent(context, RootActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        } else {
            // Otherwise the app starts as usual, and SplashActivity stores the screen to show.
            Intent(context, SplashActivity::class.java)
        }
        notifyIntent.putExtra(NotificationsUtils.WHAT_TO_SHOW, NotificationsUtils.RUNE_OF_DAY)

        val pending = PendingIntent.getActivity(context, REQUEST_CODE_RUNE_OF_DAY, notifyIntent, 0)

        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, "channel_02")
        } else {
            NotificationCompat.Builder(context)
        }

        // dateOfBirth holds epoch milliseconds, read into a Calendar in the default time zone.
        val birthday = Calendar.getInstance()
        birthday.timeInMillis = prefs.dateOfBirth
        val runeIndex = DateUtils.getRuneOfDay(birthday, prefs.gender)
        // The index from DateUtils must lie inside the list returned for RuneType.RUNE, or the
        // lookup throws.
        val rune = runeRepository.getRunes(RuneType.RUNE)[runeIndex]

        // The rune must have a notification icon; a null one throws here and nothing is posted.
        val bmp = BitmapFactory.decodeResource(context.resources, rune.notificationIcon!!)

        // bothPositions has three states: null gives an empty label, false always gives the direct
        // label, and true lets DateUtils.isDirectRune pick from the birthday and the index.
        val directOrBack = when (rune.bothPositions) {
            null -> ""
            true -> {
                if (DateUtils.isDirectRune(birthday, runeIndex)) {
                    context.getString(R.string.direct)
                } else {
                    context.getString(R.string.reverse)
                }
            }
            false -> context.getString(R.string.direct)
        }

        builder.setSmallIcon(R.drawable.notif_icon)
            .apply {
                setLargeIcon(bmp)
                // The title format takes two arguments, the resolved rune name and the direction
                // label, which may be empty.
                setContentTitle(
                    context.getString(
                        R.string.your_today_rune,
                        context.getString(rune.name),
                        directOrBack
                    )
                )
                setContentText(context.getString(R.string.read_description_rune))
            }

        builder.setContentIntent(pending)
        builder.setDefaults(Notification.DEFAULT_SOUND)
        builder.setAutoCancel(true)
        // The id equals the request code, so each day's notification replaces the previous one.
        manager.notify(REQUEST_CODE_RUNE_OF_DAY, builder.build())
    }

}
