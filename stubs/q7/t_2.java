package q7;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the billing library's helpers that read the service's answer and log.
 */
public class t_2 {

    // A bundle without a code counts as an error (6)
    public static int a(Bundle bundle, String tag) {
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String c(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
