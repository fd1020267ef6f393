package i2;

import java.util.List;

/**
 * Stand-in for the Play Billing client's SKU details query: a is the SKU type, b the SKUs.
 */
public class l_2 {

    public String a;
    public List<String> b;
}
