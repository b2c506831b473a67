/* Stands in for the game's native side under Robolectric: keeps and prints what IAPJniHelper's native methods receive. */
package com.belvalix.iap;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IAPJniHelper.class)
public class ShadowIAPJniHelper {
    /**
     * Shared by every test in the JVM and kept in call order, so tests clear it before the calls
     * they assert.
     */
    public static final List<String> received = new ArrayList<>();

    /**
     * The string mirrors the call, for example nativeOnProductPurchaseFail(gems, 4, Product was
     * not synced), so tests can compare whole call lists.
     */
    private static void receive(String call) {
        received.add(call);
        System.out.println("native side <- " + call);
    }

    @Implementation
    protected static void nativeOnProductInfoSyncFinished() {
        receive("nativeOnProductInfoSyncFinished()");
    }

    @Implementation
    protected static void nativeOnProductPurchaseSuccess(String productId) {
        receive("nativeOnProductPurchaseSuccess(" + productId + ")");
    }

    @Implementation
    protected static void nativeOnProductPurchaseFail(String productId, int code, String errorMessage) {
        receive("nativeOnProductPurchaseFail(" + productId + ", " + code + ", " + errorMessage + ")");
    }

    @Implementation
    protected static void nativeSyncPurchasedProducts(String productIDs) {
        // productIDs arrives as JSON array text and prints as it is, for example ["remove_ads"].
        receive("nativeSyncPurchasedProducts(" + productIDs + ")");
    }
}
