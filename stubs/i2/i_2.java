package i2;

/**
 * Stand-in for the Play Billing client's result: a is the response code (0 is success), b the
 * debug message.
 */
public class i_2 {

    public int a;
    public String b = "";
}
