/*
 * Stand-in for Play Billing's PurchasesUpdatedListener: gets the outcome of a billing flow (the
 * purchases made, or null with USER_CANCELED and the like).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
