/*
 * Paged loading contract: loadPage takes the filters and a page, and onDestroy stops pending work.
 */
package com.obrovan.test;

/** Loads the team's transactions page by page for {@link TransactionListFragment}. */
public interface ListPresenter {
    void loadPage(String type, String begin, String end, String code, int pageNo, int pageSize, boolean loadMore);

    void onDestroy();
}
