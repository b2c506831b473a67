/* Jackson's SerializationFeature under the obfuscated name that the app's build gives it. */
package com.chartboost.heliumsdk.impl;

import com.fasterxml.jackson.databind.SerializationFeature;

public enum c80 {
    FAIL_ON_EMPTY_BEANS(SerializationFeature.FAIL_ON_EMPTY_BEANS);

    final SerializationFeature feature;

    c80(SerializationFeature feature) {
        this.feature = feature;
    }
}
