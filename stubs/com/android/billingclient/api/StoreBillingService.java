package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the store's billing service. It offers every SKU it is asked for, as this app's,
 * and answers a buy request with a purchase intent that buys nothing. It answers unpaid:
 * responseCode stays 0 unless a test sets another.
 */
public class StoreBillingService {

    public int responseCode = 0;
    private final Context context;

    public StoreBillingService(Context context) {
        this.context = context;
    }

    public List<SkuDetails> querySkuDetails(String type, List<String> skus) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new SkuDetails(new JSONObject(
                    Map.of("productId", sku, "type", type, "packageName", this.context.getPackageName()))));
        }
        return details;
    }

    public Bundle getBuyIntent(String sku, String type, Bundle extraParams) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", this.responseCode);
        if (this.responseCode == 0) {
            Intent purchase = new Intent("BUY").putExtra("sku", sku).putExtra("type", type);
            if (extraParams != null) {
                purchase.putExtras(extraParams);
            }
            answer.putParcelable("BUY_INTENT",
                    PendingIntent.getActivity(this.context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        }
        return answer;
    }
}
