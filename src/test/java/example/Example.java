/*
 * Prints a walkthrough of each part's start under Robolectric: purchases through IAPUtils and
 * IAPJniHelper, the consent banner through UsercentricsAdapter, and the three bidding ad adapters.
 * Nothing is asserted. The output is the native calls that ShadowIAPJniHelper prints, IAPLogger
 * lines sent to stdout, and each step's printed result.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.belvalix.iap.IAPJniHelper;
import com.belvalix.iap.IAPUtils;
import com.belvalix.iap.ShadowIAPJniHelper;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.chartboost.heliumsdk.impl.BillingClient;
import com.chartboost.heliumsdk.impl.i62;
import com.chartboost.heliumsdk.impl.nx2;
import com.chartboost.heliumsdk.impl.px2;
import com.cyvebex.gdpr.UsercentricsAdapter;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.pangle.bidding.AdAdapterBannerPangleBid;
import com.facebook.appevents.a.adapter.pangle.bidding.AdAdapterInterstitialPangleBid;
import com.facebook.appevents.a.adapter.pangle.bidding.AdAdapterVideoPangleBid;
import com.facebook.appevents.a.bidding.IAdBidding;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Each part started as its host starts it, printing what each step gives back (README: the example). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowIAPJniHelper.class)
public class Example {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Advances the main looper's clock and runs whatever falls due, so posted SDK callbacks print
     * before the next step.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void inAppPurchases() {
        // Sends Log output to stdout so the IAPLogger lines appear next to the other prints.
        ShadowLog.stream = System.out;
        // The store's catalogue, as the developer set it up there.
        BillingClient.addProduct(new i62("coins_100", BillingClient.INAPP, "100 Coins", "A bag of coins", "$0.99"));
        BillingClient.addProduct(new i62("remove_ads", BillingClient.INAPP, "Remove Ads", "No more ads", "$2.99"));
        IAPJniHelper.setLogMode(true);
        // init syncs, so the native side hears the owned list and the sync end before any info is
        // asked for.
        IAPUtils.getInstance().init(activity);
        for (String id : new String[]{"coins_100", "remove_ads", "unknown"}) {
            // unknown is not in the catalogue, so its JSON holds only the product id.
            System.out.println("getProductInfoJsonString(" + id + ") = " + IAPJniHelper.getProductInfoJsonString(id));
        }
        // The outcome arrives as a native call that ShadowIAPJniHelper prints.
        IAPJniHelper.purchase("coins_100");
        // IAPLogger's flag is static, so turning it off keeps later tests quiet.
        IAPJniHelper.setLogMode(false);
    }

    @Test
    public void consentBanner() {
        UsercentricsAdapter.UserCentricsABTestConfig config = UsercentricsAdapter.abTestConfigs[3];
        // Same start as UsercentricsAdapterTest.start, here with the fourth A/B config.
        nx2.initialize(activity, config.getRulesetID());
        UsercentricsAdapter adapter = UsercentricsAdapter.instance = new UsercentricsAdapter();
        adapter.prefs = activity.getSharedPreferences("gdpr", 0);
        adapter.popUpState = new px2(activity);
        adapter.commonEvent.rulesetID = config.getRulesetID();
        adapter.autoShowBanner(() -> System.out.println("banner closed"), config.getMinBannerLevel());
        System.out.println("banner showing: " + adapter.isBannerShowing);
        // Answers the banner, and idle(0) then runs the posted close callback before toJson is
        // printed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        System.out.println("toJson() = " + adapter.toJson());
    }

    @Test
    public void pangleBiddingAds() {
        PAGSdk.init(activity);
        // Prices are registered per ad id before the adapters bid, and each adapter reads the
        // price for its own id.
        PAGSdk.ads.put("banner-1", 1.5);
        PAGSdk.ads.put("interstitial-1", 4.0);
        PAGSdk.ads.put("video-1", 6);
        AdAdapterBannerPangleBid banner = new AdAdapterBannerPangleBid();
        AdAdapter[] adapters = {banner, new AdAdapterInterstitialPangleBid(), new AdAdapterVideoPangleBid()};
        String[] adIds = {"banner-1", "interstitial-1", "video-1"};
        for (int i = 0; i < adapters.length; i++) {
            adapters[i].setListener((adapter, event, value) -> System.out.println(
                    adapter.getClass().getSimpleName() + " " + event + (value == null ? "" : " " + value)));
            adapters[i].init(activity, "pangle", adIds[i], i);
            ((IAdBidding) adapters[i]).bidQueryPrice();
            // Lets the price answer print before the win notice below.
            idle(0);
            ((IAdBidding) adapters[i]).notifyWin(1f);
        }
        // The banner loads through cache, swap and show, and the click then prints the click and
        // pause events.
        banner.preloadCacheAd();
        banner.swap();
        banner.showCurrentAd();
        banner.bannerAd.getBannerView().performClick();
        // Interstitial and video play the same way. Idling for PLAY_MILLIS lets the video run to
        // its end, so it prints its reward.
        for (int i = 1; i < adapters.length; i++) {
            adapters[i].preload();
            adapters[i].show();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
            idle(PAGRewardedAd.PLAY_MILLIS);
            // Dismissing closes the ad, and idle(0) prints the close events.
            dialog.dismiss();
            idle(0);
        }
    }
}
