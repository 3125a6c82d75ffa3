/*
 * Robolectric tests drive RootActivity through its main screens and check RuneRepository and
 * DateUtils directly. The screens covered are the runes pager with its tabs, lists and
 * rune-of-the-day banner, rune details with sharing and its toolbar menu, the reference page, stav
 * categories and the interstitial ad. Each test launches with launchRoot and reaches views through
 * extensions that search the current screen() fragment. It calls idle() after every click, so that
 * work queued on the main looper runs before the asserts. App and test meet in prefs(): birth
 * date, gender, language and screenForShow are written before a launch and read back after it.
 */
package ru.quavorix.tm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.quavorix.tm.data.repository.runeRepository.RuneRepository
import ru.quavorix.tm.model.rune.Rune
import ru.quavorix.tm.model.rune.RuneType
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.screens.inputData.InputDataFragment
import ru.quavorix.tm.mvp.screens.reference.ReferenceFragment
import ru.quavorix.tm.mvp.screens.runeDetails.RuneDetailsFragment
import ru.quavorix.tm.mvp.screens.runesViewPager.RunesViewPagerFragment
import ru.quavorix.tm.mvp.screens.settings.SettingsFragment
import ru.quavorix.tm.ui.adapter.viewPager.BaseViewPagerAdapter
import ru.quavorix.tm.utils.date.DateUtils

@RunWith(RobolectricTestRunner::class)
class MainScreensTest {

    /**
     * This is a getter, so each read builds a new RuneRepository over the Robolectric application,
     * and runes reloads the RUNE list through it every time.
     */
    private val repository get() = RuneRepository(RuntimeEnvironment.getApplication())
    private val runes get() = repository.getRunes(RuneType.RUNE)

    /**
     * The !! fails the test at once when no screen fragment is current, so every lookup below
     * needs a shown screen.
     */
    private fun RootActivity.view(id: Int): View = screen()!!.requireView().findViewById(id)
    private fun RootActivity.text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * Goes through the ViewPager's BaseViewPagerAdapter to the fragment of the given page and
     * searches that fragment's view, so the page must already have created its view. The id
     * defaults to the runes list; runesSubItemsRV reaches the stav items list of the same page.
     */
    private fun RootActivity.list(page: Int, id: Int = R.id.runesRV): RecyclerView =
        ((view(R.id.viewPager) as ViewPager).adapter as BaseViewPagerAdapter).getItem(page).requireView().findViewById(id)
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView
    private fun View.label() = findViewById<TextView>(R.id.text).text.toString()
    private fun RootActivity.click(id: Int) { view(id).performClick(); idle() }

