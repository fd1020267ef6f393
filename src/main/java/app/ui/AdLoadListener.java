package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.suhratcanriza.turkishritimbox.MainActivity;

/**
 * Ad load callbacks only log: a failed load its error's message, a loaded ad a fixed message.
 */
public class AdLoadListener extends InterstitialAdLoadCallback {

    public final MainActivity activity;

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("d", error.getMessage());
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Log.d("d", "Ad was loaded.");
    }
}
