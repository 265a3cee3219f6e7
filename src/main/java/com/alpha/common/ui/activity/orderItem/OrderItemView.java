/*
 * Receives the presenter's results: the loaded order to display, whether sharing is offered, and
 * the outcome of a cancellation.
 */
package com.alpha.common.ui.activity.orderItem;

import com.obrovan.test.BettingRecord2;

/** Implemented by the order screen. */
public interface OrderItemView {
    void showOrderDetail(BettingRecord2 order);

    void setShareVisible(boolean visible);

    /** The order was cancelled: the screen closes and tells its opener to refresh. */
    void finishWithResult();
}
