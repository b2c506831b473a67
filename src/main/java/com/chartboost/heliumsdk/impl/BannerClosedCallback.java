/*
 * Banner close handler. The flag and preference writes happen before onClosed, so that callback
 * already sees the banner as closed.
 */
package com.chartboost.heliumsdk.impl;

import com.cyvebex.gdpr.UsercentricsAdapter;

import java.util.function.Consumer;

/** The consent banner's close callback: logs that consent was shown, then runs onClosed. */
public class BannerClosedCallback implements Consumer<Boolean> {
    private final UsercentricsAdapter adapter;
    private final Runnable onClosed;

    public BannerClosedCallback(UsercentricsAdapter adapter, Runnable onClosed) {
        this.adapter = adapter;
        this.onClosed = onClosed;
    }

    /**
     * The accepted value is not read, so a positive click and a negative click close the same way.
     */
    @Override
    public void accept(Boolean accepted) {
        adapter.isBannerShowing = false;
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a read right after sees the key.
        adapter.prefs.edit().putBoolean("UserCentricsHasShowen", true).apply();
        onClosed.run();
    }
}
