package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

/* Pangle ad SDK stand-in (see README). */
public interface PAGInterstitialAdInteractionListener extends PAGAdInteractionListener {
}
