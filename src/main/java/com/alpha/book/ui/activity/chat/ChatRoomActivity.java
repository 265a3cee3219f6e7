/*
 * Runs a lottery chat room screen: it joins a RongIM chat room, shows the conversation in a
 * ChatRoomFragment that is rebuilt on every reload, and surrounds it with a scrolling strip of
 * lottery tabs, a winnings marquee, an announcement marquee, a pinned-message bar, a bet panel and
 * a room selector popup. A LotteryRoomContract presenter, created in onCreate, does the loading
 * and answers through this activity's callback methods, while EventBus subscribers bring in
 * lottery results, balance changes, announcements, admin changes and reconnects. The current room
 * lives in a group of fields (chatRoomId, roomId, bankLevel, banSpeakTime, forbidPrivateChat,
 * sysMessage, quickDialogue, isNormalRoom). onCreate, switchRoom and the request-101 result each
 * overwrite that group before calling presenter.joinRoom. Popups keep open flags that back presses
 * and repeated taps check first, and onDestroy undoes the registrations made in onCreate.
 */
package com.alpha.book.ui.activity.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.iMlib.ChatMessageManager;
import com.alpha.book.ui.activity.MainActivityV2;
import com.alpha.book.ui.activity.MainActivityX;
import com.alpha.book.ui.activity.banker.BankerActivity;
import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.book.ui.activity.personalCenter.takeCash.WithdrawActivity;
import com.alpha.book.ui.activity.personalCenter.takeCash.WithdrawDigitalActivity;
import com.alpha.book.ui.activity.personalCenter.takeCash.WithdrawTypeActivity;
import com.alpha.book.ui.activity.register.RegisterActivity;
import com.alpha.book.ui.fragment.chat.RedPacketDialog;
import com.alpha.book.ui.fragment.chat.ChatToolDialog;
import com.alpha.book.ui.fragment.chat.LoginDialogFragment;
import com.alpha.book.ui.fragment.chat.BetFragment;
import com.alpha.book.ui.fragment.chat.RoomPasswordDialogFragment;
import com.alpha.book.ui.fragment.chat.ChatOrderDialogFragment;
import com.alpha.book.ui.fragment.chat.ChatRoomFragment;
import com.alpha.book.ui.fragment.chat.ChatPopupFragment;
import com.alpha.book.ui.fragment.chat.ChatRankingDialogFragment;
import com.alpha.book.ui.fragment.chat.ChatSignSuccessDialog;
import com.alpha.book.widget.CallMarqueeView;
import com.alpha.book.widget.recyclerViewCard.AutoScrollHelper;
import com.alpha.common.ui.activity.personalCenter.charge.ChargeTypeActivity;
import com.alpha.common.ui.activity.personalCenter.gift.GiftActivity;
import com.alpha.extra.iMlib.message.ChatRoomJoinMessage;
import com.alpha.extra.iMlib.message.RedPacketMessage;
import com.alpha.tg050201.R;
import com.obrovan.test.ChatRoomBinding;
import com.obrovan.test.LotteryAdapter2;
import com.obrovan.test.LotteryResultAdapter2;
import com.obrovan.test.RoomSwitchCallback;
import com.obrovan.test.RedPacketItem;
import com.obrovan.test.RedPacketMenuDialog;
import com.obrovan.test.RoomListAdapter;
import com.obrovan.test.DeviceUtils2;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.RoomUtil;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.AppConfig;
import com.obrovan.test.AdminEvent;
import com.obrovan.test.QuickTalkDialog;
import com.obrovan.test.LotteryEvent;
import com.obrovan.test.LotteryItem2;
import com.obrovan.test.ConnSuccessEvent;
import com.obrovan.test.ContentView;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.RoomStateEvent;
import com.obrovan.test.WindowInsetsUtil;
import com.obrovan.test.ConfettiView;
import com.obrovan.test.CenterDialog;
import com.obrovan.test.ChatSettings;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.CenterDialogBuilder;
import com.obrovan.test.QuickConversation;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.ChangeMainTabEvent;
import com.obrovan.test.BetWinningsEvent;
import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.ChatAnnounce;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.utilities.ExtensionHistoryUtil;
import io.rong.imlib.common.DeviceUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;

/**
 * One instance is the presenter's view and also the listener for the chat fragment, the tool
 * dialog, the winnings marquee items, the red packet dialog, the lottery tab adapter and the views
 * given setOnClickListener(this) in onCreate, so all these callbacks read and write the same room
 * fields below.
 */
