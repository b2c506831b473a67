/*
 * Reads the iap.json asset once, in the constructor, into an enable flag, a consume-as-non-consume
 * flag and a map from product id to product type, and the getters below answer only from that
 * state. Missing or unreadable content gives empty text, which keeps the defaults: disabled, flag
 * off, no products. A JSON error stops parsing at that point, so values read before it stay set
 * and later ones are skipped.
 */
package com.belvalix.iap;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPConfig {
    private static final String KEY_PRODUCTS = "products";
    private static final String KEY_IS_ENABLE = "enable";
    private static final String KEY_IS_CONSUME_AS_NON_CONSUME = "consume_as_non_consume";

    private boolean isEnable;
    private boolean isConsumeAsNonConsume;
    private final Map<String, IAPProductType> productIdsMap;

    public IAPConfig(Context context) {
        isEnable = false;
        isConsumeAsNonConsume = false;
        productIdsMap = new HashMap<>();

        String data = loadAssetsFile(context, "iap.json");
        // Empty text, from a missing or empty asset, skips parsing entirely and keeps the defaults
        // set above.
        if ("".equals(data)) return;

        try {
            JSONObject dataJsonObj = new JSONObject(data);
            if (dataJsonObj.has(KEY_IS_ENABLE)) {
                isEnable = dataJsonObj.getBoolean(KEY_IS_ENABLE);
            }
            if (dataJsonObj.has(KEY_IS_CONSUME_AS_NON_CONSUME)) {
                isConsumeAsNonConsume = dataJsonObj.getBoolean(KEY_IS_CONSUME_AS_NON_CONSUME);
            }
            if (dataJsonObj.has(KEY_PRODUCTS)) {
                JSONObject productsJsonObj = dataJsonObj.getJSONObject(KEY_PRODUCTS);
                for (Iterator<String> it = productsJsonObj.keys(); it.hasNext(); ) {
                    String productId = it.next();
                    JSONObject productJsonObj = productsJsonObj.getJSONObject(productId);
                    // A missing "type" key throws and ends the loop, keeping the products already
                    // added; an unknown type string is stored as null, so that id is returned only
                    // by getProductIds(null).
                    productIdsMap.put(productId, IAPProductType.FromString(productJsonObj.getString("type")));
                }
            }
        } catch (JSONException e) {
            IAPLogger.log("IAPConfig", "IAPConfig", "可能没有iap.json.");
        }
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped; an IOException returns
     * whatever was read so far, which is empty if open failed.
     */
    private static String loadAssetsFile(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            InputStream istr = context.getAssets().open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(istr));
            String s = "";
            while ((s = br.readLine()) != null) {
                builder.append(s);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Order follows HashMap iteration and is unspecified; == works because each enum constant is a
     * single instance, and no match gives an empty list.
     */
    public List<String> getProductIds(IAPProductType type) {
        List<String> ids = new ArrayList<>();
        for (Iterator<String> i = productIdsMap.keySet().iterator(); i.hasNext(); ) {
            String key = i.next();
            if (productIdsMap.get(key) == type) {
                ids.add(key);
            }
        }
        return ids;
    }

    public boolean isConsumeAsNonConsume() {
        return isConsumeAsNonConsume;
    }

    /**
     * Also true when the file is missing or lacks "enable", since the flag defaults to false.
     */
    public boolean isNotEnable() {
        return !isEnable;
    }
}
