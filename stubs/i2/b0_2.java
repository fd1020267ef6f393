package i2;

/**
 * Stand-in for the Play Billing client's plain buy-intent request: the SKU and its type, no extras.
 */
public class b0_2 extends a0_2 {

    public b0_2(f_2 client, String sku, String type) {
        super(client, 3, sku, type, null, null);
    }
}
