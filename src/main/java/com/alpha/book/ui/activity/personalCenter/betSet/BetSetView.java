/*
 * Receives the lottery types that BetSetActivity turns into tab pages; the list may be empty.
 */
package com.alpha.book.ui.activity.personalCenter.betSet;

import com.obrovan.test.LotteryType;

import java.util.List;

public interface BetSetView {

    /***
     * @Function: 网络返回游戏数据
     * @param types
     */
    void showLotteryTypes(List<LotteryType> types);
}
