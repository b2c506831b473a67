/*
 * Runs a rewarded video slot on the Pangle SDK as a bid. bidQueryPrice loads an ad and reports
 * either its price or an error, and keeps the ad in videoAd for the win or loss notice and for
 * show. The listener bound in show tracks whether the reward was earned and, on dismissal, reports
 * either the reward or a plain close. isQueryingPrice allows one load in flight, and isHangUp, set
 * by destructCallback, makes late load callbacks do nothing.
 */
package com.facebook.appevents.a.adapter.pangle.bidding;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

public class AdAdapterVideoPangleBid extends AdAdapter implements IAdBidding
{
	public PAGRewardedAd videoAd = null;
	public boolean isQueryingPrice = false;
	public boolean isHangUp = false;
	/**
	 * Set by the reward callbacks during a showing and read on dismissal; reset each time
	 * bidQueryPrice runs.
	 */
	public boolean isAdRewardGot = false;

	// Writes nothing out.
	private void log(String str) {
	}

	@Override
	public void bidQueryPrice() {
		isHangUp = false;
		// Reset before the SDK check, so even a query that fails at once clears a reward flag left
		// from an earlier showing.
		isAdRewardGot = false;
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
		}
		// Cleared so that notices and show during the pending load find no ad.
		videoAd = null;
		log("Query price start.");

		PAGRewardedRequest request = new PAGRewardedRequest();
		PAGRewardedAd.loadAd(adId, request, new PAGRewardedAdLoadListener() {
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
			public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
				if (isHangUp) { return; }
				isQueryingPrice = false;
				if (pagRewardedAd == null) {
					OnSdkPriceError("video null when loaded");
					log("video is null.");
					return;
				} else {
					// Double 4.5 becomes 4.5f and Integer 1 becomes 1.0f; other types or a missing
					// entry leave -1, which takes the error path.
					Object price = pagRewardedAd.getMediaExtraInfo().get("price");
					float ecpm = -1;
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
					// Stored before the price check so that notifyLoss(0) below reaches it.
					videoAd = pagRewardedAd;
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
        if (videoAd != null ) {
            videoAd.loss((double) losePrice, null, null);
        }
    }

    @Override
    public void notifyWin(float primaryPrice) {
        log("notify_result Win : " + primaryPrice);
        if (videoAd != null ) {
            videoAd.win((double) primaryPrice);
        }
    }

    @Override
	public void preload() {
		// Loading is reported as started and finished at once; the ad comes from bidQueryPrice.
		isHangUp = false;
		onSdkAdStartLoading();
		onSdkAdLoaded();
	}

	@Override
	public void show() {
		super.show();
		// With no ad, or when isAdCanShow is false, closed is reported at once.
		if (videoAd != null && isAdCanShow()) {
			bindAdListener(videoAd);
			videoAd.show(activity);
		} else {
			onSdkAdClosed();
		}
	}

	private void bindAdListener(PAGRewardedAd pagRewardedAd) {
		pagRewardedAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
			@Override
			public void onAdClicked() {
				onSdkAdClicked();
				onPauseGameByAd();
				log("Clicked.");
			}

			@Override
			public void onAdDismissed() {
                // Each dismissal makes one report: the reward when it was earned, otherwise a
                // close, so a rewarded viewing never reports onSdkAdClosed here.
                if (isAdRewardGot) {
                    log("Video reward verify");
                    onSdkVideoAdRewardGot();
                } else {
                    log("Closed.");
                    onSdkAdClosed();
                }
			}

			@Override
			public void onAdShowed() {
				onSdkAdShowing();
				onPauseGameByAd();
				log("Show.");
			}

			@Override
			public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
				isAdRewardGot = true;
			}

			@Override
			public void onUserEarnedRewardFail(int code, String msg) {
				// A failed reward clears an earlier earned flag, so dismissal reports a close.
				isAdRewardGot = false;
			}
		});
	}
}
