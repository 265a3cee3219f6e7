/*
 * View callback that receives one bet's lottery, play, number, money, country id, rebate and block
 * flag.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.BaseView;

public interface BetCallback extends BaseView {

    void onBet(
            String lotteryId,
            String lotteryPlayId,
            String lotteryNumber,
            String bettingMoney,
            int countryId,
            int rebate,
            boolean block
    );
}
