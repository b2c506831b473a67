/*
 * Static bridge between native code and the Java purchase layer: native code calls the static
 * methods to read product info, start a purchase and switch logging, and Java calls the native
 * methods to report sync completion, purchase results and purchased products. Product calls go
 * through the IAPUtils singleton's current iap object.
 */
package com.belvalix.iap;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPJniHelper {

    /**
     * Builds an object with productId, name, desc and displayPrice; if any put throws, "{}" is
     * returned instead.
     */
    public static String getProductInfoJsonString(String productId) {
        IAPProductInfo productInfo = IAPUtils.getInstance().getIap().getProductInfo(productId);

        JSONObject productInfoJSON = new JSONObject();
        try {
            productInfoJSON.put("productId", productInfo.getProductId());
            productInfoJSON.put("name", productInfo.getName());
            productInfoJSON.put("desc", productInfo.getDesc());
            productInfoJSON.put("displayPrice", productInfo.getDisplayPrice());
        } catch (JSONException e) {
            e.printStackTrace();
            return "{}";
        }

        return productInfoJSON.toString();
    }

    public native static void nativeOnProductInfoSyncFinished();

    public static void purchase(String productId) {
        IAPUtils.getInstance().getIap().purchase(productId);
    }

    public native static void nativeOnProductPurchaseSuccess(String productId);

    public native static void nativeOnProductPurchaseFail(String productId, int code, String errorMessage);

    public native static void nativeSyncPurchasedProducts(String productIDs);

    public static void setLogMode(boolean mode) {
        IAPLogger.setIsEnable(mode);
    }
}
