/*
 * Serves two screens through one class: the constructor chosen sets either view or homeView and
 * leaves the other null. The HomeContract methods drive view, the public X-home methods drive
 * homeView, and checkVersion picks whichever is set. Every call goes through request, which runs
 * it on the io scheduler, delivers on the main thread and drops answers once onDestroy has cleared
 * both views. Loads are chained by callbacks: index then notices; platforms then index then
 * notices; rooms then a room pick. The room list, game types, platforms and the one-time
 * announcement flag live here and outlive single requests.
 */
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
 * The home's presenter, for both editions: the V2 home (HomeFragment2, a ChatView, through
 * HomeContract) and the X home (HomeFragment, a HomeView, which also shows the game types). The
 * home index (banners, notices), the user's balance, the API lines, the chat rooms behind the live
 * entrance and the update check.
 */
public class LotteryHomePresenter implements HomeContract {
    private final Context context;
    private ChatView view;
    private HomeView homeView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled by loadRooms and read by requestActivityUrl and openLiveRoom; it is final, so it is
     * emptied and refilled in place rather than replaced.
     */
    private final List<ChatRoomInfo> rooms = new ArrayList<>();
    /**
     * Replaced with a new list on each load, so a list returned earlier by getGameTypes keeps its
     * old contents; the same holds for platforms.
     */
    private List<RuleItem> gameTypes = new ArrayList<>();
    private ArrayList<PlatformInfo> platforms = new ArrayList<>();
    /**
     * Set the first time a non-empty notice list arrives through init or loadHome, so
     * showConversations or showAnnouncements runs at most once per presenter instance.
     */
    private boolean announcementsShown;
    /**
     * Stored by setRedPacketAvailable and passed to showHomeContent on the next loadHome.
     */
    private boolean redPacketAvailable;

    public LotteryHomePresenter(Context context, ChatView view) {
        this.context = context;
        this.view = view;
    }

    public LotteryHomePresenter(Context context, HomeView homeView) {
        this.context = context;
        this.homeView = homeView;
    }

    /**
     * Every request except the line list is sent under this string resource.
     */
    private String basePath() {
        return context.getString(StringRes.apiBase);
    }

    /**
     * Logged in means a non-empty stored USER_ID.
     */
    private boolean loggedIn() {
        return !TextUtils.isEmpty(AppConfig.USER_ID.get(context));
    }

    /**
     * Callbacks for request: onSuccess gets the data and onDone runs only on failure, so callers
     * repeat their final step in both.
     */
    private interface Answer<T> {
        void onSuccess(T data);

        default void onDone() {
        }
    }

