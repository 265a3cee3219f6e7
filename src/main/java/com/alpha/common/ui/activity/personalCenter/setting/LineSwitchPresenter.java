package com.alpha.common.ui.activity.personalCenter.setting;

import com.obrovan.test.LineInfo;

import java.util.List;

import com.obrovan.test.BaseView;

/**
 * Drives line loading and latency tests for the line switch screen.
 */
public interface LineSwitchPresenter extends BaseView {

    void loadLines();

    /**
     * Index is echoed back in onLatencyResult to match the result to its row.
     */
    void testLine(int index, String url);

    /** Every line has its delay: the fastest that answered is marked best. */
    void onAllLinesChecked(List<LineInfo> lines);

}
