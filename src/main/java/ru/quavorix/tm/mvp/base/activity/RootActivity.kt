/*
 * Hosts every screen in a single fragment container, drives navigation through a Cicerone router,
 * and keeps the ads-removed preference in step with billing. onCreate injects the router, starts
 * ads, applies the saved locale, sets up billing, and on a fresh start shows either the welcome
 * screen or the runes pager. The navigator is built lazily and attached to the shared
 * NavigatorHolder only between onResumeFragments and onPause. Notification intents delivered
 * through onNewIntent open the data-input or rune-details screen.
 */
package ru.quavorix.tm.mvp.base.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.android.billingclient.api.Purchase
import com.arellomobile.mvp.MvpAppCompatActivity
import com.google.android.gms.ads.MobileAds
import java.util.Calendar
import javax.inject.Inject
import me.codezfox.extension.setLocale
import ru.quavorix.tm.R
import ru.quavorix.tm.billing.BillingUtils
import ru.quavorix.tm.common.interfaces.BackButtonListener
import ru.quavorix.tm.common.interfaces.RouterProvider
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.model.rune.Rune
import ru.quavorix.tm.model.rune.RuneType
import ru.quavorix.tm.mvp.base.baseMvp.BaseMvpFragment
import ru.quavorix.tm.mvp.main.Screens
import ru.quavorix.tm.mvp.screens.settings.SettingsFragment
import ru.quavorix.tm.notifications.NotificationsUtils
import ru.quavorix.tm.utils.date.DateUtils
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

class RootActivity : MvpAppCompatActivity(), RouterProvider {

    @Inject
    lateinit var router_m: Router

    /**
     * Taken from the app component when the activity is constructed, so that component must
     * already exist then.
     */
    val prefs: IPreferencesRepository = DaggerUtils.getAppComponent().providePreferencesRepository()
    private var billingUtils: BillingUtils? = null

    /**
     * Wall-clock milliseconds stored at the end of each onPause.
     */
    var timeOfBeginPause: Long = 0
    var navigator: SupportAppNavigator? = null
        get() {
            if (field == null) {
                // Built on first access and cached in the backing field, so every later read
                // returns this same navigator bound to the root container.
                field = object : SupportAppNavigator(this, supportFragmentManager, R.id.ftc_container_root_activity) {
                    override fun setupFragmentTransaction(command: Command?, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FragmentTransaction?) {
                        // Only Forward and Replace pass the current fragment's level to the next
                        // one under PREW_LEWEL. The level is added to any existing arguments, not
                        // substituted for them. Back and other commands are left unchanged.
                        if (command is Forward || command is Replace) {
                            if (currentFragment is BaseMvpFragment<*, *>) {
                                val levelTo = currentFragment.level
                                val args = nextFragment?.arguments ?: Bundle()
                                args.putInt(BaseMvpFragment.PREW_LEWEL, levelTo)
                                nextFragment?.arguments = args

                                if (nextFragment is BaseMvpFragment<*, *>) {
                                    // Slides are used only when both fragments allow animation. In
                                    // setCustomAnimations order these are enter, exit, pop-enter
                                    // and pop-exit, so popping back reverses the slide.
                                    if (currentFragment.isAnimationEnabeld && nextFragment.isAnimationEnabeld) {
                                        fragmentTransaction?.setCustomAnimations(
                                                R.anim.enter_from_right,
                                                R.anim.exit_to_left,
                                                R.anim.enter_from_left,
                                                R.anim.exit_to_right
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return field
        }

    var navigatorHolder: NavigatorHolder = DaggerUtils.getAppComponent().provideNavigatorHolder()


    override fun getRouter(): Router {
        return router_m
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads router_m. Calling getRouter earlier throws
        // UninitializedPropertyAccessException.
        DaggerUtils.getAppComponent().inject(this)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        prefs.setIsAppWorks(true)

        initMobileAds()

        // Applied before setContentView so the layout is inflated in the chosen language.
        setLocale(this, prefs.lang)
        setContentView(R.layout.activity_root_activity)

        billingUtils = BillingUtils(this)
        billingUtils?.buyCallback = this::onBuyItem
        // Rewrites the ads-removed flag on every launch. A non-empty purchase list sets it to
        // true, and a null or empty list sets it to false.
        checkPurchase(billingUtils!!)

        // After recreation the fragment manager restores the existing stack, and replacing it here
        // would discard it.
        if (savedInstanceState == null) {
            if (prefs.getIsFirstLaunch())
                navigator?.applyCommands(arrayOf<Command>(Replace(Screens.WelcomeScreen())))
            else
                navigator?.applyCommands(arrayOf<Command>(Replace(Screens.RunesViewPagerScreen())))
        }

    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
        timeOfBeginPause = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.ftc_container_root_activity)
        // A fragment that implements BackButtonListener and returns true has handled the press.
        // Otherwise the router exits the current screen.
        if (fragment != null && fragment is BackButtonListener
                && (fragment).onBackPressed()) {
        } else {
            getRouter().exit()
        }
    }

    private fun initMobileAds() {
        MobileAds.initialize(this) { }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection and clears the app-works flag that onCreate set.
        billingUtils?.endConnection()
        prefs.setIsAppWorks(false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing or unrecognised extra matches no branch, so no navigation happens.
        when (intent?.getStringExtra(NotificationsUtils.WHAT_TO_SHOW)) {
            NotificationsUtils.INPUT_DATA -> {
                router.navigateTo(Screens.InputDataScreen())
            }
            NotificationsUtils.RUNE_OF_DAY -> {
                router.navigateTo(Screens.RuneDetailsScreen(getRuneOfDay()))
            }
        }
    }

    private fun getRuneOfDay(): Rune {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = prefs.dateOfBirth
        val runes = DaggerUtils.getAppComponent().provideRuneRepository().getRunes(RuneType.RUNE)
        // Uses the index that DateUtils computes from the stored birth date and gender to pick
        // from the RUNE-type list.
        return runes[DateUtils.getRuneOfDay(calendar, prefs.gender)]
    }

    /**
     * Registered as the billing buy callback. If the settings screen is visible, its ads button is
     * hidden at once so the screen matches the new flag.
     */
    private fun onBuyItem(purchase: Purchase) {
        prefs.setIsAdsRemoved(true)
        val fragment = supportFragmentManager.findFragmentById(R.id.ftc_container_root_activity)
        if (fragment is SettingsFragment)
            fragment.hideAdsButton()
    }

    private fun checkPurchase(billingUtils: BillingUtils) {
        billingUtils.getMyPurchasesList { purchases ->
            if (purchases != null && purchases.isNotEmpty()) {
                prefs.setIsAdsRemoved(true)
            }
            else prefs.setIsAdsRemoved(false)
        }
    }

    /**
     * Only the first SKU returned is offered for purchase. A null or empty list does nothing.
     */
    fun buyPurchase() {
        billingUtils?.getSkuList { skuList ->
            if (!skuList.isNullOrEmpty()) {
                billingUtils?.buySku(skuList[0])
            }
        }
    }
}
