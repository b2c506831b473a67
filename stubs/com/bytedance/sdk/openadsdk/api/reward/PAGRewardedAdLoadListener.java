package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

/* Pangle ad SDK stand-in (see README). */
public interface PAGRewardedAdLoadListener extends PAGLoadListener<PAGRewardedAd> {
}
