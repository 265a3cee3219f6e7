/*
 * Implementations fetch one page by index and count, and onDestroy ends their pending work.
 */
package com.obrovan.test;

/** Loads the bet records of {@link BetRecordView} one page at a time. */
public interface BetRecordPresenter {
    void loadRecords(int index, int count, boolean loadMore);

    void onDestroy();
}
