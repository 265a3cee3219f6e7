/*
 * One callback carries a page of rows, the overall record count and the loadMore flag.
 */
package com.obrovan.test;

import java.util.List;

/** The paged team transaction list that {@link ListPresenter} fills. */
public interface PagedListView {
    void onDataLoaded(int recordsTotal, List<ListItemData> data, boolean loadMore);
}
