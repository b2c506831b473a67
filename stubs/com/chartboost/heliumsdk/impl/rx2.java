/*
 * Stand-in for the consent SDK's banner call (see nx2): a plain Dialog on the banner's context
 * where the user accepts or denies; the answer is kept for the ruleset and goes to the banner's d.
 */
package com.chartboost.heliumsdk.impl;

import android.app.AlertDialog;

public class rx2 {
    private final ny2 sdk;
    private final px2 banner;

    public rx2(ny2 sdk, px2 banner, Object continuation) {
        this.sdk = sdk;
        this.banner = banner;
    }

    public void invoke() {
        if (sdk == null) throw new IllegalStateException("The consent SDK is not ready");
        new AlertDialog.Builder(banner.a)
                .setMessage("We and our partners use your data for ads and analytics.")
                .setCancelable(false)
                .setPositiveButton("Accept", (dialog, which) -> answer(true))
                .setNegativeButton("Deny", (dialog, which) -> answer(false))
                .show();
    }

    private void answer(boolean accepted) {
        sdk.saveAnswer(accepted);
        if (banner.d != null) banner.d.accept(accepted);
    }
}
