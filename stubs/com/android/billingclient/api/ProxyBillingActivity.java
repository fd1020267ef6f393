package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the store's purchase screen that the billing library opens with the BUY_INTENT: no
 * purchase can be made here, so it closes at once.
 */
public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library's activity launches the purchase it is handed instead.
        finish();
    }
}
