/*
 * Stand-in for the store billing library's ProductDetails (version 6) under the obfuscated name
 * that the app's build gives it: field c is the product id.
 */
package com.chartboost.heliumsdk.impl;

public class i62 {
    public final String c;
    public final String productType, name, description, formattedPrice;

    public i62(String productId, String productType, String name, String description, String formattedPrice) {
        this.c = productId;
        this.productType = productType;
        this.name = name;
        this.description = description;
        this.formattedPrice = formattedPrice;
    }
}
