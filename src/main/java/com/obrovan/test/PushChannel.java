/*
 * Contract for a push channel: set up with a Context, and exposing an id, a priority and a version
 * as ints.
 */
package com.obrovan.test;

import android.content.Context;

public interface PushChannel {
  void initialize(Context context);

  int getChannelId();

  int getPriority();

  int getVersion();
}
