/*
 * Stand-in for Play Billing's ConsumeResponseListener: gets the outcome of consuming a purchase.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
