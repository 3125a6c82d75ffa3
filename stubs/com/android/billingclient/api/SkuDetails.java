/*
 * Stand-in for Play Billing (com.android.billingclient.api); see BillingClient.java.
 */
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;

    /**
     * Play Billing builds this from store JSON.
     */
    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
