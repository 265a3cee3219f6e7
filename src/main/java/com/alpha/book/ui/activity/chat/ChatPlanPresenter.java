package com.alpha.book.ui.activity.chat;

import com.obrovan.test.BetLine;
import com.obrovan.test.BaseView;

import java.util.List;

/**
 * 聊天室计划
 */
public interface ChatPlanPresenter extends BaseView {
    /**
     * Shows or hides the plan options.
     */
    void setOptionsVisible(boolean visible);

    void selectTrack(String id, String title);

    List<BetLine> getSelectedBets();

    void clearSelected(String id);

    void removeBet(String id);

    int getSelectedCount();

    /**
     * Loads the plans for one game id.
     */
    void loadPlans(int gameId);

    void placeBet();
}
