package com.bytedance.sdk.openadsdk.api.reward;

/* Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): see README. */
public class PAGRewardItem {
    public final int amount;
    public final String name;

    public PAGRewardItem(int amount, String name) {
        this.amount = amount;
        this.name = name;
    }
}
