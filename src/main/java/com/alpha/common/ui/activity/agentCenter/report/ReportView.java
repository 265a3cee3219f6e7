/*
 * Callbacks through which the presenter hands loaded report data back to the screen.
 */
package com.alpha.common.ui.activity.agentCenter.report;

import com.obrovan.test.ReportSummary;
import com.obrovan.test.SubuserTeamReport;

public interface ReportView {
    //总盈亏数据
    void onTotalsLoaded(SubuserTeamReport totals);

    //加载报表
    void onSummaryLoaded(ReportSummary summary);
}
