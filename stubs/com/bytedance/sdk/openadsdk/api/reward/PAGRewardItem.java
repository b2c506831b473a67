/* Pangle ad SDK stand-in (see README). */
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
}
