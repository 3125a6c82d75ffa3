/*
 * Runs the rune browsing screen: a tabbed pager of rune lists, a rune-of-the-day card, and an
 * interstitial ad shown before rune details. onViewCreated first checks prefs.screenForShow; a
 * pending request is cleared and its screen opened, and otherwise initViews builds the pager, tab
 * listener, card and ad. Each list fragment reports taps to showRune. showRune stores clickedRune
 * and either navigates at once or shows the ad, whose onAdClosed does the navigation. Back presses
 * on the stav tab go to that list fragment first.
 */
package ru.quavorix.tm.mvp.screens.runesViewPager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import java.util.Locale
import me.codezfox.extension.gone
import me.codezfox.extension.onClick
import me.codezfox.extension.visible
import me.codezfox.extension.visibleOrGone
import ru.quavorix.tm.R
import ru.quavorix.tm.model.rune.Rune
import ru.quavorix.tm.model.rune.RuneType
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenFragment
import ru.quavorix.tm.mvp.base.baseScreen.applicationBar.ApplicationBarViewHolder
import ru.quavorix.tm.mvp.base.baseScreen.applicationBar.StandartApplicationBarViewHolder
import ru.quavorix.tm.mvp.main.Screens
import ru.quavorix.tm.mvp.screens.runesViewPager.runesList.RunesListFragment
import ru.quavorix.tm.notifications.NotificationsUtils
import ru.quavorix.tm.ui.adapter.viewPager.BaseViewPagerAdapter
import ru.quavorix.tm.utils.date.DateUtils

