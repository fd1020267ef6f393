package com.android.billingclient.api;

import android.util.Log;

/**
 * Stand-in for the billing library's event logger: each event goes to the log.
 */
public class BillingLogger {

    public void log(String event) {
        Log.i("BillingLogger", event);
    }
}
