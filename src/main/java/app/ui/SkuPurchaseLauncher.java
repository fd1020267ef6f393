package app.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;
import com.suhratcanriza.turkishritimbox.MainActivity;

import i2.a0_2;
import i2.b0_2;
import i2.g;
import i2.h_2;
import i2.i_2;
import i2.l_2;
import i2.m_2;
import i2.r_2;

import j7.cq0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import q7.t_2;

/**
 * Billing setup callback. On a zero setup result and a non-empty sku, it queries that one
 * subscription SKU and starts a purchase flow for every SKU detail returned.
 */
public class SkuPurchaseLauncher implements g {

    public final MainActivity activity;
    public final String sku;

    public SkuPurchaseLauncher(MainActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public void a(i_2 querySkuSetupResult) {
        // Zero in field a means success, the same field a failed buy response fills with its
        // response code further down. An empty sku also takes the else branch, so it is logged as
        // a setup error even when setup succeeded.
        if (querySkuSetupResult.a == 0 && !this.sku.equals("")) {
            ArrayList<String> subSkuList = new ArrayList<>();
            subSkuList.add(sku);

            // The query type is "subs", so only subscription products come back. Field b receives
            // its own copy of the one-element list.
            l_2 params = new l_2();
            params.a = "subs";
            params.b = new ArrayList<>(subSkuList);
            this.activity.billingClient.a(params, new m_2() {
                @Override
                public void a(i_2 querySkuResult, List<SkuDetails> detailsList) {
                    // Every query result code is logged at error level, including success.
                    Log.e("d", "querySkuDetailsAsync " + querySkuResult.a);
                    // A success code with a null list is handled like a failure: it is only logged
                    // and no flow starts.
                    if (querySkuResult.a == 0 && detailsList != null) {
                        // Validates the purchase parameters and launches the billing flow for each returned SKU.
                        for (SkuDetails details : detailsList) {
                            details.b();
                            details.a();

                            // Each returned detail is launched on its own, in a one-element list,
                            // so one query can start several purchase flows in a row.
                            List<SkuDetails> productDetailsParamsList = new ArrayList<>();
                            productDetailsParamsList.add(details);
                            boolean hasDetails = !productDetailsParamsList.isEmpty();
                            if (!hasDetails) {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }
                            if (!hasDetails) {
                                throw null;
                            }
                            if (productDetailsParamsList.contains(null)) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                            // With more than one item, all items must share one type and one
                            // package name unless either side is "play_pass_subs".
                            if (productDetailsParamsList.size() > 1) {
                                SkuDetails firstDetails = productDetailsParamsList.get(0);
                                String skuType = firstDetails.c();
                                int size = productDetailsParamsList.size();
                                for (int index = 0; index < size; index++) {
                                    SkuDetails otherDetails = productDetailsParamsList.get(index);
                                    if (!skuType.equals("play_pass_subs") && !otherDetails.c().equals("play_pass_subs")
                                            && !skuType.equals(otherDetails.c())) {
                                        throw new IllegalArgumentException("SKUs should have the same type.");
                                    }
                                }

                                String packageName = firstDetails.d();
                                int packageCheckSize = productDetailsParamsList.size();
                                for (int index = 0; index < packageCheckSize; index++) {
                                    SkuDetails otherDetails = productDetailsParamsList.get(index);
                                    if (!skuType.equals("play_pass_subs") && !otherDetails.c().equals("play_pass_subs")
                                            && !packageName.equals(otherDetails.d())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            }

                            h_2 buyFlowParams = new h_2();
                            // Flag a is true only when the first detail has a non-empty d()
                            // string. A true flag counts as an extra parameter below, so a client
                            // without flag k rejects the launch.
                            buyFlowParams.a = hasDetails && !productDetailsParamsList.get(0).d().isEmpty();
                            buyFlowParams.b = null;
                            buyFlowParams.c = null;
                            boolean hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                            if (hasOldSkuInfo && hasExternalTransactionId) {
                                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            }
                            // All update fields are left at null or zero. They therefore add
                            // nothing to the extra-param check or to the bundle.
                            h_2.b_2 subscriptionUpdateParams = new h_2.b_2();
                            subscriptionUpdateParams.a = null;
                            subscriptionUpdateParams.c = 0;
                            subscriptionUpdateParams.d = 0;
                            subscriptionUpdateParams.b = null;
                            buyFlowParams.d = subscriptionUpdateParams;
                            buyFlowParams.f = new ArrayList<>(productDetailsParamsList);
                            buyFlowParams.g = false;
                            // Field e is read back below as the offer-parameter list. While it is
                            // empty, the request goes through the SkuDetails branch and flag q is
                            // not required.
                            buyFlowParams.e = ImmutableList.of();
                            MainActivity purchaseActivity = SkuPurchaseLauncher.this.activity;
                            i2.f_2 billingClient = (i2.f_2) purchaseActivity.billingClient;

                            // A failed c() check reports the result to both the logger and e(),
                            // then moves on to the next detail instead of ending the loop. Every
                            // check below follows this same pattern.
                            if (!billingClient.c()) {
                                cq0 billingLogger = billingClient.f;
                                i_2 unavailableResult = r_2.l;
                                billingLogger.a(g9.h_2.H(2, 2, unavailableResult));
                                billingClient.e(unavailableResult);
                                continue;
                            }

                            // The copy of f is what gets iterated and sent, so buyFlowParams.f
                            // itself is never changed.
                            ArrayList offerListToAdapt = new ArrayList();
                            offerListToAdapt.addAll(buyFlowParams.f);
                            ImmutableList<h_2.a_2> offerParamsList = buyFlowParams.e;
                            Iterator detailsIterator = offerListToAdapt.iterator();
                            SkuDetails firstSkuDetails = detailsIterator.hasNext() ? (SkuDetails) detailsIterator.next() : null;
                            UnmodifiableIterator<h_2.a_2> offerIterator = offerParamsList.iterator();
                            h_2.a_2 firstOfferParams = offerIterator.hasNext() ? offerIterator.next() : null;
                            if (firstSkuDetails == null) {
                                Objects.requireNonNull(firstOfferParams);
                                throw null;
                            }
                            // The SKU id and type sent as the main item come from the first detail
                            // only. Any further items travel in additionalSkus.
                            String skuId = firstSkuDetails.b();
                            String skuType = firstSkuDetails.c();

                            // The capability checks run in a fixed order: subscription support,
                            // extra params, multi-item, then offer params. The first one that
                            // fails decides which result is reported.
                            if (skuType.equals("subs") && !billingClient.i) {
                                t_2.e("BillingClient", "Current client doesn't support subscriptions.");
                                cq0 billingLogger = billingClient.f;
                                i_2 result = r_2.n;
                                billingLogger.a(g9.h_2.H(9, 2, result));
                                billingClient.e(result);
                                continue;
                            }

                            h_2.b_2 updateParams = buyFlowParams.d;
                            // Any non-default field makes the request need extended params. With
                            // the defaults set above, only flag a can make this true.
                            boolean hasExtraParams = buyFlowParams.b != null || buyFlowParams.c != null
                                    || updateParams.b != null || updateParams.c != 0 || updateParams.d != 0
                                    || buyFlowParams.a || buyFlowParams.g;
                            if (hasExtraParams && !billingClient.k) {
                                t_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                cq0 billingLogger = billingClient.f;
                                i_2 result = r_2.h;
                                billingLogger.a(g9.h_2.H(18, 2, result));
                                billingClient.e(result);
                                continue;
                            } else if (offerListToAdapt.size() > 1 && !billingClient.p) {
                                t_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                cq0 billingLogger = billingClient.f;
                                i_2 result = r_2.o;
                                billingLogger.a(g9.h_2.H(19, 2, result));
                                billingClient.e(result);
                                continue;
                            } else if (!offerParamsList.isEmpty() && !billingClient.q) {
                                t_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                cq0 billingLogger = billingClient.f;
                                i_2 result = r_2.q;
                                billingLogger.a(g9.h_2.H(20, 2, result));
                                billingClient.e(result);
                                continue;
                            }

                            // Flag k selects the bundle-carrying callable. Without it, b0_2
                            // receives only the SKU id and type, and none of the extras are sent.
                            Callable callable;
                            if (billingClient.k) {
                                boolean pendingPurchasesEnabled = billingClient.l;
                                boolean alternativeBillingEnabled = billingClient.s;
                                String libraryVersion = billingClient.b;
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                h_2.b_2 prorationParams = buyFlowParams.d;
                                // A non-zero d takes precedence over c for "prorationMode". Zero
                                // means unset, and then the key is not written at all.
                                if (prorationParams.d != 0) {
                                    extraParams.putInt("prorationMode", prorationParams.d);
                                } else if (prorationParams.c != 0) {
                                    extraParams.putInt("prorationMode", prorationParams.c);
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.b)) {
                                    extraParams.putString("accountId", buyFlowParams.b);
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.c)) {
                                    extraParams.putString("obfuscatedProfileId", buyFlowParams.c);
                                }
                                if (buyFlowParams.g) {
                                    extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.d.a)) {
                                    extraParams.putString("oldSkuPurchaseToken", buyFlowParams.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.d.b)) {
                                    extraParams.putString("originalExternalTransactionId", buyFlowParams.d.b);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsPurchaseParams", null);
                                }
                                // These boolean keys are written only when true.
                                if (pendingPurchasesEnabled) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (alternativeBillingEnabled) {
                                    extraParams.putBoolean("enableAlternativeBilling", true);
                                }

                                boolean hasSkuPackageName = true;
                                if (!offerListToAdapt.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    // The per-item lists stay index-aligned with the detail list,
                                    // holding an empty string or 0 when a value is missing. The
                                    // has* flags decide whether each list is sent at all.
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasSerializedDocId = false;
                                    for (SkuDetails offerDetails : (ArrayList<SkuDetails>) offerListToAdapt) {
                                        // Empty skuDetailsToken values are skipped, so unlike the
                                        // other lists this one may be shorter than the detail
                                        // list.
                                        if (!offerDetails.b.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(offerDetails.b.optString("skuDetailsToken"));
                                        }
                                        String offerIdToken = offerDetails.b.optString("offerIdToken");
                                        // "offerIdToken" wins; "offer_id_token" is read only when
                                        // the first key yields an empty string.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = offerDetails.b.optString("offer_id_token");
                                        }
                                        String offerId = offerDetails.b.optString("offer_id");
                                        int offerType = offerDetails.b.optInt("offer_type");
                                        String serializedDocId = offerDetails.b.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        hasOfferType |= offerType != 0;
                                        hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                        serializedDocIds.add(serializedDocId);
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (hasOfferIdToken) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferId) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType) {
                                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasSerializedDocId) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    // Item 0 is sent as the main SKU and items 1 to n-1 go here.
                                    // For example, three details give two additionalSkus and two
                                    // matching types.
                                    if (offerListToAdapt.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(offerListToAdapt.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(offerListToAdapt.size() - 1);
                                        for (int index = 1; index < offerListToAdapt.size(); index++) {
                                            additionalSkus.add(((SkuDetails) offerListToAdapt.get(index)).b());
                                            additionalSkuTypes.add(((SkuDetails) offerListToAdapt.get(index)).c());
                                        }
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    ArrayList<String> additionalSkus = new ArrayList<>(offerParamsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(offerParamsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    if (offerParamsList.size() > 0) {
                                        Objects.requireNonNull(offerParamsList.get(0));
                                        throw null;
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }

                                // A bundle carrying an offer-id-token list needs flag n. Without
                                // it, this detail is skipped with that failure result.
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.n) {
                                    cq0 billingLogger = billingClient.f;
                                    i_2 result = r_2.p;
                                    billingLogger.a(g9.h_2.H(21, 2, result));
                                    billingClient.e(result);
                                    continue;
                                }

                                // An empty package name on the first detail clears
                                // hasSkuPackageName, which rules out request version 15.
                                if (!TextUtils.isEmpty(firstSkuDetails.d())) {
                                    extraParams.putString("skuPackageName", firstSkuDetails.d());
                                } else {
                                    if (firstOfferParams != null) {
                                        throw null;
                                    }
                                    hasSkuPackageName = false;
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }

                                // A PROXY_PACKAGE extra on the activity's own intent is forwarded
                                // together with that package's version name, or "package not
                                // found" when it is not installed.
                                Intent activityIntent = purchaseActivity.getIntent();
                                if (activityIntent == null) {
                                    t_2.e("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);

                                    try {
                                        extraParams.putString("proxyPackageVersion",
                                                billingClient.e.getPackageManager()
                                                        .getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException notFound) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }

                                // Picks the highest request version the client allows: 17 with
                                // flag q and offer params, 15 with flag o and a package name, 9
                                // with flag l, otherwise 6. Example: with o set, a package name
                                // present and no offer params, the result is 15.
                                int requestVersion = billingClient.q && !offerParamsList.isEmpty() ? 17
                                        : billingClient.o && hasSkuPackageName ? 15 : billingClient.l ? 9 : 6;
                                callable = new a0_2(billingClient, requestVersion, skuId, skuType, buyFlowParams, extraParams);
                            } else {
                                callable = new b0_2(billingClient, skuId, skuType);
                            }

                            // The work is handed to h() with a 5000 ms limit, and get() below
                            // waits the same 5000 ms.
                            Future buyIntentFuture = billingClient.h(callable, 5000L, null, billingClient.c);

                            try {
                                Bundle buyIntentBundle = (Bundle) buyIntentFuture.get(5000L, TimeUnit.MILLISECONDS);
                                // A non-zero code from the bundle is reported with its debug
                                // message, and no purchase screen opens for this detail.
                                int responseCode = t_2.a(buyIntentBundle, "BillingClient");
                                String debugMessage = t_2.c(buyIntentBundle, "BillingClient");
                                if (responseCode != 0) {
                                    t_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    i_2 errorBuyResponse = new i_2();
                                    errorBuyResponse.a = responseCode;
                                    errorBuyResponse.b = debugMessage;
                                    billingClient.f.a(g9.h_2.H(3, 2, errorBuyResponse));
                                    billingClient.e(errorBuyResponse);
                                    continue;
                                }

                                // The buy PendingIntent from the bundle is passed to
                                // ProxyBillingActivity, which is started from the MainActivity.
                                Intent intentFromBundle = new Intent(purchaseActivity, ProxyBillingActivity.class);
                                intentFromBundle.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                purchaseActivity.startActivity(intentFromBundle);
                            } catch (TimeoutException | CancellationException timeout) {
                                t_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", timeout);
                                cq0 billingLogger = billingClient.f;
                                i_2 resultTimeout = r_2.m;
                                billingLogger.a(g9.h_2.H(4, 2, resultTimeout));
                                billingClient.e(resultTimeout);
                            } catch (Exception exception) {
                                t_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
                                cq0 billingLogger = billingClient.f;
                                i_2 resultException = r_2.l;
                                billingLogger.a(g9.h_2.H(5, 2, resultException));
                                billingClient.e(resultException);
                            }
                        }
                    } else {
                        // Logs field b, the field a failed buy response fills with its debug
                        // message.
                        Log.e("d", " error: " + querySkuResult.b);
                    }
                }
            });
        } else {
            Log.e("d", "onBillingSetupFinished() error code: " + querySkuSetupResult.b);
        }
    }

    @Override
    public void b() {
        // A disconnection is only logged here.
        Log.w("d", "onBillingServiceDisconnected()");
    }

}
