package i2;

/**
 * Stand-in for the Play Billing client's fixed failure results.
 */
public class r_2 {

    public static final i_2 h = result(-2, "Client does not support extra params.");
    public static final i_2 l = result(-1, "Service connection is disconnected.");
    public static final i_2 m = result(-3, "Timeout communicating with service.");
    public static final i_2 n = result(-2, "Client does not support subscriptions.");
    public static final i_2 o = result(-2, "Client does not support multi-item purchases.");
    public static final i_2 p = result(-2, "Client does not support offer id token.");
    public static final i_2 q = result(-2, "Client does not support ProductDetails.");

    private static i_2 result(int code, String message) {
        i_2 result = new i_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
