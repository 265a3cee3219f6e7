package com.alpha.book.ui.activity.chat;

import com.obrovan.test.PlanItem;
import com.obrovan.test.SelectedBetItem;

import java.util.List;

/**
 * 聊天室计划
 */
public interface ChatPlanView {
    /**
     * Shows the track for the given letter id.
     */
    void showTrack(String letterId);

    void updateSelectedBets(List<SelectedBetItem> items);

    void clearSelectedBets();

    /**
     * Replaces the plan list shown.
     */
    void setPlans(List<PlanItem> items);
}
