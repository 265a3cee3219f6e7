/*
 * Boolean option whose default is the boolean resource whose id getOrder returns; load and save
 * delegate to PreferenceHelper, passing this option.
 */
package com.obrovan.test;

import android.content.Context;

public class TextConfig extends BaseStringOption<Boolean>{

    public TextConfig(int key, int defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public Boolean defaultValue(Context context) {
        return context.getResources().getBoolean(getOrder());
    }

    public Boolean load(Context context) {
        return PreferenceHelper.getBoolean3(this,context);
    }

    public void save(Boolean value, Context context) {
        PreferenceHelper.putBoolean3(this,value,context);
    }
}
