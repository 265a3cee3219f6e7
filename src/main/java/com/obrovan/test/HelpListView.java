/*
 * Adds one callback to BaseView; isLoadMore marks a further page rather than the first.
 */
package com.obrovan.test;

import java.util.List;

/** The article list screen: receives a page of articles and the total count. */
public interface HelpListView extends BaseView {
    void onLoadSuccess(int count, List<AdvisoryEssay> item, boolean isLoadMore);
}
