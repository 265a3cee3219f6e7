/*
 * Contract between the bet record screen and its presenter: the cached lottery list, loading it
 * and the selected entry.
 */
package com.alpha.common.ui.activity.agentCenter.bettingRecord;

import com.obrovan.test.BaseView;
import com.obrovan.test.BetLine;

import java.util.List;

public interface BetRecordPresenter extends BaseView {
    List<BetLine> getLotteries();

    void loadLotteries();

    void setSelectedIndex(int selectedIndex);

    int getSelectedIndex();

    String getSelectedLotteryId();
}
