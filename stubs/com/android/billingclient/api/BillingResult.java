package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing client's result; a response code of 0 is success.
 */
public class BillingResult {

    /**
     * The library's BillingResult is made with newBuilder() and read through getters; here the
     * fields are public and a new result has code 0.
     */
    public int responseCode;
    public String debugMessage = "";
}
