/*
 * Adds to BaseView one request keyed by a red packet's chat id.
 */
package com.alpha.book.ui.activity.chat;

import com.obrovan.test.BaseView;

/** Loads a red packet's detail for the envelope detail screen. */
public interface LotteryPresenter extends BaseView {

    void requestLottery(String redpacketChatId);
}
