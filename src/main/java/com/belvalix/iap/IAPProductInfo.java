/*
 * Immutable values for one product as shown to the player. Name, description and display price are
 * null for products the store did not return.
 */
package com.belvalix.iap;

public class IAPProductInfo {
    private final String productId;
    private final String name;
    private final String desc;
    private final String displayPrice;

    public IAPProductInfo(String productId, String name, String desc, String displayPrice) {
        this.productId = productId;
        this.name = name;
        this.desc = desc;
        this.displayPrice = displayPrice;
    }

    public String getProductId() { return productId; }

    public String getName() { return name; }

    public String getDesc() { return desc; }

    public String getDisplayPrice() { return displayPrice; }
}
