/*
 * Robolectric tests of the purchase flow, with ShadowIAPJniHelper in place of the native side so
 * every native call can be asserted as a string. The store keeps purchases across BillingClient
 * instances, as the test's own new BillingClient shows, so later steps see earlier buys.
 * withIapJson swaps in a given iap.json text to build configs other than the activity's own.
 */
package com.belvalix.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.chartboost.heliumsdk.impl.BillingClient;
import com.chartboost.heliumsdk.impl.i62;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowIAPJniHelper.class)
public class IAPTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        // Each test starts from the same catalogue of two in-app products and one subscription.
        // startSyncsProductsAndOwnedPurchases expects nothing to be owned at that point.
        BillingClient.reset();
        BillingClient.addProduct(new i62("coins_100", BillingClient.INAPP, "Coins", "Gold", "$1"));
        BillingClient.addProduct(new i62("remove_ads", BillingClient.INAPP, "No Ads", "None", "$3"));
        BillingClient.addProduct(new i62("vip_monthly", BillingClient.SUBS, "VIP", "Month", "$5"));
        // received is static, so calls from an earlier test would otherwise leak into this test's
        // assertions.
        ShadowIAPJniHelper.received.clear();
    }

    /**
     * Wraps base so only getAssets differs. A null json makes opening iap.json throw
     * FileNotFoundException, as a missing asset would.
     */
    private static Context withIapJson(Context base, String json) throws Exception {
        AssetManager assets = mock(AssetManager.class);
        if (json == null) {
            when(assets.open("iap.json")).thenThrow(new FileNotFoundException("iap.json"));
        } else {
            when(assets.open("iap.json")).thenReturn(new ByteArrayInputStream(json.getBytes()));
        }
        return new ContextWrapper(base) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void configReadsSettingsAndProductsByType() throws Exception {
        // The activity's own assets give the default config: enabled, consume flag off, and one
        // product per type.
        IAPConfig config = new IAPConfig(activity);
        assertFalse(config.isNotEnable());
        assertFalse(config.isConsumeAsNonConsume());
        assertEquals(Collections.singletonList("coins_100"), config.getProductIds(IAPProductType.Consumable));
        assertEquals(Collections.singletonList("remove_ads"), config.getProductIds(IAPProductType.Non_Consumable));
        assertEquals(Collections.singletonList("vip_monthly"), config.getProductIds(IAPProductType.Subscribe));

        // A type written as "Consumable" matches none of the types, so every list is empty.
        IAPConfig unknownType = new IAPConfig(withIapJson(activity,
                "{\"enable\":true,\"products\":{\"gems\":{\"type\":\"Consumable\"}}}"));
        for (IAPProductType type : IAPProductType.values()) assertTrue(unknownType.getProductIds(type).isEmpty());

        // Both a missing iap.json and unparseable JSON leave IAP disabled with no products.
        for (String broken : new String[]{null, "{\"enable\":tru"}) {
            IAPConfig off = new IAPConfig(withIapJson(activity, broken));
            assertTrue(off.isNotEnable());
            assertTrue(off.getProductIds(IAPProductType.Consumable).isEmpty());
        }
    }

    @Test
    public void startSyncsProductsAndOwnedPurchases() throws Exception {
        IAPUtils.getInstance().init(activity);
        assertEquals(Arrays.asList("nativeSyncPurchasedProducts([])", "nativeOnProductInfoSyncFinished()"),
                ShadowIAPJniHelper.received);
        assertEquals("{\"productId\":\"vip_monthly\",\"name\":\"VIP\",\"desc\":\"Month\",\"displayPrice\":\"$5\"}",
                IAPJniHelper.getProductInfoJsonString("vip_monthly"));
        // gems is not in the catalogue, so only its id reaches the JSON.
        assertEquals("{\"productId\":\"gems\"}", IAPJniHelper.getProductInfoJsonString("gems"));

        // With payment on, buying remove_ads acknowledges it, so the next init's sync lists it as
        // owned.
        BillingClient.setPaysForTest(true);
        IAPJniHelper.purchase("remove_ads");
        ShadowIAPJniHelper.received.clear();
        IAPUtils.getInstance().init(activity);
        assertEquals("nativeSyncPurchasedProducts([\"remove_ads\"])", ShadowIAPJniHelper.received.get(0));

        ShadowIAPJniHelper.received.clear();
        // A disabled config makes syncProducts return before any native call.
        new IAPBillingV6(activity, new IAPConfig(withIapJson(activity, "{\"enable\":false}"))).syncProducts();
        assertTrue(ShadowIAPJniHelper.received.isEmpty());
    }

    @Test
    public void purchaseConsumesConsumablesAndKeepsTheRest() throws Exception {
        IAPUtils.getInstance().init(activity);
        ShadowIAPJniHelper.received.clear();
        // Before setPaysForTest(true), the store answers with code 1, reported against the
        // remembered id coins_100. gems fails earlier because it was never synced.
        IAPJniHelper.purchase("coins_100");
        IAPJniHelper.purchase("gems");
        BillingClient.setPaysForTest(true);
        // Both coins_100 buys succeed because each is consumed.
        IAPJniHelper.purchase("coins_100");
        IAPJniHelper.purchase("coins_100");
        IAPJniHelper.purchase("remove_ads");
        assertEquals(Arrays.asList(
                "nativeOnProductPurchaseFail(coins_100, 1, User canceled)",
                "nativeOnProductPurchaseFail(gems, 4, Product was not synced)",
                "nativeOnProductPurchaseSuccess(coins_100)",
                "nativeOnProductPurchaseSuccess(coins_100)",
                "nativeOnProductPurchaseSuccess(remove_ads)"), ShadowIAPJniHelper.received);
        BillingClient billing = new BillingClient(activity, null);
        // Only remove_ads is still owned, and it is acknowledged; the consumed coins are gone.
        assertEquals(1, billing.queryPurchases(BillingClient.INAPP).size());
        assertTrue(billing.queryPurchases(BillingClient.INAPP).get(0).acknowledged);

        // With consume_as_non_consume on, coins_100 is acknowledged instead of consumed, so it
        // stays and the owned count grows to 2.
        IAPBillingV6 keeping = new IAPBillingV6(activity, new IAPConfig(withIapJson(activity,
                "{\"enable\":true,\"consume_as_non_consume\":true,\"products\":{\"coins_100\":{\"type\":\"consumable\"}}}")));
        keeping.syncProducts();
        keeping.purchase("coins_100");
        assertEquals(2, billing.queryPurchases(BillingClient.INAPP).size());

        ShadowIAPJniHelper.received.clear();
        // No iap.json means IAP is disabled, so the purchase fails at once with -2 and never
        // reaches the store.
        new IAPBillingV6(activity, new IAPConfig(withIapJson(activity, null))).purchase("coins_100");
        assertEquals(Collections.singletonList("nativeOnProductPurchaseFail(coins_100, -2, IAP is not enabled)"),
                ShadowIAPJniHelper.received);
    }

    @Test
    public void logModeTurnsTheLoggerOnAndOff() {
        // setLogMode switches IAPLogger, so only the message logged while it was on reaches the
        // IAP tag, in the form class.method: message.
        IAPJniHelper.setLogMode(true);
        IAPLogger.log("A", "b", "on");
        IAPJniHelper.setLogMode(false);
        IAPLogger.log("A", "b", "off");
        assertEquals(1, ShadowLog.getLogsForTag("IAP").size());
        assertEquals("A.b: on", ShadowLog.getLogsForTag("IAP").get(0).msg);
    }
}
