/*
 * Drives SkuPurchaseLauncher through a Robolectric MainActivity, judging each outcome by the log
 * lines written and the activity started. The success path goes through the subscribe button.
 * Failures call onBillingSetupFinished directly after changing the billing client's support flags
 * and its service's response code.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.suhratcanriza.turkishritimbox.MainActivity;
import com.suhratcanriza.turkishritimbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SkuPurchaseLauncherTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() runs onCreate through resume, so billingClient exists but is not connected until
        // the subscribe button is clicked.
        this.controller = Robolectric.buildActivity(MainActivity.class).setup();
        this.activity = this.controller.get();
    }

    private void subscribe() {
        this.activity.findViewById(R.id.subscribeButton).performClick();
    }

    // Setup succeeded: the code of a fresh result is 0
    private void setupFinished(String sku) {
        new SkuPurchaseLauncher(this.activity, sku).onBillingSetupFinished(new BillingResult());
    }

    private boolean logged(String tag, String message) {
        // Matches whole messages exactly, over every line logged under that tag during the test.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    private Intent started() {
        // Pops the next started intent from Robolectric's queue, or gives null when none is left.
        return shadowOf(this.activity).getNextStartedActivity();
    }

    @Test
    public void subscribeOpensThePurchaseScreenAndDestroyDisconnects() {
        subscribe();
        Intent purchase = started();
        assertEquals(ProxyBillingActivity.class.getName(), purchase.getComponent().getClassName());
        assertNotNull(purchase.getParcelableExtra("BUY_INTENT"));
        assertTrue(logged("d", "querySkuDetailsAsync 0"));

        // destroy() runs onDestroy, whose endConnection makes the client call the launcher's
        // onBillingServiceDisconnected.
        this.controller.destroy();
        assertTrue(logged("d", "onBillingServiceDisconnected()"));
    }

    @Test
    public void failuresAreReportedAndOpenNothing() {
        // Not connected yet
        setupFinished("premium_subscription");
        assertTrue(logged("BillingClient", "Billing result -1: Service connection is disconnected."));
        assertNull(started());

        subscribe();
        // Takes the purchase intent that the subscribe click started off the queue, so the
        // assertNull checks below see only what each later call starts.
        started();
        // Set after subscribe because startConnection turns every support flag back to true.
        this.activity.billingClient.subscriptionsSupported = false;
        setupFinished("premium_subscription");
        assertTrue(logged("BillingClient", "Billing result -2: Client does not support subscriptions."));
        assertNull(started());

        this.activity.billingClient.subscriptionsSupported = true;
        // A non-zero code makes the service answer without a BUY_INTENT.
        this.activity.billingClient.service.responseCode = 7;
        setupFinished("premium_subscription");
        assertTrue(logged("BillingClient", "Unable to buy item, Error response code: 7"));
        assertTrue(logged("BillingClient", "Billing result 7: "));
        assertNull(started());
    }

    @Test
    public void emptySkuIsASetupErrorAndQueriesNothing() {
        setupFinished("");
        assertTrue(logged("d", "onBillingSetupFinished() error code: "));
        assertFalse(logged("d", "querySkuDetailsAsync 0"));
    }
}
