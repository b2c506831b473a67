package com.bytedance.sdk.openadsdk.api;

/* Pangle ad SDK stand-in (see README). */
public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
