/*
 * Presenter for the promotion-link list: paged loading, deletion, and the rebate range, whose min
 * and max stay null until loadRebateRange succeeds.
 */
package com.alpha.common.ui.activity.agentCenter.extension;

import com.obrovan.test.BaseView;
import com.obrovan.test.BonusGroup;

/**
 * 推广链接列表
 **/
public interface ExtensionListPresenter extends BaseView {
    //获取返点区间最大值/最小值
    BonusGroup getMaxRebateItem();

    //删除链接编码
    void deleteExtension(String extensionId);

    BonusGroup getMinRebateItem();

    //加载代理链接
    void loadExpandPage(int currentPage, int pageSize, boolean loadMore);

    //加载返点区间
    void loadRebateRange();
}
