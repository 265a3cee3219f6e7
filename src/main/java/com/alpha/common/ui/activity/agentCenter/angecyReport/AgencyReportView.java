/*
 * Callback through which the presenter hands fetched report rows to the screen.
 */
package com.alpha.common.ui.activity.agentCenter.angecyReport;

import com.obrovan.test.AgencyReportBean;

import java.util.List;

public interface AgencyReportView {

    void showData(List<AgencyReportBean> reportsList);
}
