/*
 * Callbacks the presenter uses to drive the tracking screen and read its lottery id.
 */
package com.alpha.common.ui.activity.tracking;

public interface TrackingView {
    void refreshAll();
    void finishWithSuccess();
    void showCountdown(String periodNo, long timeRemain, boolean showTip);
    String getLotteryId();
    void markNeedRefresh();
}
