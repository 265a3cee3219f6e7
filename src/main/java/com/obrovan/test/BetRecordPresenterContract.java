/*
 * Every method takes the list it works on as an argument. The caller owns the items and passes the
 * current list on each call.
 */
package com.obrovan.test;

import java.util.List;

/**
 * The chase list's requests ({@link BetRecordPresenter2}): the coming periods of a lottery, one
 * multiple for all of them, and the total of the list.
 */
public interface BetRecordPresenterContract {
    void applyMultiple(int multiple, List<LotteryRecord2> items);

    void loadRecords(int multiple, String code, int number);

    void calculateTotal(List<LotteryRecord2> items);

    void onDestroy();
}
