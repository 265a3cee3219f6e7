/*
 * Runs subclass message handling on its own looper thread: the constructor starts a HandlerThread
 * named after the concrete class and binds a WorkerHandler to its looper. postMessage queues
 * messages from any thread, and the handler hands each one to processMessage on that thread in
 * arrival order.
 */
package com.obrovan.test;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * Processes messages on a background thread through a handler
 */
public abstract class BackgroundWorker {
  /**
   * Guards postMessage so the null check on handler and the send happen as one step.
   */
  private final Object lock = new Object();
  protected Handler handler;
  protected Context context;

  public BackgroundWorker() {
    HandlerThread thread = new HandlerThread(getClass().getSimpleName(), 1);
    thread.start();
    handler = new WorkerHandler(thread.getLooper());
  }

  public final void setContext(Context context) {
    this.context = context;
  }

  public final void postMessage(Message msg) {
    synchronized (lock) {
      // With no handler, the message is logged with its what code and the calling thread's id,
      // then dropped.
      if (handler == null) {
        String error = "Dead worker dropping a message: " + msg.what;
        AppLog.log(getClass().getSimpleName(), error + " (Thread " + Thread.currentThread().getId() + ")");
      } else {
        handler.sendMessage(msg);
      }
    }
  }

  abstract public void processMessage(Message msg);

  final class WorkerHandler extends Handler {
    public WorkerHandler(Looper looper) {
      super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
      processMessage(msg);
    }
  }
}
