/*
 * Presenter contract for the report screen: paged, date-bounded, keyword-filtered report requests
 * plus a user-type switch.
 */
package com.alpha.common.ui.activity.agentCenter.subordinateReport;

import com.obrovan.test.BaseView;

public interface ReportPresenter extends BaseView {

    void requestReport(int pageIndex, int size, boolean isLoadMore, String startDate, String endDate, String keyword);

    void setUserType(String type);
}
