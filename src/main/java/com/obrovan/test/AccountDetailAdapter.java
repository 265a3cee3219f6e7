/*
 * Fills WalletRecordAdapter's two text slots for a BalanceDetail: the trade type description as
 * the title and the amount passed through NumberFormatUtils.format.
 */
package com.obrovan.test;

/**
 * Rows of the account detail: the change type and the amount.
 */
public class AccountDetailAdapter extends WalletRecordAdapter<BalanceDetail> {

    @Override
    protected CharSequence title(BalanceDetail item) {
        return item.getTradeTypeDesc();
    }

    @Override
    protected CharSequence amount(BalanceDetail item) {
        return NumberFormatUtils.format(item.getAmount());
    }
}
