/*
 * Runs a consent banner flow and packs its state into JSON payloads. showBanner raises a popup
 * counter in shared preferences, copies it into the shared commonEvent, attaches a close callback
 * to popUpState and invokes the banner handler. autoShowBanner reads a stored flag and passes
 * ready and failure callbacks, each holding this adapter, to nx2.b. The prefs and popUpState
 * fields must be set before either banner method runs, or their first use throws
 * NullPointerException. toJson serializes commonEvent, and the nested classes pair banner levels
 * with ruleset ids and define the JSON payload shapes.
 */
package com.cyvebex.gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.chartboost.heliumsdk.impl.BannerClosedCallback;
import com.chartboost.heliumsdk.impl.ConsentFailureCallback;
import com.chartboost.heliumsdk.impl.ConsentReadyCallback;
import com.chartboost.heliumsdk.impl.nx2;
import com.chartboost.heliumsdk.impl.px2;
import com.chartboost.heliumsdk.impl.rx2;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.List;
import java.util.Map;

public class UsercentricsAdapter {
    /**
     * Being volatile, a reference written by one thread is visible to other threads without extra
     * locking.
     */
    public static volatile UsercentricsAdapter instance = null;

    public static final String[] rulesetIds = {
        "-1xUG5Ocn8iZiF",
        "52laPXGzSpsMB1",
        "FBdZFrUKvaOtzr",
        "Hw9pbdEkGTMWb2",
        "JAAzGcJiUIm_k6",
        "fBxhEY9No-9KHo",
        "h4scPzbHG-sqd7",
        "kgISQJeUqTorkl",
        "oamycGM6Gloq8b",
        "r3oq2GA_VkwUGk",
        "Kxne8a2OfCgmRn",
    };

    /**
     * Entry i takes the ruleset id at index i, and only the last entry sets a minimum banner level
     * of 1; all others use 0.
     */
    public final static UserCentricsABTestConfig[] abTestConfigs = new UserCentricsABTestConfig[]{
            new UserCentricsABTestConfig(0, 0, rulesetIds[0]),
            new UserCentricsABTestConfig(1, 0, rulesetIds[1]),
            new UserCentricsABTestConfig(2, 0, rulesetIds[2]),
            new UserCentricsABTestConfig(3, 0, rulesetIds[3]),
            new UserCentricsABTestConfig(4, 0, rulesetIds[4]),
            new UserCentricsABTestConfig(5, 0, rulesetIds[5]),
            new UserCentricsABTestConfig(6, 0, rulesetIds[6]),
            new UserCentricsABTestConfig(7, 0, rulesetIds[7]),
            new UserCentricsABTestConfig(8, 0, rulesetIds[8]),
            new UserCentricsABTestConfig(9, 0, rulesetIds[9]),
            new UserCentricsABTestConfig(10, 1, rulesetIds[10]),
    };

    public String pendingState = "";

    public boolean isReady = false;
    public boolean isLoading = false;
    public SharedPreferences prefs = null;
    public px2 popUpState;
    public boolean isBannerShowing = false;

    public String lastAction = "";
    public int retryAttempts = 0;

    public final ObjectMapper jsonMapper = new ObjectMapper();

    public UsercentricsCommonEvent commonEvent = new UsercentricsCommonEvent();


    public final void showBanner(final Runnable onClosed) {
        isBannerShowing = true;
        // With no stored count the default 0 gives 1, so the first display records 1, the second
        // 2, and so on.
        int popupCount = prefs.getInt("UserCentricsPopUpCount", 0) + 1;
        prefs.edit().putInt("UserCentricsPopUpCount", popupCount).apply();
        // toJson reports this count as retryCount, so it matches the stored popup count.
        commonEvent.retryCount = popupCount;
        // The close callback holds this adapter and onClosed, and it is attached before the
        // handler is invoked.
        popUpState.d = new BannerClosedCallback(this, onClosed);
        Context context = popUpState.a;
        rx2 showBannerHandler = new rx2(nx2.a(), popUpState, null);
        // A context that is not an Activity gives null, and the check below lets the banner show
        // in that case.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // Only show the banner while the hosting activity is not finishing
        if (activity == null || !activity.isFinishing()) {
            // If the activity is finishing, this block is skipped: isBannerShowing stays true and
            // onClosed is not run here.
            try {
                showBannerHandler.invoke();
            } catch (Throwable ignored) {
                // Nothing was shown, so the flow goes on as if the banner had closed.
                isBannerShowing = false;
                onClosed.run();
            }
        }
    }


    public void autoShowBanner(
            final Runnable onClosed,
            final int minBannerLevel
    ) {
        lastAction = "autoShowBanner";

        // Reads false when the key has never been written.
        boolean isConsentLogged = prefs.getBoolean("UserCentricsHasShowen", false);

        // The ready callback carries the stored flag, the level and onClosed, and the failure
        // callback gets only this adapter.
        nx2.b(
                new ConsentReadyCallback(this, isConsentLogged, minBannerLevel, onClosed),
                new ConsentFailureCallback(this)
        );

    }


    public final String toJson()
    {
        try{
            // A new mapper is built on each call.
            ObjectMapper mapper = new ObjectMapper();
            // With FAIL_ON_EMPTY_BEANS off, a type with no serializable properties becomes "{}"
            // instead of throwing.
            mapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
            // Keys come from the JsonProperty names, so a fresh event gives minBannerLevel 0,
            // rulesetID null and retryCount 0.
            return mapper.writeValueAsString(this.commonEvent);
        } catch (JsonProcessingException e){
            e.printStackTrace();
            // If serialization fails, callers get an empty string rather than an exception.
            return "";
        }
    }



    public static class UserCentricsABTestConfig{
        private int configIdx;
        private final int minBannerLevel;
        private final String rulesetID;

        public UserCentricsABTestConfig(
               int configIdx,
               int minBannerLevel,
               String rulesetID
               ){
            this.minBannerLevel = minBannerLevel;
            this.rulesetID = rulesetID;
        }

        public int getMinBannerLevel(){
            return minBannerLevel;
        }
        public String getRulesetID(){
            return rulesetID;
        }
    }

    /**
     * The payload that toJson writes, with retryCount holding the popup count set in showBanner.
     */
    public static class UsercentricsCommonEvent{
        @JsonProperty("minBannerLevel")
        public int minBannerLevel;
        @JsonProperty("rulesetID")
        public String rulesetID;
        @JsonProperty("retryCount")
        public int retryCount;
    }

    /**
     * Error payload, keyed by its JsonProperty names like the other event classes.
     */
    public static class UsercentricsErrorMessage{
        @JsonProperty("errorMessage")
        public String errorMessage;
        @JsonProperty("rulesetID")
        public String rulesetID;
        @JsonProperty("retryCount")
        public int retryCount;
    }


    public static class UsercentricsUserResponseEventObject{
        @JsonProperty("minBannerLevel")
        public int minBannerLevel;
        @JsonProperty("BannerInteractionType")
        public String BannerInteractionType;
        @JsonProperty("rulesetID")
        public String rulesetID;
        @JsonProperty("tcString")
        public String tcString;
        /**
         * Each map is written as a JSON object, so each of these lists becomes a JSON array of
         * string-valued objects.
         */
        @JsonProperty("purposesInfo")
        public List<Map<String, String>> purposesInfo;
        @JsonProperty("vendorsInfo")
        public List<Map<String, String>> vendorsInfo;
        @JsonProperty("uc_lastPopupReason")
        public String uc_lastPopupReason;
        @JsonProperty("countryCode")
        public String countryCode;
        @JsonProperty("retryCount")
        public int retryCount;

    }



}
