/*
 * Starts a subscription purchase once the billing connection is set up. It queries subscription
 * details for the one sku, and for each detail returned it builds purchase parameters, checks them
 * against the capability flags of the activity's billingClient, builds a buy-intent request and
 * waits for its bundle. A zero response in that bundle starts ProxyBillingActivity with the
 * returned BUY_INTENT. Any failed check, error code, timeout or exception goes to
 * billingClient.logger and reportResult() instead. Every step reads the activity's billingClient,
 * which is the only shared state.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams;
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams;
import com.android.billingclient.api.BillingHelper;
import com.android.billingclient.api.BillingLogEvents;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.BuyIntentCallable;
import com.android.billingclient.api.PlainBuyIntentCallable;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;
import com.suhratcanriza.turkishritimbox.MainActivity;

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

public class SkuPurchaseLauncher implements BillingClientStateListener {

    /**
     * Supplies billingClient for the query and the launch, serves as the context of the proxy
     * intent, and provides the launch intent that is checked for PROXY_PACKAGE.
     */
    public final MainActivity activity;
    /**
     * The single product id sent to the details query; the details returned for it decide every
     * launch attempt.
     */
    public final String sku;

    /**
     * Holds both values until the billing client calls onBillingSetupFinished(), which is where
     * they are first read.
     */
    public SkuPurchaseLauncher(MainActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
    }

    /**
     * Entry point of the purchase flow: nothing is queried or launched until the billing client
     * calls this with its setup result.
     */
    @Override
    public void onBillingSetupFinished(BillingResult setupResult) {
        // A zero response code means success; a failed buy response further down fills the same
        // field with its own code. An empty sku also takes the else branch, so it is logged as
        // a setup error even when setup succeeded.
        if (setupResult.responseCode == 0 && !this.sku.equals("")) {
            // Wraps the one sku in a list, the form the query parameters take.
            ArrayList<String> subSkuList = new ArrayList<>();
            subSkuList.add(sku);

            // The query type is "subs", so only subscription products come back. skusList receives
            // its own copy of the one-element list.
            SkuDetailsParams params = new SkuDetailsParams();
            params.skuType = "subs";
            params.skusList = new ArrayList<>(subSkuList);
            // The query is asynchronous, so this method returns at once and the rest of the flow
            // runs later inside onSkuDetailsResponse().
            this.activity.billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult querySkuResult, List<SkuDetails> detailsList) {
                    // Logs the query's response code before it is checked, so a failed query shows
                    // its code here and its debug message in the else branch.
                    Log.e("d", "querySkuDetailsAsync " + querySkuResult.responseCode);
                    // A null list is handled like a failed query. An empty list passes this check,
                    // but the loop then runs zero times, so nothing is launched and nothing is
                    // reported.
                    if (querySkuResult.responseCode == 0 && detailsList != null) {
                        // Validates the purchase parameters and launches the billing flow for each returned SKU.
                        for (SkuDetails details : detailsList) {
                            details.getSku();
                            details.getOriginalJson();

                            // Each detail gets its own one-element list, so every returned SKU is
                            // validated and launched on its own rather than as one multi-item
                            // purchase.
                            List<SkuDetails> skuDetailsList = new ArrayList<>();
                            skuDetailsList.add(details);
                            // Always true here, since one element was just added; it is also
                            // reused below when hasSkuPackageName is computed.
                            boolean hasDetails = !skuDetailsList.isEmpty();
                            if (!hasDetails) {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }
                            // This can hold only if detailsList itself returned a null entry.
                            if (skuDetailsList.contains(null)) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                            // The type and package checks apply only to lists of two or more
                            // entries, so with one detail per list this block is skipped.
                            if (skuDetailsList.size() > 1) {
                                SkuDetails firstDetails = skuDetailsList.get(0);
                                String skuType = firstDetails.getType();
                                int size = skuDetailsList.size();
                                for (int index = 0; index < size; index++) {
                                    SkuDetails otherDetails = skuDetailsList.get(index);
                                    // Each element, the first one included, is compared with the
                                    // first detail; a pair is accepted whenever either side has
                                    // the play_pass_subs type.
                                    if (!skuType.equals("play_pass_subs") && !otherDetails.getType().equals("play_pass_subs")
                                            && !skuType.equals(otherDetails.getType())) {
                                        throw new IllegalArgumentException("SKUs should have the same type.");
                                    }
                                }

                                // The package name check uses the same play_pass_subs exemption,
                                // which is decided by type and not by package name.
                                String packageName = firstDetails.getPackageName();
                                int packageCheckSize = skuDetailsList.size();
                                for (int index = 0; index < packageCheckSize; index++) {
                                    SkuDetails otherDetails = skuDetailsList.get(index);
                                    if (!skuType.equals("play_pass_subs") && !otherDetails.getType().equals("play_pass_subs")
                                            && !packageName.equals(otherDetails.getPackageName())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            }

                            // From here down to productDetailsParamsList these fields make up the
                            // whole request; the capability checks and the extras bundle below
                            // read them back instead of the raw detail.
                            BillingFlowParams buyFlowParams = new BillingFlowParams();
                            // hasSkuPackageName is true only when the first detail has a package
                            // name. A true flag counts as an extra parameter below, so a client
                            // without extra params support rejects the launch.
                            buyFlowParams.hasSkuPackageName = hasDetails && !skuDetailsList.get(0).getPackageName().isEmpty();
                            // Null account and profile ids keep those terms of hasExtraParams
                            // false and leave their bundle keys unwritten.
                            buyFlowParams.accountId = null;
                            buyFlowParams.obfuscatedProfileId = null;
                            // TextUtils.isEmpty(null) returns true, so hasOldSkuInfo and
                            // hasExternalTransactionId both come out false and the
                            // mutual-exclusion check just below does not throw.
                            boolean hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                            if (hasOldSkuInfo && hasExternalTransactionId) {
                                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            }
                            // Zero proration modes plus a null token and transaction id mean no
                            // subscription change is requested; each of them stays out of the
                            // bundle and out of hasExtraParams.
                            SubscriptionUpdateParams subscriptionUpdateParams = new SubscriptionUpdateParams();
                            subscriptionUpdateParams.oldSkuPurchaseToken = null;
                            subscriptionUpdateParams.prorationMode = 0;
                            subscriptionUpdateParams.overridingProrationMode = 0;
                            subscriptionUpdateParams.originalExternalTransactionId = null;
                            buyFlowParams.subscriptionUpdateParams = subscriptionUpdateParams;
                            // Stored as a copy, so later changes to the local list do not reach
                            // the request.
                            buyFlowParams.skuDetailsList = new ArrayList<>(skuDetailsList);
                            // Keeping this false leaves isOfferPersonalizedByDeveloper out of the
                            // bundle and out of hasExtraParams.
                            buyFlowParams.offerPersonalizedByDeveloper = false;
                            // productDetailsParamsList is read back below as the offer-parameter
                            // list. While it is empty, the request goes through the SkuDetails
                            // branch and product details support is not required.
                            buyFlowParams.productDetailsParamsList = ImmutableList.of();
                            // SkuPurchaseLauncher.this reaches the outer instance from inside the
                            // anonymous listener.
                            MainActivity purchaseActivity = SkuPurchaseLauncher.this.activity;
                            // Every capability flag and the logger read below belong to this one
                            // client, so its state at this moment decides which checks pass.
                            BillingClient billingClient = purchaseActivity.billingClient;

                            // A failed isReady() check reports the result to both the logger and
                            // reportResult(), then moves on to the next detail instead of ending
                            // the loop. Every check below follows this same pattern.
                            if (!billingClient.isReady()) {
                                BillingResult unavailableResult = BillingResults.SERVICE_DISCONNECTED;
                                billingClient.logger.log(BillingLogEvents.failure(2, 2, unavailableResult));
                                billingClient.reportResult(unavailableResult);
                                continue;
                            }

                            // The copy of buyFlowParams.skuDetailsList is what gets iterated and
                            // sent, so the field itself is never changed.
                            ArrayList<SkuDetails> offerListToAdapt = new ArrayList<>();
                            offerListToAdapt.addAll(buyFlowParams.skuDetailsList);
                            // Holds the empty list set above, so offerIterator yields nothing and
                            // firstOfferParams is null.
                            ImmutableList<ProductDetailsParams> offerParamsList = buyFlowParams.productDetailsParamsList;
                            Iterator<SkuDetails> detailsIterator = offerListToAdapt.iterator();
                            // Only the first detail and the first offer parameter are taken. The
                            // first detail supplies the id and type given to the callable, and any
                            // further details travel as additionalSkus.
                            SkuDetails firstSkuDetails = detailsIterator.hasNext() ? detailsIterator.next() : null;
                            UnmodifiableIterator<ProductDetailsParams> offerIterator = offerParamsList.iterator();
                            ProductDetailsParams firstOfferParams = offerIterator.hasNext() ? offerIterator.next() : null;
                            // With one detail per list, firstSkuDetails is non-null and the flow
                            // goes on past this block.
                            if (firstSkuDetails == null) {
                                Objects.requireNonNull(firstOfferParams);
                                throw null;
                            }
                            // The first detail's id and type are what both callable variants send
                            // as the main item.
                            String skuId = firstSkuDetails.getSku();
                            String skuType = firstSkuDetails.getType();

                            // Subscription details fail here when the client lacks subscription
                            // support, and the loop moves on to the next detail.
                            if (skuType.equals("subs") && !billingClient.subscriptionsSupported) {
                                BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.");
                                BillingResult result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                                billingClient.logger.log(BillingLogEvents.failure(9, 2, result));
                                billingClient.reportResult(result);
                                continue;
                            }

                            SubscriptionUpdateParams updateParams = buyFlowParams.subscriptionUpdateParams;
                            // Any non-default field makes the request need extended params. With
                            // the defaults set above, only hasSkuPackageName can make this true.
                            boolean hasExtraParams = buyFlowParams.accountId != null || buyFlowParams.obfuscatedProfileId != null
                                    || updateParams.originalExternalTransactionId != null || updateParams.prorationMode != 0 || updateParams.overridingProrationMode != 0
                                    || buyFlowParams.hasSkuPackageName || buyFlowParams.offerPersonalizedByDeveloper;
                            // The checks run in order and the first one that fails decides the
                            // reported result: extra params, then multi-item, then product
                            // details. Example: a client without extra params support, given a
                            // detail that has a package name, reports EXTRA_PARAMS_NOT_SUPPORTED
                            // even if a later check would also fail.
                            if (hasExtraParams && !billingClient.extraParamsSupported) {
                                BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.");
                                BillingResult result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                                billingClient.logger.log(BillingLogEvents.failure(18, 2, result));
                                billingClient.reportResult(result);
                                continue;
                            } else if (offerListToAdapt.size() > 1 && !billingClient.multiItemPurchasesSupported) {
                                BillingHelper.logWarn("BillingClient", "Current client doesn't support multi-item purchases.");
                                BillingResult result = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                                billingClient.logger.log(BillingLogEvents.failure(19, 2, result));
                                billingClient.reportResult(result);
                                continue;
                            } else if (!offerParamsList.isEmpty() && !billingClient.productDetailsSupported) {
                                BillingHelper.logWarn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                BillingResult result = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                                billingClient.logger.log(BillingLogEvents.failure(20, 2, result));
                                billingClient.reportResult(result);
                                continue;
                            }

                            // Extra params support selects the bundle-carrying callable. Without it,
                            // PlainBuyIntentCallable receives only the SKU id and type, and none of
                            // the extras are sent.
                            Callable<Bundle> callable;
                            if (billingClient.extraParamsSupported) {
                                // Each key written below comes from one request field or client
                                // flag and is added only when that value is set, so the bundle
                                // carries just what this request needs.
                                Bundle extraParams = new Bundle();
                                // The client's library version is the one key written every time
                                // the extras bundle is built.
                                extraParams.putString("playBillingLibraryVersion", billingClient.version);
                                SubscriptionUpdateParams prorationParams = buyFlowParams.subscriptionUpdateParams;
                                // A non-zero overridingProrationMode takes precedence for
                                // "prorationMode". Zero means unset, and then the key is not
                                // written at all.
                                if (prorationParams.overridingProrationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationParams.overridingProrationMode);
                                } else if (prorationParams.prorationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationParams.prorationMode);
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.accountId)) {
                                    extraParams.putString("accountId", buyFlowParams.accountId);
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.obfuscatedProfileId)) {
                                    extraParams.putString("obfuscatedProfileId", buyFlowParams.obfuscatedProfileId);
                                }
                                if (buyFlowParams.offerPersonalizedByDeveloper) {
                                    extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.subscriptionUpdateParams.oldSkuPurchaseToken)) {
                                    extraParams.putString("oldSkuPurchaseToken", buyFlowParams.subscriptionUpdateParams.oldSkuPurchaseToken);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.subscriptionUpdateParams.originalExternalTransactionId)) {
                                    extraParams.putString("originalExternalTransactionId", buyFlowParams.subscriptionUpdateParams.originalExternalTransactionId);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsPurchaseParams", null);
                                }
                                // These two flags come from the client's own configuration, not
                                // from buyFlowParams, so they can be set even when no other extra
                                // is.
                                if (billingClient.pendingPurchasesEnabled) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (billingClient.alternativeBillingEnabled) {
                                    extraParams.putBoolean("enableAlternativeBilling", true);
                                }

                                // Starts true and is cleared only when the first detail has no
                                // package name; it feeds the choice of request version below.
                                boolean hasSkuPackageName = true;
                                // With a non-empty detail list, offer data is read from each
                                // detail's JSON; the else branch builds the lists from the offer
                                // parameters instead.
                                if (!offerListToAdapt.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasSerializedDocId = false;
                                    // Each list gets one entry per detail, empty values included,
                                    // so positions stay aligned with the detail order; the
                                    // has-flags record whether any entry is non-empty.
                                    for (SkuDetails offerDetails : offerListToAdapt) {
                                        // skuDetailsTokens is the exception: it skips empty
                                        // tokens, so it can be shorter than the detail list.
                                        if (!offerDetails.json.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(offerDetails.json.optString("skuDetailsToken"));
                                        }
                                        String offerIdToken = offerDetails.json.optString("offerIdToken");
                                        // Falls back to the offer_id_token key when offerIdToken
                                        // is missing or empty; for an absent key optString yields
                                        // an empty string and optInt yields zero.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = offerDetails.json.optString("offer_id_token");
                                        }
                                        String offerId = offerDetails.json.optString("offer_id");
                                        int offerType = offerDetails.json.optInt("offer_type");
                                        String serializedDocId = offerDetails.json.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        // Each |= flag turns true at the first non-empty value and
                                        // then stays true; an offer type counts as set when it is
                                        // non-zero.
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(offerType);
                                        hasOfferType |= offerType != 0;
                                        hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                        serializedDocIds.add(serializedDocId);
                                    }
                                    // A list is written only if at least one entry is non-empty,
                                    // so an all-empty list adds no key. Example: two details with
                                    // offer ids "" and "a" write SKU_OFFER_ID_LIST as ["", "a"].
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
                                    // The first detail is sent as the main SKU, so only the
                                    // entries from index one onward become additionalSkus and
                                    // additionalSkuTypes, in matching order.
                                    if (offerListToAdapt.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(offerListToAdapt.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(offerListToAdapt.size() - 1);
                                        for (int index = 1; index < offerListToAdapt.size(); index++) {
                                            additionalSkus.add(offerListToAdapt.get(index).getSku());
                                            additionalSkuTypes.add(offerListToAdapt.get(index).getType());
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

                                // A bundle carrying an offer-id-token list needs offer id token
                                // support. Without it, this detail is skipped with that failure
                                // result.
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerIdTokenSupported) {
                                    BillingResult result = BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED;
                                    billingClient.logger.log(BillingLogEvents.failure(21, 2, result));
                                    billingClient.reportResult(result);
                                    continue;
                                }

                                // A non-empty package name on the first detail is sent as
                                // skuPackageName; otherwise hasSkuPackageName becomes false, which
                                // rules out request version 15.
                                if (!TextUtils.isEmpty(firstSkuDetails.getPackageName())) {
                                    extraParams.putString("skuPackageName", firstSkuDetails.getPackageName());
                                } else {
                                    if (firstOfferParams != null) {
                                        throw null;
                                    }
                                    hasSkuPackageName = false;
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }

                                // The purchasing activity's own launch intent is checked for a
                                // PROXY_PACKAGE extra; a null intent only logs a warning and the
                                // launch goes on.
                                Intent activityIntent = purchaseActivity.getIntent();
                                if (activityIntent == null) {
                                    BillingHelper.logWarn("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);

                                    // A proxy package that is not installed still gets a
                                    // proxyPackageVersion entry, the fixed fallback text, rather
                                    // than failing the launch.
                                    try {
                                        extraParams.putString("proxyPackageVersion",
                                                billingClient.context.getPackageManager()
                                                        .getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException notFound) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }

                                // Picks the highest request version the client allows: 17 with
                                // product details support and offer params, 15 with SKU package
                                // name support and a package name, 9 with pending purchases,
                                // otherwise 6. Example: with SKU package name support, a package
                                // name present and no offer params, the result is 15.
                                int requestVersion = billingClient.productDetailsSupported && !offerParamsList.isEmpty() ? 17
                                        : billingClient.skuPackageNameSupported && hasSkuPackageName ? 15 : billingClient.pendingPurchasesEnabled ? 9 : 6;
                                // The chosen version and the finished bundle go to
                                // BuyIntentCallable together with the first SKU's id and type.
                                callable = new BuyIntentCallable(billingClient, requestVersion, skuId, skuType, buyFlowParams, extraParams);
                            } else {
                                callable = new PlainBuyIntentCallable(billingClient, skuId, skuType);
                            }

                            // The work is handed to submitWithTimeout() with a 5000 ms limit, and get() below
                            // waits the same 5000 ms.
                            Future<Bundle> buyIntentFuture = billingClient.submitWithTimeout(callable, 5000L, null, billingClient.handler);

                            try {
                                // get() throws TimeoutException after 5000 ms,
                                // CancellationException if the future was cancelled, and other
                                // exceptions if the call failed; each of these lands in one of the
                                // catches below.
                                Bundle buyIntentBundle = buyIntentFuture.get(5000L, TimeUnit.MILLISECONDS);
                                // The response code and debug message are read from the bundle
                                // through BillingHelper; zero means the buy intent is ready.
                                int responseCode = BillingHelper.getResponseCodeFromBundle(buyIntentBundle, "BillingClient");
                                String debugMessage = BillingHelper.getDebugMessageFromBundle(buyIntentBundle, "BillingClient");
                                // A non-zero code is copied, with its message, into a new
                                // BillingResult and reported, and the continue moves the loop on
                                // to the next detail.
                                if (responseCode != 0) {
                                    BillingHelper.logWarn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    BillingResult errorBuyResponse = new BillingResult();
                                    errorBuyResponse.responseCode = responseCode;
                                    errorBuyResponse.debugMessage = debugMessage;
                                    billingClient.logger.log(BillingLogEvents.failure(3, 2, errorBuyResponse));
                                    billingClient.reportResult(errorBuyResponse);
                                    continue;
                                }

                                // The pending intent is passed to ProxyBillingActivity, started
                                // from purchaseActivity; starting it is the only success path in
                                // the loop.
                                Intent proxyIntent = new Intent(purchaseActivity, ProxyBillingActivity.class);
                                proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                purchaseActivity.startActivity(proxyIntent);
                            } catch (TimeoutException | CancellationException timeout) {
                                BillingHelper.logWarn("BillingClient", "Time out while launching billing flow. Try to reconnect", timeout);
                                BillingResult resultTimeout = BillingResults.SERVICE_TIMEOUT;
                                billingClient.logger.log(BillingLogEvents.failure(4, 2, resultTimeout));
                                billingClient.reportResult(resultTimeout);
                            } catch (Exception exception) {
                                BillingHelper.logWarn("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
                                BillingResult resultException = BillingResults.SERVICE_DISCONNECTED;
                                billingClient.logger.log(BillingLogEvents.failure(5, 2, resultException));
                                billingClient.reportResult(resultException);
                            }
                        }
                    } else {
                        // Logs the debug message, the field a failed buy response fills with
                        // its own.
                        Log.e("d", " error: " + querySkuResult.debugMessage);
                    }
                }
            });
        } else {
            // Logs the setup result's debug message, not its numeric code, for a failed setup and
            // for an empty sku alike.
            Log.e("d", "onBillingSetupFinished() error code: " + setupResult.debugMessage);
        }
    }

    /**
     * Only logs the disconnect; no state is reset and no reconnect is started here.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Log.w("d", "onBillingServiceDisconnected()");
    }

}
