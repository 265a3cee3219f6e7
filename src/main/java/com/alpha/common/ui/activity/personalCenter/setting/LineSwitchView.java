package com.alpha.common.ui.activity.personalCenter.setting;

import com.obrovan.test.LineInfo;

import java.util.List;

/**
 * Callbacks the line switch screen gets from its presenter.
 */
public interface LineSwitchView {

    /**
     * Delay in milliseconds for the line at index.
     */
    void onLatencyResult(int index, long millisTime);

    void onLinesLoaded(List<LineInfo> lines, int latencyIndex);

    /** The row at index changed (the best line was marked). */
    default void onItemRefresh(int index) {
    }

}
