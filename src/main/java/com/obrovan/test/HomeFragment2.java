/*
 * Drives the home screen: it binds the layout, creates the presenter in initView, and then shows
 * whatever the presenter pushes back through the ChatView methods. Those pushes build or remove
 * child fragments (banner, top bar, shortcut, lottery, line selector, announcements, red packets),
 * switch between the logged-in balance row and the login/register links, and open the update
 * dialog. Event methods such as login, relink, badge and balance changes feed the same views and
 * ask the presenter to reload. Shared state ties the flow together: refreshing guards the
 * pull-to-refresh, chatEnabled gates the red envelope image, and downloadTaskId tracks the
 * in-dialog download. initView must run first, because it assigns presenter and fragmentManager,
 * and onDestroyView stops location updates and the download.
 */
package com.obrovan.test;

import android.Manifest;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.book.ui.activity.register.RegisterActivity;
import com.alpha.book.ui.fragment.chat.RedPacketDialog;
import com.alpha.book.ui.fragment.chat.RoomPasswordDialogFragment;
import com.alpha.common.service.AppUpdateService;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.ui.activity.personalCenter.charge.ChargeTypeActivity;
import com.alpha.common.ui.activity.personalCenter.gift.GiftActivity;
import com.alpha.expansion.iMlib.ImManager;
import com.alpha.origin.widget.ConfirmDialog;
import com.alpha.tg050201.R;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import io.rong.imkit.utilities.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Acts as the presenter's view and as the listener for the lottery fragment, the red packet
 * dialog, location updates and login/register clicks; results that concern the hosting screen go
 * out through HomeCallback.
 */
public class HomeFragment2 extends BaseBindingFragment<HomepageBinding> implements ChatView, ChatLotteryFragment.ActionListener, RedPacketDialog.DialogListener, TencentLocationListener, View.OnClickListener {
    /**
     * May be null; every use below checks it first. It is assigned only through setCallback.
     */
    private HomeCallback callback;
    private ChatLotteryFragment lotteryFragment;
    private TopBarFragment topBarFragment;
    private BannerFragment bannerFragment;
    private LineSelectFragment lineSwitchFragment;
    private FragmentManager fragmentManager;
    /**
     * Set to true before each presenter.init() and cleared only in hideLoading, so a pull gesture
     * made while a load is running does not start a second init.
     */
    private boolean refreshing = false;
    /**
     * 0 means no download is running; any other value is the id returned by task.start().
     * startDownload does nothing while it is non-zero, and onDestroyView pauses that id.
     */
    private int downloadTaskId = 0;
    /**
     * Decides whether the red envelope image may show and whether scroll checks notify it;
     * recomputed in initView and onChatSwitchChanged.
     */
    private boolean chatEnabled;
    PlatformBalanceDialog balanceDialog;
    HomeContract presenter;
    /**
     * Cached from badge events so that a TopBarFragment created later in updateConversation starts
     * with the current count, not zero.
     */
    private int availableGiftCount;
    private ShortcutFragment shortcutFragment;

    /**
     * Called with 180 when the balance dialog opens and with 0 when it is cancelled, so the arrow
     * shows whether the dialog is open.
     */
    private void rotateBalanceArrow(int rotation) {
        binding.balanceRightImage.animate().rotation(rotation);
    }

    /**
     * 初始化刷新视图
     */
    private void initRefresh() {
        // Tints the spinner with the activity's theme color.
        binding.refreshLayout.setColorSchemeColors(KeyboardUtils.getThemeColor(requireActivity()));

        // Posted rather than called so the first load runs after initView returns, by which time
        // presenter has been assigned. This first refresh sets refreshing without checking it.
        binding.refreshLayout.post(this::startInitialRefresh);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        // Returning true from this callback tells SwipeRefreshLayout the content can still scroll
        // up, which blocks the pull-to-refresh gesture.
        binding.refreshLayout.setOnChildScrollUpCallback((parent, child) -> canChildScrollUp(parent, child));
    }

    /**
     * Starts the first load after layout; the spinner itself is stopped later by hideLoading.
     */
    private void startInitialRefresh() {
        refreshing = true;
        presenter.init();
    }

    /**
     * Ignores the gesture while a previous init has not yet reached hideLoading.
     */
    private void onRefreshRequested() {
        if (!refreshing) {
            refreshing = true;
            presenter.init();
        }
    }

