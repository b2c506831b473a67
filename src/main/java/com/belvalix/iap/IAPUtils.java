/*
 * Process-wide singleton that builds the billing implementation from the activity's config and
 * starts its sync.
 */
package com.belvalix.iap;

import android.app.Activity;

/** Set going by the game's start with its Activity; hands the store implementation to IAPJniHelper. */
public class IAPUtils {
    private static final IAPUtils instance = new IAPUtils();
    /**
     * Null until init runs. Calling init again replaces it with a freshly synced implementation.
     */
    private IAP iap;

    public static IAPUtils getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        IAPBillingV6 billing = new IAPBillingV6(activity, new IAPConfig(activity));
        // Handed out before the sync, so the native side can ask for product info when it ends.
        iap = billing;
        billing.syncProducts();
    }

    public IAP getIap() {
        return iap;
    }
}
