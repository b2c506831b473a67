package com.bytedance.sdk.openadsdk.api.reward;

/* Pangle ad SDK stand-in (see README). */
public class PAGRewardedRequest {
}
