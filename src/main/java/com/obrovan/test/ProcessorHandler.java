/*
 * Turns the worker's start and finish messages into task callbacks on the looper's thread.
 */
package com.obrovan.test;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * PackageProcessor's handler: its worker thread posts message 0 before a task runs and 1 after,
 * and this calls the task's onStart and onFinish on the handler's thread.
 */
class ProcessorHandler extends Handler {
    private final PackageProcessor processor;

    ProcessorHandler(PackageProcessor processor, Looper looper) {
        // The looper decides the thread: onStart and onFinish run on whichever thread owns it.
        super(looper);
        this.processor = processor;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message must carry the task in obj, or this cast fails.
        PackageProcessor.IProcessorTask task = (PackageProcessor.IProcessorTask) msg.obj;
        // Codes other than 0 and 1 are ignored.
        if (msg.what == 0) {
            task.onStart();
        } else if (msg.what == 1) {
            task.onFinish();
        }
    }
}
