/*
 * Robolectric tests of the consent banner through UsercentricsAdapter. They drive its ready,
 * failure and close paths and answer the AlertDialog banner by clicking its buttons. Each test
 * puts a new adapter into the static instance. closed counts how often the close callback ran,
 * which is how a test tells a shown banner from an immediate close.
 */
package com.cyvebex.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.chartboost.heliumsdk.impl.nx2;
import com.chartboost.heliumsdk.impl.px2;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UsercentricsAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AtomicInteger closed = new AtomicInteger();

    /** The game's start with one of abTestConfigs. */
    private UsercentricsAdapter start(UsercentricsAdapter.UserCentricsABTestConfig config) {
        // nx2 gets the config's ruleset before the adapter is built. commonEvent.rulesetID is set
        // to the same value, which toJson later reports.
        nx2.initialize(activity, config.getRulesetID());
        UsercentricsAdapter adapter = UsercentricsAdapter.instance = new UsercentricsAdapter();
        adapter.prefs = activity.getSharedPreferences("gdpr", 0);
        adapter.popUpState = new px2(activity);
        adapter.commonEvent.rulesetID = config.getRulesetID();
        return adapter;
    }

    private static boolean answerBanner(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog stays the latest one, so isShowing is what tells a new banner from
        // one already answered.
        if (dialog == null || !dialog.isShowing()) return false;
        dialog.getButton(button).performClick();
        // Runs what the click posted to the main looper, so the close callback has run by the time
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @Test
    public void bannerShowsOnANewDeviceAndNotOnceAnswered() {
        UsercentricsAdapter adapter = start(UsercentricsAdapter.abTestConfigs[0]);
        // Level 0 on a new device: the banner shows and the pop-up count becomes 1, but closed
        // waits for an answer.
        adapter.autoShowBanner(closed::incrementAndGet, 0);
        assertTrue(adapter.isReady && adapter.isBannerShowing);
        assertEquals(1, adapter.prefs.getInt("UserCentricsPopUpCount", 0));
        assertEquals(0, closed.get());
        assertTrue(answerBanner(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, closed.get());
        assertFalse(adapter.isBannerShowing);
        assertTrue(adapter.prefs.getBoolean("UserCentricsHasShowen", false));

        // Once UserCentricsHasShowen is set, the next call closes at once without a banner.
        adapter.autoShowBanner(closed::incrementAndGet, 0);
        assertEquals(2, closed.get());
        assertFalse(answerBanner(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void minBannerLevelOneShowsOnlyWhenTheSdkAsks() {
        UsercentricsAdapter adapter = start(UsercentricsAdapter.abTestConfigs[10]);
        adapter.showBanner(closed::incrementAndGet);
        assertTrue(answerBanner(DialogInterface.BUTTON_NEGATIVE));
        // With the key removed after the manual banner, level 1 closes at once, which brings
        // closed to 2, while level 0 shows the banner again.
        adapter.prefs.edit().remove("UserCentricsHasShowen").apply();

        adapter.autoShowBanner(closed::incrementAndGet, 1);
        assertEquals(2, closed.get());
        adapter.autoShowBanner(closed::incrementAndGet, 0);
        assertEquals(2, closed.get());
        assertTrue(answerBanner(DialogInterface.BUTTON_NEGATIVE));
        // The test expects retryCount to be 2 after these two autoShowBanner calls.
        assertEquals(2, adapter.commonEvent.retryCount);
    }

    @Test
    public void sdkThatDidNotStartCountsARetry() {
        UsercentricsAdapter adapter = start(UsercentricsAdapter.abTestConfigs[0]);
        // Calling nx2.shutdown first sends autoShowBanner down the failure path: retryAttempts
        // counts it, and no dialog or close callback follows.
        nx2.shutdown();
        adapter.autoShowBanner(closed::incrementAndGet, 0);
        assertFalse(adapter.isReady);
        assertEquals(1, adapter.retryAttempts);
        assertEquals(0, closed.get());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With the adapter not ready, showBanner shows nothing and runs the close callback
        // straight away.
        adapter.showBanner(closed::incrementAndGet);
        assertFalse(adapter.isBannerShowing);
        assertEquals(1, closed.get());
    }

    @Test
    public void toJsonTellsTheConfigsRulesetAndLevel() {
        UsercentricsAdapter.UserCentricsABTestConfig config = UsercentricsAdapter.abTestConfigs[10];
        UsercentricsAdapter adapter = start(config);
        // The expected JSON carries the level the config passes in and a retryCount of 1 after a
        // single autoShowBanner.
        adapter.autoShowBanner(closed::incrementAndGet, config.getMinBannerLevel());
        assertEquals("Kxne8a2OfCgmRn", nx2.a().rulesetId);
        assertEquals("{\"minBannerLevel\":1,\"rulesetID\":\"Kxne8a2OfCgmRn\",\"retryCount\":1}", adapter.toJson());
    }
}
