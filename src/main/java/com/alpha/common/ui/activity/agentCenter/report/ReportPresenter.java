/*
 * The calls the activity makes to fetch report data for a date range, optionally for a subordinate
 * user's id.
 */
package com.alpha.common.ui.activity.agentCenter.report;

import com.obrovan.test.BaseView;

public interface ReportPresenter extends BaseView {
    //团队总盈亏的 表头
    void loadTotals(String startTime ,String endTime);

    //加载报表
    void loadSummary(String startTime ,String endTime);

    //下级用户id
    void setUserId(String userId);
}
