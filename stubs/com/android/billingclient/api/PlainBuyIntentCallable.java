package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing client's plain buy-intent request: the SKU and its type, no extras.
 */
public class PlainBuyIntentCallable extends BuyIntentCallable {

    public PlainBuyIntentCallable(BillingClient client, String sku, String type) {
        super(client, 3, sku, type, null, null);
    }
}
