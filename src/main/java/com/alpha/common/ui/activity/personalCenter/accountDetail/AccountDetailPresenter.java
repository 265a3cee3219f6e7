package com.alpha.common.ui.activity.personalCenter.accountDetail;

import com.obrovan.test.BaseView;
import com.obrovan.test.TradeQuery;

/**
 * 账户明细 presenter
 */
public interface AccountDetailPresenter extends BaseView {

    /**
     * 加载账户明细列表
     *
     * @param pageNo   页码
     * @param pageSize 每页条数
     * @param append   追加模式
     * @param query    查询条件
     */
    void loadDetails(int pageNo, int pageSize, boolean append, TradeQuery query);

}
