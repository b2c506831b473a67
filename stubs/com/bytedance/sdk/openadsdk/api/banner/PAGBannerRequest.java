package com.bytedance.sdk.openadsdk.api.banner;

/* Pangle ad SDK stand-in (see README). */
public class PAGBannerRequest {
    public final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
