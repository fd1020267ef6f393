package q6;

import j6.b_2;
import z5.i_2;

/**
 * Stand-in for the mobile ads SDK's interstitial ad. No network is asked: an ad unit id is all an
 * ad needs here, and an empty one fails to load.
 */
public class a_2 {

    public final String adUnitId;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(String adUnitId, b_2 callback) {
        if (adUnitId.isEmpty()) {
            callback.K(new i_2("Invalid ad unit id: it is empty."));
        } else {
            callback.M(new a_2(adUnitId));
        }
    }
}
