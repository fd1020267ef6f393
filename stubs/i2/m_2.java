package i2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Stand-in for the Play Billing client's SKU details listener.
 */
public interface m_2 {

    void a(i_2 result, List<SkuDetails> detailsList);
}
