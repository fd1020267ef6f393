package app.ui;

import android.util.Log;

import com.suhratcanriza.turkishritimbox.MainActivity;

import z5.i_2;

/**
 * Ad load callbacks only log. K logs field w cast to String, and M logs a fixed message.
 */
public class AdLoadListener extends j6.b_2 {

    public final MainActivity activity;

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void K(i_2 i) {
        String errorMessage = (String) i.w;
        Log.d("d", errorMessage);
    }

    @Override
    public void M(Object ad) {
        q6.a_2 interstitialAd = (q6.a_2) ad;

        Log.d("d", "Ad was loaded.");
    }
}
