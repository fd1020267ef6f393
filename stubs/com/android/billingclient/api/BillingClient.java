package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the Play Billing client. Connecting reaches StoreBillingService, the stand-in of
 * the store's billing service, at once; the flags tell what that service supports.
 */
public class BillingClient {

    // The library version sent with each buy request
    public final String version = "stand-in";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;
    public final BillingLogger logger = new BillingLogger();
    public final StoreBillingService service;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean pendingPurchasesEnabled;
    public boolean offerIdTokenSupported;
    // Requests that name the SKU's package
    public boolean skuPackageNameSupported;
    public boolean multiItemPurchasesSupported;
    public boolean productDetailsSupported;
    public boolean alternativeBillingEnabled;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private boolean ready;
    private BillingClientStateListener listener;

    public BillingClient(Context context) {
        this.context = context;
        this.service = new StoreBillingService(context);
    }

    /**
     * Unlike the Play Billing library, which binds to the store's service in the background and
     * calls back later, this stub reports code 0 to the listener before returning, on the caller's
     * thread.
     */
    public void startConnection(BillingClientStateListener listener) {
        this.listener = listener;
        this.ready = true;
        // Alternative billing stays off: the app never enables it
        this.subscriptionsSupported = this.extraParamsSupported = this.pendingPurchasesEnabled = true;
        this.offerIdTokenSupported = this.skuPackageNameSupported = true;
        this.multiItemPurchasesSupported = this.productDetailsSupported = true;
        listener.onBillingSetupFinished(new BillingResult());
    }

    public void endConnection() {
        this.ready = false;
        if (this.listener != null) {
            this.listener.onBillingServiceDisconnected();
        }
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * Answers with code 0 before returning, where the library calls the listener back later.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(new BillingResult(),
                this.service.querySkuDetails(params.skuType, params.skusList));
    }

    // The app registers no purchases listener, so a result is reported to the log alone
    public void reportResult(BillingResult result) {
        BillingHelper.logWarn("BillingClient", "Billing result " + result.responseCode + ": " + result.debugMessage);
    }

    // Runs the call on a worker; if it is still running after the timeout, it is cancelled and
    // onTimeout runs on the handler's thread
    public <T> Future<T> submitWithTimeout(Callable<T> callable, long timeoutMillis, final Runnable onTimeout,
            Handler handler) {
        final Future<T> future = this.executor.submit(callable);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!future.isDone() && future.cancel(true) && onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }
}
