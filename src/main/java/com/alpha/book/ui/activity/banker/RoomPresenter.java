package com.alpha.book.ui.activity.banker;

import com.obrovan.test.BaseView;

/**
 * Room selection and paged room loading.
 */
public interface RoomPresenter extends BaseView {
    void selectRoom(int position);
    /**
     * current and size set the page; loadMore is passed through to the view to append or replace.
     */
    void loadRooms(String lotteryId, String roomNo, int current, int size,  boolean loadMore);
}
