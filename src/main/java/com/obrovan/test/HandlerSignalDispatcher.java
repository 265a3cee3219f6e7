/*
 * Holds Handlers keyed by int id in a SparseArray and posts empty messages to them. sendToAll
 * posts what 2 to each stored handler, and sendTo posts what 3 to each id in the given list. size
 * and contains only query the map.
 */
package com.obrovan.test;

import android.os.Handler;
import android.util.SparseArray;

import java.util.List;

class HandlerSignalDispatcher implements SignalDispatcher {
  private final SparseArray<Handler> handlers;

  HandlerSignalDispatcher() {
    this.handlers = new SparseArray<>();
  }

  @Override
  public int size() {
    return handlers.size();
  }

  @Override
  public void sendToAll() {
    for (int i = 0; i < handlers.size(); i++) {
      int key = handlers.keyAt(i);
      Handler handler = handlers.get(key);
      sendTypeTwoMessage(handler);
    }
  }

  @Override
  public void sendTo(List<Integer> list) {
    for (Integer id : list) {
      // Each listed id must have a handler, because get returns null for an unknown id and the
      // send below would then dereference it.
      Handler handler = handlers.get(id.intValue());
      sendTypeThreeMessage(handler);
    }
  }

  @Override
  public boolean contains(int flag) {
    Handler handler = handlers.get(flag);
    return handler != null;
  }

  private void sendTypeTwoMessage(Handler handler) {
    handler.sendEmptyMessage(2);
  }

  private void sendTypeThreeMessage(Handler handler) {
    handler.sendEmptyMessage(3);
  }
}
