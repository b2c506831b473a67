/*
 * Records a failed consent start on the shared adapter.
 */
package com.chartboost.heliumsdk.impl;

import com.cyvebex.gdpr.UsercentricsAdapter;

import java.util.function.Consumer;

/** UsercentricsAdapter.autoShowBanner's answer when the consent SDK failed: counts a retry. */
public class ConsentFailureCallback implements Consumer<String> {
    private final UsercentricsAdapter adapter;

    public ConsentFailureCallback(UsercentricsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The error text is dropped and onClosed is not run here, so the caller's close callback stays
     * pending, as sdkThatDidNotStartCountsARetry expects.
     */
    @Override
    public void accept(String error) {
        adapter.isReady = false;
        adapter.retryAttempts++;
    }
}
