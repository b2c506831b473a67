package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

/* Pangle ad SDK stand-in (see README). */
public interface PAGBannerAdLoadListener extends PAGLoadListener<PAGBannerAd> {
}
