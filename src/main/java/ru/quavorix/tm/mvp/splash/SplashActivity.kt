/*
 * Runs the launch screen: it starts a purchase check that records whether ads are removed, applies
 * the saved language, shows the splash layout and starts loading an interstitial ad. Each resume
 * stores the screen a notification asked for, waits two seconds, then opens RootActivity. On first
 * launch it goes there directly; otherwise it goes through showAd. The ad is shown only when ads
 * are not removed and it has loaded, and closing it also opens RootActivity, which finishes the
 * splash.
 */
package ru.quavorix.tm.mvp.splash

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.codezfox.extension.setLocale

import ru.quavorix.tm.R
import ru.quavorix.tm.billing.BillingUtils
import ru.quavorix.tm.data.repository.preferencesRepository.IPreferencesRepository
import ru.quavorix.tm.di.DaggerUtils
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.notifications.NotificationsUtils

class SplashActivity : AppCompatActivity() {

    private var billingUtils: BillingUtils? = null
    private var mInterstitialAd: InterstitialAd? = null
    private var delayJob: Job? = null
    /**
     * Wait in milliseconds before leaving the splash, counted again from each onResume.
     */
    private val DELAY = 2000L
    /**
     * Resolved when the activity instance is built, so the app component must already exist by
     * then.
     */
    val prefs: IPreferencesRepository = DaggerUtils.appComponent.providePreferencesRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billingUtils = BillingUtils(this)
        // The ads-removed flag is written only inside the callback; showAd reads whatever value
        // the preferences hold when the delay ends.
        checkPurchase(billingUtils!!)
        // Applied before setContentView so the inflated layout picks its strings in the stored
        // language.
        setLocale(this, prefs.lang)
        setContentView(R.layout.activity_splash)
        supportActionBar?.hide()
        initAd()
    }

    override fun onResume() {
        super.onResume()
        try {
            val screenForShow : String? = intent.getStringExtra(NotificationsUtils.WHAT_TO_SHOW)
            // A launch without the extra stores an empty string, which clears any screen left by
            // an earlier notification.
            DaggerUtils.appComponent.providePreferencesRepository().screenForShow = screenForShow ?: ""
            // The job is kept so onPause can cancel the pending navigation.
            delayJob = CoroutineScope(Dispatchers.Main).launch {
                delay(DELAY)
                // A first launch skips the ad path entirely.
                if (prefs.getIsFirstLaunch()) {
                    startRootActivity()
                } else {
                    showAd()
                }
            }
        } catch (ex: Exception) {
            // If reading the extra or storing it throws, no delay is started and showAd runs at
            // once, so the splash still moves on.
            showAd()
        }
    }

    // The delay starts again in onResume, so leaving the splash opens nothing until it is back.
    override fun onPause() {
        super.onPause()
        delayJob?.cancel()
    }

    private fun showAd() {
        if (prefs.getIsAdsRemoved()) {
            startRootActivity()
        } else {
            // There is no wait for loading: a null or not yet loaded ad sends the user straight
            // on, while a shown ad defers navigation to onAdClosed.
            mInterstitialAd.let {
                if (it?.isLoaded == true) {
                    it.show()
                } else {
                    startRootActivity()
                }
            }
        }
    }

    private fun startRootActivity() {
        startActivity(Intent(this.applicationContext, RootActivity::class.java))
        finish()
    }

    private fun initAd() {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd?.adUnitId = getString(R.string.ad_interstitial_real_2)
        mInterstitialAd?.loadAd(AdRequest.Builder().build())
        // Only onAdClosed is handled, so a failed load is routed by the isLoaded check in showAd.
        mInterstitialAd?.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                startRootActivity()
            }
        }

    }

    private fun checkPurchase(billingUtils: BillingUtils) {
        billingUtils.getMyPurchasesList { value ->
            if (value.isNullOrEmpty()) {
                prefs.setIsAdsRemoved(false)
            } else {
                prefs.setIsAdsRemoved(true)
            }
        }
    }


}
