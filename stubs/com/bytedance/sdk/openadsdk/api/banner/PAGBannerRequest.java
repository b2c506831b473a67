package com.bytedance.sdk.openadsdk.api.banner;

/* Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): see README. */
public class PAGBannerRequest {
    public final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
