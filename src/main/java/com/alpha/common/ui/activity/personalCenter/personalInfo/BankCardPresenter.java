package com.alpha.common.ui.activity.personalCenter.personalInfo;

import com.obrovan.test.BaseView;

/**
 * 我的银行卡页面视图层代理接口
 *
 */

public interface BankCardPresenter extends BaseView {

    /**
     * 加载银行卡信息
     */
    void loadBankCard();

}
