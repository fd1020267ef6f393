package j6;

import z5.i_2;

/**
 * Stand-in for the mobile ads SDK's interstitial load callback: K is called when the load fails,
 * M with the loaded ad.
 */
public abstract class b_2 {

    public abstract void K(i_2 error);

    public abstract void M(Object ad);
}
