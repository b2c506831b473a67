/*
 * Builds the banner's view tree on init. adLayout is pinned full width to the bottom of the
 * activity's content and holds a background layer with the ad view layer above it. Subclasses put
 * the network's view into one of these layers and fill in the empty show, hide, cache and swap
 * hooks.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A banner: adLayout on the activity's content holds the banner's view, alone or over its background. */
public class AdAdapterBanner extends AdAdapter {
    public FrameLayout adLayout;
    public FrameLayout adViewLayout;
    public FrameLayout adViewBgLayout;
    /**
     * Only a flag here. PangleBidTest shows that when it is set, the banner view goes into
     * adViewBgLayout instead of adViewLayout.
     */
    private boolean isBannerWithBackgroundImage = false;

    @Override
    public void init(Activity tmpActivity, String tmpNetworkId, String tmpAdId, int posId) {
        // Runs first, so activity and adId are set before any subclass code uses them.
        super.init(tmpActivity, tmpNetworkId, tmpAdId, posId);
        adLayout = new FrameLayout(tmpActivity);
        adViewBgLayout = new FrameLayout(tmpActivity);
        // Placeholder for the background image.
        adViewBgLayout.setBackgroundColor(Color.DKGRAY);
        adViewLayout = new FrameLayout(tmpActivity);
        // Order matters: the later child draws on top, so adViewLayout covers the grey background.
        adLayout.addView(adViewBgLayout);
        adLayout.addView(adViewLayout);
        tmpActivity.addContentView(adLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean isBannerWithBackgroundImage() {
        return isBannerWithBackgroundImage;
    }

    public void setBannerWithBackgroundImage(boolean withBackgroundImage) {
        isBannerWithBackgroundImage = withBackgroundImage;
    }

    public void showBanner() { }

    public void hideBanner() { }

    public void preloadCacheAd() { }

    public void swap() { }

    public void showCurrentAd() { }
}
