/*
 * Presenter contract for the agency report: it requests a report for a time range and keyword, and
 * sets the report type.
 */
package com.alpha.common.ui.activity.agentCenter.angecyReport;

import com.obrovan.test.BaseView;

public interface AgencyReportPresenter extends BaseView {

    void requestReport(String startTime, String endTime, String keyword);

    void setReportType(String reportType);
}
