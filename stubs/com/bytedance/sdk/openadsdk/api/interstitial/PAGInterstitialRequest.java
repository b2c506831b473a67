/* Pangle ad SDK stand-in (see README). */
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
