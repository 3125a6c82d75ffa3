/*
 * Robolectric tests walk the first-launch flow from welcome through input data and the wheel date
 * dialog to input success, and check the alarms that NotificationsUtils schedules. The helpers act
 * as a user would. pickDate opens DialogChooseDate from the date field, scrolls the year, month
 * and day RecyclerView wheels and presses OK. pickGender opens the MaterialSpinner and clicks an
 * item in its list. Results are read from prefs(), the date field, the latest toast and the
 * AlarmManager shadow, whose alarms are matched to receivers by the component of each
 * PendingIntent's saved intent.
 */
package ru.quavorix.tm

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jaredrummler.materialspinner.MaterialSpinner
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import org.robolectric.shadows.ShadowToast
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.screens.dialogs.chooseDate.DialogChooseDate
import ru.quavorix.tm.mvp.screens.inputData.InputDataFragment
import ru.quavorix.tm.mvp.screens.inputSuccess.InputSuccessFragment
import ru.quavorix.tm.mvp.screens.runesViewPager.RunesViewPagerFragment
import ru.quavorix.tm.notifications.NotificationsUtils
import ru.quavorix.tm.notifications.receiver.NotificationLearnRuneReceiver
import ru.quavorix.tm.notifications.receiver.NotificationRuneOfDayReceiver

