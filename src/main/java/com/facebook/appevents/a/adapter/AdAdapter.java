/*
 * Base for network ad adapters. Subclasses override preload, show and onDestroy and call the onSdk
 * methods as their SDK answers. Each of those calls becomes one event on the listener, and
 * isLoaded is updated before the event goes out.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;

/** The ad framework's base for one network's ad: it hands each event on to the framework's listener. */
public class AdAdapter {
    public interface Listener {
        /** event is the reporting method's name; value its price or message, if any. */
        void onAdEvent(AdAdapter adapter, String event, Object value);
    }

    protected Activity activity;
    protected String adId;
    private Listener listener;
    /**
     * True from onSdkAdLoaded until the ad shows or closes. isAdCanShow reports it.
     */
    private boolean isLoaded = false;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void init(Activity tmpActivity, String tmpNetworkId, String tmpAdId, int posId) {
        // The base keeps only the activity and adId; tmpNetworkId and posId are dropped here.
        activity = tmpActivity;
        adId = tmpAdId;
    }

    public void preload() { }

    public void show() { }

    public void onDestroy() { }

    public boolean isAdCanShow() {
        return isLoaded;
    }

    private void report(String event, Object value) {
        // Events raised before setListener, or with no listener set, are dropped.
        if (listener != null) listener.onAdEvent(this, event, value);
    }

    public void onSdkAdStartLoading() { report("onSdkAdStartLoading", null); }

    public void onSdkAdLoaded() { isLoaded = true; report("onSdkAdLoaded", null); }

    public void onSdkAdShowing() { isLoaded = false; report("onSdkAdShowing", null); }

    public void onSdkAdClicked() { report("onSdkAdClicked", null); }

    public void onSdkAdClosed() { isLoaded = false; report("onSdkAdClosed", null); }

    public void onSdkVideoAdRewardGot() { report("onSdkVideoAdRewardGot", null); }

    public void onPauseGameByAd() { report("onPauseGameByAd", null); }

    /**
     * The float is boxed, so the listener receives a Float; a price of 2.5 arrives as 2.5.
     */
    public void OnSdkPriceReady(float ecpm) { report("OnSdkPriceReady", ecpm); }

    public void OnSdkPriceError(String message) { report("OnSdkPriceError", message); }
}
