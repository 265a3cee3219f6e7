/*
 * Handler that runs WheelView work on its looper according to the message code. Code 1000 redraws
 * the wheel, 2000 passes FLING to one wheel method, and 3000 calls another. Any other code does
 * nothing.
 */
package com.obrovan.test;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelViewHandler extends Handler {

    private final WheelView wheelView;

    public WheelViewHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                wheelView.invalidate();
                break;
            case 2000:
                wheelView.s(WheelView.b.FLING);
                break;
            case 3000:
                wheelView.o();
                break;
        }
    }
}
