/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service is not rebuilt here.
 * It acts as a user who closes every ad: loadAd loads at once, show() opens the ad and closes it,
 * so the app's after-the-ad code runs. Only the members this app calls.
 */
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
    open fun onAdClicked() {}
    open fun onAdImpression() {}
    open fun onAdLeftApplication() {}
}

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

object MobileAds {
    fun interface OnInitializationCompleteListener {
        fun onInitializationComplete(status: Any?)
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(null)
    }
}

/**
 * A full-screen ad; it can be shown once per load.
 */
class InterstitialAd(val context: Context?) {
    var adUnitId: String? = null
    var adListener: AdListener = AdListener()
    var isLoaded: Boolean = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = true
        adListener.onAdLoaded()
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        adListener.onAdOpened()
        adListener.onAdClosed()
    }
}

/**
 * A banner: a plain box with the word "ad".
 */
class AdView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        text = "ad"
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
        setTextColor(Color.BLACK)
    }

    fun loadAd(request: AdRequest) {}
}
