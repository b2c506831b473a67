/* Jackson's JsonProcessingException under the obfuscated name that the app's build gives it. */
package com.chartboost.heliumsdk.impl;

import com.fasterxml.jackson.core.JsonProcessingException;

public class n50 extends JsonProcessingException {
    public n50(JsonProcessingException cause) {
        super(cause.getOriginalMessage(), cause.getLocation(), cause);
    }
}
