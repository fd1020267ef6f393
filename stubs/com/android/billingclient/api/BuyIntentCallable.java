package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing client's buy-intent request with extra params. The service
 * stand-in answers every request version and flow alike, so only the SKU, its type and the extras
 * are sent.
 */
public class BuyIntentCallable implements Callable<Bundle> {

    private final BillingClient client;
    private final String sku;
    private final String type;
    private final Bundle extraParams;

    public BuyIntentCallable(BillingClient client, int requestVersion, String sku, String type, BillingFlowParams params,
            Bundle extraParams) {
        this.client = client;
        this.sku = sku;
        this.type = type;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return this.client.service.getBuyIntent(this.sku, this.type, this.extraParams);
    }
}
