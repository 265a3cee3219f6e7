/*
 * Drives the home screen: it inflates the view binding, creates a LotteryHomePresenter and renders
 * what the presenter reports back through the HomeView callbacks. The presenter's game-type list
 * is split so the first type fills a featured banner with up to three platforms, and the remaining
 * types fill a two-column grid or a one-column list. Child fragments (banner, menu, line selector,
 * announcements, red packet dialog) are added and removed through the child fragment manager, and
 * the fields holding them tell later callbacks whether they exist. initView must run first because
 * it creates the presenter and the fragment manager reference that every other path uses. The
 * refreshing flag is set before each load and cleared only by onRefreshDone, and host-level
 * effects go out through the optional HomeListener.
 */
package com.obrovan.test;

import android.Manifest;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alpha.book.ui.activity.live.LiveMenuActivity;
import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.book.ui.activity.lottery.LotteryActivity;
import com.alpha.book.ui.activity.redEnvelope.EnvelopeEntranceActivity;
import com.alpha.book.ui.activity.register.RegisterActivity;
import com.alpha.book.ui.fragment.chat.RedPacketDialog;
import com.alpha.book.ui.fragment.chat.RoomPasswordDialogFragment;
import com.alpha.common.service.AppUpdateService;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.ui.activity.game.GameListActivityX;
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;

/**
 * Implements many listener interfaces so that one instance can be handed as the callback to the
 * presenter, both channel adapters, the red packet dialog, the location manager, the list item
 * animator and the login/register text views.
 */
