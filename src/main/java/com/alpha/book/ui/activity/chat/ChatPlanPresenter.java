package com.alpha.book.ui.activity.chat;

import com.obrovan.test.BetLine;
import com.obrovan.test.BaseView;

import java.util.List;

/**
 * 聊天室计划
 */
public interface ChatPlanPresenter extends BaseView {
    /**
     * Loads the bet list of one plan of a lottery.
     */
    void loadBetList(String lotteryId, String lotteryBetplanId);

    void setBetplanId(String id);

    List<BetLine> getLotteryList();

    void refresh();

    void setSelectedPosition(int index);

    /**
     * Loads the plans for one lottery id.
     */
    void loadPlans(String lotteryId);

    int getSelectedPosition();

    void reloadBets(String lotteryId);

    void loadLotteries(boolean refreshWhenLoaded);

    void showLotteryPicker();
}
