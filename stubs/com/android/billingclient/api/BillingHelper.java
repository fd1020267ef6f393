package com.android.billingclient.api;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the billing library's helpers that read the service's answer and log.
 */
public class BillingHelper {

    // A bundle without a code counts as an error (6)
    public static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String getDebugMessageFromBundle(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
