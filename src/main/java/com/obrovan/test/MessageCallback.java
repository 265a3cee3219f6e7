/*
 * One callback per received IM message, with a count of those left.
 */
package com.obrovan.test;

import io.rong.imlib.model.Message;

/** Gets every IM message that MessageReceiver receives. */
public interface MessageCallback {
    void onReceived(Message message, int left);
}
