/*
 * A single callback taking the RedpacketDetail that LotteryPresenterImpl2 receives on success.
 */
package com.alpha.book.ui.activity.chat;

import com.obrovan.test.RedpacketDetail;

/** Shows a red packet's detail. */
public interface LotteryResultView {

    void showLotteryResult(RedpacketDetail result);
}
