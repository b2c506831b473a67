package com.bytedance.sdk.openadsdk.api.interstitial;

/* Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): see README. */
public class PAGInterstitialRequest {
}
