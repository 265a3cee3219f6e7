/*
 * Loads one page of recharge records for a query, plus BaseView lifecycle hooks.
 */
package com.alpha.common.ui.activity.personalCenter.recharge;

import com.obrovan.test.BaseView;
import com.obrovan.test.RechargeQuery;

public interface RechargeRecordPresenter extends BaseView
{
    void loadRecords(int pageNo, int pageSize, boolean isLoadMore, RechargeQuery recharge);
}
