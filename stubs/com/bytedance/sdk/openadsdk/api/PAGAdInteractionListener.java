package com.bytedance.sdk.openadsdk.api;

/* Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): see README. */
public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
