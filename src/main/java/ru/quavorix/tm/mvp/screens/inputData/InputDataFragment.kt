/*
 * Collects the user's gender and date of birth, saves them through the presenter's preferences
 * repository, and moves on to the next screen. initViews wires every control: the selections live
 * in local variables that the click listeners capture, so nothing survives recreation of the view.
 * Next requires both values, saves them, switches notifications to rune-of-day and opens the
 * success screen. Skip saves no data, may enable learn-rune notifications and routes to the runes
 * pager through goToViewPagerScreen, which can show an interstitial first. In that case the ad's
 * close listener finishes the navigation by reading nextScreen.
 */
package ru.quavorix.tm.mvp.screens.inputData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_input_data.view.*

import me.codezfox.extension.onClick
import me.codezfox.extension.toast

import ru.quavorix.tm.R
import ru.quavorix.tm.common.extension.clearLightStatusBar
import ru.quavorix.tm.common.extension.setLightStatusBar
import ru.quavorix.tm.common.extension.setStatusBarColor
import ru.quavorix.tm.model.gender.Gender
import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpFragment
import ru.quavorix.tm.mvp.main.Screens
import ru.quavorix.tm.mvp.screens.dialogs.chooseDate.DialogChooseDate
import ru.quavorix.tm.notifications.NotificationsUtils
import ru.quavorix.tm.utils.date.DateUtils
import ru.terrakok.cicerone.android.support.SupportAppScreen

class InputDataFragment : BaseMvpFragment<InputDataView, InputDataPresenter>(), InputDataView {

    /**
     * Moxy injects this instance, and providePresenter supplies a new presenter built with no
     * arguments.
     */
    @InjectPresenter
    override lateinit var presenter: InputDataPresenter

    @ProvidePresenter
    fun providePresenter(): InputDataPresenter {
        return InputDataPresenter()
    }

    /**
     * Stays null until initAd runs at the end of initViews.
     */
    private var mInterstitialAd : InterstitialAd? = null
    /**
     * This target is shared by goToViewPagerScreen and the ad-close listener, and only the skip
     * button sets it.
     */
    private var nextScreen : SupportAppScreen? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBar()
        clearLightStatusBar()

        setStatusBarColor(R.color.bg_dark)

        initViews()
    }

    private fun initViews() {
        // Empty entries are dropped before the names reach the spinner.
        val genderNames = resources.getStringArray(R.array.gender)

        // Stays null until the spinner fires a selection, and Next refuses to proceed while it is
        // null.
        var gender : Int? = null
        val spinner = requireView().spinner

        spinner.setItems(genderNames.filter { it.isNotEmpty() })
        requireView().spinner.setOnItemSelectedListener { _, position, _, _ ->
            when (position) {
                0 -> gender = Gender.MAN
                1 -> gender = Gender.FEMALE
                2 -> gender = Gender.NON_BINARY
            }
        }

        // Only the date dialog's callback assigns this.
        var calendar : Calendar? = null

        requireView().dateOfBirthTV.onClick {
            val date = DialogChooseDate()
            // The callback stores the chosen date, shows it as day-month-year and turns the label
            // text black.
            date.setCallBack { calendarValue ->
                calendar = calendarValue
                requireView().dateOfBirthTV.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                requireView().dateOfBirthTV.text = DateUtils.formatCalendar(calendarValue, DateUtils.PATTERN_DAY_MONTH_YEAR)
            }
            // If fragmentManager is null, the tap does nothing.
            fragmentManager?.let { date.show(it, "dialog") }
        }

        requireView().nextButton.onClick {
            if (calendar == null || gender == null) {
                toast(R.string.fill_fields)
                return@onClick
            }
            presenter.prefs.dateOfBirth = calendar!!.timeInMillis
            presenter.prefs.gender = gender!!

            // Before rune-of-day notifications are enabled, learn-rune notifications are turned
            // off, but only on a visit that is not the first launch.
            if (!presenter.prefs.getIsFirstLaunch()) {
                NotificationsUtils().disableLearnRuneNotifications(context!!)
            }

            presenter.prefs.setIsNotificationsAllowed(true)
            NotificationsUtils().enableRuneOfDayNotifications(context!!)

            // After this is cleared, later visits take the disable branch above.
            presenter.prefs.setIsFirstLaunch(false)

            // This goes straight to the success screen with no interstitial, and nextScreen is
            // left unchanged.
            router?.navigateTo(Screens.InputSuccessScreen())
        }

        requireView().skipButton.onClick {
            // Skip stores neither a birth date nor a gender.
            if (presenter.prefs.getIsNotificationsAllowed()) {
                NotificationsUtils().enableLearnRuneNotifications(context!!)
            }

            presenter.prefs.setIsFirstLaunch(false)

            // This must be set before goToViewPagerScreen, because the ad-close listener reads it
            // to finish navigation.
            nextScreen = Screens.RunesViewPagerScreen()

            goToViewPagerScreen()
        }

        initAd()
    }

    // Shows the interstitial ad first (navigation continues when it closes) unless ads are removed
    private fun goToViewPagerScreen() {
        if (presenter.prefs.getIsAdsRemoved()) {
            nextScreen?.let { router?.navigateTo(it) }
            return
        }

        // An ad that has not finished loading is not waited for, and navigation happens
        // immediately.
        if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
            mInterstitialAd?.show()
        } else {
            nextScreen?.let { router?.navigateTo(it) }
        }
    }

    private fun initAd() {
        mInterstitialAd = InterstitialAd(context)
        mInterstitialAd?.apply {
            adUnitId = getString(R.string.ad_interstitial_real_2)
            // Loading starts as soon as the view is set up, so the ad may be ready by the time the
            // user presses skip.
            loadAd(AdRequest.Builder().build())

            adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    // Runs after the user dismisses the interstitial, and does nothing if
                    // nextScreen was never set.
                    nextScreen?.let { router?.navigateTo(it) }
                }
            }
        }
    }
}
