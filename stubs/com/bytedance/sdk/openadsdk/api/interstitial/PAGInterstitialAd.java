/* Pangle ad SDK stand-in (see README). */
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAd;

/**
 * loadAd ignores the request in this stub, unlike Pangle's SDK, which uses it.
 */
public class PAGInterstitialAd extends PAGAd<PAGInterstitialAdInteractionListener> {
    public static void loadAd(String adId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        load(adId, new PAGInterstitialAd(), listener);
    }

    public void show(Activity activity) {
        showDialog(activity, () -> { });
    }
}
