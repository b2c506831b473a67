/*
 * Adds to IAPProducts a lookup of i62 objects keyed by their c value.
 */
package com.belvalix.iap.product;

import com.chartboost.heliumsdk.impl.i62;

import java.util.HashMap;
import java.util.Map;

public class IAPProductsV6 extends IAPProducts {
    private final Map<String, i62> productDetailsMap = new HashMap<>();

    /**
     * An object with an existing c value replaces the earlier one; lookups of absent ids return
     * null.
     */
    public void addProductDetails(i62 productDetails) {
        this.productDetailsMap.put(productDetails.c, productDetails);
    }

    public i62 getProductDetails(String productID) { return this.productDetailsMap.get(productID); }
}
