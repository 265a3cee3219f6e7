package com.alpha.book.ui.activity.chat;

import com.obrovan.test.BetPlan;
import com.obrovan.test.BetPlanBody;

import java.util.List;

/**
 * 聊天室计划
 */
public interface ChatPlanView {
    /**
     * Shows the name of the selected lottery.
     */
    void setTitle(String title);

    void showPlans(List<BetPlan> plans);

    void showRecords(List<BetPlanBody> records);

    /**
     * Opens the lottery picker.
     */
    void showPlanPopup();

    void stopRefresh();
}
