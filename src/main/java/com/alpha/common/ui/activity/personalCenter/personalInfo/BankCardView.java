package com.alpha.common.ui.activity.personalCenter.personalInfo;

import com.obrovan.test.LotUserBank;

/**
 * 银行卡页面视图接口
 */

public interface BankCardView {

    /**
     * 加载银行卡信息后显示
     *
     * @param bankCard 银行卡(可能为null)
     */
    void showBankCard(LotUserBank bankCard);

}
