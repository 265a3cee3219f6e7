/*
 * Drives the betting strip of a chat room. It shows a period label and countdown, a grid of recent
 * results, and one of three interchangeable bet panels: an option grid, a single-bet sheet or a
 * combined quick-bet box. Play-selection and recent-results overlays sit on top of these panels.
 * BetPresenter holds the bet state and receives this fragment as its view; the ChatMessageView
 * methods here choose and refresh a panel, mostly by branching on presenter.isEnabled() and
 * isValid(). Child panels report back through the listener interfaces, which forward to the
 * presenter, and a hidden WebView runs a per-play script whose JsBridge callbacks also feed the
 * presenter. initView must run first, because it creates the presenter that most methods use.
 */
package com.alpha.book.ui.fragment.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.iwgang.countdownview.CountdownView;

import com.alpha.book.ui.activity.lotteryOrder.LotteryOrderActivity;
import com.alpha.common.ui.activity.lottery.LotteryItemActivity;
import com.alpha.common.ui.activity.personalCenter.gameRule.GameRuleActivity;
import com.alpha.common.ui.activity.trend.TrendActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.LotteryBallAdapter;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BallEntity;
import com.obrovan.test.BallGroup;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.BetItem;
import com.obrovan.test.BetOrder;
import com.obrovan.test.BetOptionsFragment;
import com.obrovan.test.BettingSheetFragment;
import com.obrovan.test.ChatBetFragmentBinding;
import com.obrovan.test.AppConfig;
import com.obrovan.test.CombineBetFragment;
import com.obrovan.test.ButtonAdapter;
import com.obrovan.test.LotteryEvent;
import com.obrovan.test.LotteryTrendBuilder;
import com.obrovan.test.LotteryUtils;
import com.obrovan.test.Logger2;
import com.obrovan.test.PopupItem;
import com.obrovan.test.PopupMenu;
import com.obrovan.test.RecentLotteryAdapter;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 房间下注
 */
