package com.bytedance.sdk.openadsdk.api;

/* Pangle ad SDK stand-in (see README). */
public interface PAGLoadListener<A> {
    void onError(int code, String message);

    void onAdLoaded(A ad);
}