    /** A birth date (gender 1) whose rune of today satisfies the wish, and that rune's index. */
    private fun birthFor(wish: (Rune, Boolean) -> Boolean): Pair<Calendar, Int> {
        // Month 0 is January, so the search starts at 1 January 1990 and steps one day at a time.
        // The loop ends only when the wish matches, so a wish that no date can meet never returns.
        val cal = Calendar.getInstance().apply { set(1990, 0, 1) }
        while (true) {
            // Gender 1 here matches storeBirth, so the index found is the one the app computes
            // from the stored birth data. The Calendar returned is the same instance that was
            // stepped.
            val i = DateUtils.getRuneOfDay(cal, 1)
            if (wish(runes[i], DateUtils.isDirectRune(cal, i))) return cal to i
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    /** Pauses the running RootActivity, so its navigator leaves, and launches another. */
    private fun ActivityController<RootActivity>.relaunch() = pause().let { launchRoot() }

    private fun storeBirth(cal: Calendar) {
        prefs().dateOfBirth = cal.timeInMillis
        prefs().gender = 1
    }

    @Test
    fun runesPagerShowsTabsListsBannerAndOpensItsScreens() {
        // Kept so the finally block puts the default locale back, whatever the Russian launch does
        // to it.
        val locale = Locale.getDefault()
        try {
            prefs().lang = "ru"
            // Asks for a rune that has both positions and falls reversed today, so the banner must
            // carry the reverse word.
            val (birth, index) = birthFor { rune, direct -> rune.bothPositions == true && !direct }
            storeBirth(birth)
            val root = launchRoot().get()
            val tabs = root.resources.getStringArray(R.array.tabs)
            val tabLayout = root.view(R.id.tabLayout) as TabLayout
            // With lang ru the pager shows three tabs with Russian titles, while under the default
            // language stavCategoryOpensItsItemsAndBackReturns sees only two.
            assertEquals(listOf("Руны", "Ставы", "Обереги"), (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text })
            assertEquals("Руны", root.text(R.id.toolbarTextView))
            // The runes tab lists 24 rows. Its first row is labelled with the capitalised rune_26
            // string and sits padding_4 pixels below the top of the list.
            assertEquals(24, root.list(0).adapter!!.itemCount)
            assertEquals(root.getString(R.string.rune_26).capitalize(), root.list(0).row(0).label())
            assertEquals(root.resources.getDimensionPixelSize(R.dimen.padding_4), root.list(0).row(0).top)
            // Selecting the third tab sets the toolbar title to the third entry of R.array.tabs,
            // and that page lists 70 items.
            tabLayout.getTabAt(2)!!.select(); idle()
            assertEquals(tabs[2], root.text(R.id.toolbarTextView))
            assertEquals(70, root.list(2).adapter!!.itemCount)

            val rune = runes[index]
            assertEquals(root.getString(R.string.your_today_rune, root.getString(rune.name), root.getString(R.string.reverse)),
                root.text(R.id.frameBigText))
            // Robolectric's drawable shadow records the resource id a drawable was created from,
            // and that id is compared with the rune's image.
            assertEquals(rune.image, shadowOf((root.view(R.id.frameImage) as ImageView).drawable).createdFromResId)
            // Tapping the banner opens RuneDetailsFragment for that same rune. Back then returns
            // to the pager, whose backButton opens the settings screen.
            root.click(R.id.frameLayout)
            assertTrue(root.screen() is RuneDetailsFragment)
            assertEquals(rune.image, shadowOf((root.view(R.id.image) as ImageView).drawable).createdFromResId)

            root.onBackPressed(); idle()
            root.click(R.id.backButton)
            assertTrue(root.screen() is SettingsFragment)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun pagerWithoutDataAsksForItAndStoredScreenRedirectsOnce() {
        var launched = launchRoot()
        var root = launched.get()
        assertEquals(root.getString(R.string.find_your_rune), root.text(R.id.frameBigText))
        root.click(R.id.frameLayout)
        assertTrue(root.screen() is InputDataFragment)

        // A stored screenForShow picks the screen a launch opens. It is reset to an empty string
        // once used, so it redirects one launch only.
        prefs().screenForShow = "INPUT_DATA"
        launched = launched.relaunch()
        root = launched.get()
        assertTrue(root.screen() is InputDataFragment)
        assertEquals("", prefs().screenForShow)

        // An always-true wish returns 1 January 1990 on the first step, together with that date's
        // rune index.
        val (birth, index) = birthFor { _, _ -> true }
        storeBirth(birth)
        // RUNE_OF_DAY opens the details of today's rune on top of the pager, so back lands on
        // RunesViewPagerFragment.
        prefs().screenForShow = "RUNE_OF_DAY"
        root = launched.relaunch().get()
        assertTrue(root.screen() is RuneDetailsFragment)
        assertEquals(runes[index].image, shadowOf((root.view(R.id.image) as ImageView).drawable).createdFromResId)
        root.onBackPressed(); idle()
        assertTrue(root.screen() is RunesViewPagerFragment)
        assertEquals("", prefs().screenForShow)
    }

    @Test
    fun stavCategoryOpensItsItemsAndBackReturns() {
        val root = launchRoot().get()
        val tabLayout = root.view(R.id.tabLayout) as TabLayout
        // Under the default language the pager has two tabs, and the second is titled Stavs.
        assertEquals(2, tabLayout.tabCount)
        tabLayout.getTabAt(1)!!.select(); idle()
        assertEquals("Stavs", root.text(R.id.toolbarTextView))
        // Tapping the third category swaps the category list for that category's 15 items inside
        // the same page. The search icon and the stav back button appear only while the items
        // show, and the stav back button brings the categories back.
        root.list(1).row(2).performClick(); idle()
        val items = root.list(1, R.id.runesSubItemsRV)
        assertTrue(items.isShown && !root.list(1).isShown)
        assertEquals(15, items.adapter!!.itemCount)
        assertEquals(root.getString(R.string.stav_item_31), items.row(0).label())
        assertTrue(root.view(R.id.searchIcon).isShown && root.view(R.id.backButtonForStav).isShown)

        root.click(R.id.backButtonForStav)
        assertTrue(root.list(1).isShown && !items.isShown)
        assertFalse(root.view(R.id.searchIcon).isShown || root.view(R.id.backButtonForStav).isShown)

        // System back from a category's items returns to the categories without finishing the
        // activity; only a second back at the top finishes it.
        root.list(1).row(0).performClick(); idle()
        root.onBackPressed(); idle()
        assertTrue(root.list(1).isShown && !root.isFinishing)
        root.onBackPressed(); idle()
        assertTrue(root.isFinishing)
    }

    /**
     * Reads the pager fragment's private mInterstitialAd by reflection, so it works only while
     * RunesViewPagerFragment is the current screen.
     */
    private fun RootActivity.interstitial() = RunesViewPagerFragment::class.java.getDeclaredField("mInterstitialAd")
        .apply { isAccessible = true }.get(screen()) as InterstitialAd

    @Test
    fun runeClickOpensDetailsAfterTheAdUnlessAdsRemoved() {
        val launched = launchRoot()
        var root = launched.get()
        var ad = root.interstitial()
        assertTrue(ad.isLoaded)
        // The app's own listener is kept, and the replacement forwards onAdClosed to it. The app's
        // close handling therefore still runs while onAdOpened is counted.
        val listener = ad.adListener
        var opened = 0
        ad.adListener = object : AdListener() {
            override fun onAdOpened() { opened++ }
            override fun onAdClosed() = listener.onAdClosed()
        }
        root.list(0).row(1).performClick(); idle()
        assertTrue(root.screen() is RuneDetailsFragment)
        // Shown once, and the next one is loaded.
        assertEquals(1, opened)
        assertTrue(ad.isLoaded)

        root = launched.relaunch().get()
        // The start-up purchase check rewrites the flag, so it is set once the pager shows.
        prefs().setIsAdsRemoved(true)
        // The relaunched pager holds its own InterstitialAd. With ads removed, the click still
        // opens details, the ad stays loaded and adsView is hidden.
        ad = root.interstitial()
        root.list(0).row(1).performClick(); idle()
        assertTrue(root.screen() is RuneDetailsFragment)
        assertTrue(ad.isLoaded)
        assertFalse(root.view(R.id.adsView).isShown)
    }

    @Test
    fun runeDetailsShowRuneShareAndMenu() {
        val root = launchRoot().get()
        root.list(0).row(0).performClick(); idle()
        val rune = runes[0]
        assertEquals(rune.image, shadowOf((root.view(R.id.image) as ImageView).drawable).createdFromResId)
        // The description is rendered by a WebView that is the first child of webViewContainer,
        // and the WebView's shadow records the HTML passed to loadDataWithBaseURL.
        val web = (root.view(R.id.webViewContainer) as LinearLayout).getChildAt(0) as WebView
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains(root.getString(rune.description)))
        assertTrue(root.view(R.id.adsView).isShown)

        val toolbar = root.view(R.id.myToolbar) as Toolbar
        // The share item starts a chooser around an intent whose EXTRA_STREAM is a content Uri
        // from the ru.quavorix.tm.provider authority. The image behind that Uri is the single file
        // in cacheDir/images, named as the Uri's last segment. It begins with FF D8, the JPEG
        // start-of-image marker.
        toolbar.menu.performIdentifierAction(R.id.menu_main_setting, 0); idle()
        val chooser = shadowOf(root).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        assertEquals("ru.quavorix.tm.provider", stream.authority)
        val image = File(root.cacheDir, "images").listFiles()!!.single()
        assertEquals(stream.lastPathSegment, image.name)
        assertEquals(listOf(0xFF, 0xD8), image.readBytes().take(2).map { it.toInt() and 0xFF })

        toolbar.menu.performIdentifierAction(R.id.menu_main_setting2, 0); idle()
        assertTrue(root.screen() is SettingsFragment)
        root.onBackPressed(); idle()
        (root.view(R.id.myToolbar) as Toolbar).menu.performIdentifierAction(R.id.menu_main_reference, 0); idle()
        assertTrue(root.screen() is ReferenceFragment)
        root.onBackPressed(); idle()
        val nav = root.view(R.id.myToolbar) as Toolbar
        (0 until nav.childCount).map { nav.getChildAt(it) }.first { it is ImageButton }.performClick(); idle()
        assertTrue(root.screen() is RunesViewPagerFragment)
    }

    @Test
    fun runeDetailsRestoredWithoutItsRuneShareDoesNothing() {
        val launched = launchRoot()
        launched.get().list(0).row(0).performClick(); idle()
        // The state a killed process leaves: a new fragment that no setRune reached.
        val state = Bundle().also { launched.saveInstanceState(it) }
        // setup(state) builds a second RootActivity from the saved Bundle, so the fragment manager
        // recreates RuneDetailsFragment on its own. Sharing from that fragment starts no activity.
        val root = Robolectric.buildActivity(RootActivity::class.java).setup(state).get(); idle()
        assertTrue(root.screen() is RuneDetailsFragment)
        (root.view(R.id.myToolbar) as Toolbar).menu.performIdentifierAction(R.id.menu_main_setting, 0); idle()
        assertNull(shadowOf(root).nextStartedActivity)
    }

    @Test
    fun referenceShowsItsHtml() {
        val root = launchRoot().get()
        root.click(R.id.referenceButton)
        assertTrue(root.screen() is ReferenceFragment)
        assertEquals(root.getString(R.string.reference), root.text(R.id.toolbarTextView))
        val web = (root.view(R.id.webViewContainer) as LinearLayout).getChildAt(0) as WebView
        assertEquals(root.getString(R.string.reference_html), shadowOf(web).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun runeOfDayCoversAll24RunesForEachGender() {
        // For each gender 0, 1 and 2, the test takes 2000 birth dates 13 days apart starting 1
        // January 1930, spanning 26,000 days. Between them these dates must give every rune index
        // from 0 to 23.
        for (gender in 0..2) {
            val cal = Calendar.getInstance().apply { set(1930, 0, 1) }
            val seen = HashSet<Int>()
            repeat(2000) {
                seen += DateUtils.getRuneOfDay(cal, gender)
                cal.add(Calendar.DAY_OF_MONTH, 13)
            }
            assertEquals((0..23).toSet(), seen)
        }
    }

    @Test
    fun bannerShowsDirectForARuneWithOnePosition() {
        // The wish asks for a rune with one position on a day that isDirectRune reports as not
        // direct, so the banner must still say direct.
        val (birth, index) = birthFor { rune, direct -> rune.bothPositions == false && !direct }
        storeBirth(birth)
        val root = launchRoot().get()
        assertEquals(root.getString(R.string.your_today_rune, root.getString(runes[index].name), root.getString(R.string.direct)),
            root.text(R.id.frameBigText))
    }

    @Test
    fun oberegsSortByNameAndStavItemsFollowTheirCategory() {
        // Names are resolved through the application's strings and must already be in String
        // order. That order compares character by character, so, for example, Obereg 100 comes
        // before Obereg 2.
        val names = repository.getRunes(RuneType.OBEREG).map { RuntimeEnvironment.getApplication().getString(it.name) }
        assertEquals(names.sorted(), names)
        assertEquals("Obereg 100", names.first())
        // Each category from 1 to 7 returns only items carrying that categoryId, 76 items in all.
        // Without a category, the STAV_ITEM list is empty.
        val counts = (1..7).map { n -> repository.getRunes(RuneType.STAV_ITEM, n).onEach { assertEquals(n, it.categoryId) }.size }
        assertEquals(listOf(10, 10, 15, 9, 13, 9, 10), counts)
        assertTrue(repository.getRunes(RuneType.STAV_ITEM).isEmpty())
    }
}
