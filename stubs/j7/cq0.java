package j7;

import android.util.Log;

/**
 * Stand-in for the billing library's event logger: each event goes to the log.
 */
public class cq0 {

    public void a(String event) {
        Log.i("BillingLogger", event);
    }
}
