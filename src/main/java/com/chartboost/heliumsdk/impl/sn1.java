package com.chartboost.heliumsdk.impl;

import com.cyvebex.gdpr.UsercentricsAdapter;

import java.util.function.Consumer;

/** UsercentricsAdapter.autoShowBanner's answer when the consent SDK failed: counts a retry. */
public class sn1 implements Consumer<String> {
    private final UsercentricsAdapter adapter;

    public sn1(UsercentricsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(String error) {
        adapter.isReady = false;
        adapter.retryAttempts++;
    }
}
