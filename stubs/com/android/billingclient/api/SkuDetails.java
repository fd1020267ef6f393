package com.android.billingclient.api;

import org.json.JSONObject;

/**
 * Stand-in for the Play Billing library's SKU details, read from the store's JSON.
 */
public class SkuDetails {

    public final JSONObject json;

    /**
     * The library's constructor takes a JSON string and can throw JSONException.
     */
    public SkuDetails(JSONObject json) {
        this.json = json;
    }

    // The JSON as the store sent it
    public String getOriginalJson() {
        return this.json.toString();
    }

    public String getSku() {
        return this.json.optString("productId");
    }

    public String getType() {
        return this.json.optString("type");
    }

    // The package that sells it
    public String getPackageName() {
        return this.json.optString("packageName");
    }
}
