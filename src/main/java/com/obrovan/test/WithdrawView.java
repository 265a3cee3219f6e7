package com.obrovan.test;

import java.util.List;

/**
 * Callbacks the withdraw screen exposes to whatever drives it.
 */
public interface WithdrawView extends BaseView {

    /**
     * 获取银行卡信息
     */
    List<GameAccount> getBankCards();

    /**
     * Pairs with getBankCards for reading back the list shown.
     */
    void setBankCards(List<GameAccount> bankCards);

    /**
     * 设置提交按钮是否可用
     *
     * @param tf 是否可用
     */
    void setSubmitEnabled(boolean tf);

    /**
     * Separate from showMessage so failures can be shown differently.
     */
    void showError(String msg);

    /**
     * 显示提款结果
     *
     * @param count      提款金额
     * @param bankName   银行名
     * @param bankNumber 卡号
     */
    void showWithdrawResult(double count, String bankName, String bankNumber);

    void showMessage(String msg);
}
