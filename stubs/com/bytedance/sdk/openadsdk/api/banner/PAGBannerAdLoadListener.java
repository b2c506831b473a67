package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

/* Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): see README. */
public interface PAGBannerAdLoadListener extends PAGLoadListener<PAGBannerAd> {
}
