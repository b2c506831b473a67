/*
 * Runs a bidding banner slot on the Pangle SDK. bidQueryPrice loads a banner, reads its price and
 * reports it, and keeps the loaded ad in bannerAdCache, where notifyWin or notifyLoss reach it.
 * swap then moves it into bannerAd, and showCurrentAd puts that ad's view into the layout.
 * isQueryingPrice allows one load in flight. isHangUp makes load callbacks that arrive after
 * destructCallback do nothing. init must run first, since it creates the request that
 * bidQueryPrice passes in.
 */
package com.facebook.appevents.a.adapter.pangle.bidding;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.facebook.appevents.a.bidding.IAdBidding;

public class AdAdapterBannerPangleBid extends AdAdapterBanner implements IAdBidding
{
    public PAGBannerAd bannerAd = null;
    /**
     * Holds the most recently priced ad, which the win and loss notices go to; after swap it holds
     * the ad that was shown before.
     */
    public PAGBannerAd bannerAdCache = null;
    public PAGBannerRequest bannerRequest = null;
	public boolean isQueryingPrice = false;
	public boolean isHangUp = false;

	// Writes nothing out.
	private void log(String str) {
	}

    /**
     * The container is chosen by isBannerWithBackgroundImage and emptied first so only one banner
     * view is attached; bannerAd must be non-null, which showCurrentAd checks.
     */
    public void addView() {
        if (! isBannerWithBackgroundImage()) {
            adViewLayout.removeAllViews();
            adViewLayout.addView(bannerAd.getBannerView());
        } else {
            adViewBgLayout.removeAllViews();
            adViewBgLayout.addView(bannerAd.getBannerView());
        }
    }

	@Override
	public void bidQueryPrice() {
		isHangUp = false;
		if (! PAGSdk.isInitSuccess()) {
			log("Pangle SDK isn't init success.");
			OnSdkPriceError("Pangle SDK isn't initiated");
			return;
		}
		// A second call while a load is pending returns without reporting anything; the pending
		// callback reports once for both.
		if (isQueryingPrice) {
			log("requesting, waiting for last query finish.");
			return;
		} else {
			isQueryingPrice = true;
			log("query price start.");
		}
		PAGBannerAd.loadAd(adId, bannerRequest, new PAGBannerAdLoadListener() {
			@Override
			public void onError(int code, String msg) {
				// destructCallback ran after this load began, so the result is dropped and
				// isQueryingPrice is left as destructCallback set it.
				if (isHangUp) { return; }
				isQueryingPrice = false;
				OnSdkPriceError(msg);
				log("preload(queryPrice) failed. errorCode: " + code + " errorMsg:" + msg);
			}

			@Override
			public void onAdLoaded(PAGBannerAd ad) {
				if (isHangUp) { return; }
				isQueryingPrice = false;
				if (ad == null) {
					OnSdkPriceError("banner null when loaded");
					log("Loaded banner is null.");
					return;
				}
				// An ad still held here from an earlier query is destroyed before it is replaced.
				if (bannerAdCache != null) {
					bannerAdCache.destroy();
				}
				bannerAdCache = ad;
				float ecpm = -1;
				// The price may be a Double, Float or Integer: Double 1.25 becomes 1.25f and
				// Integer 3 becomes 3.0f, while any other type or a missing key leaves -1.
				Object price = bannerAdCache.getMediaExtraInfo().get("price");
				try {
					if (price instanceof Double) {
						ecpm = (float) (double) price;
					} else if (price instanceof Float) {
						ecpm = (float) price;
					} else if (price instanceof Integer) {
						ecpm = (int) price;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A negative price, including the -1 default, reports an error and tells the
				// cached ad it lost at 0; that ad stays in bannerAdCache until the next load or
				// onDestroy.
				if (ecpm < 0 ) {
					OnSdkPriceError("price is 0.");
					notifyLoss(0);
				} else {
					OnSdkPriceReady(ecpm);
					// Only ads with a usable price get the click and close listener.
					bindAdListener(bannerAdCache);
				}
			}
		});
	}

    private void bindAdListener(PAGBannerAd ad) {
        ad.setAdInteractionListener(new PAGBannerAdInteractionListener() {
            @Override
            public void onAdClicked() {
                onSdkAdClicked();
                onPauseGameByAd();
                log("Clicked.");
            }

            @Override
            public void onAdDismissed() {
                onSdkAdClosed();
                log("Closed.");
            }

            @Override
            public void onAdShowed() {
                log("Showing.");
            }
        });
    }

	@Override
	public void destructCallback() {
        log("Destruct Callback.");
        // A load callback still pending now ignores its result, and clearing isQueryingPrice lets
        // the next bidQueryPrice start a new load.
        isHangUp = true;
        isQueryingPrice = false;
	}

    @Override
    public void hideBanner() {
        super.hideBanner();
        adLayout.setVisibility(View.GONE);
        log("Visible Hide.");
    }

    @Override
	public void init(Activity tmpActivity, String tmpNetworkId, String tmpAdId, int posId) {
	    super.init(tmpActivity, tmpNetworkId, tmpAdId, posId);
	    initialPangleBanner();
	}

    @Override
    public void notifyLoss(float losePrice) {
        log("notify_result Loss : " + losePrice);
        if (bannerAdCache != null) {
            bannerAdCache.loss((double) losePrice, null, null);
        }
    }

	@Override
	public void notifyWin(float primaryPrice) {
        log("notify_result Win : " + primaryPrice);
        if (bannerAdCache != null) {
            bannerAdCache.win((double) primaryPrice);
        }
	}

	@Override
	public void onDestroy() {
		if (bannerAd!= null) {
			bannerAd.destroy();
			bannerAd = null;
		}
		if (bannerAdCache != null) {
			bannerAdCache.destroy();
			bannerAdCache = null;
		}
	}

    @Override
    public void preloadCacheAd() {
        // Loading is reported as started and finished at once without a request; the ad itself
        // comes from bidQueryPrice.
        isHangUp = false;
        onSdkAdStartLoading();
        onSdkAdLoaded();
        log("Preloaded");
    }

    private void initialPangleBanner() {
        // Fixed 320 by 50 size; the container stays hidden until showBanner or showCurrentAd.
        bannerRequest = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
        adLayout.setVisibility(View.GONE);
        log("Init.");
    }

    @Override
    public void showBanner() {
        super.showBanner();
        adLayout.setVisibility(View.VISIBLE);
        log("Visible Show.");
    }

    @Override
	public void showCurrentAd() {
		// Nothing is reported when there is no ad, for example when swap has not yet run.
		if (bannerAd == null) {
			log("Banner is Null.");
			return;
		}
		else {
			addView();
			adLayout.setVisibility(View.VISIBLE);
			log("Show.");
			onSdkAdShowing();
		}
	}

    /**
     * Neither ad is destroyed here; the ad shown before stays in bannerAdCache until the next load
     * destroys it or onDestroy runs.
     */
    @Override
    public void swap() {
        log("Swap.");
        PAGBannerAd tmp = bannerAd;
        bannerAd = bannerAdCache;
		bannerAdCache = tmp;
    }

}
