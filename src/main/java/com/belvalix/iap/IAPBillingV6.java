/*
 * Runs in-app purchases for the native side over BillingClient. syncProducts must run first: it
 * queries the configured ids, keeps what the store returns in products, and reports the owned ids.
 * purchase fails at once for ids that sync did not keep; otherwise it starts the store's flow, and
 * the answer arrives in onPurchasesUpdated, which consumes or acknowledges each purchase. Every
 * outcome reaches the native side through IAPJniHelper's native calls, never through return
 * values.
 */
package com.belvalix.iap;

import android.app.Activity;

import com.belvalix.iap.product.IAPProductsV6;
import com.chartboost.heliumsdk.impl.BillingClient;
import com.chartboost.heliumsdk.impl.i62;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/** IAP on the store's billing library, version 6. */
public class IAPBillingV6 implements IAP, BillingClient.PurchasesUpdatedListener {
    private final Activity activity;
    private final IAPConfig config;
    private final IAPProductsV6 products = new IAPProductsV6();
    private final BillingClient billingClient;
    /**
     * Holds only the id from the latest purchase() call; onPurchasesUpdated uses it to name the
     * product when the store's answer is not OK.
     */
    private String purchasingProductId;

    public IAPBillingV6(Activity activity, IAPConfig config) {
        this.activity = activity;
        this.config = config;
        // Passing this makes the store's purchase answers arrive in onPurchasesUpdated.
        billingClient = new BillingClient(activity, this);
    }

    /** With IAP enabled, keeps the configured products' details and tells the native side what is owned. */
    public void syncProducts() {
        // A disabled config returns before any native call, so the native side never hears
        // nativeOnProductInfoSyncFinished.
        if (config.isNotEnable()) return;
        // Consumables and non-consumables share one INAPP query; subscription ids need their own
        // SUBS query.
        List<String> inAppIds = new ArrayList<>(config.getProductIds(IAPProductType.Consumable));
        inAppIds.addAll(config.getProductIds(IAPProductType.Non_Consumable));
        List<i62> details = billingClient.queryProductDetails(BillingClient.INAPP, inAppIds);
        details.addAll(billingClient.queryProductDetails(BillingClient.SUBS, config.getProductIds(IAPProductType.Subscribe)));
        for (i62 productDetails : details) {
            products.addProductDetails(productDetails);
            products.addProductInfo(new IAPProductInfo(productDetails.c, productDetails.name,
                    productDetails.description, productDetails.formattedPrice));
        }

        // The owned ids go out as JSON array text, "[]" when nothing is owned, and always before
        // nativeOnProductInfoSyncFinished.
        JSONArray ownedIds = new JSONArray();
        List<BillingClient.Purchase> owned = billingClient.queryPurchases(BillingClient.INAPP);
        owned.addAll(billingClient.queryPurchases(BillingClient.SUBS));
        for (BillingClient.Purchase purchase : owned) ownedIds.put(purchase.productId);
        IAPJniHelper.nativeSyncPurchasedProducts(ownedIds.toString());
        IAPJniHelper.nativeOnProductInfoSyncFinished();
    }

    @Override
    public IAPProductInfo getProductInfo(String productId) {
        return products.getProductInfo(productId);
    }

    @Override
    public void purchase(String productId) {
        if (config.isNotEnable()) {
            IAPJniHelper.nativeOnProductPurchaseFail(productId, BillingClient.FEATURE_NOT_SUPPORTED, "IAP is not enabled");
            return;
        }
        i62 productDetails = products.getProductDetails(productId);
        // Only ids that the store returned during syncProducts have details, so an unknown or
        // unsynced id fails with ITEM_UNAVAILABLE.
        if (productDetails == null) {
            IAPJniHelper.nativeOnProductPurchaseFail(productId, BillingClient.ITEM_UNAVAILABLE, "Product was not synced");
            return;
        }
        // Set before the flow starts, so a failing answer can name the product.
        purchasingProductId = productId;
        billingClient.launchBillingFlow(activity, productDetails);
    }

    @Override
    public void onPurchasesUpdated(int code, String message, List<BillingClient.Purchase> purchases) {
        IAPLogger.log("IAPBillingV6", "onPurchasesUpdated", code + " " + message);
        if (code != BillingClient.OK) {
            IAPJniHelper.nativeOnProductPurchaseFail(purchasingProductId, code, message);
            return;
        }
        for (BillingClient.Purchase purchase : purchases) {
            // A purchase is consumed only when consume_as_non_consume is off and its id is
            // configured as consumable. Under the default config coins_100 is consumed and can be
            // bought again, while remove_ads, or coins_100 with the flag on, is acknowledged and
            // stays owned. Either call's result must be OK for a success report.
            boolean consume = !config.isConsumeAsNonConsume()
                    && config.getProductIds(IAPProductType.Consumable).contains(purchase.productId);
            int result = consume ? billingClient.consume(purchase.purchaseToken) : billingClient.acknowledge(purchase.purchaseToken);
            if (result == BillingClient.OK) {
                IAPJniHelper.nativeOnProductPurchaseSuccess(purchase.productId);
            } else {
                IAPJniHelper.nativeOnProductPurchaseFail(purchase.productId, result, consume ? "Consume failed" : "Acknowledge failed");
            }
        }
    }
}
