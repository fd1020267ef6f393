package com.android.billingclient.api;

/**
 * Stand-in for the billing library's log events: failure builds one from why it was logged,
 * the operation and its result.
 */
public class BillingLogEvents {

    public static String failure(int reason, int operation, BillingResult result) {
        return "reason " + reason + ", operation " + operation + ", result " + result.responseCode + ": "
                + result.debugMessage;
    }
}