class RunesViewPagerFragment : BaseScreenFragment<RunesViewPagerView, RunesViewPagerPresenter>(),
    RunesViewPagerView {

    @InjectPresenter
    override lateinit var presenter: RunesViewPagerPresenter

    /**
     * Runs during construction, so the app bar placement is set before any lifecycle callback of
     * the base class can read it.
     */
    init {
        setApplicationBarLocation(BaseScreenFragment.PlaceToShowApplicationBar.IN_FRAGMENT)
    }

    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Holds the last rune passed to showRune so that onAdClosed can open it after the ad is
     * dismissed.
     */
    var clickedRune: Rune? = null

    /**
     * Each list fragment is created once per instance of this fragment, with a rune type and
     * showRune as its tap callback. They are kept as fields so onPageSelected and onBackPressed
     * can query fragmentStavs directly.
     */
    private val fragmentRunes = RunesListFragment().apply { setRuneTypeAndCallback(RuneType.RUNE, ::showRune) }
    private val fragmentStavs = RunesListFragment().apply { setRuneTypeAndCallback(RuneType.STAV_CATEGORY, ::showRune) }
    private val fragmentOberegs = RunesListFragment().apply { setRuneTypeAndCallback(RuneType.OBEREG, ::showRune) }

    @ProvidePresenter
    fun providePresenter(): RunesViewPagerPresenter {
        return RunesViewPagerPresenter()
    }

    override fun provideYourView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_runes_view_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retains this instance across configuration changes, so the list fragments and
        // clickedRune survive recreation of the view.
        retainInstance = true
        setLightStatusBar()
        setStatusBarColor(R.color.grey_appbar)

        requireView().findViewById<ImageView>(R.id.backButtonForStav)
            .onClick { onBackPressed() }

        requireView().findViewById<ImageView>(R.id.referenceButton)
            .visible()
        requireView().findViewById<ImageView>(R.id.referenceButton)
            .onClick {
                router?.navigateTo(Screens.ReferenceScreen())
            }

        // A pending screen request opens that screen instead of building the pager
        when (presenter.prefs.screenForShow) {
            NotificationsUtils.RUNE_OF_DAY -> {
                // Clearing the request before navigating makes it act only once; on the next view
                // creation the when falls through to initViews.
                presenter.prefs.screenForShow = ""
                // dateOfBirth is read as epoch milliseconds. The calendar and gender pick the rune
                // of the day, which the presenter then maps to a Rune.
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = presenter.prefs.dateOfBirth
                }
                val runeOfDay = DateUtils.getRuneOfDay(calendar, presenter.prefs.gender)
                router?.navigateTo(Screens.RuneDetailsScreen(presenter.getRuneOfDay(runeOfDay)))
            }
            NotificationsUtils.INPUT_DATA -> {
                presenter.prefs.screenForShow = ""
                router?.navigateTo(Screens.InputDataScreen())
            }
            else -> {
                initViews()
            }
        }
    }

    override fun initViews() {
        val adapter = BaseViewPagerAdapter(childFragmentManager)
        // Only a device language of "ru" adds the oberegs tab, giving three pages instead of two.
        // The title array is passed whole either way, and titles are read by page index.
        val list = if (Locale.getDefault().language == "ru") {
            listOf(fragmentRunes, fragmentStavs, fragmentOberegs)
        } else {
            listOf(fragmentRunes, fragmentStavs)
        }
        adapter.fragments = list
        val tabsText = resources.getStringArray(R.array.tabs)
        adapter.tabTitles = tabsText

        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById(R.id.viewPager))

        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Lowercases the tab text and then capitalizes its first letter, so "RUNES"
                // becomes "Runes".
                setApplicationBarTitle(tabsText[position].toLowerCase().capitalize())
                // Index 1 is the stavs tab in both locales. Its back button shows only while the
                // stav list is not showing its main list, that is, while showMainRV is false.
                if (position == 1) {
                    requireView().findViewById<ImageView>(R.id.backButtonForStav)
                        .visibleOrGone(!fragmentStavs.showMainRV)
                } else {
                    requireView().findViewById<ImageView>(R.id.backButtonForStav)
                        .gone()
                }
            }
        })

        setApplicationBarTitle(tabsText[0].toLowerCase().capitalize())

        // In this layout, backButton opens settings instead of navigating back.
        requireView().findViewById<ImageView>(R.id.backButton)
            .onClick { router?.navigateTo(Screens.SettingsScreen()) }

        initFrameLayout()
        initAd()
    }

    private fun initFrameLayout() {
        requireView().findViewById<RelativeLayout>(R.id.frameLayout).visibleOrGone(true)

        // With no stored user data, the card prompts for input and opens the input screen.
        // Otherwise it shows the personal rune of the day.
        if (presenter.prefs.informationIsEmpty()) {
            val bigText = getString(R.string.find_your_rune)
            val text = getString(R.string.input_info_for_rune)
            setDataToFrameLayout(R.drawable.ic_your_rune, bigText, text)

            requireView().findViewById<RelativeLayout>(R.id.frameLayout)
                .onClick { router?.navigateTo(Screens.InputDataScreen()) }
        }
        else {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = presenter.prefs.dateOfBirth
            }
            val runeOfDay = DateUtils.getRuneOfDay(calendar, presenter.prefs.gender)
            val rune = presenter.getRuneOfDay(runeOfDay)

            // Picks the direction suffix. A null bothPositions gives an empty suffix, and false
            // always gives "direct". For true, DateUtils.isDirectRune decides between direct and
            // reverse from the birth date and the rune.
            val direct = when (rune.bothPositions) {
                null -> ""
                true -> {
                    if (DateUtils.isDirectRune(calendar, runeOfDay))
                        getString(R.string.direct)
                    else getString(R.string.reverse)
                }
                false -> getString(R.string.direct)
            }

            // Fills the your_today_rune format with the rune's name resource and the direction
            // text.
            val bigText = getString(R.string.your_today_rune, getString(rune.name), direct)

            val text = getString(R.string.your_perconal_rune)

            setDataToFrameLayout(rune.image, bigText, text)

            requireView().findViewById<RelativeLayout>(R.id.frameLayout)
                .onClick { router?.navigateTo(Screens.RuneDetailsScreen(rune)) }
        }
    }

    private fun setDataToFrameLayout(imageId: Int, bigText: String, text: String) {
        requireView().findViewById<ImageView>(R.id.frameImage).setImageResource(imageId)
        requireView().findViewById<TextView>(R.id.frameBigText).text = bigText
        requireView().findViewById<TextView>(R.id.frameText).text = text
    }

    override fun onBackPressed(): Boolean {
        // On the stavs tab, the stav list handles back first, and the activity finishes only when
        // backPressed returns true. Every other tab finishes the activity. The method always
        // returns true, reporting that the press was handled.
        if (requireView().findViewById<ViewPager>(R.id.viewPager).currentItem == 1) {
            if (fragmentStavs.backPressed()) {
                activity?.finish()
            }
        } else {
            activity?.finish()
        }
        return true
    }

    override fun needToShowBackButton(): Boolean = true

    override fun getApplicationBarViewHolder(
        layoutInflater: LayoutInflater,
        container: ViewGroup
    ): ApplicationBarViewHolder? {
        return StandartApplicationBarViewHolder(layoutInflater, container)
    }

    private fun initAd() {
        // A single ad instance is created per initViews call and reused for every rune tap.
        mInterstitialAd = InterstitialAd(context)

        mInterstitialAd?.apply {
            adUnitId = getString(R.string.ad_interstitial_real)

            // Loading starts immediately, so an ad may be ready by the first tap.
            loadAd(AdRequest.Builder().build())

            adListener = object : AdListener() {
                override fun onAdImpression() {
                    super.onAdImpression()
                }

                override fun onAdLeftApplication() {
                    super.onAdLeftApplication()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                }

                // Loads the next ad and opens the rune that showRune saved before showing this
                // one. If clickedRune is null, no rune is opened.
                override fun onAdClosed() {
                    super.onAdClosed()
                    mInterstitialAd?.loadAd(AdRequest.Builder().build())
                    clickedRune?.let { router?.navigateTo(Screens.RuneDetailsScreen(it)) }
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                }
            }
        }
    }

    private fun showRune(rune: Rune) {
        clickedRune = rune
        // When ads are removed, or no ad has finished loading, the rune opens directly. Otherwise
        // only the ad is shown here, and onAdClosed later opens clickedRune and loads the next ad.
        if (presenter.prefs.getIsAdsRemoved()) {
            router?.navigateTo(Screens.RuneDetailsScreen(rune))
        }
        else {
            if (mInterstitialAd?.isLoaded == true)
                mInterstitialAd?.show()
            else router?.navigateTo(Screens.RuneDetailsScreen(rune))
        }
    }
}