public class ChatBetFragment extends BaseBindingFragment<ChatBetFragmentBinding> implements ChatMessageView,
        LotteryPlayFragment.SelectionListener, BetOptionsFragment.BetListener, BettingSheetFragment.SheetListener,
        CombineBetFragment.CombineBetListener, LotteryChatFragment.LotteryListener,
        View.OnClickListener {

    /**
     * Created in initView; most methods use it without a null check, so they must not run before
     * initView.
     */
    private BetPresenter presenter;
    /**
     * The three bet panels are kept mutually exclusive by showFragment, showBetPanel, showBetSheet
     * and showQuickPanel: showing one removes the others and nulls their fields, so a later show
     * builds a fresh instance.
     */
    private BetOptionsFragment bettingFragment;//下注
    private BettingSheetFragment bettingSheetFragment;//下注
    private CombineBetFragment quickBetFragment;//组合下注框
    /**
     * Play-selection overlay; it is hidden and shown again rather than removed, so it is built
     * once and reused.
     */
    private LotteryPlayFragment playFragment;
    /**
     * Recent-results overlay; unlike playFragment it is removed on close and rebuilt from a fresh
     * copy of presenter.getOptions() each time it opens.
     */
    private LotteryChatFragment recentFragment;
    private String lotteryId;//彩种id
    private BetCallback listener;//下注的监听事件
    /**
     * Gates the period-change toast in sendMessage; set to true in initView and changed by
     * setToastEnabled.
     */
    private boolean toastEnabled;
    /**
     * Read once in initView from the stored user token; it gates the order-record menu item and
     * the login button, and isSending reports it.
     */
    private boolean loggedIn = false;
    private boolean isBankerRoom = false;//是否是站长的房间

    /**
     * initView reads these keys back, and the key names do not follow the parameter names: roomId
     * goes under "code", customRuleId under "roomId" and currentExpected under "status", so any
     * change must be matched there. Keys not put here fall back to defaults: "type" true,
     * "multiple" 1, "isBankerRoom" false.
     */
    public static ChatBetFragment newInstance(String lotteryId, String roomId, String targetId, String customRuleId, String currentExpected) {
        Bundle args = new Bundle();
        args.putString("id", lotteryId);
        args.putString("code", roomId);
        args.putString("targetId", targetId);
        args.putString("roomId", customRuleId);
        args.putString("status", currentExpected);
        ChatBetFragment chatBetFragment = new ChatBetFragment();
        chatBetFragment.setArguments(args);
        return chatBetFragment;
    }

    /**
     * 站长房间
     */
    public static ChatBetFragment newBankerInstance(String lotteryId, String roomId, boolean showLotteryResult, String customRuleId, String lotteryResult, String currentExpected, int currentExpectedCount, String challengeStatus) {
        // Same keys as newInstance plus the banker extras; here currentExpected goes under
        // "targetId" and challengeStatus under "status", and the "isBankerRoom" flag makes
        // initView call presenter.showDetail instead of setRoomAndTargetId.
        Bundle args = new Bundle();
        args.putString("id", lotteryId);
        args.putString("code", roomId);
        args.putBoolean("type", showLotteryResult);
        args.putString("roomId", customRuleId);
        args.putString("value", lotteryResult);
        args.putString("targetId", currentExpected);
        args.putInt("multiple", currentExpectedCount);
        args.putString("status", challengeStatus);
        args.putBoolean("isBankerRoom", true);
        ChatBetFragment chatBetFragment = new ChatBetFragment();
        chatBetFragment.setArguments(args);
        return chatBetFragment;
    }

    @Override
    public ChatBetFragmentBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return ChatBetFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onTip(String message) {

    }

    @Override
    public void onSelectionChanged(int count, int balance, int profit) {
        // Both calls go to the presenter in this order, so setErrorText for this lottery id runs
        // after the three new values are stored.
        presenter.setTimeRange(count, balance, profit);
        presenter.setErrorText(lotteryId);
    }

    @Override
    public void showRichText(int count, SpannableStringBuilder errorText) {
        // A positive count turns the bottom button into the clear action with tag 1; zero or less
        // drops the tag and shows the random-pick icon.
        if (count > 0) {
            this.binding.chatBetBottom.clearButton.setTag(1);
            this.binding.chatBetBottom.clearButton.setImageResource(R.drawable.ic_chat_bet_clear);
        } else {
            this.binding.chatBetBottom.clearButton.setTag(null);
            this.binding.chatBetBottom.clearButton.setImageResource(R.drawable.ic_chat_bet_random);
        }
        this.binding.chatBetBottom.inputEdit.requestFocus();
        this.binding.chatBetBottom.inputEdit.setText(errorText);
    }

    @Override
    public void setDraft(String message) {
        // Only an attached quick-bet box receives the text; otherwise the draft is dropped.
        if (quickBetFragment != null && quickBetFragment.isAdded()) {
            quickBetFragment.setBetText(message);
        }
    }

    @Override
    public void setMode(int mode) {
        // The option panel takes precedence when both exist; the sheet gets the mode only when no
        // option panel is held.
        if (bettingFragment != null) {
            bettingFragment.setSelectedPosition(mode);
        } else if (bettingSheetFragment != null) {
            bettingSheetFragment.setMode(mode);
        }
    }

    @Override
    public void showTitle(String title) {
        // Keeps only the last three characters of a longer period number, so "1234567" shows as
        // "567" followed by the period unit. Titles of three characters or fewer are shown whole,
        // and a null title takes the second branch, where %s prints "null".
        if (!TextUtils.isEmpty(title) && title.length() > 3) {
            this.binding.textChatBetCurrentLotteryPeriod.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", title.substring(title.length() - 3), getString(R.string.unit_period)));
            return;
        }
        this.binding.textChatBetCurrentLotteryPeriod.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", title, getString(R.string.unit_period)));
    }

    /**
     * 投注
     *
     * @param betHasMultiple 倍投
     */
    @Override
    public void showMessages(boolean betHasMultiple, List<BallGroup> medias, List<BetItem> betItems, double price) {
        // If either presenter.isEnabled() or presenter.isValid() is true, the single-bet sheet is
        // used. Only when both are false is the option panel used: it is refreshed in place if
        // held, or built by showBetPanel from the same arguments.
        if (!presenter.isEnabled()) {
            if (presenter.isValid()) {
                updateBetSheet(medias);
            } else {
                if (bettingFragment != null) {
                    showFragment(bettingFragment);
                    // The list update starts at position 0 and uses the presenter's current
                    // multiplier.
                    bettingFragment.updateLists(medias, 0, presenter.getMultiplier());
                    bettingFragment.setBaseRate(price);
                    bettingFragment.showButtons(betHasMultiple, betItems);
                } else {
                    showBetPanel(betHasMultiple, medias, betItems, price);
                }
            }
        } else {
            updateBetSheet(medias);
        }
    }

    @Override
    public void scrollToBottom() {
        // Only the option panel refreshes its buttons; with a sheet or quick box this does
        // nothing.
        if (bettingFragment != null) {
            bettingFragment.refreshButtons();
        }
    }

    /**
     * 下注弹层
     */
    private void showBetSheet(String targetId, List<BallEntity> ballList) {
        //关闭常规下注视图
        ViewUtils.setVisible(binding.viewChatBetBettingFrame, false);
        // The slide-in and slide-out animations apply to every add, show and remove in this
        // transaction.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        // targetId and ballList are used only when the sheet is first built; a held sheet is just
        // shown again and keeps its earlier data.
        if (bettingSheetFragment == null) {
            bettingSheetFragment = BettingSheetFragment.newInstance(targetId, ballList);
            bettingSheetFragment.setListener(this);
            transaction.add(R.id.frame_chat_bet_container, bettingSheetFragment);
        } else {
            transaction.show(bettingSheetFragment);
        }

        // The other two panels are removed and their fields nulled, so only the sheet stays in the
        // container.
        if (bettingFragment != null && bettingFragment.isAdded()) {
            transaction.remove(bettingFragment);
            bettingFragment = null;
        }
        if (quickBetFragment != null && quickBetFragment.isAdded()) {
            transaction.remove(quickBetFragment);
            quickBetFragment = null;
        }
        // commitAllowingStateLoss lets this run after the host has saved its state; the change is
        // then not restored if the fragment is re-created.
        transaction.commitAllowingStateLoss();
        onPanelChanged();
    }

    /**
     * 更新单注弹层数据
     */
    private void updateBetSheet(List<BallGroup> ballGroupList) {
        // A held sheet is refreshed in place. Otherwise the sheet is built from the first group's
        // balls, so the list must be non-empty or get(0) throws IndexOutOfBoundsException.
        if (bettingSheetFragment != null) {
            showFragment(bettingSheetFragment);
            bettingSheetFragment.setBallGroups(ballGroupList);
        } else {
            showBetSheet(presenter.getRoomId(), ballGroupList.get(0).getBallEntityList());
        }
    }

    /**
     * 显示指定的下注视图，移除其余下注视图
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        // Which panels are removed depends on the type being shown; a fragment of any other type
        // is only shown and nothing is removed.
        if (fragment instanceof BetOptionsFragment) {
            if (bettingSheetFragment != null) {
                transaction.remove(bettingSheetFragment);
                bettingSheetFragment = null;
            }
            if (quickBetFragment != null) {
                transaction.remove(quickBetFragment);
                quickBetFragment = null;
            }
        } else if (fragment instanceof BettingSheetFragment) {
            if (bettingFragment != null) {
                transaction.remove(bettingFragment);
                bettingFragment = null;
            }
            if (quickBetFragment != null) {
                transaction.remove(quickBetFragment);
                quickBetFragment = null;
            }
        } else if (fragment instanceof CombineBetFragment) {
            if (bettingFragment != null) {
                transaction.remove(bettingFragment);
                bettingFragment = null;
            }
            if (bettingSheetFragment != null) {
                transaction.remove(bettingSheetFragment);
                bettingSheetFragment = null;
            }
        }
        // show only unhides, so the fragment must already be added to this child manager.
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        onPanelChanged();
    }

    private void onPanelChanged() {

    }

    @Override
    public void addMedia(List<BallGroup> ballGroupList, int ballId, int ballSum) {
        // Same routing as showMessages: the sheet is used when isEnabled() or isValid() is true;
        // otherwise updateBetList is used, and it does nothing when no option panel is held.
        if (!presenter.isEnabled()) {
            if (presenter.isValid()) {
                insertMedia(ballGroupList, ballId, ballSum);
            } else {
                updateBetList(ballGroupList, ballId, ballSum);
            }
        } else {
            insertMedia(ballGroupList, ballId, ballSum);
        }
    }

    @Override
    public void onTotalChanged(double price) {
        presenter.setValueAmount(price);
    }

    @Override
    public void insertMedia(List<BallGroup> ballGroupList, int ballId, int ballSum) {
        // Like updateBetSheet, but it passes ballId and ballSum for an update in place. With no
        // sheet held, the sheet is built from the first group's balls and those two values are not
        // used.
        if (bettingSheetFragment != null) {
            showFragment(bettingSheetFragment);
            bettingSheetFragment.updateBallGroups(ballGroupList, ballId, ballSum);
        } else {
            showBetSheet(presenter.getRoomId(), ballGroupList.get(0).getBallEntityList());
        }
    }

    /**
     * Not an interface override: the first value is stored as the presenter's amount, and together
     * with the money list it is pushed into the option panel when one is attached.
     */
    public void onOddsChanged(double serverTimeOffset, List<Integer> moneyList) {
        presenter.setValueAmount(serverTimeOffset);
        if (bettingFragment != null && bettingFragment.isAdded()) {
            bettingFragment.setSelectedItems(serverTimeOffset, moneyList);
        }
    }

    @Override
    public void hideInput() {
        // Shows the combined quick-bet box and builds it on first use; either way the option panel
        // and sheet are removed.
        if (quickBetFragment != null) {
            showFragment(quickBetFragment);
        } else {
            showQuickPanel();
        }
    }

    /**
     * 编辑完成投注
     */
    @Override
    public void updateMedia(int ballId, List<BallGroup> ballGroupList) {
        // ballId is used as an index into ballGroupList, so it must be within the list, and only
        // the group at that index reaches the option panel. In this branch nothing is updated when
        // no option panel is held.
        if (!presenter.isEnabled()) {
            if (!presenter.isValid()) {
                if (bettingFragment != null) {
                    showFragment(bettingFragment);
                    bettingFragment.updateOddsItem(ballId, ballGroupList.get(ballId));
                }
            } else {
                updateBetSheet(ballGroupList);
            }
        } else {
            updateBetSheet(ballGroupList);
        }
    }

    @Override
    public void updateBetCount(int multiple) {
        // A count change from a panel keeps the period count at 0 and passes only the multiple.
        presenter.setPeriodAndMultiple(0, multiple);
    }

    @Override
    public void onOddsChanged(int periodCount, int multiple) {
        presenter.setPeriodAndMultiple(periodCount, multiple);
    }

    @Override
    public void setMedia(List<BallGroup> ballGroupList) {
        // Same routing as showMessages; the option-panel branch calls refreshBetList, which skips
        // when no option panel is held.
        if (!presenter.isEnabled()) {
            if (presenter.isValid()) {
                updateBetSheet(ballGroupList);
            } else {
                refreshBetList(ballGroupList);
            }
        } else {
            updateBetSheet(ballGroupList);
        }
    }

    @Override
    public void removeMessage(int position) {
        // The option panel takes the position as its selected index, while the sheet removes the
        // item at that position.
        if (bettingFragment != null) {
            bettingFragment.setSelectedIndex(position);
        } else if (bettingSheetFragment != null) {
            bettingSheetFragment.removeItem(position);
        }
    }

    @Override
    public void finishLoading() {
        if (bettingFragment != null) {
            bettingFragment.clearSelection();
        }
    }

    @Override
    public List<BetItem> getMessages() {
        // Returns null whenever no option panel is held, so callers must handle null.
        if (bettingFragment != null) {
            return bettingFragment.getButtonList();
        }
        return null;
    }

    private void refreshBetList(List<BallGroup> ballGroupList) {
        if (bettingFragment != null) {
            showFragment(bettingFragment);
            bettingFragment.updateOdds(ballGroupList);
        }
    }

    /**
     * Shows the option panel and updates it from position with refreshCount; does nothing when no
     * option panel is held.
     */
    private void updateBetList(List<BallGroup> ballGroupList, int position, int refreshCount) {
        if (bettingFragment != null) {
            showFragment(bettingFragment);
            bettingFragment.updateLists(ballGroupList, position, refreshCount);
        }
    }

    @Override
    public void sendMessage(String title, long endTime, boolean notificationEnabled) {
        // Same three-character trimming as showTitle, but for the period label in the countdown
        // row.
        if (!TextUtils.isEmpty(title) && title.length() > 3) {
            this.binding.textChatBetPeriod.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", title.substring(title.length() - 3), getString(R.string.unit_period)));
        } else {
            this.binding.textChatBetPeriod.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", title, getString(R.string.unit_period)));
        }
        // CountdownView counts endTime down as a duration in milliseconds and fires the interval
        // and end listeners set in initView.
        this.binding.textChatBetCountdown.start(endTime);
        // The toast needs all three: the caller's flag, the fragment still attached
        // (requireContext would throw otherwise), and toastEnabled.
        if (notificationEnabled && isAdded() && toastEnabled) {
            ToastUtils.showWithDuration(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.betting_period_change_toast), title), Toast.LENGTH_LONG, requireContext());
        }
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        // The two views are toggled in opposite directions: enabled shows the down-time text and
        // hides the top row.
        ViewUtils.setVisible(this.binding.textChatBetDownTime, enabled);
        ViewUtils.setVisible(this.binding.layoutChatBetTop, !enabled);
    }


    /**
     * 下注面板
     */
    private void showBetPanel(boolean hasMultiple, List<BallGroup> ballGroups, List<BetItem> betItems, double price) {
        // Hides the overlay frame used by the play and recent panels, then builds the option panel
        // on first call from presenter ids and the given data; a held panel is only shown and
        // keeps its data.
        ViewUtils.setVisible(binding.viewChatBetBettingFrame, false);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (bettingFragment == null) {
            bettingFragment = BetOptionsFragment.newInstance(hasMultiple, presenter.getTargetId(), presenter.getRoomId(), presenter.getValue(), ballGroups, betItems, price);
            bettingFragment.setListener(this);
            transaction.add(R.id.frame_chat_bet_container, bettingFragment);
        } else {
            transaction.show(bettingFragment);
        }

        // The sheet and quick box are removed so the option panel is the only bet panel left.
        if (bettingSheetFragment != null && bettingSheetFragment.isAdded()) {
            transaction.remove(bettingSheetFragment);
            bettingSheetFragment = null;
        }
        if (quickBetFragment != null && quickBetFragment.isAdded()) {
            transaction.remove(quickBetFragment);
            quickBetFragment = null;
        }
        transaction.commitAllowingStateLoss();
        onPanelChanged();
    }

    private void showQuickPanel() {
        // Unlike the other panels, the quick box goes into layout_betting_container, with no
        // custom animations and without touching the overlay frame.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (quickBetFragment == null) {
            quickBetFragment = CombineBetFragment.newInstance(false, null);
            quickBetFragment.setListener(this);
            transaction.add(R.id.layout_betting_container, quickBetFragment);
        } else {
            transaction.show(quickBetFragment);
        }
        if (bettingFragment != null && bettingFragment.isAdded()) {
            transaction.remove(bettingFragment);
            bettingFragment = null;
        }
        if (bettingSheetFragment != null && bettingSheetFragment.isAdded()) {
            transaction.remove(bettingSheetFragment);
            bettingSheetFragment = null;
        }
        transaction.commitAllowingStateLoss();
        onPanelChanged();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // These views share onClick, which dispatches on the view id.
        this.binding.textChatBetSelectName.setOnClickListener(this);
        this.binding.imageChatBetPlayTriangle.setOnClickListener(this);
        this.binding.imageChatBetMenu.setOnClickListener(this);
        this.binding.layoutChatBetRecent.setOnClickListener(this);
        this.binding.chatBetBottom.setButton.setOnClickListener(this);
        this.binding.chatBetBottom.trackingButton.setOnClickListener(this);
        this.binding.chatBetBottom.clearButton.setOnClickListener(this);
        toastEnabled = true;
        // The presenter is created before the arguments are read, because setBetValue and the
        // presenter calls below need it.
        this.presenter = new BetPresenter(requireContext(), this);
        // An empty or absent token counts as logged out.
        this.loggedIn = !TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()));
        setupWebView();
        if (getArguments() != null) {
            lotteryId = getArguments().getString("id");
            String roomId = getArguments().getString("code");
            // Defaults cover keys that newInstance does not set: the show-result flag is true and
            // the expected count is 1.
            boolean showLotteryResult = getArguments().getBoolean("type", true);
            String customRuleId = getArguments().getString("roomId");
            String lotteryResult = getArguments().getString("value");
            String currentExpected = getArguments().getString("targetId");
            int currentExpectedCount = getArguments().getInt("multiple", 1);
            String challengeStatus = getArguments().getString("status");
            isBankerRoom = getArguments().getBoolean("isBankerRoom", false);

            if (showLotteryResult) {
                // The tracking button shows only when results are shown and LotteryUtils reports
                // the room type as neither Qtcp nor Pcdd.
                ViewUtils.setVisible(this.binding.chatBetBottom.trackingButton, !LotteryUtils.isQtcpType(roomId) && !LotteryUtils.isPcddType(roomId));
            } else {
                ViewUtils.setVisible(this.binding.chatBetBottom.trackingButton, false);
            }

            //存储彩种code
            this.presenter.setRoomId(roomId);
            this.presenter.setTitle(challengeStatus);

            // Must follow presenter creation, because setBetValue uses the presenter without a
            // null check.
            setBetValue(lotteryResult);
            if (isBankerRoom) {
                // Banker rooms pass the rule id, expected value and count to showDetail; other
                // rooms set room and target only when the expected value is non-empty.
                presenter.showDetail(customRuleId, currentExpected, currentExpectedCount);
            } else {
                if (!TextUtils.isEmpty(currentExpected)) {
                    this.presenter.setRoomAndTargetId(customRuleId, currentExpected);
                }
            }

            presenter.setTargetId(lotteryId);

            // The first order request goes out with its last flag false; onCountdownEnd repeats
            // the same call with it true.
            this.presenter.submitOrder(lotteryId, 1, false, false);
        }

        // Runs even without arguments, in which case isBankerRoom stays false.
        presenter.setChecked(isBankerRoom);

        this.binding.textChatBetCountdown.setOnCountdownEndListener(countdownView -> onCountdownEnd(countdownView));

        // Each one-second tick asks the presenter to refresh.
        this.binding.textChatBetCountdown.setOnCountdownIntervalListener(1000, (countdownView, remainTime) -> onCountdownInterval(countdownView, remainTime));

        // throttleFirst keeps the first tap and drops further taps within one second, so a burst
        // of taps runs runIfLoggedIn once.
        RxView.clicks(this.binding.chatBetBottom.loginButton).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(o -> onLoginButtonClicked(o));
    }

    private void onLoginButtonClicked(Object o) throws Exception {
        runIfLoggedIn();
    }

    private void onCountdownInterval(CountdownView countdownView, long remainTime) {
        this.presenter.onRefresh();
    }

    private void onCountdownEnd(CountdownView countdownView) {
        // The period number reaches the host only when both a summary and a listener exist; the
        // order request below runs either way.
        if (this.presenter.getSummary() != null) {
            if (listener != null) {
                listener.onPeriodEnd(presenter.getSummary().getPeriodNo());
            }
        }
        this.presenter.submitOrder(lotteryId, 1, false, true);
    }

    public void setToastEnabled(boolean enabled) {
        toastEnabled = enabled;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // JavaScript must be on for the loaded play script and the LotteryBet bridge to run.
        this.binding.webviewBetting.getSettings().setJavaScriptEnabled(true);
        this.binding.webviewBetting.getSettings().setDomStorageEnabled(true);
        this.binding.webviewBetting.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.binding.webviewBetting.getSettings().setCacheMode(2);
        this.binding.webviewBetting.setWebChromeClient(new WebChromeClient());
        this.binding.webviewBetting.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String targetId = presenter.getRoomId();
                // && binds tighter than ||, so the length check applies only to the "7016" prefix:
                // "7071" matches, "7016" (length 4) does not, and "70161234" (length 8) does. On a
                // match, validLimitCount is called in the page after each load.
                if (!TextUtils.isEmpty(targetId) && (targetId.startsWith("707") || targetId.startsWith("7016") && targetId.length() > 7)) {
                    showTip("javascript:validLimitCount()");
                }
            }
        });
        // Returning true consumes every long press, so the WebView shows no selection or context
        // menu.
        this.binding.webviewBetting.setOnLongClickListener(view -> true);
    }

    @Override
    public void onClick(View v) {
        // Toggles the play overlay; the branch depends on whether playFragment is attached and
        // visible.
        if (v.getId() == R.id.text_chat_bet_select_name || v.getId() == R.id.image_chat_bet_play_triangle) {//玩法
            FragmentTransaction isHide = getChildFragmentManager().beginTransaction();
            isHide.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
            // Closing: hide the play panel, show again whichever bet panel was hidden (option
            // panel first), drop any recent panel, and turn the arrow back down.
            if (playFragment != null && playFragment.isAdded() && !playFragment.isHidden()) {
                isHide.hide(playFragment);
                if (bettingFragment != null && bettingFragment.isHidden()) {
                    isHide.show(bettingFragment);
                    ViewUtils.setVisible(binding.viewChatBetBettingFrame, false);
                } else if (bettingSheetFragment != null && bettingSheetFragment.isHidden()) {
                    isHide.show(bettingSheetFragment);
                    ViewUtils.setVisible(binding.viewChatBetBettingFrame, false);
                }
                if (recentFragment != null && recentFragment.isAdded()) {
                    rotateTrendArrow(false);
                    isHide.remove(recentFragment);
                    recentFragment = null;
                }
                rotateBetArrow(false);
            } else {
                // Opening: show the overlay frame, hide the visible bet panels, remove the recent
                // panel, then show or build the play fragment.
                ViewUtils.setVisible(binding.viewChatBetBettingFrame, true);
                if (bettingFragment != null && !bettingFragment.isHidden()) {
                    isHide.hide(bettingFragment);
                }
                if (bettingSheetFragment != null && !bettingSheetFragment.isHidden()) {
                    isHide.hide(bettingSheetFragment);
                }
                if (recentFragment != null && !recentFragment.isHidden()) {
                    rotateTrendArrow(false);
                    isHide.remove(recentFragment);
                    recentFragment = null;
                }
                if (playFragment != null) {
                    isHide.show(playFragment);
                } else if (presenter.getItems() != null) {
                    playFragment = LotteryPlayFragment.newInstance(
                            presenter.getTargetId(),
                            presenter.getPeriod(),
                            presenter.getPlayIndex(),
                            presenter.getRecordCount(),
                            new ArrayList<>(presenter.getItems()));
                    playFragment.setListener(this);
                    isHide.add(R.id.frame_chat_bet_container, playFragment);
                }
                rotateBetArrow(true);
            }
            isHide.commitAllowingStateLoss();

        } else if (v.getId() == R.id.image_chat_bet_menu) {
            //菜单
            showMenu();
        } else if (v.getId() == R.id.layout_chat_bet_recent) {
            toggleRecent();
        } else if (v.getId() == R.id.image_chat_bet_set) {
            // Fires only when a host listener is set.
            if (listener != null) {
                listener.onSettingClick(this.presenter.getTargetId(), this.presenter.getValue(), this.presenter.getStatus(), this.presenter.getCount());
            }
        } else if (v.getId() == R.id.image_chat_bet_tracking) {
            // Tracking requires at least one selected bet. The note-limit check then stops a
            // selection over the play's limit (it shows the limit toast).
            if (this.presenter.getPosition() <= 0) {
                ToastUtils.show(R.string.bettin_choose_number_first, requireContext());
                return;
            }
            if (presenter.isLoggedIn()) {
                return;
            }
            if (listener != null) {
                presenter.showLoading();
                // The amount is count times value times status, e.g. 3 bets × 2.0 × 5 = 30.0;
                // showLoading runs first and onRefreshEvent hides it again.
                listener.onTrackingClick(lotteryId, presenter.getPosition(), presenter.getPosition() * this.presenter.getValue() * this.presenter.getStatus(), this.presenter.getRecords());
            }
        } else if (v.getId() == R.id.image_chat_bet_clear) {
            // The tag is set to 1 in showRichText when there is a selection. With no tag
            // the button acts as the random-pick icon, and with the tag set it clears the
            // selection.
            if (this.binding.chatBetBottom.clearButton.getTag() == null) {
                this.presenter.hideKeyboard();
            } else {
                this.presenter.dismiss();
            }
        }
    }


    /**
     * 玩法箭头转动动画
     */
    private void rotateBetArrow(boolean reverse) {
        // Turns the play arrow half a turn about its centre over 300 ms, speeding up. At the end
        // the animation is cleared and the icon is swapped (up when reverse is true, down
        // otherwise), so the resting direction comes from the drawable, not the rotation.
        Animation ranimation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ranimation.setDuration(300);
        ranimation.setInterpolator(new AccelerateInterpolator());
        ranimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.imageChatBetPlayTriangle.clearAnimation();
                if (reverse) {
                    binding.imageChatBetPlayTriangle.setImageResource(R.drawable.ic_chat_bet_up);
                } else {
                    binding.imageChatBetPlayTriangle.setImageResource(R.drawable.ic_chat_bet_down);
                }
            }
        });
        binding.imageChatBetPlayTriangle.startAnimation(ranimation);
    }

    /**
     * 最近开奖箭头转动动画
     */
    private void rotateTrendArrow(boolean reverse) {
        // Same half-turn animation and icon swap, applied to the recent-results arrow.
        Animation ranimation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ranimation.setDuration(300);
        ranimation.setInterpolator(new AccelerateInterpolator());
        ranimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.imageChatBetRecentTriangle.clearAnimation();
                if (reverse) {
                    binding.imageChatBetRecentTriangle.setImageResource(R.drawable.ic_chat_bet_up);
                } else {
                    binding.imageChatBetRecentTriangle.setImageResource(R.drawable.ic_chat_bet_down);
                }
            }
        });
        binding.imageChatBetRecentTriangle.startAnimation(ranimation);
    }

    public void onRecordSelected(LotteryEvent order) {
        // Orders for another lottery, or with no lottery id, are ignored.
        if (order != null && !TextUtils.isEmpty(order.getLotteryId()) && order.getLotteryId().equals(lotteryId)) {
            presenter.setOrder(order);
        }
    }

    public void setListener(BetCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setHint(String status) {
        // Replaces the default label with the chosen play name and marks the arrow selected.
        ViewUtils.setVisible(binding.textChatBetSelectDefault, false);
        binding.textChatBetSelectName.setText(status);
        ViewUtils.setVisible(binding.textChatBetSelectName, true);
        ViewUtils.setSelected(binding.imageChatBetPlayTriangle, true);

    }

    @Override
    public void clearMessages() {
        // Acts only when the play fragment is attached; it hides the play overlay and frame but
        // does not show any bet panel again.
        if(playFragment != null && playFragment.isAdded()) {
            ViewUtils.setVisible(binding.viewChatBetBettingFrame, false);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
            transaction.hide(playFragment);
            transaction.commitAllowingStateLoss();
            rotateBetArrow(false);
        }
    }

    @Override
    public void onButtonClicked(int multiple) {
        // The value from the button is passed to presenter.removeAt unchanged.
        presenter.removeAt(multiple);
    }

    public void focusBetInput() {
        this.binding.chatBetBottom.inputEdit.requestFocus();
    }

    @Override
    public void onLotteryResult(String expected, String result, long sentAt) {
        presenter.showExpiry(expected, result, sentAt);
    }


    private void toggleRecent() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        // Closing mirrors the play toggle: drop the recent panel, show again a hidden bet panel
        // (the option panel only if added, and it goes first), and hide the play overlay.
        if (recentFragment != null && recentFragment.isAdded()) {
            rotateTrendArrow(false);
            transaction.remove(recentFragment);
            recentFragment = null;

            if (bettingFragment != null && bettingFragment.isAdded() && bettingFragment.isHidden()) {
                transaction.show(bettingFragment);
                ViewUtils.setVisible(binding.viewChatBetBettingFrame, false);
            } else if (bettingSheetFragment != null && bettingSheetFragment.isHidden()) {
                ViewUtils.setVisible(binding.viewChatBetBettingFrame, false);
                transaction.show(bettingSheetFragment);
            }

            if (playFragment != null && !playFragment.isHidden()) {
                transaction.hide(playFragment);
                rotateBetArrow(false);
            }
        } else {
            // Opening hides every visible panel first, then adds a new recent fragment;
            // presenter.getOptions() must be non-null, because new ArrayList<>(null) throws
            // NullPointerException.
            ViewUtils.setVisible(binding.viewChatBetBettingFrame, true);
            if (bettingFragment != null && !bettingFragment.isHidden()) {
                transaction.hide(bettingFragment);
            }

            if (bettingSheetFragment != null && !bettingSheetFragment.isHidden()) {
                transaction.hide(bettingSheetFragment);
            }

            if (playFragment != null && !playFragment.isHidden()) {
                transaction.hide(playFragment);
                rotateBetArrow(false);
            }
            recentFragment = LotteryChatFragment.newInstance(lotteryId, new ArrayList<>(presenter.getOptions()), presenter.getTargetId());
            recentFragment.setLotteryListener(this);
            transaction.add(R.id.frame_chat_bet_container, recentFragment);
            rotateTrendArrow(true);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showPopup(boolean hasBalls, boolean selected, String ballArrName, List<String> numbers, long columnWidth) {
        // The recent grid is made non-interactive each time it is filled.
        this.binding.gridBettingRecentLottery.setClickable(false);
        this.binding.gridBettingRecentLottery.setPressed(false);
        this.binding.gridBettingRecentLottery.setEnabled(false);
        // With null or empty numbers only the header is cleared, and the grid keeps its previous
        // adapter.
        if (numbers != null && numbers.size() > 0) {
            renderBallGrid(hasBalls, selected, ballArrName, numbers, columnWidth);
        } else {
            this.binding.textChatBetDefaultName.setText("");
        }
    }

    /**
     * 最近开奖号码列表
     */
    private void renderBallGrid(boolean hasBalls, boolean isArrName, String header, List<String> numbers, long column) {
        if (!TextUtils.isEmpty(header)) {
            ViewUtils.setVisible(this.binding.textChatBetDefaultName, true);
            this.binding.textChatBetDefaultName.setText(header);
        } else {
            ViewUtils.setVisible(this.binding.textChatBetDefaultName, false);
        }
        // Layout depends on the lottery type of presenter.getTargetId(); only the Pcdd and default
        // branches change the left margin.
        if (LotteryUtils.isPcddType(presenter.getTargetId())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.binding.layoutChatBetRecent.getLayoutParams();
            if (layoutParams != null) {
                // The left margin is 15 dp with a header and 25 dp without.
                layoutParams.setMargins(ViewUtils.dpToPx(!TextUtils.isEmpty(header) ? 15 : 25, requireContext()), 0, 0, 0);
            }
            LotteryBallAdapter attributeAdapter = new LotteryBallAdapter(requireContext(), LotteryUtils.buildSumExpression(numbers));
            attributeAdapter.setSumMode(true);
            // Pcdd results are shown as a sum expression in seven columns.
            this.binding.gridBettingRecentLottery.setNumColumns(7);
            this.binding.gridBettingRecentLottery.setAdapter(attributeAdapter);
        } else if (LotteryUtils.isQtcpType(presenter.getTargetId())) {
            ButtonAdapter<String> dragonTigerAdapter = new ButtonAdapter<>(requireContext());
            dragonTigerAdapter.setColumnWidth(column);
            dragonTigerAdapter.setData(numbers);
            // One column per number, each as wide as the given column width.
            this.binding.gridBettingRecentLottery.setNumColumns(numbers.size());
            this.binding.gridBettingRecentLottery.setAdapter(dragonTigerAdapter);
        } else if (LotteryUtils.isPk10Type(presenter.getTargetId())) {
            RecentLotteryAdapter recentAdapter = new RecentLotteryAdapter(requireContext(), LotteryTrendBuilder.buildBallListFromStrings(numbers));
            // Pk10 results use a fixed ten columns.
            this.binding.gridBettingRecentLottery.setNumColumns(10);
            this.binding.gridBettingRecentLottery.setAdapter(recentAdapter);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.binding.layoutChatBetRecent.getLayoutParams();
            if (layoutParams != null) {
                // The left margin shrinks as the count grows: with 5 numbers it is 1.86^5 ≈ 22.3
                // dp with a header, or (10 − 5) × 16 = 80 dp without.
                layoutParams.setMargins(ViewUtils.dpToPx(!TextUtils.isEmpty(header) ? (float) Math.pow(1.86, 10 - numbers.size()) : (10 - numbers.size()) * 16, requireContext()), 0, 0, 0);
            }
            // Spacing follows the same count, e.g. 5 numbers give (10 − 5) × 1.2 = 6 dp, with one
            // column per number.
            this.binding.gridBettingRecentLottery.setHorizontalSpacing(ViewUtils.dpToPx((10 - numbers.size()) * 1.2f, requireContext()));
            LotteryBallAdapter attributeAdapter = new LotteryBallAdapter(requireContext(), numbers);
            attributeAdapter.setSumMode(false);
            this.binding.gridBettingRecentLottery.setNumColumns(numbers.size());
            this.binding.gridBettingRecentLottery.setAdapter(attributeAdapter);
        }
    }

    private void showMenu() {
        PopupMenu popupMenu = new PopupMenu(requireContext());
        popupMenu.setWidth(-1);
        popupMenu.setBackgroundRes(R.drawable.bg_drop_pop_menu_white_shap);
        popupMenu.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_444444));
        // Clicks go to onMenuItemSelected, which dispatches on the PopupItem id.
        popupMenu.setOnItemClickListener((parent, view, position, id, selected) -> {

            onMenuItemSelected(parent, view, position, id, selected);

        });
        List<PopupItem> menuItems = new ArrayList<>();
        // The ids 1 to 4 here must match the branches in onMenuItemSelected.
        menuItems.add(new PopupItem(R.drawable.ic_chat_bet_trend, 1, getString(R.string.betting_menu_trend)));
        menuItems.add(new PopupItem(R.drawable.ic_chat_bet_lottery, 2, getString(R.string.betting_recent_lottery)));
        menuItems.add(new PopupItem(R.drawable.ic_chat_bet_record, 3, getString(R.string.personal_lottery_record)));
        menuItems.add(new PopupItem(R.drawable.ic_chat_bet_play, 4, getString(R.string.betting_game_play)));
        popupMenu.setItems(menuItems);
        popupMenu.setOutsideTouchable(true);
        // Divider styling is applied only when the menu exposes a list view.
        if (popupMenu.getListView() != null) {
            ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(requireContext(), R.color.white_dddddd));
            popupMenu.getListView().setDivider(drawable);
            popupMenu.getListView().setDividerHeight(ViewUtils.dpToPx(0.5f, requireContext()));
        }
        popupMenu.showAsDropDown(binding.imageChatBetMenu);
    }

    private void onMenuItemSelected(AdapterView<?> parent, View view, int position, long id, PopupItem item) {
        //走势
        if (item.id == 1) {
            // The trend page gets name and code only when a tracking config exists; the lottery id
            // is always sent.
            Intent intent = new Intent(requireContext(), TrendActivity.class);
            Bundle bundle = new Bundle();
            if (presenter.getTrackingConfig() != null) {
                bundle.putString("name", presenter.getTrackingConfig().getLotteryName());
                bundle.putString("code", presenter.getTrackingConfig().getCode());
            }
            bundle.putString("id", lotteryId);
            intent.putExtras(bundle);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_top_out);
        } else if (item.id == 2) {
            //最近开奖
            Intent intent = new Intent(requireContext(), LotteryItemActivity.class);
            // Without a tracking config this bundle stays empty.
            Bundle bundle = new Bundle();
            if (presenter.getTrackingConfig() != null) {
                bundle.putString("id", presenter.getTrackingConfig().getLotteryId());
                bundle.putString("title", presenter.getTrackingConfig().getLotteryName());
                bundle.putString("code", presenter.getTargetId());
            }
            intent.putExtras(bundle);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_top_out);
        } else if (item.id == 3) {
            //个人注单
            if (loggedIn) {
                // Reached only when loggedIn was set in initView; otherwise a login toast is
                // shown.
                startActivity(new Intent(requireContext(), LotteryOrderActivity.class));
                requireActivity().overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_top_out);
            } else {
                ToastUtils.show(R.string.please_login, requireContext());
            }
        }else if (item.id == 4) {
            //玩法
            Intent intent = new Intent(requireContext(), GameRuleActivity.class);
            Bundle bundle = new Bundle();
            if (presenter.getTrackingConfig() != null) {
                // The rule page receives the type rule id only when a tracking config exists.
                bundle.putString("id", presenter.getTrackingConfig().getLottrryTypeRuleId());
            }
            intent.putExtras(bundle);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_top_out);
        }
    }

    @Override
    public void showName(String identifier) {
        Logger2.log("jsName:" + identifier);
        // The bridge is removed and added again under "LotteryBet" before each load, so the page
        // always sees one current JsBridge instance.
        this.binding.webviewBetting.removeJavascriptInterface("LotteryBet");
        this.binding.webviewBetting.addJavascriptInterface(new JsBridge(), "LotteryBet");
        String html = "<!DOCTYPE html><html><head><title></title><meta charset=\"utf-8\" /></head><body><script src=\"file:///android_asset/libs/" + identifier + ".js" + "\"></script></body></html>";
        this.binding.webviewBetting.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    private class JsBridge {

        /**
         * 返回选中的注数
         */
        @JavascriptInterface
        public void callBetLimitCount(int count) {
            Logger2.log("callback:" + count);
            // The selected bet count from the script goes to presenter.selectItem.
            presenter.selectItem(count);
        }

        @JavascriptInterface
        public void showBettingAmount(int amount) {
            Logger2.log("callback:" + amount);
            presenter.setSelectedType(amount);
        }

        @JavascriptInterface
        public void showRandomBalls(String num) {//随机号码
            Logger2.log("callback:" + num);
            // The random numbers come back as one string and are passed to presenter.showToast as
            // is.
            presenter.showToast(num);
        }
    }

    private void loadUrlInWebView(String link) {
        this.binding.webviewBetting.loadUrl(link);
    }

    @Override
    public void showTip(String script) {
        Logger2.log("jsUrl:" + script);
        // post queues the load on the WebView's UI thread, so callers on other threads can use it;
        // a "javascript:" URL runs in the current page.
        this.binding.webviewBetting.post(() -> loadUrlInWebView(script));
    }

    @Override
    public boolean isSending() {
        return loggedIn;
    }

    private void runIfLoggedIn() {
        if (loggedIn) {
            // Only logged-in users reach presenter.refreshList; others get a login toast.
            presenter.refreshList();
        } else {
            ToastUtils.show(R.string.please_login, requireContext());
        }
    }

    @Override
    public void onRetry() {
        // Only a recent panel that is open gets refreshed.
        if (recentFragment != null) {
            recentFragment.updateList(presenter.getOptions());
        }
    }

    @Override
    public void setLoadingMore(boolean hideLoading) {
        ViewUtils.setVisible(this.binding.textChatBetSimpleTip, hideLoading);
    }

    @Override
    public void setTitleText(String tip) {
        // Decodes twice: the first pass turns escaped markup into tags and the second renders
        // them, so "&lt;b&gt;hi&lt;/b&gt;" becomes "<b>hi</b>", then a bold "hi". API 24 and later
        // use the overload with flags, older versions the one without.
        if (!TextUtils.isEmpty(tip)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.textChatBetSimpleTip.setText(Html.fromHtml(Html.fromHtml(tip, Html.FROM_HTML_MODE_LEGACY).toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                binding.textChatBetSimpleTip.setText(Html.fromHtml(Html.fromHtml(tip).toString()));
            }
        } else {
            binding.textChatBetSimpleTip.setText("");
        }
    }

    @Override
    public String getInput() {
        // Returns the lottery id taken from the arguments.
        return lotteryId;
    }

    public void setRoomAndTarget(String roomId, String targetId) {
        // The null check covers calls made before initView has created the presenter.
        if (presenter != null) presenter.setRoomAndTargetId(roomId, targetId);
    }

    public void resetBetPanel() {
        // Clears the presenter's selection when a presenter exists, then the option panel's
        // selection.
        if (presenter != null) presenter.clearSelection();
        finishLoading();
    }

    public void setBetValue(String betValue) {
        // No null check here, so this is only valid after initView has created the presenter.
        presenter.showMessage(betValue);
    }

    @Override
    public void onDestroyView() {
        // Arrow animations are stopped and the presenter released before the base class tears down
        // the view.
        binding.imageChatBetPlayTriangle.clearAnimation();
        binding.imageChatBetRecentTriangle.clearAnimation();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    public void onRefreshEvent(BalanceChangeEvent event) {
        if (presenter != null) {
            // Any balance change clears the loading state started by the tracking click.
            presenter.hideLoading();
        }
    }

    /**
     * Host-side callbacks for the settings button, the tracking button and the end of a period.
     */
    public interface BetCallback {//下注接口

        void onSettingClick(String lotteryId, double multiple, int peroids, int ballBetSum);

        /**
         * ballSum is the selected count, and bettingAccumulate is the total computed in onClick.
         */
        void onTrackingClick(String lotteryId, int ballSum, double bettingAccumulate, ArrayList<BetOrder> last);

        void onPeriodEnd(String expected);

    }
}
