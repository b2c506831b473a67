package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

/* Pangle ad SDK stand-in (see README). */
public interface PAGBannerAdInteractionListener extends PAGAdInteractionListener {
}
