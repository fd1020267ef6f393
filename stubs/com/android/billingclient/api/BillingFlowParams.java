package com.android.billingclient.api;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

/**
 * Stand-in for the Play Billing client's billing flow params.
 */
public class BillingFlowParams {

    /**
     * Public fields here; the library builds these params with BillingFlowParams.newBuilder().
     */
    public boolean hasSkuPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public ImmutableList<ProductDetailsParams> productDetailsParamsList;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean offerPersonalizedByDeveloper;

    /**
     * The params of one product's offer.
     */
    public static class ProductDetailsParams {
    }

    /**
     * A subscription update; of the two proration modes, a non-zero overriding one is sent.
     */
    public static class SubscriptionUpdateParams {

        public String oldSkuPurchaseToken;
        public String originalExternalTransactionId;
        public int prorationMode;
        public int overridingProrationMode;
    }
}
