/*
 * A typed preference whose value is a set of strings. The key id passed to the constructor names
 * the entry, get and put go through PreferenceHelper's string-set methods, and defaultValue
 * supplies an empty set.
 */
package com.obrovan.test;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/**
 * String-set preference (the server links); empty by default.
 */
public class StringSetConfig extends BaseStringOption<Set<String>> {

    public StringSetConfig(int key) {
        super(key, 0);
    }

    @Override
    public Set<String> defaultValue(Context context) {
        // Collections.emptySet() is immutable, so a caller that gets this default and wants to
        // change it must copy it into a new set before calling put.
        return Collections.emptySet();
    }

    public Set<String> get(Context context) {
        return PreferenceHelper.getStringSet2(this, context);
    }

    public void put(Set<String> value, Context context) {
        PreferenceHelper.putStringSet2(this, value, context);
    }
}
