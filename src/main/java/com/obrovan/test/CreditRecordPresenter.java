/*
 * Contract for a view that loads credit records one page at a time.
 */
package com.obrovan.test;

public interface CreditRecordPresenter extends BaseView {
    void loadPage(int page, int size, boolean more);
}