public class HomeFragment
        extends BaseBindingFragment<FragmentHomepageBinding>
        implements HomeView, HomeContract.TaskFragmentListener, RedPacketDialog.DialogListener,
        TencentLocationListener, ChannelListAdapter.ChannelListListener, Animation.AnimationListener, View.OnClickListener {
    /**
     * Created in initView; event handlers that can arrive before that check it for null.
     */
    private LotteryHomePresenter presenter;
    /**
     * Child fragment manager captured in initView and used by showHomeContent and clearFragments,
     * so both work on the same fragment set.
     */
    private FragmentManager fragmentManager;
    /**
     * Set by showHomeContent only when a banner list is given; clearFragments removes it and sets
     * it back to null.
     */
    private BannerFragment homeContentFragment;
    /**
     * Replaced with a new dialog on every showBalance call.
     */
    PlatformBalanceDialog balanceFragment;
    /**
     * Menu fragment created by showHomeContent; when it is null or not added, announcement,
     * gift-count and floating-button updates skip it.
     */
    private HomeMenuFragment envelopeFragment;
    /**
     * Non-null and added means the line selector is open, which is what toggleLineSwitch checks to
     * decide between closing and requesting it.
     */
    private LineSelectFragment lineSwitchFragment;
    private ChannelListAdapter gridAdapter;
    private ChannelListAdapter listAdapter;
    /**
     * Gates both the red envelope icon's visibility and the scroll notifications sent to it from
     * canChildScrollUp.
     */
    private boolean redPacketEnabled;
    /**
     * Stops a pull-to-refresh from starting a second load while one is pending; it is cleared only
     * in onRefreshDone.
     */
    private boolean refreshing = false;
    /**
     * Latest gift count, kept so a menu fragment created later by showHomeContent starts with the
     * current badge value.
     */
    private int availableGiftCount;
    /**
     * Zero means no APK download is running; it holds the id returned by FileDownloader once a
     * task starts and returns to zero only on a download error.
     */
    private int downloadTaskId = 0;
    /**
     * True while the single-column recycler is showed and false while the two-column grid is
     * showed; onExposure uses it to pick the adapter a position belongs to.
     */
    private boolean listMode;
    private HomeListener listener;

    /**
     * Builds the screen once the binding exists, then starts the first loads, the location request
     * and the throttled click handlers.
     */
    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        // Makes the spacer view exactly as tall as the system status bar so the content starts
        // below it.
        ViewGroup.LayoutParams params = binding.statusBarView.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(requireContext());
        binding.statusBarView.setLayoutParams(params);
        binding.loginText.setOnClickListener(this);
        binding.registerText.setOnClickListener(this);
        // The presenter must exist before initRecyclerViews, because that method posts
        // refreshData, which calls presenter.loadData.
        presenter = new LotteryHomePresenter(requireContext(), this);
        fragmentManager = getChildFragmentManager();
        // Empties the main container before showHomeContent adds the banner and menu fragments to
        // it.
        binding.mainLayout.removeAllViews();
        initRecyclerViews();
        presenter.start();
        presenter.reloadRoomInfo();
        // If any of these permissions is missing, the location request is deferred to
        // onRequestPermissionsResult, which matches the request code 22 used here.
        String[] perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_NETWORK_STATE};
        if (!PermissionCheckUtil.checkPermissions(requireActivity(), perms)) {
            PermissionCheckUtil.requestPermissions(this, perms, 22);
        } else {
            requestLocation();
        }
        if (DeviceUtils3.isLowEnd(requireContext())) {
            binding.registerText.setVisibility(View.GONE);
        }
        // The guide is shown only while the stored flag is unset and the register link is visible,
        // so the step also depends on the low-end check just above it.
        if (!AppConfig.GUIDE_SHOWN.load(requireContext())) {
            if (ViewUtils.isVisible(binding.registerText)) {
                requireActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on the first layout pass so the guide dialog
                        // opens only once, after the window has been measured.
                        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        showGuide();
                    }
                });
            }
        }
        // The red envelope is enabled only when the activity mode is not "0" and the stored switch
        // is on.
        redPacketEnabled = !"0".equals(AppConfig.ACTIVITY_MODE.get(requireContext())) && AppConfig.RED_ENVELOPE_SWITCH.load(requireContext());
        ViewUtils.setVisible(binding.redEnvelopeImage, redPacketEnabled);
        // throttleFirst passes the first tap and drops others for one second; taps at 0 ms and 400
        // ms open the gift page once, while a tap at 1200 ms opens it again.
        RxView.clicks(binding.redEnvelopeImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onGiftClick);
        RxView.clicks(binding.requestLineLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onLineSwitchClick);
        RxView.clicks(binding.balanceLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onBalanceClick);
        RxView.clicks(binding.switchText).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onToggleClick);
        RxView.clicks(binding.gameLottery.imageGameBanner).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onGameClick);
        RxView.clicks(binding.liveRoomImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onLiveClick);
        // Balance and floating buttons are requested after the clicks are wired, so the
        // presenter's answers land on a fully set-up view.
        presenter.refreshBalance();
        presenter.showFloatingButtons(false, false, false, true);
    }

    private void onLiveClick(Object o) throws Exception {
        openActivity(LiveMenuActivity.class);
    }

    /**
     * Opens the featured (first) game type with an empty platform code; nothing happens while the
     * list is null or empty.
     */
    private void onGameClick(Object o) throws Exception {
        List<RuleItem> gameTypes = presenter.getGameTypes();
        if (gameTypes != null && gameTypes.size() > 0) {
            openGame(gameTypes.get(0).getTypeName(), gameTypes.get(0).getCode(), "");
        }
    }

    /**
     * Flips between the two layouts; each target method itself returns early when there are fewer
     * than two game types.
     */
    private void onToggleClick(Object o) throws Exception {
        if (listMode) {
            showDoubleColumn();
        } else {
            showSingleColumn();
        }
    }

    private void onBalanceClick(Object o) throws Exception {
        showBalance();
    }

    private void onLineSwitchClick(Object o) throws Exception {
        toggleLineSwitch();
    }

    private void onGiftClick(Object o) throws Exception {
        openGiftPage();
    }

    /**
     * When the selector is closed, the presenter is asked for line data and opens it later through
     * showLineSwitch.
     */
    private void toggleLineSwitch() {
        if (lineSwitchFragment != null && lineSwitchFragment.isAdded()) {
            hideLineSwitch();
        } else {
            presenter.requestLineSwitch(true);
        }
    }

    /**
     * Needs at least two game types because the first one is the featured banner; with 5 types the
     * grid gets the 4 items from index 1 onward.
     */
    private void showDoubleColumn() {
        List<RuleItem> gameTypes = presenter.getGameTypes();
        if (gameTypes == null || gameTypes.size() < 2) {
            return;
        }
        listMode = false;
        binding.switchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_homex_game_switch, 0);
        showGridView();
        binding.gameRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        if (gridAdapter != null) {
            // The false flag is what the grid adapter receives, while the list adapter always
            // receives true.
            gridAdapter.replaceItems(gameTypes.subList(1, gameTypes.size()), false);
            gridAdapter.notifyItemRangeChanged(0, gameTypes.size());
        }
    }

    /**
     * Mirror of showDoubleColumn for the one-column recycler; it also skips the first game type,
     * so 3 types give 2 rows.
     */
    private void showSingleColumn() {
        List<RuleItem> gameTypes = presenter.getGameTypes();
        if (gameTypes == null || gameTypes.size() < 2) {
            return;
        }
        listMode = true;
        binding.switchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_homex_game_switch_large, 0);
        showListView();
        binding.largeGameRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        if (listAdapter != null) {
            listAdapter.replaceItems(gameTypes.subList(1, gameTypes.size()), true);
            listAdapter.notifyItemRangeChanged(0, gameTypes.size());
        }
    }

    private void showGridView() {
        ViewUtils.setVisible(binding.gameRecycler, true);
        ViewUtils.setVisible(binding.largeGameRecycler, false);
    }

    private void showListView() {
        ViewUtils.setVisible(binding.gameRecycler, false);
        ViewUtils.setVisible(binding.largeGameRecycler, true);
    }

    /**
     * Results arrive in onLocationChanged; updates stop after the first success there or in
     * onDestroyView.
     */
    private void requestLocation() {
        TencentLocationRequest tencentLocationRequest = TencentLocationRequest.create();
        tencentLocationRequest.setRequestLevel(3);
        TencentLocationManager.getInstance(requireContext()).requestLocationUpdates(tencentLocationRequest, this);
    }

    /**
     * Configures both game recyclers, the horizontal platform strip and the swipe-to-refresh
     * layout, then schedules the first load.
     */
    private void initRecyclerViews() {
        // Banner height follows the screen width at a 2856:936 ratio
        binding.gameLottery.imageGameBanner.setLayoutParams(new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.getScreenWidth(requireContext()) * 936 / 2856));
        // The banner stays hidden until refreshGames has game data to put in it.
        ViewUtils.setVisible(binding.gameLottery.imageGameBanner, false);
        gridAdapter = new ChannelListAdapter();
        gridAdapter.setListener(this);
        binding.gameRecycler.setLayoutAnimation(null);
        binding.gameRecycler.setHasFixedSize(true);
        binding.gameRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.gameRecycler.setAdapter(gridAdapter);
        // Only the one-column recycler gets this animator, with this fragment as its listener; the
        // grid's animator is set in refreshGames.
        ListItemAnimator animation = new ListItemAnimator();
        animation.setListener(this);
        listAdapter = new ChannelListAdapter();
        listAdapter.setListener(this);
        binding.largeGameRecycler.setLayoutAnimation(null);
        binding.largeGameRecycler.setItemAnimator(animation);
        binding.largeGameRecycler.setHasFixedSize(true);
        binding.largeGameRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        binding.largeGameRecycler.setAdapter(listAdapter);
        binding.gameLottery.recyclerPlatforms.setHasFixedSize(true);
        binding.gameLottery.recyclerPlatforms.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.gameLottery.recyclerPlatforms.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                .setColor(R.color.transparent).setMarginRes(R.dimen.recycler_devider_margin_8dp)
                .build());
        binding.refreshLayout.setColorSchemeColors(KeyboardUtils.getPrimaryColor(requireActivity()));
        // post delays the first load until the layout is attached; refreshData also sets the
        // refreshing flag so an early pull does not start a second load.
        binding.refreshLayout.post(this::refreshData);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // A custom check replaces the default, so refresh depends on the app bar and scroll view
        // positions instead of the refresh layout's direct child.
        binding.refreshLayout.setOnChildScrollUpCallback(this::canChildScrollUp);
    }

    /**
     * Renders the presenter's game types: type 0 fills the banner and platform strip, and the rest
     * go to both adapters so toggling needs no reload.
     */
    private void refreshGames() {
        List<RuleItem> gameTypes = presenter.getGameTypes();
        if (gameTypes == null || gameTypes.size() < 1) {
            return;
        }
        binding.gameLottery.textTypeName.setText(gameTypes.get(0).getTypeName());
        binding.gameLottery.textTypeEnName.setText(gameTypes.get(0).getTypeEnName());
        PlatformAdapter pfAdapter = new PlatformAdapter();
        // The platform strip keeps its previous adapter when the featured type has no platforms.
        if (gameTypes.get(0).getPlatformsRsps() != null && gameTypes.get(0).getPlatformsRsps().size() > 0) {
            pfAdapter.setOnItemClickListener((position) -> openPlatform(gameTypes, position));
            // Shows at most three platforms; with 5 platforms only indexes 0 to 2 appear, and
            // click positions map back to the full list in openPlatform.
            if (gameTypes.get(0).getPlatformsRsps().size() > 3) {
                pfAdapter.setItems(gameTypes.get(0).getPlatformsRsps().subList(0, 3));
            } else {
                pfAdapter.setItems(gameTypes.get(0).getPlatformsRsps());
            }
            binding.gameLottery.recyclerPlatforms.setAdapter(pfAdapter);
        }
        ViewUtils.setVisible(binding.gameLottery.imageGameBanner, true);
        if (!TextUtils.isEmpty(gameTypes.get(0).getAppicon())) {
            ImageLoader.loadImageWithoutPlaceholder(binding.gameLottery.imageGameBanner, gameTypes.get(0).getAppicon(), requireContext());
        }
        // More than six types selects the grid and shows the layout toggle; with 7 types the grid
        // shows 6 cards, while with 4 types the list shows 3 rows and the toggle is hidden.
        if (gameTypes.size() > 6) {
            ViewUtils.setVisible(binding.switchText, true);
            binding.switchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_homex_game_switch, 0);
            listMode = false;
            showGridView();
        } else {
            ViewUtils.setVisible(binding.switchText, false);
            listMode = true;
            showListView();
        }
        if (gridAdapter != null) {
            gridAdapter.replaceItems(gameTypes.subList(1, gameTypes.size()), false);
        }
        if (listAdapter != null) {
            listAdapter.replaceItems(gameTypes.subList(1, gameTypes.size()), true);
        }
        // A new grid animator is installed on every refresh, after the adapters have their new
        // items.
        RecyclerView.ItemAnimator animator = new GridItemAnimator();
        binding.gameRecycler.setItemAnimator(animator);
    }

    /**
     * Checks the position against the captured list before use, since the click position comes
     * from the platform adapter.
     */
    private void openPlatform(List<RuleItem> gameTypes, int position) {
        if (gameTypes.size() > 0 && gameTypes.get(0).getPlatformsRsps() != null
                && gameTypes.get(0).getPlatformsRsps().size() > position) {
            openGame(gameTypes.get(0).getTypeName(), gameTypes.get(0).getCode(),
                    gameTypes.get(0).getPlatformsRsps().get(position).getCode());
        }
    }

    /**
     * Starts a load unconditionally; used for the first load.
     */
    private void refreshData() {
        refreshing = true;
        presenter.loadData();
    }

    /**
     * Ignores a swipe while a load is pending; the spinner then stays until onRefreshDone clears
     * it.
     */
    private void onRefresh() {
        if (!refreshing) {
            refreshing = true;
            presenter.loadData();
        }
    }

    /**
     * Also forwards each scroll check to the red envelope view when enabled, so the icon reacts to
     * scrolling.
     */
    private boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
        if (redPacketEnabled) {
            binding.redEnvelopeImage.onParentScroll();
        }
        // Reports the child as scrolled, which blocks the refresh gesture, while the app bar is
        // moved up at all or the scroll view is not at its top.
        return binding.appBar.getY() < 0 || binding.scrollView.getScrollY() > 0;
    }

    /**
     * A non-empty stored user id counts as logged in; free-trial accounts get a toast instead of
     * the charge screen.
     */
    private void onRechargeClick() {
        if (!TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
            if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                openActivity(ChargeTypeActivity.class);
            } else {
                ToastUtils.show(R.string.please_free_trial_limit, requireContext());
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * A game code of "LOTTERY" in any case opens the lottery screen with title and platform code;
     * any other code opens the game list, which also receives the game code.
     */
    private void openGame(String gameName, String gameCode, String gpCode) {
        if ("LOTTERY".equalsIgnoreCase(gameCode)) {
            Bundle args = new Bundle();
            args.putString("title", gameName);
            args.putString("value", gpCode);
            openActivityWithExtras(LotteryActivity.class, args);
        } else {
            Bundle args = new Bundle();
            args.putString("title", gameName);
            args.putString("code", gameCode);
            args.putString("value", gpCode);
            openActivityWithExtras(GameListActivityX.class, args);
        }
    }

    /**
     * Picks the gift action by activity mode: "3" opens the gift screen for result, "2" asks the
     * presenter to open a live room, and any other value opens the presenter's redirect page in a
     * web view.
     */
    private void openGiftPage() {
        ConfigItem lottery = AppConfig.ACTIVITY_MODE;
        if ("3".equals(lottery.get(requireContext()))) {
            if (!TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
                if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                    // Request code 4 is the one onActivityResult reacts to.
                    startActivityForResult(new Intent(requireContext(), GiftActivity.class), 4);
                    requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                } else {
                    ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                }
            } else {
                ToastUtils.show(R.string.please_login, requireContext());
            }
        } else if ("2".equals(lottery.get(requireContext()))) {
            presenter.openLiveRoom("");
        } else {
            String userId = AppConfig.USER_ID.get(requireContext());
            if (TextUtils.isEmpty(userId)) {
                openActivity(LoginActivity.class);
            } else {
                if (AppConfig.FREE_TRIAL.load(requireContext())) {
                    ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                } else if (!TextUtils.isEmpty(presenter.getRedirectUrl())) {
                    String url = presenter.getRedirectUrl();
                    String title = !TextUtils.isEmpty(presenter.getActivityTitle()) ? presenter.getActivityTitle() :
                            getString(R.string.activity);
                    // Chooses the separator for the appended user id, token and type: for
                    // "page?a=1" the parameters follow "&", and for "page" they follow "?".
                    if (presenter.getRedirectUrl().contains("?")) {
                        url += "&userId=" + userId + "&token=" + AppConfig.USER_TOKEN.get(requireContext())
                                + "&type=android";
                    } else {
                        url += "?userId=" + userId + "&token=" + AppConfig.USER_TOKEN.get(requireContext())
                                + "&type=android";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putBoolean("status", true);
                    bundle.putString("url", url);
                    // The subtitle gets the same parameters, and its separator is chosen from
                    // whether the redirect URL, not the subtitle URL, contains "?".
                    if (!TextUtils.isEmpty(presenter.getSubtitleUrl())) {
                        if (presenter.getRedirectUrl().contains("?")) {
                            bundle.putString("subtitle", presenter.getSubtitleUrl() + "&userId=" + userId
                                    + "&token=" + AppConfig.USER_TOKEN.get(requireContext()) + "&type=android");
                        } else {
                            bundle.putString("subtitle", presenter.getSubtitleUrl() + "?userId=" + userId
                                    + "&token=" + AppConfig.USER_TOKEN.get(requireContext()) + "&type=android");
                        }
                    }
                    openActivityWithExtras(CommonWebViewActivity.class, bundle);
                }
            }
        }
    }

    /**
     * The passed list is not used; refreshGames reads the presenter's current list.
     */
    @Override
    public void onGamesUpdated(List<RuleItem> list) {
        refreshGames();
    }

    @Override
    public FragmentHomepageBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passes false so the binding does not attach itself; the fragment framework adds the
        // returned root view.
        return FragmentHomepageBinding.inflate(inflater, container, false);
    }

    /**
     * Views are removed first, then both child fragments in one transaction, and the fields are
     * set to null so later updates skip them.
     */
    @Override
    public void clearFragments() {
        binding.mainLayout.removeAllViews();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (envelopeFragment != null) {
            transaction.remove(envelopeFragment);
            envelopeFragment = null;
        }
        if (homeContentFragment != null) {
            transaction.remove(homeContentFragment);
            homeContentFragment = null;
        }
        // commitAllowingStateLoss lets this run even after the fragment state has been saved, at
        // the cost of the change not being kept in that saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each call builds a new balance dialog; the arrow turns to 180 while it is open and back to 0
     * on cancel.
     */
    public void showBalance() {
        balanceFragment = PlatformBalanceDialog.Companion.getFACTORY().create();
        balanceFragment.setListener(new PlatformBalanceDialog.PlatformSelectListener() {
            @Override
            public void onCancel() {
                rotateArrow(0);
            }

            @Override
            public void onPlatformSelected(String s, double changedBalance) {
                // Shows the currency symbol followed by the formatted balance the dialog reports
                // for the chosen platform.
                binding.balanceText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                        AppConfig.CURRENCY_SYMBOL.get(requireContext()),
                        NumberFormatUtils.format(changedBalance)));
            }
        });
        rotateArrow(180);
        balanceFragment.show(getChildFragmentManager(), "balance_fragment");
    }

    @Override
    public void showAnnouncements(List<AdvisoryEssay> list) {
        // Nothing is shown for a null or empty list; the announcement fragment is added with a tag
        // and no container.
        if (list != null && list.size() > 0) {
            AnnouncementFragment fragment = AnnouncementFragment.newInstance();
            fragment.setAnnouncements(list);
            FragmentTransaction trx = getChildFragmentManager().beginTransaction();
            trx.add(fragment, "tg_homepage_announcement");
            trx.commitAllowingStateLoss();
        }
    }

    public void showGuide() {
        GuideDialog guideDialog = new GuideDialog();
        guideDialog.show(getChildFragmentManager(), "guide");
    }

    @Override
    public void openGameByCode(String gameName, String gameCode, String gpCode) {
        openGame(gameName, gameCode, gpCode);
    }

    /**
     * Builds a new selector with the given lines and selection, adds it by tag and turns the line
     * arrow to 180 to show it is open.
     */
    @Override
    public void showLineSwitch(ArrayList<LineInfo> data, int selectedIndex) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        lineSwitchFragment = LineSelectFragment.newInstance(data, selectedIndex);
        lineSwitchFragment.setListener(new LineSelectFragment.LineSelectListener() {
            @Override
            public void onDismiss() {
                hideLineSwitch();
            }

            @Override
            public void onReset() {
                presenter.reloadContent(true, false);
            }

            // The first argument becomes the line text and the second is turned into a latency
            // label by updateLineInfo.
            @Override
            public void onLineChosen(String avgDelay, long id) {
                updateLineInfo(avgDelay, id);
            }
        });
        transaction.add(lineSwitchFragment, "home_line_switch");
        transaction.commitAllowingStateLoss();
        rotateLineArrow(180);
    }

    @Override
    public void updateAnnouncements(List<AdvisoryEssay> data) {
        if (envelopeFragment != null) {
            envelopeFragment.showMarquee(data);
        }
    }

    /**
     * Forwarded to the host; dropped when no listener is set.
     */
    @Override
    public void updateTopBar(boolean showLogo, boolean showLocation) {
        if (listener != null) {
            listener.updateTopBar(showLogo, showLocation);
        }
    }

    @Override
    public void updateLineInfo(String lineName, long delayLine) {
        binding.requestLineText.setText(lineName);
        binding.lineDelayText.setText(LatencyUtils.getLatencyLabel(delayLine));
    }

    /**
     * Reloads the content, then starts a data load without touching the refreshing flag.
     */
    @Override
    public void onCancel() {
        presenter.reloadContent(true, false);
        presenter.loadData();
    }

    /**
     * Clearing the flag here is what lets the next swipe start a new load.
     */
    @Override
    public void onRefreshDone() {
        refreshing = false;
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showRedPacketButton(boolean show) {
        // Only changes visibility when it differs from the current state.
        if (ViewUtils.isVisible(binding.redEnvelopeImage) != show) {
            ViewUtils.setVisible(binding.redEnvelopeImage, show);
        }
    }

    /**
     * Asks the main screen to switch tabs through EventBus, with the second value 1 when isTgpk is
     * true and 0 otherwise.
     */
    @Override
    public void onResult(boolean isTgpk) {
        if (!isTgpk) {
            EventBus.getDefault().post(new ChangeMainTabEvent(1, 0));
        } else {
            EventBus.getDefault().post(new ChangeMainTabEvent(1, 1));
        }
    }

    /**
     * Adds a banner fragment (only for a non-null list, copied into a new ArrayList) and a menu
     * fragment to the main container in one transaction, then updates red packet visibility and
     * the game views.
     */
    @Override
    public void showHomeContent(List<BannerInfo> list,
                                ArrayList<Object> data, boolean showWallet,
                                boolean showGamePlatforms, boolean showEntranceIcon, String announcement, ArrayList<PlatformInfo> redPacketData, String handicapText, boolean showGift) {
        ViewUtils.setVisible(binding.liveRoomText, showGamePlatforms);
        ViewUtils.setVisible(binding.liveRoomImage, showGamePlatforms);
        FragmentTransaction trx = fragmentManager.beginTransaction();
        if (list != null) {
            homeContentFragment = BannerFragment.newInstance(new ArrayList<>(list));
            trx.add(R.id.layout_homepage_main, homeContentFragment);
        }
        // Each call creates a new menu fragment seeded with the cached gift count; clearFragments
        // is what removes the previous one.
        envelopeFragment = HomeMenuFragment.newInstance(false,
                false, presenter.getPlatforms(), availableGiftCount, showGift);
        envelopeFragment.setMenuListener(new HomeMenuFragment.MenuListener() {
            @Override
            public void onChargeClicked() {
                if (!TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
                    if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                        openActivity(ChargeTypeActivity.class);
                    } else {
                        ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
            }

            @Override
            public void onEnvelopeClicked() {
                openActivity(EnvelopeEntranceActivity.class);
            }
        });
        trx.add(R.id.layout_homepage_main, envelopeFragment);
        trx.commitAllowingStateLoss();
        // The host's red packet entry is shown only when at least one red packet platform is
        // present; without a listener nothing happens.
        if (redPacketData != null && redPacketData.size() > 0) {
            if (listener != null) {
                listener.setRedPacketVisible(true);
            }
        } else {
            if (listener != null) {
                listener.setRedPacketVisible(false);
            }
        }
        refreshGames();
    }

    @Override
    public void showRedPacketDialog(String icon, List<RedPacketItem> items, String rainId) {
        // The items are copied into a new list before being handed to the dialog.
        RedPacketDialog dialog = RedPacketDialog.newInstance(icon, new ArrayList<>(items), rainId, "");
        dialog.setListener(this);
        FragmentTransaction trx = getChildFragmentManager().beginTransaction();
        trx.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
        trx.add(dialog, "tg_homepage_red_packet");
        trx.commitAllowingStateLoss();
    }

    /**
     * Applies the same red packet visibility rule as showHomeContent; the text argument is not
     * used.
     */
    @Override
    public void onPlatformsUpdated(String text, ArrayList<PlatformInfo> redPacketData) {
        if (redPacketData != null && redPacketData.size() > 0) {
            if (listener != null) {
                listener.setRedPacketVisible(true);
            }
        } else {
            if (listener != null) {
                listener.setRedPacketVisible(false);
            }
        }
    }

    /**
     * Only showGiftEntrance and showLive are used: the first drives the live room views, the
     * second the menu fragment when it is added.
     */
    @Override
    public void updateFloatingButtons(boolean isTakeEntrance, boolean showGiftEntrance,
                                      boolean showRedPacketEntrance, boolean showLive) {
        if (envelopeFragment != null && envelopeFragment.isAdded()) {
            envelopeFragment.setMenuVisible(showLive);
        }
        ViewUtils.setVisible(binding.liveRoomText, showGiftEntrance);
        ViewUtils.setVisible(binding.liveRoomImage, showGiftEntrance);
    }

    @Override
    public void updateRedPacketIcon(String icon, String rainId) {
        // The icon is visible only while red packets are enabled and a rain id is present; the
        // image is reloaded only for a non-empty icon.
        ViewUtils.setVisible(binding.redEnvelopeImage, redPacketEnabled && !TextUtils.isEmpty(rainId));
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.loadImage(binding.redEnvelopeImage, icon, R.color.transparent, requireContext());
        }
    }

    @Override
    public void openChatRoom(String ryId, ChatRoomInfo programInfo) {
        RoomUtil.startChatRoomActivity(requireActivity(), ryId, programInfo);
    }

    @Override
    public void enterRoom(String ryId, ChatRoomInfo programInfo) {
        // Shows the room dialog; only onFinish opens the chat room, and onConfirm does nothing.
        RoomUtil.showCreateRoomDialog(getChildFragmentManager(), programInfo.getRoomId(), programInfo.getRoomName(),
                new RoomPasswordDialogFragment.ConfirmListener() {
                    @Override
                    public void onFinish() {
                        RoomUtil.startChatRoomActivity(requireActivity(), ryId, programInfo);
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }

    @Override
    public void onRedPacketClick(String ryId, ChatRoomInfo programInfo) {
        // Free entry goes through the presenter using the room's chat room id; the password,
        // balance, level and VIP results start the chat activity directly, and cancel or ignore do
        // nothing.
        RoomUtil.checkJoin(requireActivity(), getChildFragmentManager(), ryId, programInfo, new RoomSwitchCallback() {
            @Override
            public void onEnterFree() {
                presenter.enterRoomById(programInfo.getRyChatRoomId(), programInfo);
            }

            @Override
            public void onPasswordRequired() {
                RoomUtil.startChatRoomActivity(requireActivity(), ryId, programInfo);
            }

            @Override
            public void onEnterByBalance() {
                RoomUtil.startChatRoomActivity(requireActivity(), ryId, programInfo);
            }

            @Override
            public void onEnterByLevel() {
                RoomUtil.startChatRoomActivity(requireActivity(), ryId, programInfo);
            }

            @Override
            public void onEnterByVip() {
                RoomUtil.startChatRoomActivity(requireActivity(), ryId, programInfo);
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
    public void onConfirm() {
        onRechargeClick();
    }

    @Override
    public void onEmptyState() {
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
    }

    /**
     * On success the city is shown unless it is empty or "Unknown", and updates stop even when the
     * city is not shown; on an error code updates keep coming.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        if (error == 0) {
            if (!TextUtils.isEmpty(tencentLocation.getCity()) && !"Unknown".equals(tencentLocation.getCity())) {
                binding.locationText.setText(tencentLocation.getCity());
            }
            stopLocation();
        }
    }

    /**
     * A null event counts as zero; the count is cached before the added check so a menu fragment
     * created later still gets it.
     */
    public void onGiftCountChanged(NoticeBadgeChangeEvent event) {
        availableGiftCount = event != null ? event.getAvailableGiftCount() : 0;
        if (envelopeFragment != null) {
            if (!envelopeFragment.isAdded()) {
                return;
            }
            envelopeFragment.updateGiftCount(event);
        }
    }

    public void onRefreshEvent(LineSwitchChangeEvent event) {
        // Guards against events that arrive before initView or after the view is gone.
        if (presenter != null && binding != null) {
            presenter.reloadContent(true, true);
        }
    }

    @Override
    public void onNoticeChanged(String result) {
        if (listener != null) {
            listener.showNotice(result);
        }
    }

    @Override
    public void showLoggedOut() {
        binding.balanceText.setText("");
        binding.balanceNameText.setText("");
        ViewUtils.setVisible(binding.loginText, true);
        ViewUtils.setVisible(binding.registerText, true);
        ViewUtils.setVisible(binding.balanceLayout, false);
    }

    /**
     * Switches the header to the account view: hides login and register, shows the balance row
     * with the stored user name and the presenter's balance text.
     */
    @Override
    public void showLoggedOutState() {
        ViewUtils.setVisible(binding.loginText, false);
        ViewUtils.setVisible(binding.registerText, false);
        ViewUtils.setVisible(binding.balanceLayout, true);
        binding.balanceNameText.setText(AppConfig.USER_NAME.get(requireContext()));
        binding.balanceText.setText(presenter.getBalanceText());
    }

    /**
     * Hosts the dialog on the top tracked activity when there is one, otherwise on this fragment's
     * activity.
     */
    @Override
    @SuppressLint("CheckResult")
    public void showUpdateDialog(boolean forceUpdate, String version, String url, String description) {
        Activity activity = requireActivity();
        if (ActivityTracker.getInstance().getTopActivity() != null) {
            activity = ActivityTracker.getInstance().getTopActivity();
        }
        if (activity == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        View view = View.inflate(activity, R.layout.dialog_update, null);
        TextView version_text = view.findViewById(R.id.text_dialog_update_version);
        LinearLayout upgrade_desc = view.findViewById(R.id.layout_dialog_update_content);
        TextView cancel = view.findViewById(R.id.text_dialog_update_cancel);
        TextView confirm = view.findViewById(R.id.text_dialog_update_now);
        ProgressBar progress = view.findViewById(R.id.progress_bar);
        version_text.setText(version);
        upgrade_desc.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!TextUtils.isEmpty(description)) {
            TextView desc = new TextView(activity);
            desc.setLayoutParams(params);
            // Turns literal backslash-n sequences in the description into real line breaks.
            desc.setText(description.replace("\\n", "\n"));
            desc.setTextColor(ContextCompat.getColor(activity, R.color.black_666666));
            desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.F);
            upgrade_desc.addView(desc);
        }
        // A forced update cannot be dismissed, has no cancel button and downloads in place; an
        // optional one can be cancelled and hands the download to AppUpdateService.
        if (forceUpdate) {
            dialog.setCancelable(false);
            ViewUtils.setVisible(cancel, false);
            ViewUtils.setVisible(progress, false);
            RxView.clicks(confirm).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(
                    (o) -> downloadApk(progress, confirm, url, o)
            );
        } else {
            dialog.setCancelable(true);
            ViewUtils.setVisible(cancel, true);
            ViewUtils.setVisible(progress, false);
            Observable<Object> cancel_click = RxView.clicks(cancel).throttleFirst(1000, TimeUnit.MILLISECONDS);
            cancel_click.subscribe((o) -> dialog.dismissDialog());
            Observable<Object> confirm_click = RxView.clicks(confirm).throttleFirst(1000, TimeUnit.MILLISECONDS);
            confirm_click.subscribe((o) -> installUpdate(version, url, dialog, o));
        }
        dialog.setCustomView(view);
        dialog.setBackgroundRes(R.color.transparent);
        dialog.show();
    }

    /**
     * Hides the confirm button and shows progress while the APK downloads to the device path; an
     * error restores the button so a tap can start again.
     */
    private void downloadApk(ProgressBar progress, TextView confirm, String url, Object o) throws Exception {
        // Only one download task is started per fragment
        if (downloadTaskId == 0) {
            String path = DeviceUtils2.getApkPath(requireActivity());
            progress.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
            BaseDownloadTask task = FileDownloader.getImpl().create(url);
            task.setForceReDownload(false);
            task.setPath(path);
            // The task retries up to five times before error is called.
            task.setAutoRetryTimes(5);
            task.setListener(new FileDownloadListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                protected void error(BaseDownloadTask downloadTask, Throwable e) {
                    // Resetting the id lets the next confirm tap start a new task.
                    downloadTaskId = 0;
                    progress.setVisibility(View.GONE);
                    confirm.setVisibility(View.VISIBLE);
                }

                @Override
                protected void warn(BaseDownloadTask downloadTask) {
                }

                @Override
                protected void completed(BaseDownloadTask downloadTask) {
                    // Hands the downloaded file path to the host; the id is not reset here, so
                    // further taps start nothing.
                    if (listener != null) {
                        listener.onDownloadFinished(path);
                    }
                }

                @Override
                protected void paused(BaseDownloadTask downloadTask, int i, int i1) {
                }

                @Override
                protected void pending(BaseDownloadTask downloadTask, int i, int i1) {
                }

                @Override
                protected void progress(BaseDownloadTask downloadTask, int i, int i1) {
                    // Converts bytes so far over total bytes to a percentage: 512 of 2048 gives
                    // 25.
                    progress.setProgress((int) ((float) i / (float) i1 * 100));
                }
            });
            // The returned id marks the download as started and lets onDestroyView pause it.
            downloadTaskId = task.start();
        }
    }

    /**
     * Starts the update service with the top tracked activity when there is one, else this
     * context, then closes the dialog.
     */
    private void installUpdate(String version, String url, ConfirmDialog dialog, Object o) throws Exception {
        AppUpdateService.start(ActivityTracker.getInstance().getTopActivity() != null ?
                ActivityTracker.getInstance().getTopActivity() : requireContext(), version, url);
        dialog.dismissDialog();
    }

    @Override
    public void onBannersLoaded(ArrayList<DiscountActivity> result) {
    }

    public void setListener(HomeListener listener) {
        this.listener = listener;
    }

    /**
     * The position is read from whichever adapter matches listMode and is bounds-checked; isGrid
     * is not used, and the game opens with an empty platform code.
     */
    @Override
    public void onExposure(int position, boolean isGrid) {
        if (!listMode) {
            if (gridAdapter != null && gridAdapter.getItemCount() > position) {
                openGame(gridAdapter.getItemAt(position).getTypeName(), gridAdapter.getItemAt(position).getCode(), "");
            }
        } else {
            if (listAdapter != null && listAdapter.getItemCount() > position) {
                openGame(listAdapter.getItemAt(position).getTypeName(), listAdapter.getItemAt(position).getCode(), "");
            }
        }
    }

    /**
     * The second argument is passed on as the game code.
     */
    @Override
    public void onPlatformClick(String channelName, String channelEngName, String platformCode) {
        openGame(channelName, channelEngName, platformCode);
    }

    /**
     * The fragment is removed only if added, but the field is cleared and the arrow reset in all
     * cases, so the next toggle requests the lines again.
     */
    private void hideLineSwitch() {
        if (lineSwitchFragment != null && lineSwitchFragment.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(lineSwitchFragment);
            transaction.commitAllowingStateLoss();
        }
        lineSwitchFragment = null;
        rotateLineArrow(0);
    }

    private void stopLocation() {
        TencentLocationManager.getInstance(requireContext()).removeUpdates(this);
    }

    /**
     * Animates to an absolute angle, so 180 shows the selector as open and 0 as closed whatever
     * the current rotation.
     */
    private void rotateLineArrow(float rotation) {
        binding.requestLineImage.animate().rotation(rotation);
    }

    private void rotateArrow(int rotation) {
        binding.balanceRightImage.animate().rotation(rotation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Only successful results count; request code 4 comes from the gift screen opened in
     * openGiftPage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 4) {
            EventBus.getDefault().post(new ChangeMainTabEvent(1));
        }
    }

    /**
     * Unlike the other balance updates, the event's balance is shown as it is, without
     * NumberFormatUtils.
     */
    public void updateBalanceText(BalanceChangeEvent event) {
        binding.balanceText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                AppConfig.CURRENCY_SYMBOL.get(requireContext()),
                event.getBalance()));
    }

    /**
     * Requires the event to be checked, the activity mode not to be "0" and the presenter to have
     * an icon, which differs from the rule in initView that reads the stored switch.
     */
    public void updateRedPacketVisibility(CheckedChangeEvent event) {
        redPacketEnabled = event.isChecked() && !"0".equals(AppConfig.ACTIVITY_MODE.get(requireContext()))
                && !TextUtils.isEmpty(presenter.getRedPacketIcon());
        ViewUtils.setVisible(binding.redEnvelopeImage, redPacketEnabled);
        if (redPacketEnabled) {
            ImageLoader.loadImage(binding.redEnvelopeImage, presenter.getRedPacketIcon(), R.color.transparent, requireContext());
        }
    }

    /**
     * Switches the header to the logged-in view, notifies the IM manager of the account change,
     * then clears red packet availability and reloads content and room info.
     */
    public void onBalanceUpdate(LoginEvent event) {
        ViewUtils.setVisible(binding.loginText, false);
        ViewUtils.setVisible(binding.registerText, false);
        ViewUtils.setVisible(binding.balanceLayout, true);
        binding.balanceNameText.setText(AppConfig.USER_NAME.get(requireContext()));
        binding.balanceText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                AppConfig.CURRENCY_SYMBOL.get(requireContext()),
                NumberFormatUtils.format(event.getBalance())));
        ImManager.getInstance().onAccountChanged();
        if (presenter != null) {
            presenter.setRedPacketAvailable(false);
            presenter.reloadContent(true, true);
            presenter.reloadRoomInfo();
        }
    }

    /**
     * Reloads everything and sets the refreshing flag itself, as refreshData does, so a swipe
     * during this load is ignored.
     */
    public void onRelinkEvent(RelinkEvent event) {
        if (presenter != null && binding != null) {
            presenter.reloadContent(true, true);
            presenter.reloadRoomInfo();
            presenter.refreshBalance();
            refreshing = true;
            presenter.loadData();
        }
    }

    /**
     * Returns the header to the logged-out view and feeds a zero-count event through
     * onGiftCountChanged, so the cached count and menu badge both drop to zero.
     */
    public void resetBalance() {
        binding.balanceText.setText("");
        binding.balanceNameText.setText("");
        ViewUtils.setVisible(binding.loginText, true);
        ViewUtils.setVisible(binding.registerText, true);
        ViewUtils.setVisible(binding.balanceLayout, false);
        NoticeBadgeChangeEvent event = new NoticeBadgeChangeEvent();
        event.setAvailableGiftCount(0);
        onGiftCountChanged(event);
        ImManager.getInstance().onAccountChanged();
        if (presenter != null) {
            presenter.setRedPacketAvailable(false);
            presenter.reloadRoomInfo();
        }
    }

    /**
     * Only asks the presenter to refresh the balance.
     */
    public void refreshGameList() {
        if (presenter != null) {
            presenter.refreshBalance();
        }
    }


    /**
     * Leaves the text alone while the balance row is hidden, as in the logged-out view.
     */
    public void refreshBalanceText() {
        if (ViewUtils.isVisible(binding.balanceLayout)) {
            binding.balanceText.setText(presenter.getBalanceText());
        }
    }

    /**
     * Only the login and register texts were given this listener in initView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_homepage_login) {
            openActivity(LoginActivity.class);
        } else if (v.getId() == R.id.text_homepage_register) {
            openActivity(RegisterActivity.class);
        }
    }

    /**
     * Stops the presenter, location updates and any running APK download before the view is torn
     * down.
     */
    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        stopLocation();
        if (downloadTaskId != 0) {
            FileDownloader.getImpl().pause(downloadTaskId);
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 22) {
            // Only the first result, the coarse location permission, decides whether location is
            // requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            }
        }
    }

    /**
     * Host callbacks for effects outside this fragment: install a downloaded APK path, update the
     * top bar, toggle the red packet entry and show notices.
     */
    public interface HomeListener {
        void onDownloadFinished(String path);

        void updateTopBar(boolean showLogo, boolean showLocation);

        void setRedPacketVisible(boolean visible);

        void showNotice(String s);
    }
}
