/*
 * Runs callbacks on the given Looper's thread. Message 101 calls the stored target's onCallback,
 * 102 calls handleCallback on the CallbackManager singleton, and any other what value is ignored.
 */
package com.obrovan.test;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallbackHandler extends Handler {
    final CallbackTarget presenter;

    public CallbackHandler(CallbackTarget presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                this.presenter.onCallback();
                break;
            case 102:
                CallbackManager.getInstance().handleCallback();
                break;
        }

    }
}
