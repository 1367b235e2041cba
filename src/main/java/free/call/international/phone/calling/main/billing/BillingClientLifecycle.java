/*
 * Holds one Play Billing client for the whole app and turns its callbacks into LiveData. A
 * lifecycle owner that adds this as an observer drives it. Its onCreate builds and connects the
 * client, and once the client is ready the store's packs and the owned purchases are queried and
 * published; its onDestroy ends the connection. Purchases made on the store screen arrive through
 * onPurchasesUpdated. consumePurchase publishes a consumed purchase on purchaseEvent before
 * reading the owned ones again. launchBillingFlow and consumePurchase need a connected client;
 * otherwise they only log.
 */
package free.call.international.phone.calling.main.billing;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

/**
 * The app's side of Play Billing, shared by the screens that sell credit packs or check for
 * purchases not yet credited. A screen that observes it keeps one BillingClient connected; each
 * start of such a screen publishes the store's packs (skuDetailsMap) and the purchases the user
 * owns (purchases). A consumed purchase is published once through purchaseEvent, which then goes
 * back to null.
 */
public class BillingClientLifecycle implements DefaultLifecycleObserver, PurchasesUpdatedListener,
        BillingClientStateListener {

    /**
     * Product ids of the packs on sale; querySkuDetails asks the store for these as in-app items.
     */
    public static final List<String> SKUS = Arrays.asList(
            "free.call.international.phone.calling.3",
            "free.call.international.phone.calling.5",
            "free.call.international.phone.calling.10",
            "free.call.international.phone.calling.30");

    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully built
     * object.
     */
    private static volatile BillingClientLifecycle instance;

    /**
     * The owned in-app purchases, replaced on each successful query or purchase update.
     */
    public final MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();
    /**
     * Holds a consumed purchase only for a moment: it is set and then reset to null. An active
     * observer sees the purchase once, while one that starts observing later gets only null.
     */
    public final MutableLiveData<Purchase> purchaseEvent = new MutableLiveData<>();
    /**
     * Store packs keyed by product id, in the order the store returned them.
     */
    public final MutableLiveData<Map<String, SkuDetails>> skuDetailsMap = new MutableLiveData<>();

    private final Application app;
    private BillingClient billingClient;

    private BillingClientLifecycle(Application app) {
        this.app = app;
    }

    /**
     * The first caller's Application is kept, and later arguments are ignored.
     */
    public static BillingClientLifecycle getInstance(Application app) {
        if (instance == null) {
            synchronized (BillingClientLifecycle.class) {
                if (instance == null) {
                    instance = new BillingClientLifecycle(app);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // The client is built once and reused across owners; enablePendingPurchases lets purchases
        // that are paid later be reported as pending.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build();
        }
        // A client already connected for an earlier owner is queried at once. Otherwise the
        // queries run in onBillingSetupFinished when the connection succeeds.
        if (billingClient.isReady()) {
            querySkuDetails();
            queryPurchases();
        } else {
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Logger.d("onBillingSetupFinished: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // A failed setup is only logged and nothing is published; the next onCreate of an
        // observing owner calls startConnection again.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            querySkuDetails();
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Logger.d("onBillingServiceDisconnected");
    }

    private void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP).setSkusList(SKUS).build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            // On success the whole map is replaced; a failed query leaves the last published packs
            // as they were.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                Map<String, SkuDetails> map = new LinkedHashMap<>();
                for (SkuDetails skuDetails : skuDetailsList) {
                    map.put(skuDetails.getSku(), skuDetails);
                }
                skuDetailsMap.setValue(map);
            } else {
                Logger.e("querySkuDetails: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            }
        });
    }

    private void queryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> {
            // A failed query leaves the last published list untouched.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                purchases.setValue(list);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int code = billingResult.getResponseCode();
        Logger.d("onPurchasesUpdated: " + code + " " + billingResult.getDebugMessage());
        // ITEM_ALREADY_OWNED means an earlier purchase of the pack was never consumed, so the
        // owned list is read again to surface it. Other codes, such as a cancelled purchase, are
        // only logged.
        if (code == BillingClient.BillingResponseCode.OK && list != null) {
            purchases.setValue(list);
        } else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            queryPurchases();
        }
    }

    /**
     * Starts the store's purchase screen and returns its response code.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Without a connected client the store screen is not opened, and SERVICE_DISCONNECTED is
        // returned like a library response.
        if (billingClient == null || !billingClient.isReady()) {
            Logger.e("launchBillingFlow: billing client not ready");
            return BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
        }
        return billingClient.launchBillingFlow(activity, params).getResponseCode();
    }

    /**
     * Consumes a paid purchase, so the pack can be bought again, and then publishes it through
     * purchaseEvent for crediting.
     */
    public void consumePurchase(final Purchase purchase) {
        if (billingClient == null || !billingClient.isReady()) {
            Logger.e("consumePurchase: billing client not ready");
            return;
        }
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Setting null right after keeps a later observer, or one re-attached after a
                // configuration change, from receiving the same purchase again and crediting it
                // twice.
                purchaseEvent.setValue(purchase);
                purchaseEvent.setValue(null);
                // Reads the owned purchases again so the consumed one drops out of purchases.
                queryPurchases();
            } else {
                Logger.e("consumePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            }
        });
    }
}
