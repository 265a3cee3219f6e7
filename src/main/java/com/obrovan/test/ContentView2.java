/*
 * Callback contract for a screen: it receives LotUserBank lists, start, stop and clear signals,
 * styled text and errors, and reports readiness.
 */
package com.obrovan.test;

import android.text.SpannableStringBuilder;

import java.util.List;

public interface ContentView2 {

    void onItems(List<LotUserBank> items);

    void onStart();

    boolean isReady();

    void onStop();

    void onClear();

    void showText(boolean onlyOther, SpannableStringBuilder builder);

    void onError(String text);
}
