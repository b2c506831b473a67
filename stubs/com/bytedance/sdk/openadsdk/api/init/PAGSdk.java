/*
 * Stand-in for the Pangle ad SDK's entry point (an ad service, not rebuilt here): started by the
 * host, with an in-memory ad server where the host or a test gives each ad id its price.
 */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * init in this stub takes only a Context and clears the ad map, unlike Pangle's init, which also
 * takes a config and a callback.
 */
public class PAGSdk {
    private static Context context;
    /** The ad server: each ad id's price, put under "price" as given. */
    public static final Map<String, Object> ads = new HashMap<>();

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        ads.clear();
    }

    public static boolean isInitSuccess() {
        return context != null;
    }

    public static Context getContext() {
        return context;
    }

    public static void shutdown() {
        context = null;
    }
}
