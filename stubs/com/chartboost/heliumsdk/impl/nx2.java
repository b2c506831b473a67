package com.chartboost.heliumsdk.impl;

import android.content.Context;

import java.util.function.Consumer;

/*
 * Stand-in for the consent SDK's entry point (the SDK needs its vendor's server, not had here):
 * initialize is the game's start, a() gives the SDK instance, b(onReady, onFailure) tells whether
 * it is ready and, when it is, whether consent must still be collected.
 */
public class nx2 {
    private static ny2 instance;

    public static void initialize(Context context, String rulesetId) {
        instance = new ny2(context, rulesetId);
    }

    public static void shutdown() {
        instance = null;
    }

    public static ny2 a() {
        return instance;
    }

    public static void b(Consumer<Boolean> onReady, Consumer<String> onFailure) {
        if (instance == null) {
            onFailure.accept("The SDK was not initialized");
        } else {
            onReady.accept(instance.shouldCollectConsent());
        }
    }
}
