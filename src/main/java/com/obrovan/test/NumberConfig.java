/*
 * Stores a float option through PreferenceHelper; when nothing is stored, the default comes from
 * an integer resource converted to float.
 */
package com.obrovan.test;

import android.content.Context;

/**
 * Float preference whose default comes from an integer resource.
 */
public class NumberConfig extends BaseStringOption<Float> {

    public NumberConfig(int key, int defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public Float defaultValue(Context context) {
        // The integer resource whose id getOrder() returns is widened to float, so a resource of 3
        // gives 3.0f.
        return (float) context.getResources().getInteger(getOrder());
    }

    public Float get(Context context) {
        return PreferenceHelper.getFloat2(this, context);
    }

    public void put(Float value, Context context) {
        PreferenceHelper.putFloat2(this, value, context);
    }
}
