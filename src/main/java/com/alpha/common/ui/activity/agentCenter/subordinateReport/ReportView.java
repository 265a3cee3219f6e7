/*
 * Receives one page of report rows, the total count and whether the page is appended.
 */
package com.alpha.common.ui.activity.agentCenter.subordinateReport;

import com.obrovan.test.TeamReportItem;

import java.util.List;

public interface ReportView {

    void onDataLoaded(int total, List<TeamReportItem> list, boolean isLoadMore);
}
