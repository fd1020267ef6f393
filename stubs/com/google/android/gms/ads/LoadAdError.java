package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's load error.
 */
public class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    /**
     * The SDK's error also carries a code and a domain.
     */
    public String getMessage() {
        return this.message;
    }
}
