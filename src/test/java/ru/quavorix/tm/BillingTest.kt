/*
 * Drives the purchase through RootActivity and the settings screen, swapping BillingClient.store
 * to decide whether a purchase succeeds. It checks both the stored flag and the buy button's
 * visibility.
 */
package ru.quavorix.tm

import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quavorix.tm.mvp.base.activity.RootActivity
import ru.quavorix.tm.mvp.main.Screens
import ru.quavorix.tm.mvp.screens.settings.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class BillingTest {

    /**
     * Resets the store after each test so an overriding store from one test does not carry into
     * the next.
     */
    @After
    fun storeOfAUserWhoDoesNotBuy() {
        BillingClient.store = BillingClient.Store()
    }

    private fun buyFromSettings(root: RootActivity): View {
        root.router.navigateTo(Screens.SettingsScreen())
        // Idling lets the navigation, and later the click's billing work, finish before anything
        // is read.
        idle()
        val buyButton = (root.screen() as SettingsFragment).requireView().findViewById<View>(R.id.buyButton)
        buyButton.performClick()
        idle()
        return buyButton
    }

    @Test
    fun unpaidStoreClearsTheFlagAtStartAndABillingFlowChangesNothing() {
        // The flag is set beforehand so the assertion below shows the start-up check clearing it
        // against a store that reports no purchase.
        prefs().setIsAdsRemoved(true)
        val root = launchRoot().get()
        assertFalse(prefs().getIsAdsRemoved())

        val buyButton = buyFromSettings(root)
        assertFalse(prefs().getIsAdsRemoved())
        assertEquals(View.VISIBLE, buyButton.visibility)
    }

    @Test
    fun purchaseRemovesAdsHidesTheButtonAndSurvivesTheNextStartUpCheck() {
        BillingClient.store = object : BillingClient.Store() {
            // Only the SKU named here is bought, and any other SKU is declined.
            override fun buys(skuDetails: SkuDetails) = skuDetails.sku == "runes_remove_ads_purchase"
        }
        val buyButton = buyFromSettings(launchRoot().get())
        assertTrue(prefs().getIsAdsRemoved())
        assertEquals(View.GONE, buyButton.visibility)

        // The next start checks the store again and keeps the ads removed, and settings then
        // offer no purchase.
        val root = launchRoot().get()
        assertTrue(prefs().getIsAdsRemoved())
        root.router.navigateTo(Screens.SettingsScreen())
        idle()
        assertEquals(View.GONE, root.screen()!!.requireView().findViewById<View>(R.id.buyButton).visibility)
    }
}
