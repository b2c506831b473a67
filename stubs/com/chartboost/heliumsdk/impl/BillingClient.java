/*
 * Stand-in for the store's billing library, version 6 (see README): a catalogue that the host fills,
 * the purchases owned, and a purchase flow that answers unpaid unless a test's own call sets it to pay.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * This stub never opens the store's purchase screen, unlike the real billing library.
 * launchBillingFlow answers at once with USER_CANCELED unless setPaysForTest(true) was called, and
 * queries return their results directly instead of through callbacks. The catalogue, owned
 * purchases and the pays flag are static, so they are shared by every instance until reset.
 */
public class BillingClient {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int FEATURE_NOT_SUPPORTED = -2;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ITEM_NOT_OWNED = 8;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int code, String message, List<Purchase> purchases);
    }

    public static class Purchase {
        public final String productId;
        public final String productType;
        public final String purchaseToken = UUID.randomUUID().toString();
        public boolean acknowledged = false;

        Purchase(i62 details) {
            productId = details.c;
            productType = details.productType;
        }
    }

    private static final Map<String, i62> catalogue = new LinkedHashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static boolean pays = false;

    public static void addProduct(i62 details) {
        catalogue.put(details.c, details);
    }

    public static void setPaysForTest(boolean paysForTest) {
        pays = paysForTest;
    }

    public static void reset() {
        catalogue.clear();
        owned.clear();
        pays = false;
    }

    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public List<i62> queryProductDetails(String productType, List<String> productIds) {
        List<i62> found = new ArrayList<>();
        for (String productId : productIds) {
            i62 details = catalogue.get(productId);
            if (details != null && details.productType.equals(productType)) found.add(details);
        }
        return found;
    }

    public List<Purchase> queryPurchases(String productType) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : owned.values()) {
            if (purchase.productType.equals(productType)) found.add(purchase);
        }
        return found;
    }

    public void launchBillingFlow(Activity activity, i62 details) {
        if (!pays) {
            listener.onPurchasesUpdated(USER_CANCELED, "User canceled", null);
            return;
        }
        Purchase purchase = new Purchase(details);
        owned.put(purchase.purchaseToken, purchase);
        listener.onPurchasesUpdated(OK, "", Collections.singletonList(purchase));
    }

    public int consume(String purchaseToken) {
        return owned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
    }

    public int acknowledge(String purchaseToken) {
        Purchase purchase = owned.get(purchaseToken);
        if (purchase == null) return ITEM_NOT_OWNED;
        purchase.acknowledged = true;
        return OK;
    }
}
