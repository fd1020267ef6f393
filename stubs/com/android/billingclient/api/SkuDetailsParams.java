package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play Billing client's SKU details query.
 */
public class SkuDetailsParams {

    /**
     * Public fields here; the library builds this with SkuDetailsParams.newBuilder().
     */
    public String skuType;
    public List<String> skusList;
}
