package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for the Pangle ad SDK's entry point (an ad service, not rebuilt here): started by the
 * host, with an in-memory ad server where the host or a test gives each ad id its price.
 */
public class PAGSdk {
    private static Context context;
    private static final Map<String, Object> prices = new HashMap<>();

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        prices.clear();
    }

    public static boolean isInitSuccess() {
        return context != null;
    }

    /** Puts an ad for adId on the ad server; price is what its "price" extra says, as given. */
    public static void putAd(String adId, Object price) {
        prices.put(adId, price);
    }

    public static boolean hasAd(String adId) {
        return prices.containsKey(adId);
    }

    public static Object getPrice(String adId) {
        return prices.get(adId);
    }

    public static Context getContext() {
        return context;
    }

    public static void shutdown() {
        context = null;
    }
}
