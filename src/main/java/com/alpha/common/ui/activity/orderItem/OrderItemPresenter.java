/*
 * Declares the three order-screen requests, each keyed by the betting record id that the screen
 * was opened for.
 */
package com.alpha.common.ui.activity.orderItem;

import com.obrovan.test.BaseView;

/** The order screen's requests: the order itself, whether it may be shared, and cancelling it. */
public interface OrderItemPresenter extends BaseView {
    void loadOrder(String userBettingRecordId);

    void claimPrize(String userBettingRecordId);

    void cancelOrder(String userBettingRecordId);
}