    /**
     * Allows a pull only when the app bar is fully expanded and the scroll view is at the top. For
     * example, app bar Y = -20 returns true (no refresh), while Y = 0 with scrollY = 0 returns
     * false. It also notifies the red envelope image on every check while chatEnabled is true.
     */
    private boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
        if (chatEnabled) {
            binding.redEnvelopeImage.onParentScroll();
        }
        return binding.appBar.getY() < 0 || binding.scrollView.getScrollY() > 0;
    }

    /**
     * This and the next two wrappers match the RxJava consumer signature, which may throw, so they
     * can serve as throttled click subscribers.
     */
    private void onRedEnvelopeClick(Object unused) throws Exception {
        openHomeEntry();
    }

    private void onRequestLineClick(Object unused) throws Exception {
        toggleLineSwitch();
    }

    private void onBalanceClick(Object unused) throws Exception {
        showBalanceDialog();
    }

    /**
     * 开始下载新版本安装包
     *
     * @param progressBar 进度条控件
     * @param downloadButton   下载按钮控件
     * @param url         下载地址
     */
    private void startDownload(final ProgressBar progressBar, final TextView downloadButton, final String url, Object unused) throws Exception {
        // Starts at most one download at a time; repeated taps are ignored while a task id is
        // held.
        if (downloadTaskId == 0) {
            final String savePath = DeviceUtils2.getApkPath(requireActivity());

            // 显示进度条，隐藏按钮，开始下载
            progressBar.setVisibility(View.VISIBLE);
            // The update button is hidden so the progress bar replaces it until the download
            // either fails or completes.
            downloadButton.setVisibility(View.GONE);

            BaseDownloadTask task = FileDownloader.getImpl().create(url);
            // Forces a fresh download over any file already at savePath, with up to 5 automatic
            // retries.
            task.setForceReDownload(true);
            task.setPath(savePath);
            task.setAutoRetryTimes(5);
            task.setListener(new FileDownloadListener() {

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Float division avoids the integer result 0; for example 512 of 2048 bytes
                    // gives 0.25 * 100 = 25.
                    final int progress = (int) ((float) soFarBytes / totalBytes * 100);
                    progressBar.setProgress(progress);
                }

                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // Clearing the id lets the next tap on the re-shown button start a new task.
                    downloadTaskId = 0;
                    progressBar.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                }

                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                // Hands the saved APK path to the host. downloadTaskId is not cleared here, so
                // later taps still do nothing.
                @Override
                protected void completed(BaseDownloadTask task) {
                    // 下载完成
                    if (callback != null) {
                        // 开始升级
                        callback.onDownloadComplete(savePath);
                    }
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                }
            });
            // start() returns the task id kept for pausing in onDestroyView.
            downloadTaskId = task.start();
        }
    }

    /**
     * 安装更新的APP
     * @param version       版本号
     * @param url           下载地址
     * @param updateDialog  更新对话框
     * @param unused        无用参数
     */
    private void installUpdate(final String version, final String url, final ConfirmDialog updateDialog, Object unused) throws Exception {
        // Prefers the activity that ActivityTracker reports on top and falls back to this
        // fragment's context, so the service starts from whichever screen is visible.
        Context context = ActivityTracker.getInstance().getTopActivity() != null ? ActivityTracker.getInstance().getTopActivity(): requireContext();

        // On the optional-update path the download is handed to AppUpdateService rather than run
        // inside the dialog, and the dialog closes at once.
        AppUpdateService.start(context, version, url);
        updateDialog.dismissDialog();
    }

    /**
     * Handles a tap on the red envelope image, branching on the stored ACTIVITY_MODE value: "3",
     * "2", or anything else.
     */
    private void openHomeEntry() {
        ConfigItem activityMode = AppConfig.ACTIVITY_MODE;
        // Mode "3" opens GiftActivity only for a logged-in, non-trial user. Request code 4 is
        // handled in onActivityResult.
        if ("3".equals(activityMode.get(requireContext()))) {
            if (!TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
                // 已登录，需判断是否是试玩用户
                if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                    startActivityForResult(new Intent(requireContext(), GiftActivity.class), 4);
                    requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                } else {
                    ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                }
            } else {
                ToastUtils.show(R.string.please_login, requireContext());
            }
        } else if ("2".equals(activityMode.get(requireContext()))) {
            // Mode "2" leaves the work to the presenter, passing an empty argument.
            presenter.requestActivityUrl("");
        } else {
            // Any other mode: with no user id it opens login, for a trial user it shows a toast,
            // and otherwise it opens the web view. It does nothing when the presenter has no
            // activity URL.
            String userId = AppConfig.USER_ID.get(requireContext());
            if (TextUtils.isEmpty(userId)) {
                openActivity(LoginActivity.class);
            } else if (AppConfig.FREE_TRIAL.load(requireContext())) {
                ToastUtils.show(R.string.please_free_trial_limit, requireContext());
            } else if (!TextUtils.isEmpty(presenter.getActivityUrl())) {
                String activityUrl = presenter.getActivityUrl();
                // Uses the presenter's title when it is non-empty, and the activity string
                // resource otherwise.
                String title = !TextUtils.isEmpty(presenter.getActivityTitle()) ? presenter.getActivityTitle() : getString(R.string.activity);
                // Appends userId, token and type, with the separator chosen by whether a query
                // already exists. For example, "page" becomes "page?userId=…" and "page?id=1"
                // becomes "page?id=1&userId=…".
                String url = presenter.getActivityUrl().contains("?")
                        ? activityUrl + "&userId=" + userId + "&token=" + AppConfig.USER_TOKEN.get(requireContext()) + "&type=android"
                        : activityUrl + "?userId=" + userId + "&token=" + AppConfig.USER_TOKEN.get(requireContext()) + "&type=android";
                // The extras under title, status, url and, optionally, subtitle are what
                // CommonWebViewActivity is launched with.
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putBoolean("status", true);
                bundle.putString("url", url);
                // The subtitle extra is added only when a sub URL exists, and it uses the same
                // query-separator rule as the main URL.
                if (!TextUtils.isEmpty(presenter.getActivitySubUrl())) {
                    if (presenter.getActivitySubUrl().contains("?")) {
                        bundle.putString("subtitle",
                                presenter.getActivitySubUrl() + "&userId=" + userId + "&token=" + AppConfig.USER_TOKEN.get(requireContext()) + "&type=android");
                    } else {
                        bundle.putString("subtitle",
                                presenter.getActivitySubUrl() + "?userId=" + userId + "&token=" + AppConfig.USER_TOKEN.get(requireContext()) + "&type=android");
                    }
                }
                openActivityWithExtras(CommonWebViewActivity.class, bundle);
            }
        }
    }

    @Override
    public void onConfirm() {
        // Confirmation from one of the implemented dialog or fragment listeners leads to the same
        // charge-or-login routing as the top bar.
        openChargeOrLogin();
    }

    @Override
    public void showConversations(List<AdvisoryEssay> data) {
        // A null or empty list adds nothing. Each non-empty call adds a new announcement fragment
        // under the same tag.
        if (data != null && data.size() > 0) {
            AnnouncementFragment announcementFragment = AnnouncementFragment.newInstance();
            announcementFragment.setAnnouncements(data);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The fragment is added with a tag only and no container view.
            transaction.add(announcementFragment, "tg_homepage_announcement");
            // commitAllowingStateLoss does not throw if the fragment state is already saved, but
            // the change may then be lost on restore. Every transaction in this class commits this
            // way.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void appendMessages(ArrayList<LineInfo> lineList, int currentLinePosition) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        lineSwitchFragment = LineSelectFragment.newInstance(lineList, currentLinePosition);
        lineSwitchFragment.setListener(new LineSelectFragment.LineSelectListener() {
            @Override
            public void onDismiss() {
                // Dismissing the selector goes through closeLineSwitch so the field and the arrow
                // are reset together.
                closeLineSwitch();
            }

            @Override
            public void onReset() {
                // Passes whether the request-line row is visible, with false as the second flag.
                // The event-driven refreshes below pass true.
                presenter.refreshLineSelection(ViewUtils.isVisible(binding.requestLineLayout), false);
            }

            @Override
            public void onLineChosen(String typingName, long delay) {
                // The chosen line's name and delay go straight to the two header labels through
                // showTyping.
                showTyping(typingName, delay);
            }
        });

        transaction.add(lineSwitchFragment, "home_line_switch");
        transaction.commitAllowingStateLoss();

        rotateRequestLineArrow(180);
    }

    /**
     * Order matters: the login check comes first, then the trial check, and only a logged-in
     * non-trial user reaches the charge screen. This repeats the top bar's onChargeClick logic.
     */
    private void openChargeOrLogin() {
        if (!TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
            // 已登录，需判断是否是试玩用户
            if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                openActivity(ChargeTypeActivity.class);
            } else {
                // 是试玩用户，不能充值
                ToastUtils.show(R.string.please_free_trial_limit, requireContext());
            }
        } else {
            // 未登录
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void showError(String error) {
        // Errors are not shown here; they are forwarded to the host, and dropped if no callback is
        // set.
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void updateButtons(boolean showGift, boolean showRedEnvelope, boolean isTyping, boolean isConnected) {
        // The top bar exists only after updateConversation and is nulled by dismissDialog, so
        // updates arriving outside that window are skipped.
        if (topBarFragment != null) {
            topBarFragment.setGiftEnabled(showGift);
            topBarFragment.updateIndicators(isTyping, isConnected);
        }
        if (callback != null) {
            // The host receives the red-envelope flag as its top-bar visibility.
            callback.onTopBarVisibleChanged(showRedEnvelope);
        }
    }

    /**
     * Switches the header to the logged-in state. The balance comes from
     * presenter.getCurrencyText(), whereas onLoginEvent formats the balance carried by the event.
     */
    @Override
    public void clearInput() {
        ViewUtils.setVisible(binding.loginText, false);
        ViewUtils.setVisible(binding.registerText, false);

        ViewUtils.setVisible(binding.balanceLayout, true);
        binding.balanceNameText.setText(AppConfig.ACCOUNT_NAME.get(requireContext()));
        binding.balanceText.setText(presenter.getCurrencyText());
    }

    @Override
    public void sendText(String text, ChatRoomInfo chatRoomInfo) {
        // Opens the chat room directly, with no join check.
        RoomUtil.startChatRoomActivity(requireActivity(), text, chatRoomInfo);
    }

    @Override
    public void sendImage(String text, ChatRoomInfo chatRoomInfo) {
        // Opens the room only from the dialog's onFinish; onConfirm is left empty, so confirming
        // alone does not navigate.
        RoomUtil.showCreateRoomDialog(getChildFragmentManager(), chatRoomInfo.getRoomId(), chatRoomInfo.getRoomName(),
                new RoomPasswordDialogFragment.ConfirmListener() {
                    @Override
                    public void onFinish() {
                        RoomUtil.startChatRoomActivity(requireActivity(), text, chatRoomInfo);
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }

    @Override
    public void sendFile(final String uri, final ChatRoomInfo chatRoomInfo) {
        // RoomUtil.checkJoin decides how the user may enter. Free entry goes through the
        // presenter's access check, while VIP, password, balance and level entry open the room
        // directly. Cancel and ignore do nothing.
        RoomUtil.checkJoin(requireActivity(), getChildFragmentManager(), uri, chatRoomInfo,
                new RoomSwitchCallback() {
                    @Override
                    public void onEnterFree() {
                        presenter.checkChatRoomAccess(chatRoomInfo.getRyChatRoomId(), chatRoomInfo);
                    }

                    @Override
                    public void onEnterByVip() {
                        RoomUtil.startChatRoomActivity(requireActivity(), uri, chatRoomInfo);
                    }

                    @Override
                    public void onPasswordRequired() {
                        RoomUtil.startChatRoomActivity(requireActivity(), uri, chatRoomInfo);
                    }

                    @Override
                    public void onEnterByBalance() {
                        RoomUtil.startChatRoomActivity(requireActivity(), uri, chatRoomInfo);
                    }

                    @Override
                    public void onEnterByLevel() {
                        RoomUtil.startChatRoomActivity(requireActivity(), uri, chatRoomInfo);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onIgnored() {
                    }
                });
    }

    @Override
    public void onCancel() {
        // Re-requests line selection and reloads the home data when the lottery fragment or red
        // packet dialog reports a cancel.
        presenter.refreshLineSelection(ViewUtils.isVisible(binding.requestLineLayout), false);
        presenter.init();
    }

    public void onBalanceChanged(BalanceChangeEvent event) {
        // Writes the symbol followed by the raw balance without NumberFormatUtils; for example,
        // symbol S and balance 12.5 give "S12.5".
        binding.balanceText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", AppConfig.CURRENCY_SYMBOL.get(requireContext()), event.getBalance()));
    }

    @Override
    public void hideLoading() {
        // This is the only place refreshing is cleared, so a later pull can start a new init.
        refreshing = false;
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void setTyping(boolean showRedEnvelope) {
        // Changes visibility only when it actually differs from the requested state.
        if (ViewUtils.isVisible(binding.redEnvelopeImage) != showRedEnvelope) {
            ViewUtils.setVisible(binding.redEnvelopeImage, showRedEnvelope);
        }
    }

    public void onChatSwitchChanged(CheckedChangeEvent event) {
        // All three conditions must hold: the switch is checked, the mode is not "0", and an H5
        // image URL exists. With mode "0", or an empty image URL, the image stays hidden even if
        // checked.
        chatEnabled = event.isChecked() && !"0".equals(AppConfig.ACTIVITY_MODE.get(requireContext())) && !TextUtils.isEmpty(presenter.getActivityH5Img());
        ViewUtils.setVisible(binding.redEnvelopeImage, chatEnabled);
        if (chatEnabled) {
            ImageLoader.loadImage(binding.redEnvelopeImage, presenter.getActivityH5Img(), R.color.transparent, requireContext());
        }
    }

    @Override
    public void onResult(boolean success) {
        // Posts the same tab index 1 with a second argument of 0 on failure and 1 on success.
        if (!success) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChangeMainTabEvent(1, 0));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChangeMainTabEvent(1, 1));
        }
    }

    @Override
    public void updateConversation(List<BannerInfo> banners, ArrayList<Object> games, boolean showRedEnvelope, boolean showGift, boolean showPlatform, String appDownloadUrl, ArrayList<PlatformInfo> rooms, String downloadImage, boolean showRequestLine) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (banners != null) {
            // Copies the list because newInstance takes an ArrayList.
            bannerFragment = BannerFragment.newInstance(new ArrayList<>(banners));
            transaction.add(R.id.layout_homepage_main, bannerFragment);
        }

        // Seeds the new top bar with the gift count cached from the last badge event.
        topBarFragment = TopBarFragment.newInstance(showRedEnvelope, showPlatform, availableGiftCount, showRequestLine);
        topBarFragment.setListener(new TopBarFragment.Listener() {
            @Override
            public void onChargeClick() {
                // Routes charge taps like openChargeOrLogin: login first, then the trial check,
                // then ChargeTypeActivity.
                if (!TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
                    // 已登录，需判断是否是试玩用户
                    if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                        openActivity(ChargeTypeActivity.class);
                    } else {
                        // 是试玩用户，不能充值
                        ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                    }
                } else {
                    // 未登录
                    openActivity(LoginActivity.class);
                }
            }
        });
        transaction.add(R.id.layout_homepage_main, topBarFragment);

        shortcutFragment = ShortcutFragment.Companion.newInstance(downloadImage);
        transaction.add(R.id.layout_homepage_main_scroll_container, shortcutFragment);

        transaction.commitAllowingStateLoss();

        // Tells the host whether the rooms list has entries; null and empty both report false.
        if (rooms != null && rooms.size() > 0) {
            if (callback != null) {
                callback.onPlatformsChanged(true);
            }
        } else {
            if (callback != null) {
                callback.onPlatformsChanged(false);
            }
        }
    }

    @Override
    public HomepageBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup group) {
        // attachToRoot is false, so the inflated root is returned unattached.
        return HomepageBinding.inflate(inflater, group, false);
    }

    @Override
    public void showLoading() {
        // Relies on fragmentManager set in initView. Each call adds another lottery fragment,
        // labeled with the selected line's name, or with "" when no presenter exists yet.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        lotteryFragment = ChatLotteryFragment.newInstance(presenter != null ? presenter.getSelectedLineName() : "");
        lotteryFragment.setListener(this);
        transaction.add(R.id.layout_homepage_main_scroll_container, lotteryFragment);
        transaction.commitAllowingStateLoss();
    }

    public void onNoticeBadgeChanged(NoticeBadgeChangeEvent event) {
        // A null event resets the cache to 0. The count is cached even when no top bar is
        // attached.
        availableGiftCount = event != null ? event.getAvailableGiftCount() : 0;
        // Forwards the event only when the top bar is attached, since it may be absent or already
        // removed.
        if (topBarFragment != null && topBarFragment.isAdded()) {
            topBarFragment.setNoticeBadge(event);
        }
    }

    public void onLineSwitchChanged(LineSwitchChangeEvent event) {
        if (presenter != null) {
            // Skipped before initView has created the presenter; events can arrive earlier.
            presenter.refreshLineSelection(ViewUtils.isVisible(binding.requestLineLayout), true);
        }
    }

    @Override
    public void showHistory(List<AdvisoryEssay> data) {
        if (topBarFragment != null) {
            topBarFragment.updateAnnouncements(data);
        }
    }

    /**
     * 登录
     */
    public void onLoginEvent(LoginEvent event) {
        // Switches the header to the logged-in state using the event's balance, formatted by
        // NumberFormatUtils.
        ViewUtils.setVisible(binding.loginText, false);
        ViewUtils.setVisible(binding.registerText, false);

        ViewUtils.setVisible(binding.balanceLayout, true);
        binding.balanceNameText.setText(AppConfig.ACCOUNT_NAME.get(requireContext()));
        binding.balanceText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", AppConfig.CURRENCY_SYMBOL.get(requireContext()), NumberFormatUtils.format(event.getBalance())));

        // The IM layer is told the account changed on both login and logout.
        ImManager.getInstance().onAccountChanged();

        if (presenter != null) {
            // Marks chat as not joined before refreshing lines and user info, so the new account
            // has to join again.
            presenter.setChatJoined(false);
            presenter.refreshLineSelection(ViewUtils.isVisible(binding.requestLineLayout), true);
            presenter.loadUserInfo();
        }
    }

    @Override
    public void setMuted(boolean muted, boolean needChange) {
        if (callback != null) {
            // The host decides how to apply the mute state and whether it changed.
            callback.onMuteChanged(muted, needChange);
        }
    }

    /**
     * 退出
     */
    public void showLoggedOutState() {
        // Clears the header, then resets badges through onNoticeBadgeChanged with a zero-count
        // event, so both the cached count and any attached top bar drop to 0.
        binding.balanceText.setText("");
        binding.balanceNameText.setText("");

        ViewUtils.setVisible(binding.loginText, true);
        ViewUtils.setVisible(binding.registerText, true);

        ViewUtils.setVisible(binding.balanceLayout, false);
        NoticeBadgeChangeEvent event = new NoticeBadgeChangeEvent();
        event.setAvailableGiftCount(0);
        onNoticeBadgeChanged(event);

        ImManager.getInstance().onAccountChanged();

        if (presenter != null) {
            // Unlike onLoginEvent, this path does not refresh line selection.
            presenter.setChatJoined(false);
            presenter.loadUserInfo();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // 1、注册按钮点击事件
        binding.loginText.setOnClickListener(this);
        binding.registerText.setOnClickListener(this);
        binding.homeImage.setOnClickListener(this);

        ViewGroup.LayoutParams params = binding.stateBarView.getLayoutParams();
        // Sizes the spacer view to the device status bar height so the content starts below the
        // status bar.
        params.height = StatusBarUtil.getStatusBarHeight(requireContext());
        binding.stateBarView.setLayoutParams(params);

        fragmentManager = getChildFragmentManager();
        // Clears the home container before the presenter starts pushing content into it.
        binding.homepageLayout.removeAllViews();

        initRefresh();
        // The presenter receives this fragment as its view; all of its callbacks land in the
        // ChatView methods here.
        presenter = new LotteryHomePresenter(requireContext(), this);
        presenter.refreshLoginState();
        presenter.loadUserInfo();

        // 2、获取定位
        final String[] requests = new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                "android.permission.ACCESS_NETWORK_STATE",
        };
        // Request code 22 is matched in onRequestPermissionsResult, which starts location updates
        // only if the first permission is granted.
        if (!PermissionCheckUtil.checkPermissions(requireActivity(), requests)) {
            // 需权限申请
            PermissionCheckUtil.requestPermissions(this, requests, 22);
        } else {
            // 已授权
            startLocationUpdates();
        }

        // 3、显示新手引导
        if (!AppConfig.GUIDE_SHOWN.load(requireContext()) &&
                ViewUtils.isVisible(binding.registerText)) {
            // Waits for the first global layout so the guide appears over a measured screen. The
            // listener removes itself, so it fires only once. It is registered only if the guide
            // flag is not set and the register link is visible.
            requireActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showGuide();
                }
            });
        }

        // 4、添加点击事件
        chatEnabled = !"0".equals(AppConfig.ACTIVITY_MODE.get(requireContext())) && AppConfig.RED_ENVELOPE_SWITCH.load(requireContext());
        // Initial visibility uses the red envelope switch; onChatSwitchChanged later also requires
        // an H5 image.
        ViewUtils.setVisible(binding.redEnvelopeImage, chatEnabled);

        // throttleFirst lets through only the first click in each one-second window, so a double
        // tap opens a screen once. The subscriptions are never disposed, hence CheckResult is
        // suppressed.
        RxView.clicks(binding.redEnvelopeImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onRedEnvelopeClick(o));
        RxView.clicks(binding.requestLineLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onRequestLineClick(o));
        RxView.clicks(binding.balanceLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onBalanceClick(o));

        presenter.loadHomeData();
        // The request-line row's visibility is passed so the presenter knows whether line data is
        // shown.
        presenter.loadHomeContent(false, false, false, ViewUtils.isVisible(binding.requestLineLayout));
    }

    public void refreshOnResume() {
        // Null-checked because the host may call this before initView has created the presenter.
        if (presenter != null) {
            presenter.loadHomeData();
        }
    }

    public void refreshBalanceText() {
        // Updates the text only while the logged-in balance row is showing.
        if (ViewUtils.isVisible(binding.balanceLayout)) {
            binding.balanceText.setText(presenter.getCurrencyText());
        }
    }

    @Override
    public void scrollToBottom() {
        binding.balanceText.setText("");
        binding.balanceNameText.setText("");

        ViewUtils.setVisible(binding.loginText, true);
        ViewUtils.setVisible(binding.registerText, true);

        ViewUtils.setVisible(binding.balanceLayout, false);
    }

    @Override
    public void showTyping(String text, long delay) {
        // lineDelayText receives the line name, and requestLineText receives the label
        // LatencyUtils derives from the delay.
        binding.lineDelayText.setText(text);
        binding.requestLineText.setText(LatencyUtils.getLatencyLabel(delay));
    }

    public void setCallback(HomeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Code 4 is the GiftActivity request from openHomeEntry. On success the app moves to
            // tab index 1.
            case 4:
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChangeMainTabEvent(1));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only the login and register links.
        if (v.getId() == R.id.text_homepage_login) {
            // 登录
            openActivity(LoginActivity.class);
        } else if (v.getId() == R.id.text_homepage_register) {
            // 注册
            openActivity(RegisterActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        // Tears down in order: the presenter first, then location updates, then the active
        // download (paused if one exists). The downloader service is unbound only if idle. super
        // runs last so the binding is still usable above.
        presenter.onDestroy();

        // 停止定位
        stopLocationUpdates();

        if (downloadTaskId != 0) {
            FileDownloader.getImpl().pause(downloadTaskId);
        }
        FileDownloader.getImpl().unBindServiceIfIdle();
        super.onDestroyView();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Error 0 is success. The city is shown unless it is empty or "Unknown", and updates stop
        // after the first success, so only one fix is used. On failure the listener keeps
        // receiving updates.
        if (error == 0) {
            if (!TextUtils.isEmpty(tencentLocation.getCity()) && !"Unknown".equals(tencentLocation.getCity())) {
                binding.locationText.setText(tencentLocation.getCity());
            }
            // 定位成功后，停止定位
            stopLocationUpdates();
        }
    }

    public void onRelinkEvent(RelinkEvent event) {
        if (presenter != null) {
            // 重新链接成功，需重新加载
            presenter.refreshLineSelection(ViewUtils.isVisible(binding.requestLineLayout), true);
            presenter.loadUserInfo();
            presenter.loadHomeData();
            refreshing = true;
            presenter.init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22:
                // Only the first grant result is checked; an empty result array, which can happen
                // on cancellation, starts nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                }
                break;
        }
    }

    @Override
    public void showMembers(String currency, ArrayList<PlatformInfo> platformList) {
        // Reports to the host, like updateConversation, whether the platform list is non-empty.
        if (platformList != null && platformList.size() > 0) {
            if (callback != null) {
                callback.onPlatformsChanged(true);
            }
        } else {
            if (callback != null) {
                callback.onPlatformsChanged(false);
            }
        }
    }

    /**
     * 启动定位更新
     */
    private void startLocationUpdates() {
        // Builds a request at level 3 and registers this fragment as the listener; results arrive
        // in onLocationChanged.
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        TencentLocationManager.getInstance(requireContext()).requestLocationUpdates(request, this);
    }

    /**
     * 停止定位更新
     */
    private void stopLocationUpdates() {
        // Removes this fragment as the listener; called after the first successful fix and from
        // onDestroyView.
        TencentLocationManager.getInstance(requireContext()).removeUpdates(this);
    }

    private void rotateRequestLineArrow(float rotation) {
        // Called with 180 when the line selector opens and with 0 when it closes.
        binding.requestLineImage.animate().rotation(rotation);
    }

    /**
     * 显示余额对话框
     */
    public void showBalanceDialog() {
        // Creates a new dialog on every call. Cancel turns the arrow back, while choosing a
        // platform only rewrites the balance text with the symbol and the formatted amount.
        balanceDialog = PlatformBalanceDialog.Companion.getFACTORY().create();
        balanceDialog.setListener(new PlatformBalanceDialog.PlatformSelectListener() {
            @Override
            public void onCancel() {
                rotateBalanceArrow(0);
            }

            @Override
            public void onPlatformSelected(String currency, double balance) {
                binding.balanceText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", AppConfig.CURRENCY_SYMBOL.get(requireContext()), NumberFormatUtils.format(balance)));
            }
        });
        rotateBalanceArrow(180);
        balanceDialog.show(getChildFragmentManager(), "balance_fragment");
    }

    private void toggleLineSwitch() {
        // An attached selector is closed. Otherwise the presenter is asked to reset line status,
        // and the selector itself is added only in appendMessages.
        if (lineSwitchFragment != null && lineSwitchFragment.isAdded()) {
            closeLineSwitch();
        } else {
            presenter.resetLineStatus(ViewUtils.isVisible(binding.requestLineLayout));
        }
    }

    private void closeLineSwitch() {
        // Removes the selector only if it is attached, but always nulls the field and resets the
        // arrow, so calling this twice is harmless.
        if (lineSwitchFragment != null && lineSwitchFragment.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(lineSwitchFragment);
            transaction.commitAllowingStateLoss();
        }
        lineSwitchFragment = null;

        rotateRequestLineArrow(0);
    }

    @Override
    public void dismissDialog() {
        // Removes the fragments that updateConversation and showLoading added, and nulls their
        // fields so later calls skip them. Announcement, line selector and red packet fragments
        // are not touched here.
        binding.homepageLayout.removeAllViews();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (topBarFragment != null) {
            transaction.remove(topBarFragment);
            topBarFragment = null;
        }

        if (bannerFragment != null) {
            transaction.remove(bannerFragment);
            bannerFragment = null;
        }
        if (lotteryFragment != null) {
            transaction.remove(lotteryFragment);
            lotteryFragment = null;
        }
        if (shortcutFragment != null) {
            transaction.remove(shortcutFragment);
            shortcutFragment = null;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示未登录时的用户引导页
     */
    public void showGuide() {
        // Each call shows a new guide dialog under the tag "guide".
        new GuideDialog().show(getChildFragmentManager(), "guide");
    }

    @Override
    public void showToast(String image, String text) {
        // The image shows only when chatEnabled is true and text is non-empty. A non-empty image
        // URL is loaded even while the view is hidden.
        if (chatEnabled && !TextUtils.isEmpty(text)) {
            ViewUtils.setVisible(binding.redEnvelopeImage, true);
        } else {
            ViewUtils.setVisible(binding.redEnvelopeImage, false);
        }
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.loadImage(binding.redEnvelopeImage, image, R.color.transparent, requireContext());
        }
    }

    @Override
    public void showRedPacket(String roomId, List<RedPacketItem> data, String state) {
        // Copies the items into a new ArrayList for newInstance and passes an empty string as the
        // final argument.
        RedPacketDialog redPacketDialog = RedPacketDialog.newInstance(roomId, new ArrayList<>(data), state, "");
        redPacketDialog.setListener(this);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Animations must be set before add for them to apply to this transaction.
        transaction.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
        transaction.add(redPacketDialog, "tg_homepage_red_packet");
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint("CheckResult")
    @Override
    public void showPermission(boolean forceUpdate, String version, String url, String content) {
        Activity activity = requireActivity();
        if (ActivityTracker.getInstance().getTopActivity() != null) {
            activity = ActivityTracker.getInstance().getTopActivity();
        }

        if (activity == null) {
            return;
        }
        final ConfirmDialog updateDialog = new ConfirmDialog(activity);
        final View dialogContentView = View.inflate(activity, R.layout.dialog_update, null);

        final TextView versionText = (TextView) dialogContentView.findViewById(R.id.text_dialog_update_version);
        final LinearLayout contentLayout = (LinearLayout) dialogContentView.findViewById(R.id.layout_dialog_update_content);
        final TextView cancelButton = (TextView) dialogContentView.findViewById(R.id.text_dialog_update_cancel);
        final TextView updateButton = (TextView) dialogContentView.findViewById(R.id.text_dialog_update_now);
        final ProgressBar downloadBar = (ProgressBar) dialogContentView.findViewById(R.id.progress_bar); // 下载进度条

        versionText.setText(version);

        // Clears the layout before adding at most one TextView, so repeated calls do not stack
        // content.
        contentLayout.removeAllViews();
        final LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            TextView tv = new TextView(activity);
            tv.setLayoutParams(contentParams);
            // Turns literal backslash-n pairs in the content into line breaks; for example, "Fix
            // A\nFix B" written as two characters renders on two lines.
            tv.setText(content.replace("\\n", "\n"));
            tv.setTextColor(ContextCompat.getColor(activity, R.color.black_666666));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            contentLayout.addView(tv);
        }

        if (forceUpdate) {
            updateDialog.setDialogCancelable(false);
            ViewUtils.setVisible(cancelButton, false);
            // The progress bar stays hidden until startDownload swaps it in for the update button.
            ViewUtils.setVisible(downloadBar, false);

            // The one-second throttle, together with the downloadTaskId check, keeps rapid taps
            // from starting parallel downloads.
            RxView.clicks(updateButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(unused -> startDownload(downloadBar, updateButton, url, unused));
        } else {
            updateDialog.setDialogCancelable(true);
            ViewUtils.setVisible(cancelButton, true);
            ViewUtils.setVisible(downloadBar, false);

            RxView.clicks(cancelButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(unused -> updateDialog.dismissDialog());
            RxView.clicks(updateButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(unused -> installUpdate(version, url, updateDialog, unused));
        }
        // The inflated view becomes the dialog body, shown on a transparent background.
        updateDialog.setCustomView(dialogContentView);
        updateDialog.setBackgroundRes(R.color.transparent);
        updateDialog.showDialog();
    }

    @Override
    public void showEmojis(ArrayList<EmojiInfo> emojis) {

    }

    @Override
    public void onStatusUpdate(String statusCode, int type, String data) {

    }

    /**
     * Implemented by the host. onDownloadComplete receives the APK save path, onPlatformsChanged
     * receives whether the room or platform list is non-empty, and onTopBarVisibleChanged receives
     * the red-envelope flag from updateButtons.
     */
    public interface HomeCallback {
        void onMuteChanged(boolean isMute, boolean needChange);
        void onTopBarVisibleChanged(boolean isVisible);
        void onError(String errMsg);
        void onDownloadComplete(String path);
        void onPlatformsChanged(boolean hasChat);
    }
}
