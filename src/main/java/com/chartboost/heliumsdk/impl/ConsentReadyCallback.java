/*
 * Decides, once the consent SDK is ready, whether the player sees the banner.
 */
package com.chartboost.heliumsdk.impl;

import com.cyvebex.gdpr.UsercentricsAdapter;

import java.util.function.Consumer;

/** UsercentricsAdapter.autoShowBanner's answer when the consent SDK is ready: shows the banner or closes at once. */
public class ConsentReadyCallback implements Consumer<Boolean> {
    private final UsercentricsAdapter adapter;
    private final boolean isConsentLogged;
    private final int minBannerLevel;
    private final Runnable onClosed;

    public ConsentReadyCallback(UsercentricsAdapter adapter, boolean isConsentLogged, int minBannerLevel, Runnable onClosed) {
        this.adapter = adapter;
        this.isConsentLogged = isConsentLogged;
        this.minBannerLevel = minBannerLevel;
        this.onClosed = onClosed;
    }

    @Override
    public void accept(Boolean shouldCollectConsent) {
        adapter.isReady = true;
        // Stored before the decision, so commonEvent holds the level whichever branch runs.
        adapter.commonEvent.minBannerLevel = minBannerLevel;
        // Shows when the SDK asks, or when no consent is logged and the level is 0. For example,
        // with no SDK request and nothing logged, level 1 runs onClosed at once while level 0
        // shows the banner.
        if (shouldCollectConsent || (!isConsentLogged && minBannerLevel == 0)) {
            adapter.showBanner(onClosed);
        } else {
            onClosed.run();
        }
    }
}
