/* Pangle ad SDK stand-in (see README). */
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGAd;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/**
 * The banner view in this stub is a plain tap-to-click TextView sized from PAGBannerSize times the
 * display density, not a creative served by Pangle.
 */
public class PAGBannerAd extends PAGAd<PAGBannerAdInteractionListener> {
    private final PAGBannerSize size;
    private View bannerView;

    private PAGBannerAd(PAGBannerSize size) {
        this.size = size;
    }

    public static void loadAd(String adId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        load(adId, new PAGBannerAd(request.size), listener);
    }

    public View getBannerView() {
        if (bannerView == null) {
            bannerView = createAdView(PAGSdk.getContext());
            float density = PAGSdk.getContext().getResources().getDisplayMetrics().density;
            bannerView.setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
        }
        return bannerView;
    }
}