    /** Runs a request on io and hands its answer to the main thread, kept until onDestroy. */
    private <T> void request(Observable<ApiResponse<T>> call, Answer<T> answer) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<T>(context, false, false) {
                    @Override
                    public void onSuccess(T data) {
                        // Nothing reaches the answer after onDestroy; a null data value is passed
                        // on, so answers check for null themselves.
                        if (view != null || homeView != null) answer.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (view == null && homeView == null) return;
                        // Only the ChatView shows the error text; the X home just gets onDone.
                        if (view != null && !TextUtils.isEmpty(msg)) view.showError(msg);
                        answer.onDone();
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Collects every subscription so onDestroy can cancel them.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    private void loadIndex(Answer<HomeIndex> answer) {
        request(ApiClient.getInstance().getService().queryHomeIndex(basePath(), RequestHeaders.getGuestHeaders(context)), answer);
    }

    /** The announcements, for the top bar. */
    private void loadNotices(Answer<List<AdvisoryEssay>> answer) {
        AnnounceEssayRequest request = new AnnounceEssayRequest();
        // Always page 1 with 20 entries of type "01", so at most 20 notices arrive.
        request.setCurrent(1);
        request.setSize(20);
        request.setType("01");
        request(ApiClient.getInstance().getService().queryAnnounceEssayList(basePath(), RequestHeaders.getGuestHeaders(context), request),
                new Answer<AnnounceEssayPage>() {
                    @Override
                    public void onSuccess(AnnounceEssayPage page) {
                        // A null page or list becomes an empty list, so callers can iterate and
                        // call isEmpty without checks.
                        answer.onSuccess(page != null && page.getList() != null ? page.getList() : new ArrayList<>());
                    }

                    @Override
                    public void onDone() {
                        answer.onDone();
                    }
                });
    }

    @Override
    public void init() {
        // Every answer in this chain calls view, the ChatView. hideLoading runs on each way the
        // chain ends: notices answered, notices failed, or index failed.
        loadIndex(new Answer<HomeIndex>() {
            @Override
            public void onSuccess(HomeIndex index) {
                // An unset ACTIVITY_MODE counts as on, since !"0".equals(null) is true; only an
                // explicit "0" or a false RED_ENVELOPE_SWITCH hides the envelope.
                boolean showEnvelope = !"0".equals(AppConfig.ACTIVITY_MODE.get(context)) && AppConfig.RED_ENVELOPE_SWITCH.load(context);
                view.dismissDialog();
                view.updateConversation(index != null ? index.getBannerList() : null, new ArrayList<>(), showEnvelope, loggedIn(),
                        true, "", new ArrayList<>(), "", true);
                loadNotices(new Answer<List<AdvisoryEssay>>() {
                    @Override
                    public void onSuccess(List<AdvisoryEssay> notices) {
                        view.showHistory(notices);
                        if (!announcementsShown && !notices.isEmpty()) {
                            announcementsShown = true;
                            view.showConversations(notices);
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onDone() {
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onDone() {
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadHomeData() {
        // Refreshes only the notices, not the index, and does not touch the one-time announcement
        // flag.
        loadNotices(notices -> view.showHistory(notices));
    }

    @Override
    public void loadHomeContent(boolean showGift, boolean showRedEnvelope, boolean connected, boolean showRequestLine) {
        // Runs the update check and, when asked, the line lookup; reload is false, so init is not
        // rerun.
        checkVersion();
        refreshLineSelection(showRequestLine, false);
    }

    /** A newer build on the backend marks the update and offers it. */
    private void checkVersion() {
        VersionRequest version = new VersionRequest();
        version.setPackName(context.getString(StringRes.package_name));
        request(ApiClient.getInstance().getService().getLatestVersion(basePath(), RequestHeaders.getUserHeaders(context), version),
                info -> {
                    // A missing build or download URL ends the check with no action.
                    if (info == null || TextUtils.isEmpty(info.getBuild()) || TextUtils.isEmpty(info.getSoftUrl())) return;
                    try {
                        // Compares as integers: installed 12 and build "13" marks an update, while
                        // a build like "1.3" throws NumberFormatException, which the catch turns
                        // into no action.
                        if (KeyboardUtils.getVersionCode(context) < Integer.parseInt(info.getBuild())) {
                            // Saved before any dialog, so the flag holds whichever view then shows
                            // it.
                            AppConfig.HAS_NEW_VERSION.save(Boolean.TRUE, context);
                            // Type "1" passes true as the first argument; ChatView gets
                            // showPermission and the X home gets showUpdateDialog, with the same
                            // arguments.
                            if (view != null) view.showPermission("1".equals(info.getType()), info.getVersion(), info.getSoftUrl(), "");
                            else homeView.showUpdateDialog("1".equals(info.getType()), info.getVersion(), info.getSoftUrl(), "");
                        }
                    } catch (NumberFormatException ignored) {
                    }
                });
    }

    @Override
    public void refreshLoginState() {
        // Makes no request; it reads only the stored USER_ID.
        if (loggedIn()) {
            view.clearInput();
        } else {
            view.scrollToBottom();
        }
    }

    @Override
    public void loadUserInfo() {
        if (!loggedIn()) {
            view.scrollToBottom();
            return;
        }
        request(ApiClient.getInstance().getService().balanceAndSign(basePath(), RequestHeaders.getUserHeaders(context)),
                info -> {
                    // Stores the formatted balance for getCurrencyText; a null answer keeps the
                    // old value.
                    if (info != null) AppConfig.BALANCE.put(NumberFormatUtils.format(info.getBalance()), context);
                    // clearInput runs on every success, even when the answer is null.
                    view.clearInput();
                });
    }

    @Override
    public String getCurrencyText() {
        String balance = AppConfig.BALANCE.get(context);
        // The symbol is followed directly by the formatted balance; an unset or empty BALANCE is
        // formatted from "0".
        return String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", AppConfig.CURRENCY_SYMBOL.get(context),
                NumberFormatUtils.format(TextUtils.isEmpty(balance) ? "0" : balance));
    }

    /** The lines from the built-in line address, with the position of the line in use. */
    private void loadLines(LinesAnswer answer) {
        String current = AppConfig.baseLink.get(context);
        // The stored base link, or default_line_url when none is stored, is the line counted as in
        // use.
        final String selected = TextUtils.isEmpty(current) ? context.getString(StringRes.default_line_url) : current;
        LineRequest line = new LineRequest();
        line.setCode(!TextUtils.isEmpty(AppConfig.LINE_CODE.get(context)) ? AppConfig.LINE_CODE.get(context)
                : context.getString(StringRes.default_line_code));
        // Posts to a fixed path under default_base_url rather than basePath.
        request(ApiClient.getInstance().getService().requestByPath(RequestHeaders.getUserHeaders(context), line,
                        context.getString(StringRes.default_base_url) + "/lottery-opencode/api/app/getApiLine"),
                lines -> {
                    // A null or empty list never calls the answer, so the line displays stay as
                    // they were.
                    if (lines == null || lines.isEmpty()) return;
                    int index = 0;
                    // There is no break: with lines [A, B, A] and A in use the index is 2, the
                    // last match, and no match leaves 0, the first line.
                    for (int i = 0; i < lines.size(); i++) {
                        if (selected.equals(lines.get(i).getLineUrl())) index = i;
                    }
                    answer.onLines(new ArrayList<>(lines), index);
                });
    }

    private interface LinesAnswer {
        void onLines(ArrayList<LineInfo> lines, int index);
    }

    @Override
    public void refreshLineSelection(boolean showRequestLine, boolean reload) {
        if (showRequestLine) {
            loadLines((lines, index) -> view.showTyping(lines.get(index).getLineName(), lines.get(index).getDelayMillis()));
        }
        // The line lookup and init both start at once; neither waits for the other.
        if (reload) init();
    }

    @Override
    public void resetLineStatus(boolean showRequestLine) {
        // Always loads the lines and hands the list, with the in-use index, to
        // view.appendMessages.
        loadLines((lines, index) -> view.appendMessages(lines, index));
    }

    @Override
    public String getSelectedLineName() {
        // Read from AppConfig, not from the last loaded list.
        return AppConfig.LINE_NAME.get(context);
    }

    /** Leaving (false) forgets the rooms loaded for the live entrance. */
    @Override
    public void setChatJoined(boolean joined) {
        // Joining leaves the list as is.
        if (!joined) rooms.clear();
    }

    /** A password room asks for the password first. */
    @Override
    public void checkChatRoomAccess(String ryId, ChatRoomInfo room) {
        // Any other value, null included, takes the sendText path.
        if ("1".equals(room.getRoomPassword())) {
            view.sendImage(ryId, room);
        } else {
            view.sendText(ryId, room);
        }
    }

    @Override
    public void requestActivityUrl(String roomId) {
        if (!loggedIn()) return;
        // Reloads the rooms before picking: an empty roomId takes the first room, and no match or
        // an empty list does nothing.
        loadRooms(() -> {
            for (ChatRoomInfo room : rooms) {
                if (TextUtils.isEmpty(roomId) || roomId.equals(room.getRoomId())) {
                    view.sendFile(room.getRyChatRoomId(), room);
                    return;
                }
            }
        });
    }

    /** The chat rooms behind the live entrance, then done. */
    private void loadRooms(Runnable done) {
        // The body is an empty UserBettingQuery.
        request(ApiClient.getInstance().getService().queryChatRooms(basePath(), RequestHeaders.getUserHeaders(context), new UserBettingQuery()),
                result -> {
                    // Cleared only once an answer arrives, so a failed load keeps the old rooms
                    // and never runs done.
                    rooms.clear();
                    if (result != null && result.getChatRooms() != null) rooms.addAll(result.getChatRooms());
                    done.run();
                });
    }

    @Override
    public String getActivityUrl() {
        return "";
    }

    @Override
    public String getActivityTitle() {
        return "";
    }

    @Override
    public String getActivitySubUrl() {
        return "";
    }

    @Override
    public String getActivityH5Img() {
        return "";
    }

    @Override
    public void onDestroy() {
        // clear, not dispose: the container stays usable, so later calls still subscribe, but
        // their answers are dropped because both views are null.
        disposables.clear();
        view = null;
        homeView = null;
    }

    // ---- the X home (HomeFragment) ----

    /** The first load: the top bar and the update check. */
    public void start() {
        // Top bar first, then the update check, which goes to homeView when view is null.
        homeView.updateTopBar(true, true);
        checkVersion();
    }

    /**
     * The game types, the game platforms (the home menu's games entry), then the home index
     * (banners) and the announcements; ends with onRefreshDone.
     */
    public void loadData() {
        // Game types and platforms are requested together; a failed game-types load keeps the
        // previous list.
        request(ApiClient.getInstance().getService().queryGameListTypes(basePath(), RequestHeaders.getGuestHeaders(context), new CategoryRequest()),
                types -> {
                    gameTypes = types != null && types.getList() != null ? types.getList() : new ArrayList<>();
                    homeView.onGamesUpdated(gameTypes);
                });
        PlayQueryRequest query = new PlayQueryRequest();
        query.setIsMain("0");   // the game platforms, not the main one (the lotteries)
        request(ApiClient.getInstance().getService().queryPlayIndex(basePath(), RequestHeaders.getGuestHeaders(context), query),
                new Answer<List<PlatformInfo>>() {
                    @Override
                    public void onSuccess(List<PlatformInfo> list) {
                        platforms = list != null ? new ArrayList<>(list) : new ArrayList<>();
                        loadHome();
                    }

                    @Override
                    public void onDone() {
                        // A failed platform load still goes on to the index, keeping the old
                        // platforms.
                        loadHome();
                    }
                });
    }

    private void loadHome() {
        loadIndex(new Answer<HomeIndex>() {
            @Override
            public void onSuccess(HomeIndex index) {
                // Cleared only after the index answers, so a failed index load leaves the old
                // pages.
                homeView.clearFragments();
                homeView.showHomeContent(index != null ? index.getBannerList() : null, new ArrayList<>(), loggedIn(), true,
                        redPacketAvailable, "", new ArrayList<>(), "", !"0".equals(AppConfig.ACTIVITY_MODE.get(context)));
                loadNotices(new Answer<List<AdvisoryEssay>>() {
                    @Override
                    public void onSuccess(List<AdvisoryEssay> list) {
                        homeView.updateAnnouncements(list);
                        StringBuilder text = new StringBuilder();
                        for (AdvisoryEssay notice : list) {
                            // Titles are joined with four spaces: "A" and "B" give "A    B", and
                            // an empty list gives "".
                            if (text.length() > 0) text.append("    ");
                            text.append(notice.getTitle());
                        }
                        homeView.onNoticeChanged(text.toString());
                        if (!announcementsShown && !list.isEmpty()) {
                            announcementsShown = true;
                            homeView.showAnnouncements(list);
                        }
                        // onRefreshDone ends the chain exactly once on each path: notices
                        // answered, notices failed, or index failed.
                        homeView.onRefreshDone();
                    }

                    @Override
                    public void onDone() {
                        homeView.onRefreshDone();
                    }
                });
            }

            @Override
            public void onDone() {
                homeView.onRefreshDone();
            }
        });
    }

    /** Clears the home's pages; reload also loads them again. */
    public void reloadContent(boolean clear, boolean reload) {
        // The two flags act independently; reload without clear leaves the clearing to loadHome.
        if (clear) homeView.clearFragments();
        if (reload) loadData();
    }

    public List<RuleItem> getGameTypes() {
        return gameTypes;
    }

    /** The game platforms that the home menu's games entry opens (ElectronicGameActivityNew's "dataChess"). */
    public ArrayList<PlatformInfo> getPlatforms() {
        return platforms;
    }

    /** The balance of a logged-in user, or the logged-out state. */
    public void refreshBalance() {
        if (!loggedIn()) {
            homeView.showLoggedOut();
            return;
        }
        request(ApiClient.getInstance().getService().balanceAndSign(basePath(), RequestHeaders.getUserHeaders(context)),
                info -> {
                    // The formatted balance is stored for getBalanceText, which reads it back
                    // through getCurrencyText.
                    if (info != null) AppConfig.BALANCE.put(NumberFormatUtils.format(info.getBalance()), context);
                    homeView.showLoggedOutState();
                });
    }

    public String getBalanceText() {
        return getCurrencyText();
    }

    public void showFloatingButtons(boolean isTakeEntrance, boolean showGiftEntrance, boolean showRedPacketEntrance, boolean showLive) {
        homeView.updateFloatingButtons(isTakeEntrance, showGiftEntrance, showRedPacketEntrance, showLive);
    }

    /** The line in use on the line bar; show also puts the line list on screen. */
    public void requestLineSwitch(boolean show) {
        loadLines((lines, index) -> {
            homeView.updateLineInfo(lines.get(index).getLineName(), lines.get(index).getDelayMillis());
            if (show) homeView.showLineSwitch(lines, index);
        });
    }

    /** The chat rooms that the live entrance opens. */
    public void reloadRoomInfo() {
        if (!loggedIn()) {
            // Without a login the cache is emptied, so openLiveRoom falls through to onEmptyState.
            rooms.clear();
            return;
        }
        loadRooms(() -> {
        });
    }

    /** Opens the room with this id, or the first room when the id is empty. */
    public void openLiveRoom(String roomId) {
        // Uses the cached rooms without reloading, unlike requestActivityUrl; an empty cache or no
        // match ends in onEmptyState.
        for (ChatRoomInfo room : rooms) {
            if (TextUtils.isEmpty(roomId) || roomId.equals(room.getRoomId())) {
                homeView.onRedPacketClick(room.getRyChatRoomId(), room);
                return;
            }
        }
        homeView.onEmptyState();
    }

    /** A room with a password asks for it first. */
    public void enterRoomById(String ryId, ChatRoomInfo room) {
        // Same "1" rule as checkChatRoomAccess: any other value, null included, calls
        // openChatRoom.
        if ("1".equals(room.getRoomPassword())) {
            homeView.enterRoom(ryId, room);
        } else {
            homeView.openChatRoom(ryId, room);
        }
    }

    public String getRedirectUrl() {
        return getActivityUrl();
    }

    public String getSubtitleUrl() {
        return getActivitySubUrl();
    }

    public String getRedPacketIcon() {
        return getActivityH5Img();
    }

    public void setRedPacketAvailable(boolean available) {
        redPacketAvailable = available;
        // The button is shown only when available is true and getRedPacketIcon returns non-empty
        // text.
        homeView.showRedPacketButton(available && !TextUtils.isEmpty(getRedPacketIcon()));
    }
}
