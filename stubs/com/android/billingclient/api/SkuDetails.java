package com.android.billingclient.api;

import org.json.JSONObject;

/**
 * Stand-in for the Play Billing library's SKU details, read from the store's JSON: b() the SKU,
 * c() its type, d() the package that sells it.
 */
public class SkuDetails {

    public final JSONObject b;

    public SkuDetails(JSONObject json) {
        this.b = json;
    }

    // The JSON as the store sent it
    public String a() {
        return this.b.toString();
    }

    public String b() {
        return this.b.optString("productId");
    }

    public String c() {
        return this.b.optString("type");
    }

    public String d() {
        return this.b.optString("packageName");
    }
}
