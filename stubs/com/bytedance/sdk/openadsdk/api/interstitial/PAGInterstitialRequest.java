package com.bytedance.sdk.openadsdk.api.interstitial;

/* Pangle ad SDK stand-in (see README). */
public class PAGInterstitialRequest {
}
