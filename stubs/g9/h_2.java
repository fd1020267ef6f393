package g9;

import i2.i_2;

/**
 * Stand-in for the billing library's log events: H builds one from why it was logged, the
 * operation and its result.
 */
public class h_2 {

    public static String H(int reason, int operation, i_2 result) {
        return "reason " + reason + ", operation " + operation + ", result " + result.a + ": " + result.b;
    }
}
