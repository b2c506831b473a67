/* Pangle ad SDK stand-in (see README). */
package com.bytedance.sdk.openadsdk.api;

public interface PAGLoadListener<A> {
    void onError(int code, String message);

    void onAdLoaded(A ad);
}
