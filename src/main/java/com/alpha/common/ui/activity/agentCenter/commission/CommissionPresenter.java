/*
 * Presenter contract: BaseView lifecycle hooks plus one paged commission query.
 */
package com.alpha.common.ui.activity.agentCenter.commission;

import com.obrovan.test.BaseView;

public interface CommissionPresenter extends BaseView {
    void fetchCommissions(String start, String end, int page, int size, boolean append);
}
