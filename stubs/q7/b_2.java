package q7;

/**
 * Stand-in for the billing library's list constants: y is the empty list.
 */
public class b_2 {

    public static final e4_2 y = new e4_2();
}
