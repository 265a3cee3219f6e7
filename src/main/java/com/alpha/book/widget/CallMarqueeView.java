/*
 * A MarqueeFlipper that notifies a registered listener when it advances to the next item, dropping
 * any notification that falls within one second of the last one.
 */
package com.alpha.book.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obrovan.test.MarqueeFlipper;

public class CallMarqueeView extends MarqueeFlipper {

    private long lastFlipTime;
    private MarqueeFlippingListener listener;

    public CallMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFlippingListener(MarqueeFlippingListener listener) {
        this.listener = listener;
    }

    @Override
    public void showNext() {
        super.showNext();
        // A lastFlipTime of 0 means no notification yet; the timestamp is updated even when no
        // listener is set, so the one-second gap also applies to a listener added later.
        if (lastFlipTime == 0 || (System.currentTimeMillis() - lastFlipTime) > 1000) {
            lastFlipTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onFlipped();
            }
        }
    }

    @Override
    public void showPrevious() {
        super.showPrevious();
    }

    /**
     * 文字翻转监听
     */
    public interface MarqueeFlippingListener {
        void onFlipped();
    }
}