/** Jobs 3 to 6: welcome, input data, the date dialog, input success. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private fun Fragment.click(id: Int) { requireView().findViewById<View>(id).performClick(); idle() }
    private fun Fragment.dateText() = requireView().findViewById<TextView>(R.id.dateOfBirthTV).text.toString()
    /**
     * Returns null once the dialog tagged dialog is dismissed, which the OK and cancel checks rely
     * on.
     */
    private fun RootActivity.dialog() = supportFragmentManager.findFragmentByTag("dialog") as DialogChooseDate?
    private fun RootActivity.wheel(id: Int) = dialog()!!.requireView().findViewById<RecyclerView>(id)

    /** First launch, welcome, next: the input data screen. */
    private fun inputData(): RootActivity = launchRoot(firstLaunch = true).get().also { it.screen()!!.click(R.id.nextButton) }

    /** Scrolls a wheel until the row settles in the middle, as a user's swipe ends. */
    private fun RootActivity.spin(id: Int, position: Int) {
        // smoothScrollToPosition only starts the scroll. Advancing the main looper clock by two
        // seconds lets the scroll and any settling finish, so the wheel's value updates.
        wheel(id).smoothScrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Turns the wheels to year, month (0-based) and day; the year wheel runs from 100 years ago. */
    private fun RootActivity.spinDate(day: Int, month: Int, year: Int) {
        // The row is the year minus the current year plus 100. So the current year is row 100,
        // last year is row 99 and the year 100 years back is row 0. Months are 0-based rows, and
        // day d is row d - 1.
        spin(R.id.yearRV, year - now().get(Calendar.YEAR) + 100)
        spin(R.id.monthRV, month)
        spin(R.id.dateRV, day - 1)
    }

    /** Opens the dialog from the date field, turns the wheels and presses OK. */
    private fun RootActivity.pickDate(day: Int, month: Int, year: Int) {
        screen()!!.click(R.id.dateOfBirthTV)
        spinDate(day, month, year)
        dialog()!!.click(R.id.okButton)
    }

    private fun RootActivity.pickGender(position: Int) {
        val spinner = screen()!!.requireView().findViewById<MaterialSpinner>(R.id.spinner)
        // The list is shown first; a click on its ListView at that position then selects the item
        // as a tap would.
        spinner.expand()
        spinner.listView.performItemClick(null, position, position.toLong())
        idle()
    }

    private fun now() = Calendar.getInstance()
    private fun Long.cal() = now().also { it.timeInMillis = this }
    private fun alarms() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms
    /**
     * Returns the first scheduled alarm whose PendingIntent targets the given receiver class, or
     * null when none does.
     */
    private fun alarmFor(receiver: Class<*>): ScheduledAlarm? =
        alarms().firstOrNull { shadowOf(it.operation).savedIntent.component!!.className == receiver.name }

    @Test
    fun welcomeNextOpensInputData() {
        val activity = launchRoot(firstLaunch = true).get()
        activity.screen()!!.click(R.id.nextButton)
        assertTrue(activity.screen() is InputDataFragment)
    }

    @Test
    fun inputDataNextStoresBothAndOpensInputSuccess() {
        val activity = inputData()
        // Notifications are switched off first. Completing both fields and pressing next turns
        // them on again and adds a rune-of-day alarm that repeats daily.
        prefs().setIsNotificationsAllowed(false)
        activity.pickGender(1)
        activity.pickDate(15, Calendar.MARCH, 1990)
        activity.screen()!!.click(R.id.nextButton)

        assertEquals(1, prefs().gender)
        val born = prefs().dateOfBirth.cal()
        assertEquals(listOf(15, Calendar.MARCH, 1990), listOf(born.get(Calendar.DAY_OF_MONTH), born.get(Calendar.MONTH), born.get(Calendar.YEAR)))
        assertTrue(prefs().getIsNotificationsAllowed())
        assertEquals(AlarmManager.INTERVAL_DAY, alarmFor(NotificationRuneOfDayReceiver::class.java)!!.intervalMs)
        assertFalse(prefs().getIsFirstLaunch())
        assertTrue(activity.screen() is InputSuccessFragment)
    }

    @Test
    fun inputDataSkipSchedulesLearnRuneAndOpensPager() {
        val activity = inputData()
        activity.screen()!!.click(R.id.skipButton)
        // With the default notification setting, skip adds a learn-rune alarm that repeats every
        // seven days, stores no birth data and opens the pager.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarmFor(NotificationLearnRuneReceiver::class.java)!!.intervalMs)
        assertFalse(prefs().getIsFirstLaunch())
        assertTrue(prefs().informationIsEmpty())
        assertTrue(activity.screen() is RunesViewPagerFragment)
    }

    @Test
    fun dateDialogWheelsGiveTheDateToTheField() {
        val activity = inputData()
        // 29 February exists in 2024, so the day wheel offers it. OK closes the dialog and writes
        // the date into the field.
        activity.pickDate(29, Calendar.FEBRUARY, 2024)
        assertNull(activity.dialog())
        assertEquals("29 February 2024", activity.screen()!!.dateText())

        activity.screen()!!.click(R.id.dateOfBirthTV)
        // Turning the year wheel and then cancelling leaves the field as it was.
        activity.spin(R.id.yearRV, 99)
        activity.dialog()!!.click(R.id.cancelButton)
        assertNull(activity.dialog())
        assertEquals("29 February 2024", activity.screen()!!.dateText())
    }

    @Test
    fun inputSuccessNextOpensPagerAndBackFinishes() {
        val activity = inputData()
        activity.pickGender(0)
        activity.pickDate(1, Calendar.JANUARY, 2000)
        activity.screen()!!.click(R.id.nextButton)
        val success = activity.screen()!!

        // Back on input success finishes the activity but leaves the fragment current, and its
        // next button still opens the pager.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertTrue(activity.screen() is InputSuccessFragment)

        success.click(R.id.nextButton)
        assertTrue(activity.screen() is RunesViewPagerFragment)
    }

    @Test
    fun nextWithAFieldMissingStoresNothing() {
        // Each pass starts a fresh first launch and fills just one field: the date in the first
        // pass and the gender in the second. Each time a fill_fields toast shows and nothing is
        // stored or scheduled.
        for (withGender in listOf(false, true)) {
            val activity = inputData()
            if (withGender) activity.pickGender(2) else activity.pickDate(10, Calendar.JUNE, 1985)
            activity.screen()!!.click(R.id.nextButton)
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fill_fields), ShadowToast.getTextOfLatestToast())
            assertTrue(prefs().informationIsEmpty())
            assertTrue(prefs().getIsFirstLaunch())
            assertTrue(alarms().isEmpty())
            assertTrue(activity.screen() is InputDataFragment)
        }
    }

    @Test
    fun dayCountFollowsMonthAndYear() {
        val activity = inputData()
        activity.screen()!!.click(R.id.dateOfBirthTV)
        // As when the dialog opens on the 31st of a month.
        (DialogChooseDate::class.java.getDeclaredField("calendar").apply { isAccessible = true }
            .get(activity.dialog()) as Calendar).set(Calendar.DAY_OF_MONTH, 31)
        val days = activity.wheel(R.id.dateRV).adapter!!
        // Traced: January 2024 has 31 days, February 2024 has 29 as a leap year, February 2023 has
        // 28 and April 2023 has 30. The day count changes with each month or year turn.
        activity.spinDate(31, Calendar.JANUARY, 2024)
        assertEquals(31, days.itemCount)
        activity.spin(R.id.monthRV, Calendar.FEBRUARY)
        assertEquals(29, days.itemCount)
        activity.spin(R.id.yearRV, 2023 - now().get(Calendar.YEAR) + 100)
        assertEquals(28, days.itemCount)
        activity.spin(R.id.monthRV, Calendar.APRIL)
        assertEquals(30, days.itemCount)
        // The day wheel, turned to the 31st, stopped at the 28th as the months grew shorter.
        activity.dialog()!!.click(R.id.okButton)
        assertEquals("28 April 2023", activity.screen()!!.dateText())
    }

    @Test
    fun futureDateIsRefusedAndTodayAccepted() {
        val activity = inputData()
        val today = now()
        val tomorrow = now().also { it.add(Calendar.DAY_OF_MONTH, 1) }
        // On 31 December the wheels, which end at this year, hold no later date.
        if (tomorrow.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            activity.screen()!!.click(R.id.dateOfBirthTV)
            // Tomorrow on the wheels gives a bad_date toast and keeps the dialog open until it is
            // cancelled.
            activity.spinDate(tomorrow.get(Calendar.DAY_OF_MONTH), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.YEAR))
            activity.dialog()!!.click(R.id.okButton)
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bad_date), ShadowToast.getTextOfLatestToast())
            assertNotNull(activity.dialog())
            activity.dialog()!!.click(R.id.cancelButton)
        }
        activity.pickDate(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH), today.get(Calendar.YEAR))
        assertNull(activity.dialog())
        // The field uses the dd MMMM yyyy pattern in the default locale, so days below 10 get a
        // leading zero.
        assertEquals(SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(today.time), activity.screen()!!.dateText())
    }

    @Test
    fun alarmsComeAtTenDailyAndOnNextMonday() {
        val context = RuntimeEnvironment.getApplication()
        // Taken before scheduling, so the daily alarm must fall at 10:00, no earlier than this and
        // within one day and one hour of it.
        val before = System.currentTimeMillis()
        NotificationsUtils().enableRuneOfDayNotifications(context)
        NotificationsUtils().enableLearnRuneNotifications(context)
        val hour = AlarmManager.INTERVAL_HOUR

        val daily = alarmFor(NotificationRuneOfDayReceiver::class.java)!!.triggerAtMs
        assertEquals(listOf(10, 0), listOf(daily.cal().get(Calendar.HOUR_OF_DAY), daily.cal().get(Calendar.MINUTE)))
        assertTrue(daily >= before && daily < before + AlarmManager.INTERVAL_DAY + hour)

        // The weekly alarm falls on a Monday at 10:00, never on today's date even when today is a
        // Monday, and within seven days and one hour.
        val weekly = alarmFor(NotificationLearnRuneReceiver::class.java)!!.triggerAtMs.cal()
        assertEquals(listOf(Calendar.MONDAY, 10, 0), listOf(weekly.get(Calendar.DAY_OF_WEEK), weekly.get(Calendar.HOUR_OF_DAY), weekly.get(Calendar.MINUTE)))
        assertFalse(weekly.get(Calendar.DAY_OF_YEAR) == before.cal().get(Calendar.DAY_OF_YEAR))
        assertTrue(weekly.timeInMillis > before && weekly.timeInMillis < before + AlarmManager.INTERVAL_DAY * 7 + hour)
    }

    @Test
    fun skipNeedsNotificationsAllowedAndALaterNextDropsLearnRune() {
        val root = launchRoot(firstLaunch = true).also { it.get().screen()!!.click(R.id.nextButton) }
        val activity = root.get()
        // With notifications disallowed, skip schedules no alarm at all.
        prefs().setIsNotificationsAllowed(false)
        activity.screen()!!.click(R.id.skipButton)
        assertTrue(alarms().isEmpty())

        // Later the learn-rune reminder, scheduled meanwhile, brings the user back to input data.
        NotificationsUtils().enableLearnRuneNotifications(activity)
        // A new intent asking for INPUT_DATA reaches the running activity and reopens input data.
        // Completing it leaves only the rune-of-day alarm, so the learn-rune alarm is cancelled.
        root.newIntent(Intent().putExtra(NotificationsUtils.WHAT_TO_SHOW, NotificationsUtils.INPUT_DATA))
        idle()
        activity.pickGender(0)
        activity.pickDate(5, Calendar.MAY, 1995)
        activity.screen()!!.click(R.id.nextButton)
        assertEquals(listOf(NotificationRuneOfDayReceiver::class.java.name), scheduledAlarmReceivers())
    }
}
