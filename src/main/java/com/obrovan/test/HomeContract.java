/*
 * Lists the presenter calls the home makes: first load and refresh, login state, balance, line
 * choice, chat access and activity links, with onDestroy for teardown.
 */
package com.obrovan.test;

/**
 * The V2 home's presenter (HomeFragment2, LotteryHomePresenter), and what a page inside the home
 * calls on it (TaskFragmentListener).
 */
public interface HomeContract {
    /**
     * The single callback a page inside the home makes back; it carries no arguments.
     */
    interface TaskFragmentListener {
        void onCancel();
    }

    /** The full refresh: banners, top bar, notices; ends with hideLoading. */
    void init();

    /** The notices again (on resume). */
    void loadHomeData();

    /** The first load: the update check and, when the line bar shows, the line in use. */
    void loadHomeContent(boolean showGift, boolean showRedEnvelope, boolean connected, boolean showRequestLine);

    /** The logged-in or logged-out state, as saved. */
    void refreshLoginState();

    /** The user's balance from the backend. */
    void loadUserInfo();

    String getCurrencyText();

    /** The line in use (when the line bar shows); reload also refreshes the home. */
    void refreshLineSelection(boolean showRequestLine, boolean reload);

    /** The line list to pick from. */
    void resetLineStatus(boolean showRequestLine);

    String getSelectedLineName();

    void setChatJoined(boolean joined);

    /**
     * Takes the same ryId and ChatRoomInfo pair that HomeView's openChatRoom and enterRoom
     * receive.
     */
    void checkChatRoomAccess(String ryId, ChatRoomInfo room);

    /** Opens the live room with this id, or the first. */
    void requestActivityUrl(String roomId);

    /**
     * The activity link, title, sub-link and image are read back through these four argument-free
     * getters rather than passed to the view.
     */
    String getActivityUrl();

    String getActivityTitle();

    String getActivitySubUrl();

    String getActivityH5Img();

    void onDestroy();
}
