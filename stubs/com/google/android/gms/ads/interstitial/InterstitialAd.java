package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the mobile ads SDK's interstitial ad. No network is asked: an ad unit id is all an
 * ad needs here, and an empty one fails to load.
 */
public class InterstitialAd {

    public final String adUnitId;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The SDK's load also takes a context and an ad request, and it answers later rather than at
     * once.
     */
    public static void load(String adUnitId, InterstitialAdLoadCallback callback) {
        if (adUnitId.isEmpty()) {
            callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: it is empty."));
        } else {
            callback.onAdLoaded(new InterstitialAd(adUnitId));
        }
    }
}
