/*
 * Declares loading one page of withdrawal records; loadMore tells the view to append rather than
 * replace.
 */
package com.alpha.common.ui.activity.personalCenter.takeCash;

import com.obrovan.test.BaseView;
import com.obrovan.test.TakeFeeListRequest;

public interface CashRecordPresenter extends BaseView {
    void loadRecords(int page, int pageSize, boolean loadMore, TakeFeeListRequest query);
}
