/*
 * View side of the lottery menu, which receives the loaded list of types to display.
 */
package com.alpha.common.ui.activity.trend;

import com.obrovan.test.LotteryType;

import java.util.List;

public interface TrendMenuView {
    void showTypes(List<LotteryType> types);
}
