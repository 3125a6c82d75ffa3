/*
 * Robolectric tests follow the notification path end to end. NotificationsUtils schedules an
 * alarm, and fireAlarm broadcasts the saved intent of its PendingIntent as the system would. The
 * receiver then posts a notification, and the notification's content intent is followed into
 * SplashActivity or RootActivity to the expected screen. A third test broadcasts
 * ACTION_TIME_CHANGED and checks which alarm is scheduled again, given the stored birth data and
 * the notifications flag.
 */
package ru.quavorix.tm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.model.gender.Gender
import ru.quavorix.tm.model.rune.RuneType
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.screens.inputData.InputDataFragment
import ru.quavorix.tm.mvp.screens.runeDetails.RuneDetailsFragment
import ru.quavorix.tm.mvp.splash.SplashActivity
import ru.quavorix.tm.notifications.NotificationsUtils
import ru.quavorix.tm.notifications.receiver.NotificationLearnRuneReceiver
import ru.quavorix.tm.notifications.receiver.NotificationRuneOfDayReceiver
import ru.quavorix.tm.utils.date.DateUtils

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {

    /**
     * JUnit makes a new instance for each test, so these shadows are taken afresh for each test's
     * application.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun storeBirthData() {
        prefs().dateOfBirth = Calendar.getInstance().apply { set(1990, Calendar.MAY, 17) }.timeInMillis
        prefs().gender = Gender.FEMALE
    }

    /** Fires the one scheduled alarm as the system would, through the manifest's receiver. */
    private fun fireAlarm(): String {
        // single() fails unless exactly one alarm is scheduled. The class name returned shows
        // which receiver handled the broadcast.
        val alarm = alarms.scheduledAlarms.single()
        val broadcast = shadowOf(alarm.operation).savedIntent
        context.sendBroadcast(broadcast)
        idle()
        return broadcast.component!!.className
    }

    /**
     * Returns the intent inside the content PendingIntent of the notification posted under id.
     */
    private fun tapIntent(id: Int) = shadowOf(notifications.getNotification(id).contentIntent).savedIntent

    @Test
    fun runeOfDayAlarmPostsTodaysRuneAndItsTapStartsTheAppOnThatRune() {
        storeBirthData()
        NotificationsUtils().enableRuneOfDayNotifications(context)
        assertEquals(NotificationRuneOfDayReceiver::class.java.name, fireAlarm())

        val notification = notifications.getNotification(NotificationsUtils.REQUEST_CODE_RUNE_OF_DAY)
        // The rune of day posts on channel_02. Its title is recomputed from the same DateUtils and
        // repository: a two-position rune gets direct or reverse from isDirectRune, and a
        // one-position rune is always direct.
        assertEquals("channel_02", notification.channelId)
        val birthday = Calendar.getInstance().apply { timeInMillis = prefs().dateOfBirth }
        val index = DateUtils.getRuneOfDay(birthday, Gender.FEMALE)
        val rune = DaggerUtils.getAppComponent().provideRuneRepository().getRunes(RuneType.RUNE)[index]
        val position = when (rune.bothPositions) {
            true -> context.getString(if (DateUtils.isDirectRune(birthday, index)) R.string.direct else R.string.reverse)
            else -> context.getString(R.string.direct)
        }
        assertEquals(context.getString(R.string.your_today_rune, context.getString(rune.name), position),
            shadowOf(notification).contentTitle)

        // The app is not running: the tap starts it, and the splash keeps the screen for the pager.
        val tap = tapIntent(NotificationsUtils.REQUEST_CODE_RUNE_OF_DAY)
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        // This is not a first launch, so the splash takes the returning-user path. Two seconds of
        // looper time let any delayed splash work run. After that the splash has stored
        // RUNE_OF_DAY and started RootActivity, which is built here from that intent.
        prefs().setIsFirstLaunch(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("RUNE_OF_DAY", prefs().screenForShow)
        val root = Robolectric.buildActivity(RootActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        assertTrue(root.screen() is RuneDetailsFragment)
        assertEquals("", prefs().screenForShow)
    }

    @Test
    fun learnRuneReminderTapOpensInputDataInTheRunningApp() {
        val root = launchRoot()
        NotificationsUtils().enableLearnRuneNotifications(context)
        assertEquals(NotificationLearnRuneReceiver::class.java.name, fireAlarm())

        val notification = notifications.getNotification(NotificationsUtils.REQUEST_CODE_LEARN_RUNE)
        // The learn-rune reminder posts on channel_01. Its intent targets RootActivity with
        // CLEAR_TOP and SINGLE_TOP, so it is delivered to the running activity through newIntent.
        assertEquals("channel_01", notification.channelId)
        assertEquals(context.getString(R.string.find_your_rune_1), shadowOf(notification).contentTitle)

        val tap = tapIntent(NotificationsUtils.REQUEST_CODE_LEARN_RUNE)
        assertEquals(RootActivity::class.java.name, tap.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.flags)
        root.newIntent(tap)
        idle()
        assertTrue(root.get().screen() is InputDataFragment)
    }

    @Test
    fun timeChangeReschedulesTheActiveAlarmOnlyWhileNotificationsAreAllowed() {
        val timeSet = Intent(Intent.ACTION_TIME_CHANGED)
        // Sends the time change and returns the only scheduled receiver, or null when none or more
        // than one is scheduled.
        fun scheduledReceiver(): String? {
            context.sendBroadcast(timeSet)
            idle()
            return scheduledAlarmReceivers().singleOrNull()
        }

        // Without birth data, a time change schedules learn-rune. With that alarm cancelled and
        // birth data stored, it schedules rune-of-day. With that cancelled too and notifications
        // disallowed, it schedules nothing.
        assertEquals(NotificationLearnRuneReceiver::class.java.name, scheduledReceiver())

        NotificationsUtils().disableLearnRuneNotifications(context)
        storeBirthData()
        assertEquals(NotificationRuneOfDayReceiver::class.java.name, scheduledReceiver())

        NotificationsUtils().disableRuneOfDayNotifications(context)
        prefs().setIsNotificationsAllowed(false)
        assertNull(scheduledReceiver())
    }
}
