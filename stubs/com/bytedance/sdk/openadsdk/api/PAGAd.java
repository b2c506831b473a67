/*
 * Stand-in for the Pangle ad SDK's ads (an ad service, not rebuilt here): loads answer on the main
 * looper from PAGSdk's ad server, and a shown ad is a plain Dialog where a tap is a click.
 */
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads in this stub never reach a network: after one post to the main looper they fill only from
 * PAGSdk.ads or fail with NO_FILL. A shown ad is a plain Dialog where a tap counts as a click,
 * unlike the Pangle SDK, which shows its own full-screen ad.
 */
public class PAGAd<L extends PAGAdInteractionListener> {
    public static final int NO_FILL = 20001;

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    protected L listener;
    public Double winPrice;
    public Double lossPrice;
    public boolean isDestroyed = false;

    protected static <A extends PAGAd<?>> void load(String adId, A ad, PAGLoadListener<A> loadListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!PAGSdk.isInitSuccess() || !PAGSdk.ads.containsKey(adId)) {
                loadListener.onError(NO_FILL, "No ad for " + adId);
                return;
            }
            ad.getMediaExtraInfo().put("price", PAGSdk.ads.get(adId));
            loadListener.onAdLoaded(ad);
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setAdInteractionListener(L listener) {
        this.listener = listener;
    }

    public void win(Double price) {
        winPrice = price;
    }

    public void loss(Double price, String reason, String winnerBidder) {
        lossPrice = price;
    }

    public void destroy() {
        isDestroyed = true;
    }

    protected View createAdView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 90, 160));
        view.setOnClickListener(v -> listener.onAdClicked());
        return view;
    }

    /** onClosing runs when the user closes the ad, before onAdDismissed. */
    protected void showDialog(Activity activity, Runnable onClosing) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(createAdView(activity));
        dialog.setOnDismissListener(d -> {
            onClosing.run();
            listener.onAdDismissed();
        });
        dialog.show();
        listener.onAdShowed();
    }
}
