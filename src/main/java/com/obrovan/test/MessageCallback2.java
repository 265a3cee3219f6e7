/*
 * Callback contract for push events: a command result with extra text, and incoming messages.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.Intent;

public interface MessageCallback2 {

    void onCommandResult(Context context, Intent intent, String extra);

    void onMessageReceived(Context context, PushMessage pushMessage);
}
