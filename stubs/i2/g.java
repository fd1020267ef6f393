package i2;

/**
 * Stand-in for the Play Billing client's connection listener: a when setup has finished, b when
 * the connection has ended.
 */
public interface g {

    void a(i_2 result);

    void b();
}
