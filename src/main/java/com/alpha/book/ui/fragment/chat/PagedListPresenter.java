/*
 * Contract for loading the first page of LotteryCategory records and reading back the loaded list.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.BaseView;
import com.obrovan.test.LotteryCategory;

import java.util.List;

public interface PagedListPresenter extends BaseView {
    
    void loadFirstPage();
    
    List<LotteryCategory> getRecords();
}
