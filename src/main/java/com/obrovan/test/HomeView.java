/*
 * Declares every call the home presenter makes on its view: game and platform lists, notices, line
 * switching, the top bar and floating buttons, red packets, chat rooms, login state, updates and
 * banners. Nothing here fixes an order among these calls.
 */
package com.obrovan.test;

import java.util.ArrayList;
import java.util.List;

/** What the home presenter (LotteryHomePresenter) shows on the X home tab (HomeFragment). */
public interface HomeView {
    void onGamesUpdated(List<RuleItem> list);

    void clearFragments();

    void showAnnouncements(List<AdvisoryEssay> list);

    void openGameByCode(String gameName, String gameCode, String gpCode);

    void showLineSwitch(ArrayList<LineInfo> data, int selectedIndex);

    void updateAnnouncements(List<AdvisoryEssay> data);

    void updateTopBar(boolean showLogo, boolean showLocation);

    void updateLineInfo(String lineName, long delayLine);

    void onRefreshDone();

    void showRedPacketButton(boolean show);

    /**
     * The widest call. Banners, grid data, several visibility flags, the announcement text, red
     * packet platform data and the handicap text arrive together, so one call can set up the whole
     * home.
     */
    void showHomeContent(List<BannerInfo> list, ArrayList<Object> data, boolean showWallet, boolean showGamePlatforms,
                         boolean showEntranceIcon, String announcement, ArrayList<PlatformInfo> redPacketData,
                         String handicapText, boolean showGift);

    void showRedPacketDialog(String icon, List<RedPacketItem> items, String rainId);

    void onPlatformsUpdated(String text, ArrayList<PlatformInfo> redPacketData);

    void updateFloatingButtons(boolean isTakeEntrance, boolean showGiftEntrance, boolean showRedPacketEntrance, boolean showLive);

    void updateRedPacketIcon(String icon, String rainId);

    /**
     * openChatRoom, enterRoom and onRedPacketClick all receive the same ryId and ChatRoomInfo
     * pair.
     */
    void openChatRoom(String ryId, ChatRoomInfo programInfo);

    void enterRoom(String ryId, ChatRoomInfo programInfo);

    void onRedPacketClick(String ryId, ChatRoomInfo programInfo);

    void onEmptyState();

    void onNoticeChanged(String result);

    void showLoggedOut();

    void showLoggedOutState();

    void showUpdateDialog(boolean forceUpdate, String version, String url, String description);

    void onBannersLoaded(ArrayList<DiscountActivity> result);
}
