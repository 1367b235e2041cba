/*
 * Part of the Play Billing stand-in: the store's side. It holds this app's product list (the four
 * in-app credit packs), the purchases the user owns (a consume removes one) and the ledger of paid
 * orders that BillingClient.getPaidProduct answers from. Nothing is bought unless a test arms a purchase.
 */
package com.android.billingclient.api;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class PlayStore {

    /** productId, price in cents, title, description. */
    private static final Object[][] PRODUCTS = {
            {"free.call.international.phone.calling.3", 299, "Credit pack 3", "21000 call credits"},
            {"free.call.international.phone.calling.5", 499, "Credit pack 5", "35000 call credits"},
            {"free.call.international.phone.calling.10", 999, "Credit pack 10", "70000 call credits"},
            {"free.call.international.phone.calling.30", 2999, "Credit pack 30", "210000 call credits"},
    };

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final Map<String, Integer> armed = new HashMap<>();
    private static final Map<String, Purchase> paidOrders = new HashMap<>();

    private PlayStore() {
    }

    static SkuDetails find(String sku) {
        for (Object[] product : PRODUCTS) {
            if (product[0].equals(sku)) {
                try {
                    int cents = (Integer) product[1];
                    String price = String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100);
                    return new SkuDetails(new JSONObject()
                            .put("productId", sku)
                            .put("type", BillingClient.SkuType.INAPP)
                            .put("price", price)
                            .put("price_amount_micros", cents * 10000L)
                            .put("price_currency_code", "USD")
                            .put("original_price", price)
                            .put("original_price_micros", cents * 10000L)
                            .put("title", product[2])
                            .put("description", product[3])
                            .toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    static List<SkuDetails> query(String skuType, List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            SkuDetails details = find(sku);
            if (details != null && details.getType().equals(skuType)) {
                found.add(details);
            }
        }
        return found;
    }

    static synchronized void arm(String sku, int purchaseState) {
        armed.put(sku, purchaseState);
    }

    static synchronized Integer takeArmed(String sku) {
        return armed.remove(sku);
    }

    static synchronized boolean owns(String sku) {
        for (Purchase purchase : owned.values()) {
            if (purchase.getSku().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    static synchronized Purchase buy(String sku, int purchaseState) {
        String orderId = String.format(Locale.US, "GPA.%04d-%04d-%04d-%05d", RANDOM.nextInt(10000),
                RANDOM.nextInt(10000), RANDOM.nextInt(10000), RANDOM.nextInt(100000));
        String token = UUID.randomUUID().toString();
        try {
            String json = new JSONObject()
                    .put("orderId", orderId)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", purchaseState)
                    .put("purchaseToken", token)
                    .put("acknowledged", false)
                    .toString();
            Purchase purchase = new Purchase(json, sign(json));
            owned.put(token, purchase);
            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                paidOrders.put(orderId, purchase);
            }
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized List<Purchase> owned(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        if (BillingClient.SkuType.INAPP.equals(skuType)) {
            purchases.addAll(owned.values());
        }
        return purchases;
    }

    /** Removes a bought purchase; a pending or unknown one is not owned and stays as it is. */
    static synchronized boolean consume(String token) {
        Purchase purchase = owned.get(token);
        if (purchase == null || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return false;
        }
        owned.remove(token);
        return true;
    }

    static synchronized String paidProduct(String orderId, String token) {
        Purchase paid = orderId == null ? null : paidOrders.get(orderId);
        return paid != null && paid.getPurchaseToken().equals(token) ? paid.getSku() : null;
    }

    static synchronized void reset() {
        owned.clear();
        armed.clear();
        paidOrders.clear();
    }

    /**
     * Signs with a Base64 SHA-256 digest of the JSON rather than with a key, as Google Play does,
     * so checking it against the app's Play public key would fail.
     */
    private static String sign(String json) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
