/*
 * Stand-in for the consent SDK (see README): initialize is the game's start, a() the SDK, and
 * b(onReady, onFailure) tells whether it is ready and then whether consent must be collected.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import java.util.function.Consumer;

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
