package z5;

/**
 * Stand-in for the mobile ads SDK's load error; w holds its message.
 */
public class i_2 {

    public final Object w;

    public i_2(String message) {
        this.w = message;
    }
}
