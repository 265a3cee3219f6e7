/*
 * Callbacks through which the credit record presenter delivers a loaded page or the empty state.
 */
package com.obrovan.test;

import java.util.List;

public interface CreditRecordView {
    void showEmpty();

    /** total: all records on the server; more: the page is appended to the list. */
    void onDataLoaded(int total, List<CreditRecordItem> list, boolean more);
}
