package i2;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing client's buy-intent request with extra params. The service
 * stand-in answers every request version and flow alike, so only the SKU, its type and the extras
 * are sent.
 */
public class a0_2 implements Callable<Bundle> {

    private final f_2 client;
    private final String sku;
    private final String type;
    private final Bundle extraParams;

    public a0_2(f_2 client, int requestVersion, String sku, String type, h_2 params, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
        this.type = type;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return this.client.service.getBuyIntent(this.sku, this.type, this.extraParams);
    }
}
