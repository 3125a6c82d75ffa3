/*
 * Wraps a Play Billing client for one in-app product. Each public call goes through
 * connectAndCall, which builds and connects a client when none is ready and then runs the
 * requested action. Completed purchases arrive in onPurchasesUpdated and are acknowledged, and
 * only a successful acknowledgement reaches buyCallback. The client and the last fetched product
 * details are shared state across calls, and endConnection releases a ready client.
 */
package ru.quavorix.tm.billing

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import ru.quavorix.tm.R

class BillingUtils(val context: Context): PurchasesUpdatedListener {

    companion object {
        const val skuId1 = "runes_remove_ads_purchase"
    }

    private var billingClient: BillingClient? = null

    private var skuDetailsList: List<SkuDetails>? = null

    var buyCallback: ((Purchase) -> Unit)? = null

    /**
     * Rebuilds the client whenever it is missing or not ready, so the callback only runs against a
     * connected client. If setup fails, the callback is dropped and only a toast shows the debug
     * message.
     */
    private fun connectAndCall(callback: () -> Unit) {
        if(billingClient == null || billingClient?.isReady?.not() == true){
            billingClient = BillingClient
                .newBuilder(context)
                .setListener(this).enablePendingPurchases()
                .build()

            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                        callback()
                    } else {
                        Toast.makeText(context, billingResult.debugMessage, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // A disconnect retries by calling this method again, which builds a fresh
                    // client and reruns the pending callback.
                    connectAndCall(callback)
                }
            })
        } else {
            callback()
        }
    }

    fun getSkuList(callback: (List<SkuDetails>?) -> Unit){
        connectAndCall {
            querySkuDetails(callback)
        }
    }

    fun getMyPurchasesList(callback: (List<Purchase>?) -> Unit) {
        connectAndCall {
            callback(getPurchases())
        }
    }

    /**
     * Asks only for the single in-app product id. The callback fires just for an OK result with a
     * non-empty list, so a failed or empty query never calls it.
     */
    private fun querySkuDetails(callback: (List<SkuDetails>?) -> Unit){
        val skuList = ArrayList<String>().apply{
            add(BillingUtils.skuId1)
        }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient?.querySkuDetailsAsync(params.build(), SkuDetailsResponseListener { billingResult, skuDetailsList ->
            when {
                billingResult.responseCode ==  BillingClient.BillingResponseCode.OK -> {
                    this.skuDetailsList = skuDetailsList
                    if (!(skuDetailsList.isNullOrEmpty())) {
                        callback(skuDetailsList)
                    }
                }
            }
        })
    }

    /**
     * Purchases still pending are skipped here; only PURCHASED ones are acknowledged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    acknowledge(purchase)
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
            val toast = Toast.makeText(context, R.string.service_unavailable, Toast.LENGTH_LONG)
            toast.show()
        }
    }

    private fun acknowledge(purchase: Purchase){
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The purchase reaches buyCallback only after the acknowledgement succeeds, so a failed
        // acknowledgement passes silently.
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams, AcknowledgePurchaseResponseListener { billingResult ->
            if(billingResult.responseCode ==  BillingClient.BillingResponseCode.OK){
                buyCallback?.invoke(purchase)
            }
        })
    }

    fun buySku(skuDetails: SkuDetails){
        connectAndCall {
            buy(skuDetails)
        }
    }

    /**
     * If the client already reports an owned in-app purchase, the first one is passed as the old
     * SKU with deferred proration. Otherwise a plain purchase flow starts.
     */
    private fun buy(skuDetails: SkuDetails){
        val builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
        val purchases = getPurchases()
        if (purchases != null && purchases.isNotEmpty()) {
            builder.setOldSku(
                purchases.get(0).getSku(),
                purchases.get(0).getPurchaseToken()
            )
            builder.setReplaceSkusProrationMode(
                BillingFlowParams.ProrationMode.DEFERRED
            )
        }
        val flowParams = builder.build()
        // The cast requires the constructor context to be an Activity; any other context throws
        // here.
        billingClient?.launchBillingFlow(context as Activity, flowParams)
    }

    /**
     * Reads the client's purchases synchronously and returns null when there is no client.
     */
    private fun getPurchases(): MutableList<Purchase>?{
        return billingClient
            ?.queryPurchases(BillingClient.SkuType.INAPP)
            ?.purchasesList
    }

    fun endConnection(){
        // Ends the connection only when a client exists and is ready.
        if(billingClient != null && billingClient?.isReady?.not() == false){
            billingClient?.endConnection()
        }
    }

}
