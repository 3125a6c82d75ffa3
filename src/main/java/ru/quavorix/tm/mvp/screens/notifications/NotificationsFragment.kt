/*
 * Settings screen that lets the user turn daily notifications on or off, pick a gender, set a date
 * of birth and switch the interface language. Everything is read and written through the
 * presenter's preferences repository, and the presenter holds no other logic. onViewCreated calls
 * initViews, which sets up the status and application bar, restores the switch and then runs the
 * gender, birth date and language setups. Each setup restores the stored value before attaching
 * its listener. Picking a new language restarts the root activity.
 */
package ru.quavorix.tm.mvp.screens.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jaredrummler.materialspinner.MaterialSpinner
import me.codezfox.extension.onClick
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import ru.quavorix.tm.R
import ru.quavorix.tm.model.gender.Gender
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenFragment
import ru.quavorix.tm.mvp.base.baseScreen.applicationBar.ApplicationBarViewHolder
import ru.quavorix.tm.mvp.base.baseScreen.applicationBar.DefaultApplicationBar
import ru.quavorix.tm.mvp.screens.dialogs.chooseDate.DialogChooseDate
import ru.quavorix.tm.notifications.NotificationsUtils
import ru.quavorix.tm.utils.date.DateUtils
import java.util.Calendar
import java.util.Locale

class NotificationsFragment : BaseScreenFragment<NotificationsView, NotificationsPresenter>(), NotificationsView {
    override fun provideYourView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    override fun getApplicationBarViewHolder(
        layoutInflater: LayoutInflater,
        container: ViewGroup
    ): ApplicationBarViewHolder? {
        return DefaultApplicationBar(layoutInflater, container)
    }

    private fun initViews() {
        setLightStatusBar()
        setStatusBarColor(R.color.grey_appbar)

        setApplicationBarTitle(getString(R.string.settings_new))

        val switch = requireView().findViewById<SwitchCompat>(R.id.switchAdviceOfDay)
        val switchWasOn = presenter.prefs.getIsNotificationsAllowed()
        // The saved state is applied before the change listener is attached below, so restoring it
        // does not enable or disable notifications a second time.
        switch.isChecked = switchWasOn
        // Tapping anywhere on the row flips the switch, which fires the same change listener as
        // tapping the switch itself.
        requireView().findViewById<RelativeLayout>(R.id.layoutSwitchAdviceOfDay).onClick {
            requireView().findViewById<SwitchCompat>(R.id.switchAdviceOfDay).isChecked = !requireView().findViewById<SwitchCompat>(R.id.switchAdviceOfDay).isChecked
        }
        // Which notification set is switched depends on whether the stored information is empty:
        // empty means the learn-rune notifications, otherwise the rune-of-day ones. The allowed
        // flag is saved after the switch, whichever branch runs.
        requireView().findViewById<SwitchCompat>(R.id.switchAdviceOfDay).onCheckedChange { _, isChecked ->
            if (isChecked) {
                if (presenter.prefs.informationIsEmpty()) {
                    NotificationsUtils().enableLearnRuneNotifications(context!!)
                } else {
                    NotificationsUtils().enableRuneOfDayNotifications(context!!)
                }
            } else {
                if (presenter.prefs.informationIsEmpty()) {
                    NotificationsUtils().disableLearnRuneNotifications(context!!)
                } else {
                    NotificationsUtils().disableRuneOfDayNotifications(context!!)
                }
            }
            presenter.prefs.setIsNotificationsAllowed(isChecked)
        }
        initGender()
        initDayOfBirth()
        initLang()
    }

