/*
 * The store operations the native bridge uses: product info lookup and starting a purchase.
 */
package com.belvalix.iap;

/** The store implementation that IAPUtils hands out to IAPJniHelper. */
public interface IAP {
    IAPProductInfo getProductInfo(String productId);

    void purchase(String productId);
}
