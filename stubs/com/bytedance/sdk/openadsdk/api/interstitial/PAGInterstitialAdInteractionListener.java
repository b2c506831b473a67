package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

/* Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): see README. */
public interface PAGInterstitialAdInteractionListener extends PAGAdInteractionListener {
}
