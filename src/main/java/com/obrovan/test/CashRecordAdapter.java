package com.obrovan.test;

/**
 * Rows of the withdraw records: the account and the amount.
 */
public class CashRecordAdapter extends WalletRecordAdapter<WithdrawalRecord> {

    public void setItemClickListener(ActivityCallback listener) {
        setOnItemClickListener(listener);
    }

    @Override
    protected CharSequence title(WithdrawalRecord item) {
        return item.getBankName();
    }

    @Override
    protected CharSequence amount(WithdrawalRecord item) {
        return NumberFormatUtils.format(item.getTakeFee());
    }
}