    /**
     * Gender.NOT means no gender is stored, and the spinner keeps its default selection.
     */
    private var myGender = Gender.NOT
    private fun initGender() {
        // Empty entries in the resource array are dropped, so the spinner's item count, and with
        // it the index mapping below, depends on how many non-empty entries remain.
        val genderArray = resources.getStringArray(R.array.gender).filter { it.isNotEmpty() }

        requireView().findViewById<MaterialSpinner>(R.id.genderSpinner).setItems(genderArray)

        myGender = presenter.prefs.gender
        if (myGender != Gender.NOT) {
            // With three items the stored value is the index. Otherwise FEMALE maps to 1 and
            // anything else to 0, so a stored NON_BINARY shows index 0.
            requireView().findViewById<MaterialSpinner>(R.id.genderSpinner).setSelectedIndex(when {
                genderArray.size == 3 -> myGender
                myGender == Gender.FEMALE -> 1
                else -> 0
            })
        }

        // Positions 0, 1 and 2 map to MAN, FEMALE and NON_BINARY. Any other position leaves
        // myGender unchanged, and the value is written to preferences either way.
        requireView().findViewById<MaterialSpinner>(R.id.genderSpinner).setOnItemSelectedListener { _, position, id, item ->
            when (position) {
                0 -> myGender = Gender.MAN
                1 -> myGender = Gender.FEMALE
                2 -> myGender = Gender.NON_BINARY
            }
            presenter.prefs.gender = myGender
        }
    }

    private fun initDayOfBirth() {
        val timestamp = presenter.prefs.dateOfBirth
        // A stored 0 means no birth date was set and is shown as the no-item text. Any other value
        // is taken as epoch milliseconds and formatted as day, month and year.
        if (timestamp == 0L) {
            requireView().findViewById<TextView>(R.id.dayOfBirthTV).text = getString(R.string.no_item)
        } else {
            val date = Calendar.getInstance()
            date.timeInMillis = timestamp
            requireView().findViewById<TextView>(R.id.dayOfBirthTV).text =
                DateUtils.formatCalendar(
                    date,
                    DateUtils.PATTERN_DAY_MONTH_YEAR
                )
        }
        requireView().findViewById<RelativeLayout>(R.id.dayOfBirthLayout).onClick {
            // The chosen date is saved and shown at once, without rerunning initDayOfBirth. If the
            // fragment has no fragment manager, the click returns early and no dialog is shown.
            DialogChooseDate().apply {
                setCallBack {
                    this@NotificationsFragment.presenter.prefs.dateOfBirth = it.timeInMillis
                    this@NotificationsFragment.requireView().findViewById<TextView>(R.id.dayOfBirthTV).text = DateUtils.formatCalendar(
                        it,
                        DateUtils.PATTERN_DAY_MONTH_YEAR
                    )
                }
            }.show(fragmentManager ?: return@onClick, "dialog")
        }
    }

    private fun initLang() {
        val languagesArray = resources.getStringArray(R.array.languages)
        requireView().findViewById<MaterialSpinner>(R.id.spinnerLanguage).setItems(languagesArray.toList())

        val prevLang = presenter.prefs.lang
        // Only "ru" selects position 0; any other stored value, including "en", selects position
        // 1.
        val currentChosenSpinnerPosition = if (prevLang == "ru") {
            0
        } else {
            1
        }

        requireView().findViewById<MaterialSpinner>(R.id.spinnerLanguage).setSelectedIndex(currentChosenSpinnerPosition)
        requireView().findViewById<MaterialSpinner>(R.id.spinnerLanguage).setOnItemSelectedListener { _, position, id, item ->
            when (position) {
                // The current position is checked first, so reselecting the active language does
                // nothing. With "en" active, picking 1 is ignored and picking 0 calls
                // setUILanguage("ru").
                currentChosenSpinnerPosition -> {
                    // language already in use, nothing to change
                }
                0 -> setUILanguage("ru")
                1 -> setUILanguage("en")
            }
        }
    }


    /**
     * Stores the language and applies its locale to the context's resources configuration. It then
     * finishes the current activity and starts RootActivity, so the screens are built again under
     * the new locale.
     */
    private fun setUILanguage(lang: String) {
        presenter.prefs.lang = lang

        val res = context!!.resources
        val dm = res.displayMetrics
        val conf = res.configuration
        val myLocale = Locale(lang)
        conf.setLocale(myLocale)
        res.updateConfiguration(conf, dm)

        activity!!.finish()
        startActivity(Intent(context, RootActivity::class.java))
    }

    @InjectPresenter
    override lateinit var presenter: NotificationsPresenter

    @ProvidePresenter
    fun providePresenter(): NotificationsPresenter {
        return NotificationsPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs here because it looks up views with requireView, which needs the view to
        // exist.
        initViews()
    }

    init {
        // Set at construction, before any view is created, to place the application bar inside the
        // fragment.
        setApplicationBarLocation(PlaceToShowApplicationBar.IN_FRAGMENT)
    }
}
