/*
 * Robolectric tests of the banner, interstitial and video bidding adapters. create registers a
 * price for an ad id in PAGSdk.ads and records every AdAdapter event as a string, and take drains
 * those events after running the main looper. Each test walks one adapter through bid, win or
 * loss, load, show, click and close, checking the event order and the prices kept on the ad
 * objects.
 */
package com.facebook.appevents.a.adapter.pangle.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PangleBidTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private <A extends AdAdapter> A create(A adapter, String adId, Object price) {
        PAGSdk.init(activity);
        PAGSdk.ads.put(adId, price);
        // Each event is recorded as its name, or its name and value, as in OnSdkPriceReady 2.5.
        adapter.setListener((a, event, value) -> events.add(value == null ? event : event + " " + value));
        adapter.init(activity, "pangle", adId, 0);
        return adapter;
    }

    private List<String> take() {
        // Callbacks posted to the main looper only run here, so an assertion made before take
        // would miss them.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    private List<String> tapThenClose(Duration watched) {
        // The ad's view is the first child of the dialog's content, and clicking it is what the
        // adapters report as a click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // How far the clock moves decides whether a video counts as played to the end.
        shadowOf(Looper.getMainLooper()).idleFor(watched);
        dialog.dismiss();
        return take();
    }

    @Test
    public void bannerBidsCachesSwapsAndShows() {
        AdAdapterBannerPangleBid banner = create(new AdAdapterBannerPangleBid(), "banner", 2.5);
        banner.bidQueryPrice();
        assertEquals(Arrays.asList("OnSdkPriceReady 2.5"), take());
        banner.notifyWin(2.5f);
        // notifyWin's price lands on the cached ad, not on the one showing.
        assertEquals(2.5, banner.bannerAdCache.winPrice, 0);
        banner.preloadCacheAd();
        banner.swap();
        banner.showCurrentAd();
        // Loading spans preloadCacheAd, swap and showCurrentAd, and take sees start, loaded and
        // showing in that order.
        assertEquals(Arrays.asList("onSdkAdStartLoading", "onSdkAdLoaded", "onSdkAdShowing"), take());
        assertSame(banner.bannerAd.getBannerView(), banner.adViewLayout.getChildAt(0));
        banner.hideBanner();
        assertEquals(View.GONE, banner.adLayout.getVisibility());
        banner.showBanner();
        assertEquals(View.VISIBLE, banner.adLayout.getVisibility());
        banner.bannerAd.getBannerView().performClick();
        // A banner click reports the click and then pauses the game.
        assertEquals(Arrays.asList("onSdkAdClicked", "onPauseGameByAd"), take());

        banner.bidQueryPrice();
        take();
        banner.notifyLoss(1f);
        assertEquals(1.0, banner.bannerAdCache.lossPrice, 0);
        // With the background flag set, the next shown banner view goes into adViewBgLayout.
        banner.setBannerWithBackgroundImage(true);
        banner.swap();
        banner.showCurrentAd();
        assertSame(banner.bannerAd.getBannerView(), banner.adViewBgLayout.getChildAt(0));
        PAGBannerAd shown = banner.bannerAd, cached = banner.bannerAdCache;
        // A new bid destroys the cached ad it replaces, and onDestroy then destroys both the
        // showing ad and the cached one.
        banner.bidQueryPrice();
        take();
        assertTrue(cached.isDestroyed);
        cached = banner.bannerAdCache;
        banner.onDestroy();
        assertTrue(shown.isDestroyed && cached.isDestroyed);
    }

    @Test
    public void interstitialShowsAndReportsClicksAndClose() {
        AdAdapterInterstitialPangleBid interstitial = create(new AdAdapterInterstitialPangleBid(), "interstitial", 3);
        // show with nothing loaded reports only onSdkAdClosed.
        interstitial.show();
        assertEquals(Arrays.asList("onSdkAdClosed"), take());
        interstitial.bidQueryPrice();
        // The integer price 3 is reported as the float 3.0.
        assertEquals(Arrays.asList("OnSdkPriceReady 3.0"), take());
        interstitial.notifyWin(3f);
        interstitial.preload();
        assertEquals(3.0, interstitial.interstitialAd.winPrice, 0);
        interstitial.show();
        // onPauseGameByAd follows both the showing event and the click.
        assertEquals(Arrays.asList("onSdkAdStartLoading", "onSdkAdLoaded", "onSdkAdShowing", "onPauseGameByAd", "onSdkAdClicked", "onPauseGameByAd", "onSdkAdClosed"),
                tapThenClose(Duration.ZERO));
    }

    @Test
    public void videoRewardsOnlyWhenPlayedToTheEnd() {
        AdAdapterVideoPangleBid video = create(new AdAdapterVideoPangleBid(), "video", 4f);
        // Two rounds on one adapter: watching for PLAY_MILLIS ends with the reward, while 1000 ms
        // ends with a plain close.
        for (long watched : new long[]{PAGRewardedAd.PLAY_MILLIS, 1000}) {
            video.bidQueryPrice();
            video.preload();
            take();
            video.show();
            List<String> shown = tapThenClose(Duration.ofMillis(watched));
            assertEquals(watched == 1000 ? "onSdkAdClosed" : "onSdkVideoAdRewardGot", shown.get(shown.size() - 1));
        }
    }

    @Test
    public void bidsAnswerOnceAndPriceErrorsNotifyLoss() {
        List<IAdBidding> bidders = Arrays.asList(new AdAdapterBannerPangleBid(), new AdAdapterInterstitialPangleBid(),
                new AdAdapterVideoPangleBid());
        for (IAdBidding bidder : bidders) {
            create((AdAdapter) bidder, "ad", 7L);
            bidder.bidQueryPrice();
            bidder.bidQueryPrice();
            // A Long price comes back as the price error, and the second bidQueryPrice adds no
            // event, so a bid answers once.
            assertEquals(Arrays.asList("OnSdkPriceError price is 0."), take());
            // For the banner, the price error records a loss at 0 on its cache.
            if (bidder instanceof AdAdapterBannerPangleBid) assertEquals(0.0, ((AdAdapterBannerPangleBid) bidder).bannerAdCache.lossPrice, 0);
            bidder.bidQueryPrice();
            // destructCallback drops the pending answer, so nothing arrives.
            bidder.destructCallback();
            assertEquals(Arrays.asList(), take());
            // After a fresh PAGSdk.init the id has no ad, and after shutdown the SDK reports that
            // it has not started; both arrive as OnSdkPriceError.
            PAGSdk.init(activity);
            bidder.bidQueryPrice();
            assertEquals(Arrays.asList("OnSdkPriceError No ad for ad"), take());
            PAGSdk.shutdown();
            bidder.bidQueryPrice();
            assertEquals(Arrays.asList("OnSdkPriceError Pangle SDK isn't initiated"), take());
        }
    }
}
