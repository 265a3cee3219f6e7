/*
 * Callbacks through which the add-user presenter pushes the rebate range, bonus previews, slider
 * position and creation success to the screen.
 */
package com.alpha.common.ui.activity.agentCenter.manage;

import com.obrovan.test.BonusGroup;

import java.util.List;

public interface AddUserView {
    void showRebateRange(BonusGroup min, BonusGroup max, int offset);

    void showBonusPreview(int bonus, double rate);

    void showSliderValue(int level);

    void showPreviewList(List<String> items);

    void onAddUserSuccess();
}
