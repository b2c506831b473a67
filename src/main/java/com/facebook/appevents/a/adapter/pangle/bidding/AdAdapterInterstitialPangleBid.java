/*
 * Runs a bidding interstitial slot on the Pangle SDK. bidQueryPrice loads an ad, reads its price
 * and reports either the price or an error. The ad is kept in interstitialAd for the win or loss
 * notice and for show. preload reports loading as finished at once and relies on the ad from the
 * query. isQueryingPrice allows one load in flight, and isHangUp, set by destructCallback, makes
 * late load callbacks do nothing.
 */
package com.facebook.appevents.a.adapter.pangle.bidding;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

public class AdAdapterInterstitialPangleBid extends AdAdapter implements IAdBidding
{
	public PAGInterstitialAd interstitialAd = null;
	public boolean isQueryingPrice = false;
	public boolean isHangUp = false;

	@Override
	public void bidQueryPrice() {
		isHangUp = false;
		if (! PAGSdk.isInitSuccess()) {
			log("Pangle SDK isn't initiated.");
			OnSdkPriceError("Pangle SDK isn't initiated");
			return;
		}
		// A second call while a load is pending returns silently; the pending callback reports
		// once.
		if (isQueryingPrice) {
			log("requesting, waiting for last query finish");
			return;
		} else {
			isQueryingPrice = true;
			log("Query price start.");
		}
		// Dropped at query start, so a win or loss notice given while the load is pending reaches
		// no ad, and show reports closed.
		interstitialAd = null;
		PAGInterstitialRequest interstitialRequest = new PAGInterstitialRequest();

		PAGInterstitialAd.loadAd(adId, interstitialRequest, new PAGInterstitialAdLoadListener() {
			@Override
			public void onError(int code, String msg) {
				// destructCallback ran after this load began, so the result is dropped.
				if (isHangUp) {
					return;
				}
				isQueryingPrice = false;
				OnSdkPriceError(msg);
				log("preload(queryPrice) failed. errorCode: " + code + " errorMsg:" + msg);
			}

			@Override
			public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
				if (isHangUp) {
					return;
				}
				isQueryingPrice = false;
				if (pagInterstitialAd == null) {
					OnSdkPriceError("interstitial null when loaded");
					log("Error. Interstitial is null");
					return;
				} else {
					float ecpm = -1;
					// Double 0.8 becomes 0.8f and Integer 2 becomes 2.0f; any other type or no
					// "price" entry keeps -1, which takes the error path.
					Object price = pagInterstitialAd.getMediaExtraInfo().get("price");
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
					// Stored before the price check so that notifyLoss(0) below reaches this ad.
					interstitialAd = pagInterstitialAd;
					log("start downLoad cache when queryPrice finished. ecpm is: " + ecpm);
					if (ecpm < 0) {
						OnSdkPriceError("price is 0.");
						notifyLoss(0);
					} else {
						OnSdkPriceReady(ecpm);
					}
				}
			}
		});
	}


	@Override
	public void destructCallback() {
		log("Destruct Callback.");
		// A pending load callback now drops its result, and clearing isQueryingPrice lets the next
		// bidQueryPrice load again.
		isHangUp = true;
		isQueryingPrice = false;
	}

    @Override
    public void init(Activity tmpActivity, String tmpNetworkId, String tmpAdId, int posId) {
        super.init(tmpActivity, tmpNetworkId, tmpAdId, posId);
        log("Init.");
    }

    @Override
    public void notifyLoss(float losePrice) {
        log("notify_result Loss : " + losePrice);
        if (interstitialAd != null ) {
            interstitialAd.loss((double) losePrice, null, null);
        }
    }

	@Override
	public void notifyWin(float primaryPrice) {
        log("notify_result Win : " + primaryPrice);
        if (interstitialAd != null ) {
            interstitialAd.win((double) primaryPrice);
        }
	}

	@Override
	public void preload() {
		// Cleared so that callbacks are heard again after destructCallback.
		isHangUp = false;
		onSdkAdStartLoading();
		onSdkAdLoaded();
	}

    @Override
    public void show() {
        super.show();
        // The listener is set before show so that the show, click and dismiss events are routed;
        // with no ad, or when isAdCanShow is false, closed is reported straight away.
        if (interstitialAd != null && isAdCanShow()) {
            interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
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
                	onSdkAdShowing();
                	onPauseGameByAd();
					log("Show.");
                }
            });
            interstitialAd.show(activity);
        } else {
        	onSdkAdClosed();
		}
    }

	// Writes nothing out.
	private void log(String str) {
	}
}
