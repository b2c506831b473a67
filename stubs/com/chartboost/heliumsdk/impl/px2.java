/* Stand-in for the consent SDK's banner (see nx2): its Context in a, its close callback in d (true when accepted). */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import java.util.function.Consumer;

public class px2 {
    public Context a;
    public Consumer<Boolean> d;

    public px2(Context context) {
        a = context;
    }
}
