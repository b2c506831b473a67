/*
 * Three product kinds, each tied to the lowercase text used as "type" in iap.json.
 */
package com.belvalix.iap;

public enum IAPProductType {
    Consumable("consumable"),
    Non_Consumable("non_consumable"),
    Subscribe("subscribe");

    private final String value;

    IAPProductType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; null or unknown text gives null, not an exception.
     */
    public static IAPProductType FromString(String v) {
        if (v == null) return null;

        for (IAPProductType type : IAPProductType.values()) {
            if (v.equals(type.value)) {
                return type;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
