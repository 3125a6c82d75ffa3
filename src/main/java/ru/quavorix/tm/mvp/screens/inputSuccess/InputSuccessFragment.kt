/*
 * Shows the input-success screen: it inflates the layout, wires the next button and starts loading
 * an interstitial ad once the view exists. Pressing next goes to the runes view pager screen. It
 * goes straight there when ads are removed in preferences or no ad has loaded yet. Otherwise it
 * shows the ad first, and the ad listener navigates only when the ad is closed. Back press
 * finishes the whole activity instead of popping this screen.
 */
package ru.quavorix.tm.mvp.screens.inputSuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import me.codezfox.extension.onClick
import ru.quavorix.tm.R
import ru.quavorix.tm.mvp.base.baseScreen.BaseScreenFragment
import ru.quavorix.tm.mvp.main.Screens

class InputSuccessFragment: BaseScreenFragment<InputSuccessView, InputSuccessPresenter>(),
    InputSuccessView {

    @InjectPresenter
    override lateinit var presenter: InputSuccessPresenter
    @ProvidePresenter
    fun providePresenter() = InputSuccessPresenter()

    // ad
    private var mInterstitialAd: InterstitialAd? = null

    override fun provideYourView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_input_success,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initAd()
    }

    override fun onBackPressed(): Boolean {
        activity?.finish()
        // Returning true reports the back press as handled.
        return true
    }

    private fun initViews() {
        // The view is non-null here because initViews is called only from onViewCreated.
        view!!.findViewById<Button>(R.id.nextButton).apply {
            onClick {
                goToViewPagerScreen()
            }
        }
    }

    // navigation
    private fun goToViewPagerScreen() {
        // The ads-removed flag is checked first, so such users never see a loaded ad.
        if (presenter.prefs.getIsAdsRemoved()) {
            router?.navigateTo(Screens.RunesViewPagerScreen())
        } else if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
            mInterstitialAd?.show()
        } else {
            router?.navigateTo(Screens.RunesViewPagerScreen())
        }
    }

    // ad
    private fun initAd() {
        // Loading starts only after the button is wired, so an early click finds isLoaded false
        // and navigates directly.
        mInterstitialAd = InterstitialAd(context)
        mInterstitialAd!!.adUnitId = getString(R.string.ad_interstitial_real_2)
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())
        // Once show() is called, this close callback is the only path onward to the next screen.
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                router?.navigateTo(Screens.RunesViewPagerScreen())
            }
        }
    }
}
