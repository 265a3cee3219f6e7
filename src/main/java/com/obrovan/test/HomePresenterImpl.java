package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab's presenter (HomeFragment): the home index (banners, notices), the game types, the
 * balance of a logged-in user, the API lines, the chat rooms behind the live entrance and the
 * update check.
 */
public class HomePresenterImpl implements BaseContract {
    private final Context context;
    private HomeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private List<RuleItem> gameTypes = new ArrayList<>();
    private final List<ChatRoomInfo> rooms = new ArrayList<>();
    private boolean announcementsShown;
    private boolean redPacketAvailable;
    private String redPacketIcon = "";
    private String redirectUrl = "";
    private String activityTitle = "";
    private String subtitleUrl = "";

    public HomePresenterImpl(Context context, HomeView view) {
        this.context = context;
        this.view = view;
    }

    private String basePath() {
        return context.getString(StringRes.apiBase);
    }

    private boolean loggedIn() {
        return !TextUtils.isEmpty(AppConfig.USER_ID.get(context));
    }

    /** Runs a request on io and hands its answer to the main thread, kept until onDestroy. */
    private <T> void request(Observable<ApiResponse<T>> call, Answer<T> answer) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<T>(context, false, false) {
                    @Override
                    public void onSuccess(T data) {
                        if (view != null) answer.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (view != null) answer.onDone();
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    private interface Answer<T> {
        void onSuccess(T data);

        default void onDone() {
        }
    }

    /** The first load: the top bar, the update check and the user's state. */
    public void start() {
        view.updateTopBar(true, true);
        VersionRequest version = new VersionRequest();
        version.setPackName(context.getString(StringRes.package_name));
        request(ApiClient.getInstance().getService().getLatestVersion(basePath(), RequestHeaders.getUserHeaders(context), version),
                info -> {
                    if (info == null || TextUtils.isEmpty(info.getBuild()) || TextUtils.isEmpty(info.getSoftUrl())) return;
                    try {
                        if (KeyboardUtils.getVersionCode(context) < Integer.parseInt(info.getBuild())) {
                            AppConfig.HAS_NEW_VERSION.save(Boolean.TRUE, context);
                            view.showUpdateDialog("1".equals(info.getType()), info.getVersion(), info.getSoftUrl(), "");
                        }
                    } catch (NumberFormatException ignored) {
                    }
                });
    }

    /** The home index (banners), the announcements and the game types; ends with onRefreshDone. */
    public void loadData() {
        request(ApiClient.getInstance().getService().queryGameListTypes(basePath(), RequestHeaders.getGuestHeaders(context), new CategoryRequest()),
                types -> {
                    gameTypes = types != null && types.getList() != null ? types.getList() : new ArrayList<>();
                    view.onGamesUpdated(gameTypes);
                });
        request(ApiClient.getInstance().getService().queryHomeIndex(basePath(), RequestHeaders.getGuestHeaders(context)),
                new Answer<HomeIndex>() {
                    @Override
                    public void onSuccess(HomeIndex index) {
                        view.clearFragments();
                        view.showHomeContent(index != null ? index.getBannerList() : null, new ArrayList<>(), loggedIn(), true,
                                redPacketAvailable, "", new ArrayList<>(), "", !"0".equals(AppConfig.ACTIVITY_MODE.get(context)));
                        loadNotices();
                    }

                    @Override
                    public void onDone() {
                        view.onRefreshDone();
                    }
                });
    }

    /** The announcements: the home's marquee and notice bar, and once their pop-up; ends the refresh. */
    private void loadNotices() {
        AnnounceEssayRequest notices = new AnnounceEssayRequest();
        notices.setCurrent(1);
        notices.setSize(20);
        notices.setType("01");
        request(ApiClient.getInstance().getService().queryAnnounceEssayList(basePath(), RequestHeaders.getGuestHeaders(context), notices),
                new Answer<AnnounceEssayPage>() {
                    @Override
                    public void onSuccess(AnnounceEssayPage page) {
                        List<AdvisoryEssay> list = page != null && page.getList() != null ? page.getList() : new ArrayList<>();
                        view.updateAnnouncements(list);
                        StringBuilder text = new StringBuilder();
                        for (AdvisoryEssay notice : list) {
                            if (text.length() > 0) text.append("    ");
                            text.append(notice.getTitle());
                        }
                        view.onNoticeChanged(text.toString());
                        if (!announcementsShown && !list.isEmpty()) {
                            announcementsShown = true;
                            view.showAnnouncements(list);
                        }
                        view.onRefreshDone();
                    }

                    @Override
                    public void onDone() {
                        view.onRefreshDone();
                    }
                });
    }

    /** Clears the home's pages; reload also loads them again. */
    public void reloadContent(boolean clear, boolean reload) {
        if (clear) view.clearFragments();
        if (reload) loadData();
    }

    public List<RuleItem> getGameTypes() {
        return gameTypes;
    }

    /** The balance of a logged-in user, or the logged-out state. */
    public void refreshBalance() {
        if (!loggedIn()) {
            view.showLoggedOut();
            return;
        }
        request(ApiClient.getInstance().getService().balanceAndSign(basePath(), RequestHeaders.getUserHeaders(context)),
                info -> {
                    if (info != null) AppConfig.BALANCE.put(String.valueOf(info.getBalance()), context);
                    view.showLoggedOutState();
                });
    }

    public String getBalanceText() {
        String balance = AppConfig.BALANCE.get(context);
        return String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", AppConfig.CURRENCY_SYMBOL.get(context),
                NumberFormatUtils.format(TextUtils.isEmpty(balance) ? "0" : balance));
    }

    public void showFloatingButtons(boolean isTakeEntrance, boolean showGiftEntrance, boolean showRedPacketEntrance, boolean showLive) {
        view.updateFloatingButtons(isTakeEntrance, showGiftEntrance, showRedPacketEntrance, showLive);
    }

    /** The line list from the built-in line address; show puts it on screen with the current line picked. */
    public void requestLineSwitch(boolean show) {
        String current = AppConfig.baseLink.get(context);
        final String selected = TextUtils.isEmpty(current) ? context.getString(StringRes.default_line_url) : current;
        LineRequest line = new LineRequest();
        line.setCode(!TextUtils.isEmpty(AppConfig.LINE_CODE.get(context)) ? AppConfig.LINE_CODE.get(context)
                : context.getString(StringRes.default_line_code));
        request(ApiClient.getInstance().getService().requestByPath(RequestHeaders.getUserHeaders(context), line,
                        context.getString(StringRes.default_base_url) + "/lottery-opencode/api/app/getApiLine"),
                lines -> {
                    if (lines == null || lines.isEmpty()) return;
                    int index = 0;
                    for (int i = 0; i < lines.size(); i++) {
                        if (selected.equals(lines.get(i).getLineUrl())) index = i;
                    }
                    view.updateLineInfo(lines.get(index).getLineName(), lines.get(index).getDelayMillis());
                    if (show) view.showLineSwitch(new ArrayList<>(lines), index);
                });
    }

    /** The chat rooms that the live entrance opens. */
    public void reloadRoomInfo() {
        if (!loggedIn()) {
            rooms.clear();
            return;
        }
        request(ApiClient.getInstance().getService().queryChatRooms(basePath(), RequestHeaders.getUserHeaders(context), new UserBettingQuery()),
                result -> {
                    rooms.clear();
                    if (result != null && result.getChatRooms() != null) rooms.addAll(result.getChatRooms());
                });
    }

    /** Opens the room with this id, or the first room when the id is empty. */
    public void openLiveRoom(String roomId) {
        for (ChatRoomInfo room : rooms) {
            if (TextUtils.isEmpty(roomId) || roomId.equals(room.getRoomId())) {
                view.onRedPacketClick(room.getRyChatRoomId(), room);
                return;
            }
        }
        view.onEmptyState();
    }

    /** A room with a password asks for it first. */
    public void enterRoomById(String ryId, ChatRoomInfo room) {
        if ("1".equals(room.getRoomPassword())) {
            view.enterRoom(ryId, room);
        } else {
            view.openChatRoom(ryId, room);
        }
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public String getRedPacketIcon() {
        return redPacketIcon;
    }

    public void setRedPacketAvailable(boolean available) {
        redPacketAvailable = available;
        view.showRedPacketButton(available && !TextUtils.isEmpty(redPacketIcon));
    }

    @Override
    public void startPolling() {
        loadData();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }
}
