/* Pangle ad SDK stand-in (see README). */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.PAGAd;

/**
 * The reward in this stub follows only a fixed PLAY_MILLIS timer on the main looper, not real
 * video playback; closing the ad earlier reports onUserEarnedRewardFail.
 */
public class PAGRewardedAd extends PAGAd<PAGRewardedAdInteractionListener> {
    /** How long the video plays before the reward is earned. */
    public static final long PLAY_MILLIS = 15000;
    private boolean isPlayedToEnd = false;

    public static void loadAd(String adId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        load(adId, new PAGRewardedAd(), listener);
    }

    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable playedToEnd = () -> {
            isPlayedToEnd = true;
            listener.onUserEarnedReward(new PAGRewardItem());
        };
        handler.postDelayed(playedToEnd, PLAY_MILLIS);
        showDialog(activity, () -> {
            handler.removeCallbacks(playedToEnd);
            if (!isPlayedToEnd) listener.onUserEarnedRewardFail(-1, "Closed before the end");
        });
    }
}
