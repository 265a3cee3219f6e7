/*
 * Contract between the banker detail screen and its loader: one loadDetails call per page, then
 * onDestroy when the screen goes away.
 */
package com.obrovan.test;

/** Loads the banker's records of one room (id) and lottery (targetId) between two times, page by page. */
public interface BankerDetailPresenter {
    void loadDetails(String type, String startTime, String endTime, String targetId, String id, int current, int size,
                     boolean loadMore);

    void onDestroy();
}
