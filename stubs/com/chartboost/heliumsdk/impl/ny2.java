/*
 * Stand-in for the consent SDK's instance (see nx2): it keeps the user's answer for each ruleset
 * on the device.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.SharedPreferences;

public class ny2 {
    public final String rulesetId;
    private final SharedPreferences storage;

    ny2(Context context, String rulesetId) {
        this.rulesetId = rulesetId;
        storage = context.getSharedPreferences("consent_sdk", Context.MODE_PRIVATE);
    }

    /** Yes until the user answered a banner for this ruleset. */
    public boolean shouldCollectConsent() {
        return !storage.contains(rulesetId);
    }

    void saveAnswer(boolean accepted) {
        storage.edit().putBoolean(rulesetId, accepted).apply();
    }
}
