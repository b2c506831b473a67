/*
 * Product info by product id, filled during sync. A later add with the same id replaces the
 * earlier entry.
 */
package com.belvalix.iap.product;

import com.belvalix.iap.IAPProductInfo;

import java.util.HashMap;
import java.util.Map;

public class IAPProducts {
    private final Map<String, IAPProductInfo> productInfoMap = new HashMap<>();

    public void addProductInfo(IAPProductInfo productInfo) {
        productInfoMap.put(productInfo.getProductId(), productInfo);
    }

    /** A product that the store did not return has its id alone. */
    public IAPProductInfo getProductInfo(String productId) {
        IAPProductInfo productInfo = productInfoMap.get(productId);
        // Never returns null, so callers can read an unknown id's info without a check.
        return productInfo != null ? productInfo : new IAPProductInfo(productId, null, null, null);
    }
}
