/*
 * Declares the contract for turning an Intent received on a given push channel into a BaseMode.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

public interface IntentModeParser<T> {
    public BaseMode parseMode(Context context, int pushChanelType, Intent intent);
}
