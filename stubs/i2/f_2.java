package i2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import j7.cq0;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import q7.t_2;

/**
 * Stand-in for the Play Billing client. Connecting reaches StoreBillingService, the stand-in of
 * the store's billing service, at once; the flags tell what that service supports.
 */
public class f_2 {

    // The library version sent with each buy request
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public final cq0 f = new cq0();
    public final StoreBillingService service;
    // i subscriptions, k extra buy params, l pending purchases, n offer id tokens, o requests that
    // name the package, p multi-item purchases, q product details, s alternative billing
    public boolean i, k, l, n, o, p, q, s;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private boolean ready;
    private g listener;

    public f_2(Context context) {
        this.e = context;
        this.service = new StoreBillingService(context);
    }

    public void startConnection(g listener) {
        this.listener = listener;
        this.ready = true;
        // Alternative billing stays off: the app never enables it
        this.i = this.k = this.l = this.n = this.o = this.p = this.q = true;
        listener.a(new i_2());
    }

    public void endConnection() {
        this.ready = false;
        if (this.listener != null) {
            this.listener.b();
        }
    }

    public boolean c() {
        return this.ready;
    }

    public void a(l_2 params, m_2 listener) {
        listener.a(new i_2(), this.service.querySkuDetails(params.a, params.b));
    }

    // The app registers no purchases listener, so a result is reported to the log alone
    public void e(i_2 result) {
        t_2.e("BillingClient", "Billing result " + result.a + ": " + result.b);
    }

    // Runs the call on a worker; if it is still running after the timeout, it is cancelled and
    // onTimeout runs on the handler's thread
    public Future h(Callable callable, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        final Future future = this.executor.submit(callable);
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
