package i2;

import com.android.billingclient.api.SkuDetails;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

/**
 * Stand-in for the Play Billing client's billing flow params: a whether the package is named,
 * b the account id, c the profile id, d the subscription update, e the offer params, f the SKU
 * details, g whether the offer is personalized.
 */
public class h_2 {

    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public ImmutableList<a_2> e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    /**
     * The params of one product's offer.
     */
    public static class a_2 {
    }

    /**
     * A subscription update: a the old purchase token, b the original external transaction id,
     * c and d the proration modes.
     */
    public static class b_2 {

        public String a;
        public String b;
        public int c;
        public int d;
    }
}
