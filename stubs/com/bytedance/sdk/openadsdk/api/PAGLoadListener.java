package com.bytedance.sdk.openadsdk.api;

/* Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): see README. */
public interface PAGLoadListener<A> {
    void onError(int code, String message);

    void onAdLoaded(A ad);
}
