/*
 * A string preference keyed by an int. get and put pass this item to PreferenceHelper. The default
 * is read from the string resource whose id getOrder returns, so that id must name a string
 * resource or getString throws.
 */
package com.obrovan.test;

import android.content.Context;

/**
 * String preference whose default comes from a string resource.
 */
public class ConfigItem extends BaseStringOption<String> {

    public ConfigItem(int key, int defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public String defaultValue(Context context) {
        return context.getString(getOrder());
    }

    public String get(Context context) {
        return PreferenceHelper.getString2(this, context);
    }

    public void put(String value, Context context) {
        PreferenceHelper.putString2(this, value, context);
    }
}