public class ChatRoomActivity extends BaseActivity implements ChatRoomCallback, CallMarqueeView.MarqueeFlippingListener,
        ChatRoomFragment.ChatRoomListener, ChatToolDialog.OnToolClickListener, WinningMarqueeItemCreator.WinningMarqueeCloseListener,
        RedPacketDialog.DialogListener, ActivityCallback, View.OnClickListener {

    /**
     * Measured pixel heights of the quick talk bar and the bottom bar, written by the posted
     * runnables of scheduleSizeMeasure and summed in showRanking as the QuickTalkDialog offset;
     * both stay 0 until the quick talk bar has been shown once.
     */
    private int topHeight, bottomHeight;
    private ChatRoomBinding binding;
    /**
     * Replaced, not reused, by loadConversation: the old instance is removed and a new one is
     * built from the current room fields, so a change to those fields reaches the conversation
     * only on the next reload.
     */
    private ChatRoomFragment chatFragment;
    /**
     * Created by the first showBetPanel and then kept added; callers check isAdded before
     * forwarding balance, lottery and room changes to it.
     */
    private BetFragment betFragment;
    /**
     * Full-text announcement popup from onNoticeEvent; a newer announcement removes the previous
     * one in the same transaction that adds its own.
     */
    private ChatPopupFragment popupFragment;
    /**
     * Rooms offered in the selector popup, set only by showHistory, which appends a synthetic last
     * entry carrying just a name; onRoomSelected treats that last index as the more-rooms link.
     */
    private List<ChatRoomInfo> roomList;
    // instance of LotteryRoomPresenter
    private LotteryRoomContract presenter;
    private LotteryAdapter2 lotteryTabAdapter;
    /**
     * Room selector popup; it is set in showRoomSelector and cleared in onRoomSelectorDismissed
     * together with roomListAdapter, so the two are null or non-null at the same time.
     */
    private CenterDialog roomSelectorPopup;
    /**
     * Both start as empty strings so the equals and isEmpty checks have a value before onCreate
     * reads the intent; getStringExtra can still leave chatRoomId null when the targetId extra is
     * absent.
     */
    private String chatRoomId = "", roomName = "";
    /**
     * roomId is the server-side room id, kept apart from the RongIM chatRoomId: joinRoom, the bet
     * fragment, red packet loading and sent envelopes all take it alongside or instead of
     * chatRoomId.
     */
    private String roomId, bankLevel, banSpeakTime, forbidPrivateChat, sysMessage, quickDialogue;
    /**
     * List position passed in by the caller, -1 when absent, handed back in the RESULT_OK intent
     * from handleBack when rewardChanged is set.
     */
    private int position = -1;
    private RoomListAdapter roomListAdapter;
    /**
     * Mirrors whether the room selector is on screen; set in showRoomSelector and cleared on each
     * close path before dismiss, so onClick and handleBack see the popup as gone.
     */
    private boolean roomSelectorShown = false;
    /**
     * While true, tapping the room name asks the presenter to load rooms; showHistory sets it
     * false so later taps reuse roomList. It stays true if the loaded list is null or empty.
     */
    private boolean hasRoomList = true;
    /**
     * Set from RoomUtil.isInvalidRoomType on the room's type. When false, applyRoomVisibility
     * hides the lottery tabs, marquees, announcements, bottom bar, ranking and order buttons, and
     * winnings, flips, banners and announcement events are ignored.
     */
    private boolean isNormalRoom = true;
    /**
     * Adapter of the open lottery history popup, null when none is open; refreshLotteryAt and
     * loadLotteryAt only request data while it holds rows.
     */
    private LotteryResultAdapter2 lotteryHistoryAdapter;
    private CenterDialog lotteryHistoryPopup;
    /**
     * Open flag for the history popup; onItemClick, the room name tap and handleBack check it and
     * close the popup instead of doing their usual work.
     */
    private boolean lotteryPopupShowing = false;
    /**
     * Set when the presenter reports a config change for the current room; only then does
     * handleBack return RESULT_OK with position.
     */
    private boolean rewardChanged = false;
    /**
     * Drives the automatic scrolling of the lottery tab strip; its interval starts at 5000 ms in
     * setupRecyclerViews and is reset from the type count in showMembers.
     */
    private AutoScrollHelper autoScrollHelper;
    private final ArrayList<LotteryItem2> lotteryTypes = new ArrayList<>();
    /**
     * Lottery id of the last tapped tab. A tap on a different id loads history; a tap on the same
     * id toggles the popup with the cached history. Dismissing the popup does not clear it.
     */
    private String lastLotteryId = "";

    /**
     * Private-conversation unread count listener, registered in onCreate only outside version X
     * and removed in onDestroy under the same check. Counts above 99 first set the number and then
     * overwrite it with the most_unread_count string, so 150 shows that string; 0 or less hides
     * the badge.
     */
    private final IUnReadMessageObserver unreadObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int i) {
            if (i > 0) {
                binding.unreadCountText.setText(String.valueOf(i));
                ViewUtils.setVisible(binding.unreadBadge, true);
                if (i > 99) {
                    binding.unreadCountText.setText(getString(R.string.most_unread_count));
                }
            } else {
                ViewUtils.setVisible(binding.unreadBadge, false);
            }
        }
    };

    /**
     * Confirm callback routes to openRecharge, which itself sends guests to login and stops
     * free-trial users with a toast.
     */
    @Override
    public void onConfirm() {
        openRecharge();
    }

    /**
     * Each marquee flip asks the presenter for fresh winnings, but only in normal rooms, where the
     * marquee is visible.
     */
    @Override
    public void onFlipped() {
        if (isNormalRoom) {
            presenter.loadWinnings();
        }
    }

    @Override
    public void hideJoinMessage() {
        ViewUtils.setVisible(binding.joinMessageText, false);
    }

    /**
     * Admin change for this user: a user whose stored type is "3" gets a toast and the screen
     * closes; anyone else gets the extension bar state reset and leaves the room, and the quit
     * callback onConnectedReload joins again and reloads the conversation without a notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IMAdminEvent(AdminEvent event) {
        if ("3".equals(AppConfig.USER_TYPE.get(this))) {
            ToastUtils.show(R.string.chat_not_allow_to_join, this);
            finish();
        } else {
            // The key is the ShortMD5 of the current user id, chatRoomId and the chat room type
            // name, the same key onCreate uses, so this resets the state stored for this room and
            // user.
            ExtensionHistoryUtil.setExtensionBarState(this, DeviceUtils.ShortMD5(0, RongIM.getInstance().getCurrentUserId(), chatRoomId, Conversation.ConversationType.CHATROOM.getName()), Conversation.ConversationType.CHATROOM, ExtensionHistoryUtil.ExtensionBarState.NORMAL);
            ChatMessageManager.getInstance().quitChatRoom(chatRoomId, this::onConnectedReload);
        }
    }

    @Override
    public void setRedPacketVisible(boolean z) {
        ViewUtils.setVisible(binding.redPacketButton, z);
    }

    /**
     * Both buttons dismiss the dialog first and open a screen with request code 2; cancel opens
     * login and confirm opens register, and a RESULT_OK from either rejoins the room in
     * onActivityResult.
     */
    @Override
    public void showLoginDialog() {
        LoginDialogFragment loginDialog = new LoginDialogFragment();
        loginDialog.setListener(new LoginDialogFragment.LoginDialogListener() {
            @Override
            public void onCancel() {
                loginDialog.dismissAllowingStateLoss();
                Intent intent = new Intent(ChatRoomActivity.this, LoginActivity.class);
                ChatRoomActivity.this.openActivityForResult(intent, 2);
            }

            @Override
            public void onConfirm() {
                loginDialog.dismissAllowingStateLoss();
                Intent intent = new Intent(ChatRoomActivity.this, RegisterActivity.class);
                ChatRoomActivity.this.openActivityForResult(intent, 2);
            }
        });
        // The dialog is added without a container and committed allowing state loss, so a call
        // arriving after onSaveInstanceState does not throw; the dialog may then be lost on
        // restore.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(loginDialog, "tg_chat_login_fragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Collapses the pinned-message bar; switchRoom, the request-101 result and message refreshes
     * all call it so a pin from the previous room or list does not stay on screen.
     */
    @Override
    public void hidePin() {
        ViewUtils.collapse(binding.pinLayout, true);
    }

    @Override
    public void onMessagesRefreshed() {
        hidePin();
    }

    /**
     * Receives the lottery types for the tab strip. The scroll interval is 500 ms per type, so 8
     * types give 4000 ms, replacing the 5000 ms set in setupRecyclerViews.
     */
    @Override
    public void showMembers(List<LotteryItem2> list) {
        // Types are appended and never cleared, so a repeated load duplicates entries.
        // onItemClick indexes this list with adapter positions, so the two must stay in
        // step.
        lotteryTypes.addAll(list);

        // 滚动时间
        autoScrollHelper.setInterval(list.size() * 500);
        // Normal rooms re-read SHOW_LOTTERY_TABS here; other rooms keep the hidden state that
        // applyRoomVisibility gave them.
        if (isNormalRoom) {
            if (AppConfig.SHOW_LOTTERY_TABS.load(this)) {
                ViewUtils.setVisible(binding.lotteryTabDivider, true);
                ViewUtils.setVisible(binding.lotteryTabRecycler, true);
            } else {
                ViewUtils.setVisible(binding.lotteryTabDivider, false);
                ViewUtils.setVisible(binding.lotteryTabRecycler, false);
            }
        }

        // The adapter is assigned in setupRecyclerViews, which onCreate runs before creating the
        // presenter, and is never cleared; it gets only this call's list, and auto scroll restarts
        // with the same per-type interval.
        if (lotteryTabAdapter != null) {
            lotteryTabAdapter.setData(list);

            // 开始滚动游戏列表
            autoScrollHelper.startAutoScroll(list.size() * 500, false);
        }
    }

    /**
     * Applies new bank level, speak ban time and quick dialogue flags for one room. The loop
     * counts position alongside the match so it lines up with the selector adapter, which
     * showRoomSelector builds from the same roomList: with rooms A, B, C and the id of B, position
     * ends at 1. The open selector only gets its bankLevel patched and redrawn.
     */
    @Override
    public void onRoomConfigChanged(String rongYunRoomId, String bankLevel, String quickDialogue, String banSpeakTime) {
        if (!TextUtils.isEmpty(rongYunRoomId) && roomList != null) {
            int position = 0;
            for (ChatRoomInfo chatRoomInfo : roomList) {
                if (rongYunRoomId.equals(chatRoomInfo.getRyChatRoomId())) {
                    chatRoomInfo.setBankLevel(bankLevel);
                    chatRoomInfo.setBanSpeakTime(banSpeakTime);
                    chatRoomInfo.setQuickDialogue(quickDialogue);
                    if (roomSelectorShown) {
                        if (roomListAdapter != null && roomListAdapter.getItemCount() > position) {
                            // update the room's bankLevel in the selector
                            roomListAdapter.getItem(position).setBankLevel(bankLevel);
                            roomListAdapter.notifyItemChanged(position);
                        }
                    }
                    break;
                }
                position++;
            }
        }

        // When the changed room is the current one, the fields are overwritten and the
        // conversation reloaded, so the new ChatRoomFragment and the quick talk bar use the new
        // rules; rewardChanged makes the back press report the change.
        if (!TextUtils.isEmpty(chatRoomId) && chatRoomId.equals(rongYunRoomId)) {
            rewardChanged = true;
            this.bankLevel = bankLevel;
            this.banSpeakTime = banSpeakTime;
            this.quickDialogue = quickDialogue;
            loadConversation(Conversation.ConversationType.CHATROOM, chatRoomId, false);
        }
    }

    /**
     * Reloads the conversation for the current room without sending a join notice.
     */
    @Override
    public void onRefreshRequested() {
        loadConversation(Conversation.ConversationType.CHATROOM, chatRoomId, false);
    }

    /**
     * Null or empty lists are ignored, leaving hasRoomList true so the next room name tap loads
     * again. The appended entry has only a name and goes into the list passed in, which becomes
     * roomList.
     */
    @Override
    public void showHistory(List<ChatRoomInfo> list) {
        if (list != null && list.size() > 0) {
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setRoomName(getString(R.string.chat_room_more_room));
            hasRoomList = false;
            roomList = list;
            list.add(chatRoomInfo);
            showRoomSelector();
        }
    }

    @Override
    public void showJoinMessage(ChatRoomJoinMessage chatRoomJoinMessage) {
        ViewUtils.setVisible(binding.joinMessageText, true);
        binding.joinMessageText.setText(chatRoomJoinMessage.getContent());
    }

    @Override
    public void onMarqueeClose() {
        stopMarquee();
    }

    /**
     * Builds one marquee line from all announcements with content: nine spaces before the first,
     * then each decoded text followed by 25 spaces. Empty contents are skipped without advancing
     * index, and if none has content the marquee keeps its current text.
     */
    @Override
    public void showGifts(List<ChatAnnounce> list) {
        // announce
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int index = 0;
        for (ChatAnnounce chatAnnounce : list) {
            if (!TextUtils.isEmpty(chatAnnounce.getContent())) {
                if (index == 0) {
                    builder.append("         ");
                }

                // Each content is parsed as HTML twice: the first pass turns escaped markup such
                // as &lt;b&gt; into literal tags, and the second renders those tags. setText later
                // receives builder.toString(), so only the plain text reaches the marquee.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.append(Html.fromHtml(Html.fromHtml(chatAnnounce.getContent(), Html.FROM_HTML_MODE_LEGACY).toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    builder.append(Html.fromHtml(Html.fromHtml(chatAnnounce.getContent()).toString()));
                }

                builder.append("                         ");
                index++;
            }
        }

        if (binding.announceMarquee != null && !TextUtils.isEmpty(builder)) {
            binding.announceMarquee.setText(builder.toString());
            binding.announceMarquee.startScroll();
        }
    }

    /**
     * Replaces the tab at position when it is in range. The helper's current position is reduced
     * modulo the item count before the comparison: with 5 items and a current position of 12, only
     * position 2 matches, and then item 12 is redrawn and an open history popup is refreshed.
     */
    @Override
    public void updateMember(int position, LotteryItem2 lotteryItem) {
        if (lotteryTabAdapter != null && lotteryTabAdapter.getData().size() > position) {
            lotteryTabAdapter.setItem(position, lotteryItem);

            // fresh lottery history at the first position right away
            if (autoScrollHelper.getCurrentPosition() % lotteryTabAdapter.getData().size() == position) {
                lotteryTabAdapter.notifyItemChanged(autoScrollHelper.getCurrentPosition());
                refreshLotteryAt(position);
            }
        }
    }

    /**
     * A null builder leaves the pin bar as it is; otherwise the bar expands, the presenter is told
     * the pin is showing, and the text is set.
     */
    @Override
    public void showHighlightedContent(SpannableStringBuilder builder) {
        if (builder != null) {
            ViewUtils.expand(binding.pinLayout);
            presenter.onPinShown();
            binding.pinContentText.setText(builder);
        }
    }

    /**
     * Stops flipping and drops all item views, so a later showBanners starts from its new item
     * creator's data.
     */
    @Override
    public void stopMarquee() {
        if (binding.winningMarquee != null) {
            binding.winningMarquee.stopFlipping();
            binding.winningMarquee.removeAllViews();
        }
    }

    /**
     * Highlights the message with this uid in the chat fragment and stores the uid as the pin
     * bar's tag; tapping the pin content later scrolls the fragment to that message. Empty uids
     * and a detached fragment are ignored.
     */
    @Override
    public void onMessageRecalled(String messageUid) {
        if (!TextUtils.isEmpty(messageUid) && chatFragment != null && chatFragment.isAdded()) {
            chatFragment.highlightMessage(messageUid);
            // set current pin message tag
            binding.layoutChatPinContent.setTag(messageUid);
        }
    }

    /**
     * Tool codes from ChatToolDialog: 1 opens the bet panel, 2 the plan screen, 4 recharge, 5
     * withdraw, 6 banker; other values do nothing. The same codes plus 3 for the tutorial come
     * back from the plan screen in onActivityResult.
     */
    @Override
    public void onToolSelected(int popType) {
        switch (popType) {
            // callOnClick fires the listener RxView installed on the bet button, so this path also
            // goes through its 500 ms throttle before showBetPanel runs.
            case 1: {
                // bet
                binding.bottomBar.betButton.callOnClick();
            }
            break;
            case 2: {
                // Request code 3 routes the plan screen's chosen action back through
                // onActivityResult.
                startActivityForResult(new Intent(this, ChatPlanActivity.class), 3);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            break;
            case 4: {
                // recharge
                openRecharge();
            }
            break;
            case 5: {
                // withdraw
                openWithdraw();
            }
            break;
            case 6: {
                // banker
                openBanker();
            }
            break;
        }
    }

    /**
     * Only winnings with a positive prize in a normal room are passed to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void betWinnigsEvent(BetWinningsEvent betWinningsEvent) {
        if (isNormalRoom) {
            if (betWinningsEvent.getPrize() > 0) {
                presenter.addWinning(betWinningsEvent);
            }
        }
    }

    /**
     * Switching goes through switchRoom, which acts only while the room selector's adapter exists.
     */
    @Override
    public void onSwitchRoom(int position) {
        switchRoom(position);
    }

    /**
     * On reconnect the room is left and, in the quit callback, joined again with -1, after which
     * the conversation reloads with sendNotice true; the admin path in IMAdminEvent differs only
     * in reloading without a notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connSuccessEvent(ConnSuccessEvent connSuccessEvent) {
        ChatMessageManager.getInstance().quitChatRoom(chatRoomId, this::rejoinOnConnect);
    }

    /**
     * With backToMainTab false, a normal room opens the bet panel; every other case replaces this
     * screen with the main screen for the device variant and posts ChangeMainTabEvent, with one
     * argument for version X and two otherwise.
     */
    @Override
    public void onResult(boolean backToMainTab) {
        if (!backToMainTab) {
            if (isNormalRoom) {
                showBetPanel();
            } else {
                if (DeviceUtils2.isVersionX(this)) {
                    openActivity(MainActivityX.class);
                    finish();
                    EventBus.getDefault().post(new ChangeMainTabEvent(1));
                } else {
                    openActivity(MainActivityV2.class);
                    finish();
                    EventBus.getDefault().post(new ChangeMainTabEvent(1, 1));
                }
            }
        } else {
            if (DeviceUtils2.isVersionX(this)) {
                openActivity(MainActivityX.class);
                finish();
                EventBus.getDefault().post(new ChangeMainTabEvent(1));
            } else {
                openActivity(MainActivityV2.class);
                finish();
                EventBus.getDefault().post(new ChangeMainTabEvent(1, 1));
            }
        }
    }

    /**
     * A fresh WinningMarqueeItemCreator is built for each list, with this activity as its close
     * listener, so closing an item reaches onMarqueeClose and stops the marquee.
     */
    @Override
    public void showBanners(List<BetWinningsEvent> list) {
        if (isNormalRoom) {
            WinningMarqueeItemCreator winningMarqueeItemCreator = new WinningMarqueeItemCreator(this);
            winningMarqueeItemCreator.setCloseListener(this);
            winningMarqueeItemCreator.setData(list);
            binding.winningMarquee.setMarqueeFactory(winningMarqueeItemCreator);
            binding.winningMarquee.startFlipping();
        }
    }

    /**
     * Redraws the changed tab and, when a history popup holds rows, reloads that tab's history;
     * positions outside the adapter are ignored.
     */
    @Override
    public void onLotteryTabChanged(int position) {
        if (lotteryTabAdapter != null && lotteryTabAdapter.getItemCount() > position) {
            lotteryTabAdapter.notifyItemChanged(position);
            // reload lottery history at the changed position
            loadLotteryAt(position);
        }
    }

    @Override
    public void showRoomStatus(boolean isWin, boolean isBet, boolean isFriendWin, String mqttBetDate, List<String> leaderMessageList, long betId) {
    }

    /**
     * Closes the chat extension bar, then compares the tapped type's id with lastLotteryId. A new
     * id loads 10 history rows and the popup opens later from onLotteryHistoryLoaded; the same id
     * closes an open popup or reopens it from the presenter's cached history without a new load.
     */
    @Override
    public void onItemClick(int position) {
        hideChatPanels();

        if (!lotteryTypes.get(position).getLotteryId().equals(lastLotteryId)) {
            // load lottery history on the first click event
            lastLotteryId = lotteryTypes.get(position).getLotteryId();
            presenter.loadLotteryHistory(true, lotteryTypes.get(position).getLotteryId(), 10, true, false, position);
        } else {
            if (lotteryPopupShowing && lotteryHistoryPopup != null) {
                // on duplicated click event, dismiss lottery history popup
                lotteryPopupShowing = false;
                lotteryHistoryPopup.dismiss();
                return;
            }
            // popup lottery history
            showLotteryHistory(position);
        }
    }

    /**
     * Shows the room password dialog from RoomUtil for the given room; finishing it switches to
     * position in the selector, and confirm does nothing here. The arguments match those
     * onRoomSelected passes to presenter.checkRoomPassword.
     */
    @Override
    public void showRedPacket(int position, String roomId, String bankLevel, String roomName) {
        RoomUtil.showCreateRoomDialog(getSupportFragmentManager(), roomId, roomName, new RoomPasswordDialogFragment.ConfirmListener() {
            @Override
            public void onFinish() {
                switchRoom(position);
            }

            @Override
            public void onConfirm() {

            }
        });
    }

    /**
     * Every result other than RESULT_OK is dropped before the request code is read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Code 2 is shared by the login and register screens opened from dialogs, buttons and
            // the open helpers, so any successful login lands here, tells the presenter and
            // rejoins the current room.
            case 2:
                // login success for current chatRoom
                presenter.onLoginSuccess();
                // rejoin current room
                presenter.joinRoom(chatRoomId, false, roomId);
                break;
            case 3:
                if (data != null) {
                    // The plan screen returns a type extra, default 0, with the same codes as
                    // onToolSelected plus 3 for the tutorial; type 2 reopens the plan screen with
                    // the same request code.
                    switch (data.getIntExtra("type", 0)) {
                        case 1: {
                            // bet
                            binding.bottomBar.betButton.callOnClick();
                        }
                        break;
                        case 2: {
                            startActivityForResult(new Intent(this, ChatPlanActivity.class), 3);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        break;
                        case 3: {
                            // tutorial
                            showTutorial();
                        }
                        break;
                        case 4: {
                            // recharge
                            openRecharge();
                        }
                        break;
                        case 5: {
                            // withdraw
                            openWithdraw();
                        }
                        break;
                        case 6: {
                            // banker
                            openBanker();
                        }
                        break;
                    }
                }
                break;
            // Request code 4 is the envelope menu's send screen: the room posts the envelope it sent.
            case 4:
                if (data != null) {
                    // The extra payload is a JSON string with the envelope id, roomId, remark,
                    // level icon and mark type from the result; the envelope name goes to
                    // RedPacketMessage.obtain on its own, and the message is sent to the current
                    // chatRoomId.
                    JsonObject extra = new JsonObject();
                    extra.addProperty("redpacketChatId", data.getStringExtra("envelopesID"));
                    extra.addProperty("roomId", roomId);
                    extra.addProperty("remark", data.getStringExtra("envelopeMessage"));
                    extra.addProperty("sendUserLevelIcon", data.getStringExtra("userLevelIcon"));
                    extra.addProperty("kUserMarkType", data.getStringExtra("userMarkType"));
                    RongIM.getInstance().sendMessage(Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM,
                            RedPacketMessage.obtain(data.getStringExtra("envelopeName"), extra.toString())), null, null, null);
                }
                break;
            // Code 101 comes from ChatMoreRoomActivity, opened by the selector's last entry. It
            // repeats switchRoom's steps using the returned data extra; if that extra is missing,
            // the room fields stay as they were, and the pin, marquee and visibility are reset
            // before the same room is joined again.
            case 101:
                if (data != null) {
                    hidePin();
                    ChatRoomInfo chatRoomInfo = data.getParcelableExtra("data");
                    if (chatRoomInfo != null) {
                        chatRoomId = chatRoomInfo.getRyChatRoomId();
                        roomName = chatRoomInfo.getRoomName();
                        bankLevel = chatRoomInfo.getBankLevel();
                        banSpeakTime = chatRoomInfo.getBanSpeakTime();
                        roomId = chatRoomInfo.getRoomId();
                        forbidPrivateChat = chatRoomInfo.getForbidPrivateChat();
                        sysMessage = chatRoomInfo.getSysMessage();
                        String roomType = chatRoomInfo.getRoomType();
                        quickDialogue = chatRoomInfo.getQuickDialogue();
                        isNormalRoom = RoomUtil.isInvalidRoomType(roomType);
                        // set up current room
                        presenter.setRoomInfo(chatRoomInfo);
                        rememberRoom(chatRoomInfo);
                    }

                    // changed to new room, need to re-configure
                    presenter.setNormalRoom(isNormalRoom);

                    if (isNormalRoom) {
                        // start auto refresh chat pin
                        presenter.startPinRefresh();
                    }
                    startMarquee(true);
                    applyRoomVisibility(isNormalRoom);
                    binding.tvRoomName.setText(roomName);
                    updateBetRoom(chatRoomId, roomId);
                    // join to the new chatroom
                    presenter.joinRoom(chatRoomId, true, roomId);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(BalanceChangeEvent balanceChangeEvent) {
        if (betFragment != null && betFragment.isAdded()) {
            betFragment.onBalanceChanged(balanceChangeEvent);
        }
    }

    /**
     * Single click dispatcher for the views registered in onCreate, matched by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_chat_room) {
            handleBack();
        } else if (id == R.id.image_chat_pin_close) {
            // close top chat pin
            ViewUtils.collapse(binding.pinLayout, true);
        } else if (id == R.id.layout_chat_pin_content) {
            // anchor pin message
            if (chatFragment != null && chatFragment.isAdded()) {
                // The tag is set in onMessageRecalled; with no tag the tap does nothing.
                if (binding.layoutChatPinContent.getTag() != null) {
                    chatFragment.scrollToMessage((String) binding.layoutChatPinContent.getTag());
                }
            }
        } else if (id == R.id.image_chat_room_planning) {
            // view 方案
            hideChatPanels();
            startActivityForResult(new Intent(this, ChatPlanActivity.class), 3);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (id == R.id.image_chat_room_tutorial) {
            // 新手教学
            hideChatPanels();
            showTutorial();
        } else if (id == R.id.image_chat_room_recharge) {
            // recharge
            hideChatPanels();
            openRecharge();
        } else if (id == R.id.image_chat_room_take_cash) {
            // withdraw
            hideChatPanels();
            openWithdraw();
        } else if (id == R.id.layout_chat_room_space) {
            // hide bet panel
            if (chatFragment != null && chatFragment.isAdded()) {
                chatFragment.focusList();
            }
            // Tapping the space above the panel hides the bet panel the way handleBack does: the
            // chat list gets focus and bet toasts are turned off while the fragment stays added.
            ViewUtils.setVisible(binding.betPanel, false);
            if (betFragment != null && betFragment.isAdded()) {
                betFragment.setToastEnabled(false);
            }
        } else if (id == R.id.image_chat_room_welfare) {
            // the envelope menu: send an envelope, Yu'ebao and borrow (when their switches are on), gift, sign in, ranking, agent, service
            RedPacketMenuDialog menu = new RedPacketMenuDialog();
            // The menu dialog opens on every tap, with the YEB and JIEBEI flags passed to
            // setLoginState, and the same tap also toggles the welfare panel below.
            menu.setLoginState(AppConfig.YEB_FLAG.load(this), AppConfig.JIEBEI_FLAG.load(this));
            menu.show(getSupportFragmentManager(), "tg_red_packet_menu");
            // Showing slides the panel up from one parent height below to its place over 500 ms,
            // and setFillAfter keeps the final position.
            if (!ViewUtils.isVisible(binding.welfarePanel)) {
                ViewUtils.setVisible(binding.welfarePanel, true);
                // 位移动画
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
                animation.setDuration(500);
                animation.setFillAfter(true);
                binding.welfarePanel.startAnimation(animation);
            } else {
                // Hiding slides the panel down by its own height over 500 ms; it becomes invisible
                // only in onAnimationEnd, after the binding null check.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (binding.welfarePanel != null) {
                            ViewUtils.setVisible(binding.welfarePanel, false);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                binding.welfarePanel.startAnimation(animation);
            }
        } else if (id == R.id.image_chat_room_banker) {
            // banker
            openBanker();
        } else if (id == R.id.tv_room_name) {
            // The room name tap closes an open lottery popup and stops there; otherwise it loads
            // the room list the first time, and on later taps toggles the selector from roomList.
            hideChatPanels();
            // dismiss exist lotteryHistory Popup
            if (lotteryPopupShowing && lotteryHistoryPopup != null) {
                lotteryPopupShowing = false;
                lotteryHistoryPopup.dismiss();
                return;
            }
            // load the room list if there is none yet
            if (hasRoomList) {
                presenter.loadRoomList();
            } else {
                if (roomSelectorShown && roomSelectorPopup != null) {
                    roomSelectorShown = false;
                    roomSelectorPopup.dismiss();
                    return;
                }
                // show current room list
                showRoomSelector();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup order matters: the binding must exist before listeners are set, setupRecyclerViews
        // must create the tab adapter and scroll helper before the presenter can call showMembers,
        // and the room fields must be read from the intent before applyRoomVisibility,
        // setNormalRoom and joinRoom use them.
        binding = ChatRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backChatRoom.setOnClickListener(this);
        binding.imageChatPinClose.setOnClickListener(this);
        binding.layoutChatPinContent.setOnClickListener(this);
        binding.bottomBar.imageChatRoomPlanning.setOnClickListener(this);
        binding.bottomBar.imageChatRoomTutorial.setOnClickListener(this);
        binding.bottomBar.imageChatRoomRecharge.setOnClickListener(this);
        binding.bottomBar.imageChatRoomTakeCash.setOnClickListener(this);
        binding.layoutChatRoomSpace.setOnClickListener(this);
        binding.imageChatRoomWelfare.setOnClickListener(this);
        binding.bottomBar.imageChatRoomBanker.setOnClickListener(this);
        // room list
        binding.tvRoomName.setOnClickListener(this);

        // 全屏透明的状态栏
        StatusBarUtil.setTransparent(this, true);
        WindowInsetsUtil.applyInsets(this, findViewById(android.R.id.content));
        // toolbar height includes the status bar height
        ConstraintLayout.LayoutParams clLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(44, this) + StatusBarUtil.getStatusBarHeight(this));
        // The toolbar is sized to 44dp plus the status bar height, so its content clears the
        // transparent status bar set just above.
        binding.toolbarLayout.setLayoutParams(clLayoutParams);

        setupRecyclerViews();
        // This registration is matched by the unregister in onDestroy; every @Subscribe method
        // here runs on the main thread.
        EventBus.getDefault().register(this);

        // A missing data extra leaves every room field at its default: isNormalRoom true, roomName
        // empty and roomId null.
        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", -1);
            chatRoomId = getIntent().getStringExtra("targetId");
            // chatRoom Info
            ChatRoomInfo chatRoomInfo = getIntent().getParcelableExtra("data");
            if (chatRoomInfo != null) {
                // An empty room name falls back to the system_room string; the other fields are
                // copied as given.
                roomName = !TextUtils.isEmpty(chatRoomInfo.getRoomName()) ? chatRoomInfo.getRoomName() : getString(R.string.system_room);
                bankLevel = chatRoomInfo.getBankLevel();
                banSpeakTime = chatRoomInfo.getBanSpeakTime();
                roomId = chatRoomInfo.getRoomId();
                forbidPrivateChat = chatRoomInfo.getForbidPrivateChat();
                isNormalRoom = RoomUtil.isInvalidRoomType(chatRoomInfo.getRoomType());
                sysMessage = chatRoomInfo.getSysMessage();
                quickDialogue = chatRoomInfo.getQuickDialogue();
            }
        }

        // configure current room, hidden or shown
        applyRoomVisibility(isNormalRoom);

        // MVP
        presenter = new LotteryRoomPresenter(this, this);
        // History is enabled and the extension bar state reset under the same key IMAdminEvent
        // uses.
        ExtensionHistoryUtil.setEnableHistory(true);
        ExtensionHistoryUtil.setExtensionBarState(this, DeviceUtils.ShortMD5(0, RongIM.getInstance().getCurrentUserId(), chatRoomId, Conversation.ConversationType.CHATROOM.getName()), Conversation.ConversationType.CHATROOM, ExtensionHistoryUtil.ExtensionBarState.NORMAL);

        presenter.setNormalRoom(isNormalRoom);

        // presenter.onCreate runs before the first joinRoom, which passes false where switchRoom
        // and the request-101 result pass true.
        presenter.onCreate(savedInstanceState);
        // join room here
        presenter.joinRoom(chatRoomId, false, roomId);

        binding.tvRoomName.setText(roomName);

        // The banker entry is shown only when BANKER_ENABLED is set.
        ViewUtils.setVisible(binding.bottomBar.imageChatRoomBanker, AppConfig.BANKER_ENABLED.load(this));

        // Each RxView button uses throttleFirst: the first click passes and further clicks within
        // 500 ms, or 1000 ms for the conversation list and quick talk buttons, are dropped.
        RxView.clicks(binding.signInButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                presenter.signIn();
            }
        });

        RxView.clicks(binding.giftButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // GiftActivity
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(ChatRoomActivity.this))) {
                    // Gifts need a login token and no free trial; guests get a toast here rather
                    // than the login screen.
                    if (!AppConfig.FREE_TRIAL.load(ChatRoomActivity.this)) {
                        openActivity(GiftActivity.class);
                    } else {
                        ToastUtils.show(R.string.please_free_trial_limit, ChatRoomActivity.this);
                    }
                } else {
                    ToastUtils.show(R.string.please_login, ChatRoomActivity.this);
                }
            }
        });

        // Ranking opens with no login or trial check.
        RxView.clicks(binding.rankingButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ChatRankingDialogFragment chatRankingDialogFragment = ChatRankingDialogFragment.newInstance();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
                fragmentTransaction.add(chatRankingDialogFragment, "tg_chat_ranking");
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        // Guests go to login with code 2, free-trial users get a toast, and everyone else asks the
        // presenter to load red packets for roomId.
        RxView.clicks(binding.redPacketButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(ChatRoomActivity.this))) {// 没登入
                    Intent intent = new Intent(ChatRoomActivity.this, LoginActivity.class);
                    ChatRoomActivity.this.openActivityForResult(intent, 2);
                } else {
                    if (AppConfig.FREE_TRIAL.load(ChatRoomActivity.this)) {// 尝试到期
                        ToastUtils.show(R.string.please_free_trial_limit, ChatRoomActivity.this);
                    } else {
                        presenter.loadRedPacket(roomId);
                    }
                }
            }
        });

        // Orders need a token; guests are sent to login with code 2 instead of getting a toast.
        RxView.clicks(binding.lotteryOrderButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // 注单
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(ChatRoomActivity.this))) {
                    ChatOrderDialogFragment chatOderDialogFragment = ChatOrderDialogFragment.newInstance();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
                    fragmentTransaction.add(chatOderDialogFragment, "tg_chat_lottery_order");
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    Intent intent = new Intent(ChatRoomActivity.this, LoginActivity.class);
                    ChatRoomActivity.this.openActivityForResult(intent, 2);
                }
            }
        });

        RxView.clicks(binding.bottomBar.betButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showBetPanel();
            }
        });

        RxView.clicks(binding.conversationListButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The conversation list opens only while ChatMessageManager reports a connection,
                // passing chatRoomId, roomId and forbidPrivateChat;
                // ChatSettings.setNeedRefresh(false) is called just before it opens.
                if (ChatMessageManager.getInstance().isConnected()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("targetId", chatRoomId);
                    bundle.putString("id", roomId);
                    bundle.putString("restrict", forbidPrivateChat);
                    ChatSettings.setNeedRefresh(false);
                    ChatRoomActivity.this.openActivityWithExtras(ChatConversationListActivity.class, bundle);
                } else {
                    ToastUtils.show(R.string.connecting, ChatRoomActivity.this);
                }
            }
        });

        // The quick talk button toggles the QuickTalkDialog through dismissQuickTalk.
        RxView.clicks(binding.quickTalkBar.quickTalkButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismissQuickTalk();
            }
        });

        // false only installs the marquee listeners; flipping itself starts in onStart.
        startMarquee(false);

        binding.bottomBar.betButton.requestFocus();

        // Version X relabels the conversation list button and skips the unread badge observer;
        // onDestroy repeats this check so only an observer that was added is removed.
        if (DeviceUtils2.isVersionX(this)) {
            binding.conversationListButton.setText(getString(R.string.chat_customer_service_list_x));
        } else {
            if (unreadObserver != null) {
                // 监听未读消息数
                RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.PRIVATE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: the marquee and announcement scroll stop, the welfare
        // animation is cleared, the presenter and EventBus let go of this activity, the unread
        // observer is removed where it was added, and the room is left with no callback before
        // super.onDestroy.
        if (isMarqueeRunning()) {
            stopMarquee();
        }

        binding.welfarePanel.clearAnimation();
        binding.announceMarquee.setText("");
        binding.announceMarquee.stopScroll();

        presenter.onDestroy();
        EventBus.getDefault().unregister(this);

        if (!DeviceUtils2.isVersionX(this)) {
            if (unreadObserver != null) {
                RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
            }
        }

        ChatMessageManager.getInstance().quitChatRoom(chatRoomId, null);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(ChatAnnounce chatAnnounce) {
        // Both announcement types act only in normal rooms. Type "1" puts the new text in front of
        // what the marquee already shows: nine spaces, the decoded text, ten spaces, then the old
        // text, so with old text A and new text B the line reads B then A.
        if (chatAnnounce != null && isNormalRoom) {
            if ("1".equals(chatAnnounce.getType())) {// 跑马灯
                if (binding.announceMarquee != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    if (!TextUtils.isEmpty(chatAnnounce.getContent())) {
                        builder.append("         ");

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            builder.append(Html.fromHtml(Html.fromHtml(chatAnnounce.getContent(), Html.FROM_HTML_MODE_LEGACY).toString(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            builder.append(Html.fromHtml(Html.fromHtml(chatAnnounce.getContent()).toString()));
                        }

                        builder.append("          ");
                        if (!TextUtils.isEmpty(binding.announceMarquee.getText())) {
                            builder.append(binding.announceMarquee.getText());
                        }

                        binding.announceMarquee.stopScroll();
                        binding.announceMarquee.setText(builder.toString());
                        binding.announceMarquee.startScroll();
                    }
                }
            } else if ("2".equals(chatAnnounce.getType())) {// 全文公告
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Any earlier popup is removed in the same transaction that adds the new one, so
                // this path keeps a single popup under the tg_chat_pop_up tag.
                if (popupFragment != null && popupFragment.isAdded()) {
                    fragmentTransaction.remove(popupFragment);
                }

                popupFragment = ChatPopupFragment.newInstance(chatAnnounce);
                fragmentTransaction.add(popupFragment, "tg_chat_pop_up");
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLottery(LotteryEvent lotteryEvent) {
        // Results reach the presenter only with a lottery id, a period number, a non-empty tab
        // list and a presenter; the presenter gets the adapter's current data to match against.
        // The bet panel receives each event once it is added, whatever those checks found.
        if (lotteryEvent != null && !TextUtils.isEmpty(lotteryEvent.getLotteryId()) && !TextUtils.isEmpty(lotteryEvent.getPeriodNo()) && lotteryTabAdapter != null && lotteryTabAdapter.getItemCount() > 0 && presenter != null) {
            presenter.onLotteryReceived(lotteryEvent.getLotteryId(), lotteryEvent.getLotteryNumber(), lotteryEvent.getPrizeTime(), lotteryEvent.getPeriodNo(), lotteryEvent.isUpdated(), lotteryTabAdapter.getData());
        }

        if (betFragment != null && betFragment.isAdded()) {
            betFragment.onLotteryEvent(lotteryEvent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();

        // The winnings marquee flips only between onStart and onStop, and only in normal rooms.
        if (isNormalRoom) {
            binding.winningMarquee.startFlipping();
        }

        // Room info is read from the intent on every start. An in-screen room switch stores the
        // new room in the intent.
        if (getIntent() != null) {
            ChatRoomInfo info = getIntent().getParcelableExtra("data");
            presenter.setRoomInfo(info);
        }
    }

    @Override
    public void onStop() {
        presenter.onStop();
        if (isNormalRoom) {
            binding.winningMarquee.stopFlipping();
        }
        super.onStop();
    }

    @Override
    public void showRanking(List<QuickConversation> quickConversations) {
        // The list is copied into a new ArrayList for the dialog, and topHeight plus bottomHeight
        // give its offset; the quick_talk_fragment tag is the one dismissQuickTalk looks up.
        QuickTalkDialog quickTalkDialog = QuickTalkDialog.newInstance(chatRoomId, new ArrayList<>(quickConversations), topHeight + bottomHeight);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(quickTalkDialog, "quick_talk_fragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showSignSuccess() {
        ChatSignSuccessDialog chatSignSuccessDialog = ChatSignSuccessDialog.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(chatSignSuccessDialog, "tg_chat_sign_success");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showLotteryResult(String type, List<RedPacketItem> list, String roomId) {
        // popup red packets
        RedPacketDialog redPacketDialog = RedPacketDialog.newInstance(type, new ArrayList<>(list), roomId, this.roomId);
        redPacketDialog.setListener(ChatRoomActivity.this);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
        fragmentTransaction.add(redPacketDialog, "tg_chat_red_packet");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showWinInfo(String isDigital, String isWeChat, String isAliPay, String isBank) {
        Bundle bundle = new Bundle();
        // Picks a withdraw screen by comparing the four flags with "1". Exactly one match opens a
        // screen directly: isBank alone gives type 00 and WithdrawActivity, isWeChat alone 01,
        // isAliPay alone 02, isDigital alone 03 with WithdrawDigitalActivity.
        if ("1".equals(isBank) && !"1".equals(isWeChat) && !"1".equals(isAliPay) && !"1".equals(isDigital)) {
            bundle.putString("type", "00");
            openActivityWithExtras(WithdrawActivity.class, bundle);
        } else if (!"1".equals(isBank) && !"1".equals(isWeChat) && !"1".equals(isAliPay) && "1".equals(isDigital)) {
            bundle.putString("type", "03");
            openActivityWithExtras(WithdrawDigitalActivity.class, bundle);
        } else if (!"1".equals(isBank) && "1".equals(isWeChat) && !"1".equals(isAliPay) && !"1".equals(isDigital)) {
            bundle.putString("type", "01");
            openActivityWithExtras(WithdrawActivity.class, bundle);
        } else if (!"1".equals(isBank) && !"1".equals(isWeChat) && "1".equals(isAliPay) && !"1".equals(isDigital)) {
            bundle.putString("type", "02");
            openActivityWithExtras(WithdrawActivity.class, bundle);
        } else {
            // Any other mix, none matching or two or more, opens WithdrawTypeActivity with all
            // four flags; isBank and isWeChat both "1" land here.
            bundle.putString("is_bank", isBank);
            bundle.putString("is_wechat", isWeChat);
            bundle.putString("is_alipay", isAliPay);
            bundle.putString("is_digital", isDigital);
            openActivityWithExtras(WithdrawTypeActivity.class, bundle);
        }
    }

    @Override
    public void showNotification(RoomStateEvent roomStateEvent) {
        // Reloads the conversation with sendNotice true and shows the current room name again.
        loadConversation(Conversation.ConversationType.CHATROOM, chatRoomId, true);
        binding.tvRoomName.setText(roomName);
    }

    @Override
    public void addJoinMessage(ChatRoomJoinMessage chatRoomJoinMessage) {
        if (presenter != null) {
            presenter.handleJoinMessage(chatRoomJoinMessage);
        }
    }

    @Override
    public void onLotteryHistoryLoaded(int position) {
        // Opens the history popup only when the presenter holds a history list; a null list leaves
        // nothing shown.
        if (presenter.getLotteryHistory() != null) {
            showLotteryHistory(position);
        }
    }

    /**
     * Join callback after the reconnect quit in connSuccessEvent; -1 is passed straight to
     * joinChatRoom.
     */
    private void rejoinOnConnect() {
        ChatMessageManager.getInstance().joinChatRoom(chatRoomId, -1, this::rejoinCurrentRoomWithNotice);
    }

    private void dismissLotteryPopup(int position) {
        // Called on every page change of the tab strip, so an open history popup does not stay
        // over a tab that has scrolled away.
        if (lotteryPopupShowing && lotteryHistoryPopup != null) {
            lotteryPopupShowing = false;
            lotteryHistoryPopup.dismiss();
        }
    }

    /**
     * reload the current chatRoom conversation;
     */
    private void rejoinCurrentRoom() {
        // Join callback of onConnectedReload, used after admin changes.
        loadConversation(Conversation.ConversationType.CHATROOM, chatRoomId, false);
    }

    /**
     * reload the current chatRoom conversation, then send a message
     * notice;
     */
    private void rejoinCurrentRoomWithNotice() {
        // Join callback of rejoinOnConnect, used after a reconnect.
        loadConversation(Conversation.ConversationType.CHATROOM, chatRoomId, true);
    }

    /**
     * called when lottery history popup closed
     */
    private void onLotteryPopupDismissed(CenterDialog centerDialog) {
        // Dismiss listener of the history popup: clearing the adapter stops refreshLotteryAt and
        // loadLotteryAt from loading until the next popup, and the tabs leave popup mode and
        // redraw.
        lotteryPopupShowing = false;
        lotteryHistoryAdapter = null;
        lotteryHistoryPopup = null;
        lotteryTabAdapter.setPopupShowing(false);
        lotteryTabAdapter.notifyDataSetChanged();
    }

    /**
     * switch current room;
     * called when user selected a room from the room-selector popup;
     */
    private void onRoomSelected(final int position) {
        // Out-of-range positions are ignored. The last index is the synthetic entry appended in
        // showHistory, so it opens ChatMoreRoomActivity with request 101 instead of switching, and
        // its empty chat room id is never compared below.
        if (roomListAdapter.getItemCount() > position && position > -1) {
            if (position == roomListAdapter.getItemCount() - 1) {
                // go to more room page
                Bundle bundle = new Bundle();
                bundle.putString("targetId", chatRoomId);
                bundle.putBoolean("type", false);
                openActivityForResult(ChatMoreRoomActivity.class, 101, bundle);
                roomSelectorPopup.dismiss();
            } else {
                // Choosing the current room returns with the selector still open.
                if (roomListAdapter.getItem(position).getRyChatRoomId().equals(chatRoomId)) {
                    // does nothing when same room selected
                    return;
                }

                final ChatRoomInfo chatRoomInfo = roomListAdapter.getItem(position);
                // RoomUtil.checkJoin decides how the room may be entered. All four enter callbacks
                // switch to the room, a password requirement goes to the presenter with the room's
                // ids, cancel closes the selector, and ignored does nothing.
                RoomUtil.checkJoin(ChatRoomActivity.this, getSupportFragmentManager(), chatRoomInfo.getRyChatRoomId(), chatRoomInfo, new RoomSwitchCallback() {

                    @Override
                    public void onCancel() {
                        roomSelectorShown = false;
                        roomSelectorPopup.dismiss();
                    }

                    @Override
                    public void onEnterFree() {
                        switchRoom(position);
                    }

                    @Override
                    public void onEnterByLevel() {
                        switchRoom(position);
                    }

                    @Override
                    public void onEnterByBalance() {
                        switchRoom(position);
                    }

                    @Override
                    public void onEnterByVip() {
                        switchRoom(position);
                    }

                    @Override
                    public void onPasswordRequired() {
                        presenter.checkRoomPassword(position, chatRoomInfo.getRoomId(), chatRoomInfo.getBankLevel(), chatRoomInfo.getRoomName());
                    }

                    @Override
                    public void onIgnored() {
                    }
                });
            }
        }
    }

    /**
     * called when room selector popup was closed;
     */
    private void onRoomSelectorDismissed(CenterDialog centerDialog) {
        // Clearing roomListAdapter here also disables switchRoom and the selector patch in
        // onRoomConfigChanged until the selector opens again.
        roomSelectorShown = false;
        roomListAdapter = null;
        roomSelectorPopup = null;
    }

    /**
     * load the conversation fragment for (type,targetId);
     */
    private void loadConversation(final Conversation.ConversationType type, String targetId, boolean sendNotice) {
        // check if isTry, hide chat-talk layout
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this)) || AppConfig.FREE_TRIAL.load(this)) {
            // The quick talk bar is hidden for guests and free-trial users. Otherwise it shows
            // only when quickDialogue is "1", speaking is not banned, the user type is "0", the
            // user's level is not in bankLevel and RoomUtil.isTimeRangeValid accepts banSpeakTime.
            ViewUtils.setVisible(binding.quickTalkBar.quickTalkLayout, false);
        } else {
            if ("1".equals(quickDialogue)) {
                String userType = AppConfig.USER_TYPE.get(this);
                if (AppConfig.SPEAK_BANNED.load(this)) {
                    ViewUtils.setVisible(binding.quickTalkBar.quickTalkLayout, false);
                } else {
                    if ("0".equals(userType)) {
                        if (!TextUtils.isEmpty(bankLevel)) {
                            // bankLevel is a "|"-separated list matched exactly against
                            // USER_LEVEL: for "1|3", level 2 goes on to the time check and level 3
                            // hides the bar. An empty bankLevel skips the level check.
                            String[] results = bankLevel.split("\\|");
                            List<String> levels = Arrays.asList(results);
                            if (!levels.contains(AppConfig.USER_LEVEL.get(this))) {
                                if (RoomUtil.isTimeRangeValid(banSpeakTime)) {
                                    ViewUtils.setVisible(binding.quickTalkBar.quickTalkLayout, true);
                                    // Showing the bar schedules the height measurement that
                                    // showRanking uses as the dialog offset.
                                    scheduleSizeMeasure();
                                } else {
                                    ViewUtils.setVisible(binding.quickTalkBar.quickTalkLayout, false);
                                }
                            } else {
                                ViewUtils.setVisible(binding.quickTalkBar.quickTalkLayout, false);
                            }
                        } else {
                            if (RoomUtil.isTimeRangeValid(banSpeakTime)) {
                                ViewUtils.setVisible(binding.quickTalkBar.quickTalkLayout, true);
                                scheduleSizeMeasure();
                            } else {
                                ViewUtils.setVisible(binding.quickTalkBar.quickTalkLayout, false);
                            }
                        }
                    } else {
                        ViewUtils.setVisible(binding.quickTalkBar.quickTalkLayout, false);
                    }
                }
            } else {
                ViewUtils.setVisible(binding.quickTalkBar.quickTalkLayout, false);
            }
        }

        // The old fragment is removed and its replacement added in one transaction, so the swap
        // commits as one step; the new fragment is built from whatever room fields are set at this
        // moment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // remove current chatFragment
        if (chatFragment != null && chatFragment.isAdded()) {
            fragmentTransaction.remove(chatFragment);
        }
        chatFragment = ChatRoomFragment.newInstance(targetId, roomId, bankLevel, banSpeakTime, true, true, forbidPrivateChat, isNormalRoom, sysMessage, quickDialogue, false);
        chatFragment.setListener(ChatRoomActivity.this);

        String appPack = ChatRoomActivity.this.getApplicationInfo().packageName;
        Uri uri = Uri.parse("rong://" + appPack).buildUpon().appendPath("conversation").appendPath(type.getName().toLowerCase()).appendQueryParameter("targetId", targetId).build();
        chatFragment.setUri(uri);
        fragmentTransaction.add(R.id.rong_content, chatFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void openBanker() {
        // All three open helpers share the guard order: no token sends the user to login with code
        // 2, free trial shows a toast, and only then does the target open. openBanker uses
        // openActivityForResult while openRecharge and openWithdraw use
        // startActivityForResultWithAnim.
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
            if (!AppConfig.FREE_TRIAL.load(this)) {
                openActivity(BankerActivity.class);
            } else {
                ToastUtils.show(R.string.please_free_trial_limit, this);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            this.openActivityForResult(intent, 2);
        }
    }

    private void openRecharge() {
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
            if (!AppConfig.FREE_TRIAL.load(this)) {
                openActivity(ChargeTypeActivity.class);
            } else {
                ToastUtils.show(R.string.please_free_trial_limit, this);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResultWithAnim(intent, 2);
        }
    }

    private void openWithdraw() {
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
            if (!AppConfig.FREE_TRIAL.load(this)) {
                // Withdrawal also needs a fund password; with one set, the presenter loads the
                // available withdraw types.
                if (AppConfig.FUND_PASSWORD_SET.load(this)) {// get which mode can be used
                    presenter.loadWithdrawTypes();
                } else {
                    ToastUtils.show(R.string.fund_password_set_quick, this);
                }
            } else {
                ToastUtils.show(R.string.please_free_trial_limit, this);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResultWithAnim(intent, 2);
        }
    }

    private void updateBetRoom(String chatRoomId, String roomId) {
        // Only an added bet fragment is told; one created later in showBetPanel takes the ids
        // current at that time.
        if (betFragment != null && betFragment.isAdded()) {
            betFragment.updateRoomAndTarget(chatRoomId, roomId);
        }
    }

    /**
     * configure current room visibility;
     */
    private void applyRoomVisibility(boolean visibility) {
        // Lottery tabs need both SHOW_LOTTERY_TABS and the visibility argument; the other views
        // follow the argument alone. The divider uses setVisibleOrInvisible where the rest use
        // setVisible.
        boolean bool = AppConfig.SHOW_LOTTERY_TABS.load(this) && visibility;
        ViewUtils.setVisible(binding.lotteryTabLayout, bool);
        ViewUtils.setVisible(binding.lotteryTabRecycler, bool);
        ViewUtils.setVisibleOrInvisible(binding.lotteryTabDivider, bool);
        ViewUtils.setVisible(binding.winningMarquee, visibility);
        ViewUtils.setVisible(binding.announceLayout, visibility);
        ViewUtils.setVisible(binding.bottomBar.bottomLayout, visibility);
        ViewUtils.setVisible(binding.rankingButton, visibility);
        ViewUtils.setVisible(binding.lotteryOrderButton, visibility);
    }

    /**
     * start marquee;
     */
    private void startMarquee(boolean status) {
        // re-configure marquee
        if (isNormalRoom) {
            // Listeners are installed again on each call; setAnimationListener keeps a single
            // listener, so repeated calls replace the previous one rather than stacking.
            binding.winningMarquee.setMarqueeFlippingListener(this);
            binding.winningMarquee.getInAnimation().setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Each in-animation start and end fires three one-shot confetti bursts over
                    // the marquee, with different drawables at start and at end, but only while
                    // presenter.isRunning() is true.
                    if (presenter.isRunning()) {
                        // start confetti
                        ConfettiView cv = new ConfettiView(ChatRoomActivity.this, 50, R.drawable.confeti1, 600);
                        cv.setScaleRange(0.7f, 1.3f);
                        cv.setSpeedRange(0.1f, 0.25f);// speed range
                        cv.setRotationSpeedRange(90f, 180f);
                        cv.setInitialRotationRange(0, 360);
                        cv.oneShot(binding.winningMarquee, 40);

                        ConfettiView cv6 = new ConfettiView(ChatRoomActivity.this, 50, R.drawable.confeti3, 600);
                        cv6.setScaleRange(0.7f, 1.3f);
                        cv6.setSpeedRange(0.1f, 0.25f);// speed range
                        cv6.setRotationSpeedRange(90f, 180f);
                        cv6.setInitialRotationRange(0, 360);
                        cv6.oneShot(binding.winningMarquee, 40);

                        ConfettiView cv11 = new ConfettiView(ChatRoomActivity.this, 50, R.drawable.confeti5, 600);
                        cv11.setScaleRange(0.7f, 1.3f);
                        cv11.setSpeedRange(0.1f, 0.25f);// speed range
                        cv11.setRotationSpeedRange(90f, 180f);
                        cv11.setInitialRotationRange(0, 360);
                        cv11.oneShot(binding.winningMarquee, 40);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (presenter.isRunning()) {
                        // start confetti
                        ConfettiView cv = new ConfettiView(ChatRoomActivity.this, 50, R.drawable.confeti2, 900);
                        cv.setScaleRange(0.7f, 1.3f);
                        cv.setSpeedRange(0.1f, 0.25f);// speed range
                        cv.setRotationSpeedRange(90f, 180f);
                        cv.setInitialRotationRange(0, 360);
                        cv.oneShot(binding.winningMarquee, 40);

                        ConfettiView cv6 = new ConfettiView(ChatRoomActivity.this, 50, R.drawable.confeti4, 900);
                        cv6.setScaleRange(0.7f, 1.3f);
                        cv6.setSpeedRange(0.1f, 0.25f);// speed range
                        cv6.setRotationSpeedRange(90f, 180f);
                        cv6.setInitialRotationRange(0, 360);
                        cv6.oneShot(binding.winningMarquee, 40);

                        ConfettiView cv11 = new ConfettiView(ChatRoomActivity.this, 50, R.drawable.confeti7, 900);
                        cv11.setScaleRange(0.7f, 1.3f);
                        cv11.setSpeedRange(0.1f, 0.25f);// speed range
                        cv11.setRotationSpeedRange(90f, 180f);
                        cv11.setInitialRotationRange(0, 360);
                        cv11.oneShot(binding.winningMarquee, 40);
                    }
                }
            });

            // true starts flipping right away, as after a room switch; onCreate passes false and
            // leaves it to onStart. A room that is not normal stops and clears the marquee
            // instead.
            if (status) {
                binding.winningMarquee.startFlipping();
            }
        } else {
            stopMarquee();
        }
    }

    /**
     * show bet panel;
     */
    private void showBetPanel() {
        // The panel container is shown first. The fragment is created once with the room ids of
        // that moment; later calls run onTabSelected, re-enable toasts and show it. Hiding
        // elsewhere only hides the container, so the fragment stays added.
        ViewUtils.setVisible(binding.betPanel, true);
        hideChatPanels();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_bottom_in, R.anim.out_top);
        if (betFragment == null) {
            betFragment = BetFragment.newInstance(chatRoomId, roomId);
            fragmentTransaction.add(R.id.layout_chat_room_bet, betFragment);
        } else {
            betFragment.onTabSelected();
            betFragment.setToastEnabled(true);
            fragmentTransaction.show(betFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * popup up lottery game history
     */
    private void showLotteryHistory(int position) {
        // Popup of recent results for the tab at position, built from the presenter's cached list;
        // the tab strip is switched to popup mode and redrawn before the popup is built.
        List<LotteryHistoryItem> list = presenter.getLotteryHistory();
        lotteryTabAdapter.setPopupShowing(true);
        lotteryTabAdapter.notifyDataSetChanged();

        View view = LayoutInflater.from(this).inflate(R.layout.layout_lottery_history, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_common);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        lotteryHistoryAdapter = new LotteryResultAdapter2();
        lotteryHistoryAdapter.setLotteryType(lotteryTypes.get(position).getCode());

        if (list != null && !list.isEmpty()) {
            // The first history entry is skipped and at most 10 shown: 15 entries give indexes 1
            // to 10, 4 give 1 to 3, and a single entry gives an empty list. Null or empty history
            // leaves the adapter without data.
            if (list.size() > 10) {
                lotteryHistoryAdapter.setData(list.subList(1, 11));
            } else {
                lotteryHistoryAdapter.setData(list.subList(1, list.size()));
            }
        }

        recyclerView.setAdapter(lotteryHistoryAdapter);

        ContentView contentView = new ContentView(view);

        // The popup sits 165dp plus the status bar from the top, and further down by the pin bar's
        // height while that bar is visible.
        int yOff = ViewUtils.dpToPx(165, this) + StatusBarUtil.getStatusBarHeight(this);
        if (ViewUtils.isVisible(binding.pinLayout)) {
            yOff = yOff + binding.pinLayout.getHeight();
        }

        final int width = ViewUtils.dpToPx(150, this);
        CenterDialogBuilder builder = CenterDialog.create(this);
        builder.setContentHolder(contentView);
        builder.setGravity(Gravity.TOP);
        builder.setExpanded(false);
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setContentWidth(width);
        // The dismiss listener resets the open flag, the adapter and the tabs' popup mode; the
        // close arrow inside the content dismisses the popup too.
        builder.setOnDismissListener(centerDialog -> onLotteryPopupDismissed(centerDialog));

        builder.setOnClickListener((centerDialog, clickedView) -> {
            if (clickedView.getId() == R.id.close_arrow) {
                // dismiss
                centerDialog.dismiss();
            }
        });

        builder.setCancelable(true);
        builder.setOverlayBackgroundResource(android.R.color.transparent);
        builder.setMargin(0, yOff, 0, 0);

        // The open flag is set just before show, so the taps and back press that check it can
        // close this popup.
        lotteryHistoryPopup = builder.create();
        lotteryPopupShowing = true;
        lotteryHistoryPopup.show();
    }

    /**
     * show all useful chat rooms;
     */
    private void showRoomSelector() {
        // Two-column grid of roomList; the adapter gets chatRoomId, and its item clicks go to
        // onRoomSelected.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chat_room_selector_recycler, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_common);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        roomListAdapter = new RoomListAdapter(chatRoomId);
        roomListAdapter.setData(roomList);
        recyclerView.setAdapter(roomListAdapter);

        // roomList listener
        roomListAdapter.setOnItemClickListener(this::onRoomSelected);

        ContentView contentView = new ContentView(view);

        // The offset equals the toolbar height set in onCreate, 44dp plus the status bar, so the
        // popup opens just below the toolbar.
        int yOff = ViewUtils.dpToPx(44, this) + StatusBarUtil.getStatusBarHeight(this);

        CenterDialogBuilder builder = CenterDialog.create(this);
        builder.setContentHolder(contentView);
        builder.setGravity(Gravity.TOP);
        builder.setExpanded(false);
        builder.setContentWidth(-2);
        builder.setOnDismissListener(centerDialog -> onRoomSelectorDismissed(centerDialog));

        builder.setCancelable(true);
        builder.setOverlayBackgroundResource(android.R.color.transparent);
        builder.setMargin(0, yOff, 0, 0);

        roomSelectorPopup = builder.create();
        roomSelectorShown = true;
        roomSelectorPopup.show();
    }

    private void dismissQuickTalk() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // dismiss quickTalk
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("quick_talk_fragment");
        // Acts as a toggle: a QuickTalkDialog found under quick_talk_fragment is dismissed when
        // its dialog is showing and it is not being removed; with none found, the presenter loads
        // the quick talk list. A found dialog that is not showing is left alone.
        if (fragment != null && fragment instanceof QuickTalkDialog) {
            QuickTalkDialog quickTalkDialog = (QuickTalkDialog) fragment;
            if (quickTalkDialog.getDialog() != null && quickTalkDialog.getDialog().isShowing() && !quickTalkDialog.isRemoving()) {
                quickTalkDialog.dismissAllowingStateLoss();
            }
        } else {
            presenter.loadQuickTalk();
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * show tutorial fragment;
     */
    private void showTutorial() {
        // Tool choices made in this dialog come back through onToolSelected.
        ChatToolDialog chatToolDialog = ChatToolDialog.newInstance();
        chatToolDialog.setOnToolClickListener(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
        fragmentTransaction.add(chatToolDialog, "tg_chat_tutorial");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void refreshLotteryAt(int position) {
        // Reloads only while a history popup holds rows; with no popup, or an empty one, nothing
        // is requested.
        if (lotteryHistoryAdapter != null && lotteryHistoryAdapter.getItemCount() > 0) {
            presenter.loadLotteryHistory(true, lotteryTypes.get(position).getLotteryId(), 10, false, false, position);
        }
    }

    /**
     * reload lottery history at the given position while the popup has items
     */
    private void loadLotteryAt(int position) {
        if (lotteryHistoryAdapter != null && lotteryHistoryAdapter.getItemCount() > 0) {
            presenter.loadLotteryHistory(true, lotteryTypes.get(position).getLotteryId(), 10, false, false, position);
        }
    }

    /**
     * measure quickTalk height here;
     */
    private void scheduleSizeMeasure() {
        // measure current top-padding and bottom-padding
        binding.quickTalkBar.quickTalkLayout.post(new Runnable() {
            // Posting runs the read on a later main-thread turn, after the visibility change has
            // had a chance to be laid out; until then topHeight and bottomHeight keep their old
            // values, 0 at first.
            @Override
            public void run() {
                measureTopHeight();
            }
        });

        binding.bottomBar.bottomLayout.post(new Runnable() {
            @Override
            public void run() {
                measureBottomHeight();
            }
        });
    }

    private void handleBack() {
        // Back closes things in order: the room selector, then the lottery popup, then the bet
        // panel; only when none is open does the screen finish. With rewardChanged set, the result
        // is RESULT_OK carrying position, for example -1 when the caller passed none.
        if (roomSelectorShown && roomSelectorPopup != null) {
            roomSelectorShown = false;
            roomSelectorPopup.dismiss();
            return;
        }

        if (lotteryPopupShowing && lotteryHistoryPopup != null) {
            lotteryPopupShowing = false;
            lotteryHistoryPopup.dismiss();
            return;
        }

        if (ViewUtils.isVisible(binding.betPanel)) {
            if (chatFragment != null && chatFragment.isAdded()) {
                chatFragment.focusList();
            }
            ViewUtils.setVisible(binding.betPanel, false);
            if (betFragment != null && betFragment.isAdded()) {
                betFragment.setToastEnabled(false);
            }
        } else {
            if (rewardChanged) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
            }
            super.onBackPressed();
        }
    }

    /**
     * switch to selected room;
     */
    private void switchRoom(int position) {
        hidePin();
        // Acts only while the selector adapter exists and position is in range. Room fields are
        // copied from the adapter item, the presenter and the intent are updated, and the tabs,
        // pin refresh and marquee are set up before joinRoom. roomSelectorPopup is non-null here
        // because it is set and cleared together with roomListAdapter.
        if (roomListAdapter != null && roomListAdapter.getItemCount() > position && position > -1) {
            chatRoomId = roomListAdapter.getItem(position).getRyChatRoomId();
            roomId = roomListAdapter.getItem(position).getRoomId();
            forbidPrivateChat = roomListAdapter.getItem(position).getForbidPrivateChat();
            updateBetRoom(chatRoomId, roomId);
            roomName = roomListAdapter.getItem(position).getRoomName();
            bankLevel = roomListAdapter.getItem(position).getBankLevel();
            banSpeakTime = roomListAdapter.getItem(position).getBanSpeakTime();
            sysMessage = roomListAdapter.getItem(position).getSysMessage();
            quickDialogue = roomListAdapter.getItem(position).getQuickDialogue();
            // set up current room
            presenter.setRoomInfo(roomListAdapter.getItem(position));
            // Writing the room into the intent makes onStart restore this room, not the launch
            // room, when the screen comes back.
            rememberRoom(roomListAdapter.getItem(position));
            isNormalRoom = RoomUtil.isInvalidRoomType(roomListAdapter.getItem(position).getRoomType());
            presenter.setNormalRoom(isNormalRoom);
            applyRoomVisibility(isNormalRoom);

            if (isNormalRoom) {
                presenter.startPinRefresh();
            }
            startMarquee(true);
            // start join new chat
            presenter.joinRoom(chatRoomId, true, roomId);
            roomSelectorShown = false;
            roomSelectorPopup.dismiss();
        }
    }

    private void setupRecyclerViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.lotteryTabRecycler.setLayoutManager(linearLayoutManager);
        lotteryTabAdapter = new LotteryAdapter2();
        lotteryTabAdapter.setListener(this);
        // Every page change of the tab strip closes the lottery history popup.
        binding.lotteryTabRecycler.addOnPageChangeListener(selected -> dismissLotteryPopup(selected));
        binding.lotteryTabRecycler.setAdapter(lotteryTabAdapter);

        autoScrollHelper = new AutoScrollHelper();
        autoScrollHelper.setSpeedFactor(1f);
        // 5000 ms is only the starting interval; showMembers replaces it with 500 ms per lottery
        // type.
        autoScrollHelper.setInterval(5000);
        autoScrollHelper.attachToRecyclerView(binding.lotteryTabRecycler);
    }

    private void onConnectedReload() {
        // Join callback of the admin-change quit in IMAdminEvent; it reloads without a join
        // notice.
        ChatMessageManager.getInstance().joinChatRoom(chatRoomId, -1, this::rejoinCurrentRoom);
    }

    private void rememberRoom(ChatRoomInfo info) {
        // Stores the RongIM id under targetId and the whole room under data, the keys onCreate and
        // onStart read.
        if (getIntent() != null) {
            getIntent().putExtra("targetId", info.getRyChatRoomId());
            getIntent().putExtra("data", info);
        }
    }

    private void measureTopHeight() {
        topHeight = binding.quickTalkBar.quickTalkLayout.getHeight();
    }

    private void measureBottomHeight() {
        bottomHeight = binding.bottomBar.bottomLayout.getHeight();
    }

    public void hideChatPanels() {
        // Collapses the chat fragment's extension bar before other panels or screens open; skipped
        // while the fragment is detached.
        if (chatFragment != null && chatFragment.isAdded()) {
            chatFragment.collapseExtensionBar();
        }
    }

    public boolean isMarqueeRunning() {
        // onDestroy uses this to stop the marquee only while it is flipping.
        return binding.winningMarquee != null && binding.winningMarquee.isFlipping();
    }
}
