/*
 * Stand-in for Play Billing's BillingClient. It talks to PlayStore, a store in this process that
 * sells this app's four credit packs, and answers unpaid: a billing flow ends with USER_CANCELED
 * and no purchase, unless a test has called setTestPurchase for that product. Consuming removes a
 * purchase. getPaidProduct answers, for the API server stand-in, which product an order paid for. All listeners
 * are called on the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * For tests: the next billing flow for this product ends with a purchase in the given state
     * (Purchase.PurchaseState.PURCHASED or PENDING) instead of USER_CANCELED.
     */
    public static void setTestPurchase(String sku, int purchaseState) {
        PlayStore.arm(sku, purchaseState);
    }

    /** For tests: the user owns a purchase of this product, made earlier and not consumed. */
    public static Purchase addTestOwnedPurchase(String sku, int purchaseState) {
        return PlayStore.buy(sku, purchaseState);
    }

    /** For tests: forgets every purchase, owned or armed. */
    public static void resetTestStore() {
        PlayStore.reset();
    }

    /** The product the store was paid for by this order with this purchase token (consumed or not), or null. */
    public static String getPaidProduct(String orderId, String purchaseToken) {
        return PlayStore.paidProduct(orderId, purchaseToken);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike the library, which first binds to Google Play, this marks the client ready at once,
     * before onBillingSetupFinished runs. It always reports OK and never calls
     * onBillingServiceDisconnected.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final BillingResult result = ready ? result(BillingResponseCode.OK, "") : disconnected();
        final List<SkuDetails> details = ready ? PlayStore.query(params.getSkuType(), params.getSkusList()) : null;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(result, details);
            }
        });
    }

    /**
     * The activity is ignored and no purchase screen opens. The outcome is fixed at once from the
     * store's state: without setTestPurchase for this product it is USER_CANCELED, whereas with
     * the library the user decides.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        final String sku = params.getSku();
        if (PlayStore.find(sku) == null) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
        }
        final BillingResult outcome;
        final List<Purchase> purchases;
        Integer armedState;
        if (PlayStore.owns(sku)) {
            outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
            purchases = null;
        } else if ((armedState = PlayStore.takeArmed(sku)) != null) {
            outcome = result(BillingResponseCode.OK, "");
            purchases = new ArrayList<>();
            purchases.add(PlayStore.buy(sku, armedState));
        } else {
            outcome = result(BillingResponseCode.USER_CANCELED, "The user canceled the purchase.");
            purchases = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(outcome, purchases);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final BillingResult result;
        if (!ready) {
            result = disconnected();
        } else if (PlayStore.consume(params.getPurchaseToken())) {
            result = result(BillingResponseCode.OK, "");
        } else {
            result = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(result, params.getPurchaseToken());
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), PlayStore.owned(skuType));
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        final Purchase.PurchasesResult purchases = queryPurchases(skuType);
        post(new Runnable() {
            @Override
            public void run() {
                List<Purchase> list = purchases.getPurchasesList();
                listener.onQueryPurchasesResponse(purchases.getBillingResult(),
                        list != null ? list : new ArrayList<Purchase>());
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }
}
