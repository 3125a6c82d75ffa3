/*
 * Robolectric tests of the settings and notifications screens. Settings is reached from the
 * pager's back button or by navigating RootActivity's router with Screens. Outgoing intents are
 * read from the activity shadow, and choices are checked in prefs() and in the scheduled alarms. A
 * language choice finishes RootActivity and starts it again, and the test builds that intent into
 * a fresh activity to read the new language. The default Locale is saved per instance and restored
 * after each test, since one test sets it to Russian.
 */
package ru.quavorix.tm

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import com.jaredrummler.materialspinner.MaterialSpinner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.main.Screens
import ru.quavorix.tm.mvp.screens.notifications.NotificationsFragment
import ru.quavorix.tm.mvp.screens.reference.ReferenceFragment
import ru.quavorix.tm.mvp.screens.runesViewPager.RunesViewPagerFragment
import ru.quavorix.tm.mvp.screens.settings.SettingsFragment
import ru.quavorix.tm.notifications.receiver.NotificationLearnRuneReceiver
import ru.quavorix.tm.notifications.receiver.NotificationRuneOfDayReceiver
import ru.terrakok.cicerone.android.support.SupportAppScreen

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Read when JUnit creates the instance, which it does for each test, so it holds the locale
     * from before that test.
     */
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(locale)
    }

    /**
     * Navigates with the activity's router and, after idling, returns the view of the screen that
     * the navigation made current.
     */
    private fun RootActivity.open(screen: SupportAppScreen): View {
        router.navigateTo(screen); idle()
        return screen()!!.requireView()
    }

    private fun View.click(id: Int) { findViewById<View>(id).performClick(); idle() }


    @Test
    fun settingsScreenLinks() {
        val root = launchRoot().get()
        root.screen()!!.requireView().click(R.id.backButton)
        val view = root.screen()!!.requireView()
        assertTrue(root.screen() is SettingsFragment)
        assertEquals("Settings", view.findViewById<TextView>(R.id.toolbarTextView).text.toString())
        // Settings shows a close icon on its back button, and that button returns to the pager.
        assertEquals(R.drawable.ic_close, shadowOf(view.findViewById<ImageView>(R.id.backButton).drawable).createdFromResId)

        // Share starts a chooser around an ACTION_SEND text that contains the package id. Rate
        // opens a VIEW intent whose data contains details?id=ru.quavorix.tm.
        view.click(R.id.shareButton)
        val chooser = shadowOf(root).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ru.quavorix.tm"))

        view.click(R.id.rateButton)
        val rate = shadowOf(root).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertTrue(rate.dataString!!.contains("details?id=ru.quavorix.tm"))

        view.click(R.id.notificationsButton)
        assertTrue(root.screen() is NotificationsFragment)
        root.onBackPressed(); idle()
        view.click(R.id.howToUseRunes)
        assertTrue(root.screen() is ReferenceFragment)
        root.onBackPressed(); idle()
        assertTrue(root.screen() is SettingsFragment)
        root.screen()!!.requireView().click(R.id.backButton)
        assertTrue(root.screen() is RunesViewPagerFragment)
    }

    @Test
    fun siteOnlyForRussianLocaleOpensSite() {
        val root = launchRoot().get()
        // The site button is hidden under the default locale. Settings is opened again after
        // switching to Russian so that the new view reads the changed locale.
        assertFalse(root.open(Screens.SettingsScreen()).findViewById<View>(R.id.siteButton).isShown)
        root.onBackPressed(); idle()

        Locale.setDefault(Locale("ru"))
        val view = root.open(Screens.SettingsScreen())
        assertTrue(view.findViewById<View>(R.id.siteButton).isShown)
        view.click(R.id.siteButton)
        val dialog = root.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        dialog.requireView().click(R.id.okButton)
        val site = shadowOf(root).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://" + root.getString(R.string.site), site.dataString)
    }

    @Test
    fun notificationsScreenStoresChoices() {
        // Notifications start disallowed, so the switch starts unchecked. With no birth data
        // stored, turning it on schedules only learn-rune, and turning it off cancels every alarm.
        prefs().setIsNotificationsAllowed(false)
        val root = launchRoot().get()
        val view = root.open(Screens.NotificationsScreen())
        val switch = view.findViewById<SwitchCompat>(R.id.switchAdviceOfDay)
        assertFalse(switch.isChecked)
        switch.performClick(); idle()
        assertTrue(prefs().getIsNotificationsAllowed())
        assertEquals(listOf(NotificationLearnRuneReceiver::class.java.name), scheduledAlarmReceivers())
        switch.performClick(); idle()
        assertFalse(prefs().getIsNotificationsAllowed())
        assertEquals(emptyList<String>(), scheduledAlarmReceivers())

        val gender = view.findViewById<MaterialSpinner>(R.id.genderSpinner)
        // List position 2 stores gender 2, which the spinner then shows as Non-binary.
        gender.listView.performItemClick(null, 2, 0); idle()
        assertEquals(2, prefs().gender)
        assertEquals("Non-binary", gender.text.toString())

        val birth = view.findViewById<TextView>(R.id.dayOfBirthTV)
        assertEquals("Not set", birth.text.toString())
        // With no date stored, the field reads Not set. Pressing OK without turning the wheels
        // stores today, and both dates are compared at day precision by formatting them.
        view.click(R.id.dayOfBirthLayout)
        (root.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).requireView().click(R.id.okButton)
        val today = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date())
        assertEquals(today, SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date(prefs().dateOfBirth)))
        assertEquals(today, birth.text.toString())
    }

    @Test
    fun newLanguageRestartsRootInIt() {
        prefs().lang = "en"
        val root = launchRoot().get()
        // With lang en the spinner shows English, so list item 0 is Russian. Choosing it stores
        // ru, finishes the activity and starts RootActivity again, which then shows Russian
        // titles.
        val spinner = root.open(Screens.NotificationsScreen()).findViewById<MaterialSpinner>(R.id.spinnerLanguage)
        assertEquals("English", spinner.text.toString())
        spinner.listView.performItemClick(null, 0, 0); idle()
        assertEquals("ru", prefs().lang)
        assertTrue(root.isFinishing)
        val restart = shadowOf(root).nextStartedActivity
        assertEquals(RootActivity::class.java.name, restart.component!!.className)

        val again = Robolectric.buildActivity(RootActivity::class.java, restart).setup().get()
        idle()
        assertEquals("Настройки", again.open(Screens.SettingsScreen()).findViewById<TextView>(R.id.toolbarTextView).text.toString())
    }

    @Test
    fun switchTouchesRuneOfDayAlarmOnceBirthDataStored() {
        // With a birth date and gender stored, the switch schedules the rune-of-day alarm instead
        // of learn-rune, and cancels it when turned off.
        prefs().dateOfBirth = 1L
        prefs().gender = 0
        prefs().setIsNotificationsAllowed(false)
        val root = launchRoot().get()
        val switch = root.open(Screens.NotificationsScreen()).findViewById<SwitchCompat>(R.id.switchAdviceOfDay)
        switch.performClick(); idle()
        assertEquals(listOf(NotificationRuneOfDayReceiver::class.java.name), scheduledAlarmReceivers())
        switch.performClick(); idle()
        assertEquals(emptyList<String>(), scheduledAlarmReceivers())
    }

    @Test
    fun storedGenderAndRussianShownAtTheirPositions() {
        prefs().gender = 2
        prefs().lang = "ru"
        val root = launchRoot().get()
        val view = root.open(Screens.NotificationsScreen())
        // Stored gender 2 and ru appear as selected indexes 2 and 0. Choosing list item 0 stores
        // en and restarts RootActivity in English.
        assertEquals(2, view.findViewById<MaterialSpinner>(R.id.genderSpinner).selectedIndex)
        val language = view.findViewById<MaterialSpinner>(R.id.spinnerLanguage)
        assertEquals(0, language.selectedIndex)
        language.listView.performItemClick(null, 0, 0); idle() // the list leaves out the shown item
        assertEquals("en", prefs().lang)
        val again = Robolectric.buildActivity(RootActivity::class.java, shadowOf(root).nextStartedActivity).setup().get()
        idle()
        assertEquals("Settings", again.open(Screens.SettingsScreen()).findViewById<TextView>(R.id.toolbarTextView).text.toString())
    }
}
