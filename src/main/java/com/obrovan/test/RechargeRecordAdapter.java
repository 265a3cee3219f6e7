/*
 * Supplies WalletRecordAdapter with the two texts for each recharge row: the channel description
 * as the title and the fee string as the amount, shown as received.
 */
package com.obrovan.test;

/**
 * Rows of the recharge records: the channel and the amount.
 */
public class RechargeRecordAdapter extends WalletRecordAdapter<RechargeRecord> {

    @Override
    protected CharSequence title(RechargeRecord item) {
        return item.getRechargeTypeDesc();
    }

    @Override
    protected CharSequence amount(RechargeRecord item) {
        return item.getTotalFee();
    }
}
