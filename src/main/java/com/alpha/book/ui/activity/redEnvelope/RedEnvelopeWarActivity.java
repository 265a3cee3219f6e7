/*
 * Hosts a red envelope chat room screen. onCreate reads the room info and type code from the
 * launching intent, binds the title, optional header and throttled buttons, and asks the presenter
 * to join the room. The presenter and chat layer then call back through the view methods to show
 * countdowns, join messages, quick talk items and payment channels. onRoomJoined decides whether
 * the chat input is visible and rebuilds the chat fragment each time it runs. Login, trial-limit
 * and fund password checks gate the charge, send and withdraw actions, and EventBus delivers admin
 * changes and envelope grab states between onCreate and onDestroy.
 */
package com.alpha.book.ui.activity.redEnvelope;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.book.iMlib.ChatMessageManager;
import com.alpha.book.ui.activity.chat.SendGroupEnvelopesActivity;
import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.book.ui.activity.personalCenter.takeCash.WithdrawActivity;
import com.alpha.book.ui.activity.personalCenter.takeCash.WithdrawDigitalActivity;
import com.alpha.book.ui.activity.personalCenter.takeCash.WithdrawTypeActivity;
import com.alpha.book.ui.activity.register.RegisterActivity;
import com.alpha.book.ui.fragment.chat.ChatRoomFragment;
import com.alpha.book.ui.fragment.chat.LoginDialogFragment;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.ui.activity.personalCenter.charge.ChargeTypeActivity;
import com.alpha.common.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.alpha.extra.iMlib.message.ChatRoomJoinMessage;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityRedEnvelopeWarBinding;
import com.obrovan.test.AdminEvent;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.RedEnvelopeChatInfo;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.MessageStatus;
import com.obrovan.test.QuickConversation;
import com.obrovan.test.QuickTalkDialog;
import com.obrovan.test.RoomUtil;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.ExtensionHistoryUtil;
import io.rong.imlib.common.DeviceUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;

public class RedEnvelopeWarActivity extends BaseActivity implements RedEnvelopeWarView2, ChatRoomFragment.ChatRoomListener, View.OnClickListener {
    private ActivityRedEnvelopeWarBinding binding;

    private ChatRoomFragment chatFragment;
    private RedEnvelopeWarPresenter presenter;

    /**
     * List position passed in by the caller; it stays -1 when the intent has no "position" extra
     * and is returned unchanged in the result.
     */
    private int position = -1;

    /**
     * Room identity and speaking rules copied from the intent data. onRoomConfigChanged updates
     * banLevel and speechMode, and the admin rejoin path reuses all four.
     */
    private String targetId, chatId, banLevel, speechMode;
    /**
     * Set once a config change for this room arrives; only then does going back return RESULT_OK
     * with the position.
     */
    private boolean needRefresh = false;

    /**
     * These views exist only after the header stub is inflated for a system room, so they stay
     * null in other rooms.
     */
    private TextView thunderCountText, topLeftText, topRightText, periodText, countdownText;

    /**
     * Last measured height of the chat input container, passed to the quick talk dialog; it stays
     * 0 if the container was never shown and measured.
     */
    private int chatHeight;

    /**
     * Money and count limits from the intent data, forwarded unchanged to the send envelope
     * screen.
     */
    private double minMoney, maxMoney;
    private int minNumber, maxNumber;

    private CountDownTimer countDownTimer;

    /**
     * Three gates in order: no user token shows a login toast, a reached trial limit shows its
     * toast, and an unset fund password opens the setup dialog with type 1. Only when all pass are
     * payment channels requested.
     */
    private void checkFundPassword() {
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
            ToastUtils.show(R.string.please_login, this);
        } else if (AppConfig.TRIAL_LIMIT_REACHED.load(this)) {
            ToastUtils.show(R.string.please_free_trial_limit, this);
        } else {
            if (!AppConfig.FUND_PASSWORD_SET.load(this)) {
                showFundPasswordDialog(1, R.string.fund_password_set_tip, R.string.fund_password_set_quick);
            } else {
                presenter.loadPaymentChannels();
            }
        }
    }

    /**
     * Kept in a field so both dialog buttons can dismiss the same dialog after it is shown.
     */
    private AlertDialog dialog;

    /**
     * text1 and text2 are string resource ids for the two tip lines. type is passed through to the
     * set button's handler, where only 1 opens the fund password screen.
     */
    private void showFundPasswordDialog(int type, int text1, int text2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View root = LayoutInflater.from(this).inflate(R.layout.layout_dialog_fund_password, null);
        ((TextView) root.findViewById(R.id.text_dialog_fund_password_tip1)).setText(text1);
        ((TextView) root.findViewById(R.id.text_dialog_fund_password_tip2)).setText(text2);
        Button setButton = root.findViewById(R.id.btn_dialog_fund_password_set);
        setButton.setText(R.string.bind_bank_card_bind);
        setButton.setOnClickListener(v -> onFundPasswordSetClick(type, v));
        root.findViewById(R.id.btn_dialog_fund_password_pass).setOnClickListener(v -> onFundPasswordCancelClick(v));
        builder.setView(root);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    // Closes the quick talk dialog when it is showing, otherwise loads its items to open it
    private void dismissQuickTalk() {
        // The transaction is opened before the fragment lookup and committed at the end with state
        // loss allowed.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("quick_talk_fragment");
        // The lookup tag must match the one used in showItemList. Otherwise a second click loads
        // the items again instead of closing the open dialog.
        if (fragment != null && fragment instanceof QuickTalkDialog) {
            QuickTalkDialog dialog = (QuickTalkDialog) fragment;
            // Dismisses only a dialog that is showing and not already being removed, so repeated
            // clicks do not dismiss twice.
            if (dialog.getDialog() != null && dialog.getDialog().isShowing() && !dialog.isRemoving()) {
                dialog.dismissAllowingStateLoss();
            }
        } else {
            // Loading the items does not open anything here; the dialog is added when the
            // presenter answers through showItemList.
            presenter.loadItemList();
        }
        transaction.commitAllowingStateLoss();
    }

    private void updateChatHeightLater() {
        // Posting to the container's queue reads the height after the pending layout pass; reading
        // it right after making the container visible would return a stale or zero height.
        binding.chatArea.chatContainer.post(() -> updateChatHeight());
    }

    private void updateChatHeight() {
        chatHeight = binding.chatArea.chatContainer.getHeight();
    }

    /**
     * The stub can be inflated once only, which holds because bindEnvelopeView runs once from
     * onCreate. A type of "01" uses the niu avatar placeholder and banker image, "02" uses the
     * thunder ones, and any other type gets a transparent placeholder and leaves the top image as
     * the layout set it.
     */
    private void bindEnvelopeHeader(RedEnvelopeChatInfo data, String type) {
        View root = binding.envelopeHeaderStub.inflate();
        ImageView iconImage = root.findViewById(R.id.image_envelope_war_avatar);
        TextView nameText = root.findViewById(R.id.text_envelope_war_name);
        ImageView headImage = root.findViewById(R.id.image_envelope_war_top);
        thunderCountText = root.findViewById(R.id.text_envelope_war_thunder_count);
        topLeftText = root.findViewById(R.id.text_envelope_war_top_left);
        topRightText = root.findViewById(R.id.text_envelope_war_top_right);
        periodText = root.findViewById(R.id.text_envelope_war_period);
        countdownText = root.findViewById(R.id.text_envelope_war_countdown);
        if ("01".equals(type)) {
            ImageLoader.loadImage(iconImage, data.getIcon(), R.drawable.ic_envelope_niu_avatar,
                    this);
        } else if ("02".equals(type)) {
            ImageLoader.loadImage(iconImage, data.getIcon(), R.drawable.ic_envelope_thunder_avatar,
                    this);
        } else {
            ImageLoader.loadImage(iconImage, data.getIcon(), R.color.transparent, this);
        }
        nameText.setText(data.getTypeName());
        if ("01".equals(type)) {
            headImage.setImageResource(R.drawable.ic_envelope_war_banker);
        } else if ("02".equals(type)) {
            headImage.setImageResource(R.drawable.ic_envelope_war_thunder);
        }
    }

    private void bindEnvelopeView(RedEnvelopeChatInfo data, String type) {
        binding.titleText.setText(data.getTitle());
        // Only a system room ("1") gets the header and the first period info load with true; in
        // other rooms the header fields stay null.
        if ("1".equals(data.getSystemRoom())) {
            bindEnvelopeHeader(data, type);
            presenter.loadPeriodInfo(true);
        }
        ViewUtils.setVisible(binding.sendButton, "1".equals(data.getUserSendFlag()));
        // Each button uses throttleFirst over 1000 ms, so the first click in a one-second window
        // is handled and later clicks in that window are dropped. The refresh button is wired to
        // open customer service.
        RxView.clicks(binding.refreshButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        presenter.openCustomerService();
                    }
                });
        RxView.clicks(binding.chatArea.quickTalkButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        RedEnvelopeWarActivity.this.dismissQuickTalk();
                    }
                });
        RxView.clicks(binding.sendButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        // type is captured from onCreate's intent code, while targetId, chatId and
                        // the limits are read from the fields at click time.
                        RedEnvelopeWarActivity.this.openSendEnvelope(type);
                    }
                });
        RxView.clicks(binding.ruleButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        // For a type other than "01" or "02" the bundle stays empty and the web
                        // view is opened without a title or url.
                        Bundle bundle = new Bundle();
                        if ("01".equals(type)) {
                            bundle.putString("title", getString(R.string.envelope_niu_rule_title));
                            bundle.putString("url", AppConfig.WEB_BASE_URL.get(RedEnvelopeWarActivity.this) + "#/nnHbPlay?type=android");
                        } else if ("02".equals(type)) {
                            bundle.putString("title", getString(R.string.envelope_thunder_rule_title));
                            bundle.putString("url", AppConfig.WEB_BASE_URL.get(RedEnvelopeWarActivity.this) + "#/thunderHbPlay?type=android");
                        }
                        openActivity(CommonWebViewActivity.class, bundle);
                    }
                });
        RxView.clicks(binding.chargeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        RedEnvelopeWarActivity.this.checkCharge();
                    }
                });
        RxView.clicks(binding.checkFundButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        RedEnvelopeWarActivity.this.checkFundPassword();
                    }
                });
    }

    // Reports the list position back to the caller when the room settings changed
    private void finishWithResult() {
        if (needRefresh) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(Activity.RESULT_OK, intent);
        }
        // Calls the superclass directly because this class's onBackPressed routes back here, and
        // calling it would loop.
        super.onBackPressed();
    }

    /**
     * Time of the last accepted click on the fund password set button; 0 means no click has been
     * accepted yet.
     */
    private long lastClickTime;

    private void onFundPasswordSetClick(int type, View view) {
        // Accepts a click only when none was accepted before or more than 1000 ms have passed. A
        // click 400 ms after an accepted one is ignored and does not dismiss the dialog.
        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime > 1000L) {
            lastClickTime = System.currentTimeMillis();
            if (1 == type) {
                Intent intent = new Intent(this, FundPasswordActivity.class);
                // Request code 1 is handled in onActivityResult, where an OK result requests
                // payment channels.
                this.startActivityForResult(intent, 1);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void onFundPasswordCancelClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Uses the same login and trial-limit gates as checkFundPassword, but opens the charge screen
     * without a fund password check.
     */
    private void checkCharge() {
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
            ToastUtils.show(R.string.please_login, this);
        } else if (AppConfig.TRIAL_LIMIT_REACHED.load(this)) {
            ToastUtils.show(R.string.please_free_trial_limit, this);
        } else {
            openActivity(ChargeTypeActivity.class);
        }
    }

    private void openSendEnvelope(String type) {
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
            ToastUtils.show(R.string.please_login, this);
        } else if (AppConfig.TRIAL_LIMIT_REACHED.load(this)) {
            ToastUtils.show(R.string.please_free_trial_limit, this);
        } else {
            // The extras carry the room ids, the envelope type and the limits; "number" holds
            // minNumber and "count" holds maxNumber.
            Bundle bundle = new Bundle();
            bundle.putString("id", chatId);
            bundle.putString("targetId", targetId);
            bundle.putString("type", type);
            bundle.putDouble("min", minMoney);
            bundle.putDouble("max", maxMoney);
            bundle.putInt("number", minNumber);
            bundle.putInt("count", maxNumber);
            openActivity(SendGroupEnvelopesActivity.class, bundle);
        }
    }

    @Override
    public void showRoomReady() {
        ViewUtils.setVisible(binding.joinMessageText, false);
    }

    @Override
    public void showCountdown(String period, long millis, String topLeft, String topRight, boolean thunderFlag, int thunderCount) {
        if (periodText != null) {
            // Keeps only the last four characters of a longer period. For example, "123456"
            // becomes "3456", while "12" or an empty period is used as is.
            if (!TextUtils.isEmpty(period) && period.length() > 4) {
                period = period.substring(period.length() - 4);
            }
            // The thunder count view is updated only when thunderFlag is set; otherwise it keeps
            // its previous text.
            if (thunderFlag) {
                thunderCountText.setText(thunderCount + "");
            }
            periodText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.order_item_buy_no), period));
            topLeftText.setText(topLeft);
            topRightText.setText(topRight);
        }
        // Ticks every second with the remaining whole seconds. For millis of 5500 the text starts
        // at 5 and counts down, then onFinish writes "0" and asks the presenter for the next
        // period with false.
        countDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onFinish() {
                countdownText.setText("0");
                presenter.loadPeriodInfo(false);
            }

            @Override
            public void onTick(long l) {
                countdownText.setText((l / 1000) + "");
            }
        };
        // The field holds the newest timer, and that timer is the one onDestroy cancels.
        countDownTimer.start();
    }

    // Leaves and re-joins the chat room after an admin change, unless joining is no longer allowed
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IMAdminEvent(AdminEvent event) {
        // A stored room status of "3" makes the screen close with a toast instead of rejoining.
        if ("3".equals(AppConfig.CHAT_ROOM_STATUS.get(this))) {
            ToastUtils.show(R.string.chat_not_allow_to_join, this);
            finish();
        } else {
            // Resets the chat extension bar to normal for this room. The key is a short MD5 of the
            // current user id, the target id and the chat room type name.
            ExtensionHistoryUtil.setExtensionBarState(this, DeviceUtils.ShortMD5(0, RongIM.getInstance().getCurrentUserId(), targetId, Conversation.ConversationType.CHATROOM.getName()), Conversation.ConversationType.CHATROOM, ExtensionHistoryUtil.ExtensionBarState.NORMAL);
            // Rejoining starts only in the quit callback, then expansion data is loaded and
            // onRoomJoined runs with the stored ids and rules and a null pin.
            ChatMessageManager.getInstance().quitChatRoom(targetId, () -> joinChatRoom());
        }
    }

    private void joinChatRoom() {
        ChatMessageManager.getInstance().loadExpansionData(targetId, -1, () -> joinConversationWithInfo());
    }

    private void joinConversationWithInfo() {
        onRoomJoined(targetId, chatId, banLevel, null, speechMode);
    }

    @Override
    public void onFirstSyncDone() {
        // Both dialog buttons start their screen with request code 2, and an OK result for that
        // code cancels the presenter's delayed sync.
        final LoginDialogFragment loginDialog = new LoginDialogFragment();
        loginDialog.setListener(new LoginDialogFragment.LoginDialogListener() {
            @Override
            public void onCancel() {
                loginDialog.dismissAllowingStateLoss();
                Intent intent = new Intent(RedEnvelopeWarActivity.this, LoginActivity.class);
                openActivityForResult(intent, 2);
            }

            @Override
            public void onConfirm() {
                loginDialog.dismissAllowingStateLoss();
                Intent intent = new Intent(RedEnvelopeWarActivity.this, RegisterActivity.class);
                openActivityForResult(intent, 2);
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag identifies the login dialog in the fragment manager; commitAllowingStateLoss
        // lets it be added even after state has been saved.
        transaction.add(loginDialog, "tg_chat_login_fragment");
        transaction.commitAllowingStateLoss();
    }


    // Shows the chat input area only to users who may speak, then (re)creates the chat fragment
    @Override
    public void onRoomJoined(String targetId, String teamId, String banLevel, String pin, String speechMode) {
        // Visibility is decided first. No token, a reached trial limit, a hidden system room, a
        // status other than "0", a speech mode other than "1", a banned user or a pin outside a
        // valid time range all hide the container.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this)) || AppConfig.TRIAL_LIMIT_REACHED.load(this)) {
            ViewUtils.setVisible(binding.chatArea.chatContainer, false);
        } else if ("1".equals(speechMode)) {
            String status = AppConfig.CHAT_ROOM_STATUS.get(this);
            if (AppConfig.SYSTEM_ROOM_HIDDEN.load(this)) {
                ViewUtils.setVisible(binding.chatArea.chatContainer, false);
            } else if ("0".equals(status)) {
                if (!TextUtils.isEmpty(banLevel)) {
                    // banLevel is a pipe-separated list of user ids. With "12|34" a user whose
                    // stored id is "34" is banned, and a user with id "3" is not.
                    List<String> list = Arrays.asList(banLevel.split("\\|"));
                    if (list.contains(AppConfig.USER_ID.get(this))) {
                        ViewUtils.setVisible(binding.chatArea.chatContainer, false);
                    } else {
                        if (RoomUtil.isTimeRangeValid(pin)) {
                            ViewUtils.setVisible(binding.chatArea.chatContainer, true);
                            // Only the branches that show the container measure its height, so
                            // chatHeight keeps its previous value when the container is hidden.
                            updateChatHeightLater();
                        } else {
                            ViewUtils.setVisible(binding.chatArea.chatContainer, false);
                        }
                    }
                } else if (RoomUtil.isTimeRangeValid(pin)) {
                    ViewUtils.setVisible(binding.chatArea.chatContainer, true);
                    updateChatHeightLater();
                } else {
                    ViewUtils.setVisible(binding.chatArea.chatContainer, false);
                }
            } else {
                ViewUtils.setVisible(binding.chatArea.chatContainer, false);
            }
        } else {
            ViewUtils.setVisible(binding.chatArea.chatContainer, false);
        }
        // The old fragment is removed and a new one added in the same transaction, so each call
        // replaces the chat view with one built from the current rules.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (chatFragment != null && chatFragment.isAdded()) {
            transaction.remove(chatFragment);
        }
        chatFragment = ChatRoomFragment.newInstance(targetId, teamId, banLevel, "", false, true, "1", false, "", speechMode, true);
        chatFragment.setListener(this);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.CHATROOM.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        chatFragment.setUri(uri);
        transaction.add(R.id.rong_content, chatFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRoomConfigChanged(final String targetId, final String banLevel, final String speechMode, final String roomId) {
        // Changes for any other room, or arriving before targetId is set from the intent, are
        // ignored.
        if (TextUtils.isEmpty(this.targetId) || !this.targetId.equals(targetId)) {
            return;
        }
        needRefresh = true;
        this.banLevel = banLevel;
        this.speechMode = speechMode;
        // roomId is passed in the pin position, so it is the value checked by
        // RoomUtil.isTimeRangeValid when deciding visibility.
        onRoomJoined(this.targetId, this.chatId, banLevel, roomId, speechMode);
    }

    @Override
    public void onMessagesRefreshed() {

    }

    @Override
    public void onMessageRecalled(String messageId) {

    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void setSystemSendVisible(boolean visible) {
        if (visible) {
            binding.systemSendView.setVisibility(View.VISIBLE);
        } else {
            binding.systemSendView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showJoinMessage(ChatRoomJoinMessage message) {
        ViewUtils.setVisible(binding.joinMessageText, true);
        binding.joinMessageText.setText(message.getContent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK and unknown request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    presenter.cancelDelayedSync();
                    break;
                case 1:
                    // Returning from the fund password screen with OK requests payment channels,
                    // the same call checkFundPassword makes when a password is already set.
                    presenter.loadPaymentChannels();
                    break;
            }
        }
    }

    @Override
    public void showHighlightedContent(SpannableStringBuilder ssb) {

    }

    @Override
    public void onBackPressed() {
        // Both the system back action and the back button go through finishWithResult, so the
        // result is set the same way in either case.
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_envelope_war:
                finishWithResult();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate; the status bar spacer below is then sized to the status
        // bar height so the content starts under it.
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        binding = ActivityRedEnvelopeWarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = binding.statusBarView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        binding.statusBarView.setLayoutParams(layoutParams);

        // The presenter must exist before the intent is read, because setTypeCode, setChatId and
        // the header's period load all call it.
        presenter = new RedEnvelopeWarPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; the admin and envelope grab
        // handlers are active only in between.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", -1);
            String types = getIntent().getStringExtra("code");
            presenter.setTypeCode(types);
            RedEnvelopeChatInfo data = getIntent().getParcelableExtra("data");
            // Without data nothing is bound and no room is joined, so the buttons stay unwired and
            // the chat fragment is never created.
            if (data != null) {
                chatId = data.getChatId();
                presenter.setChatId(data.getChatId());
                // The limits and rules are copied before bindEnvelopeView so the click handlers it
                // installs read filled fields.
                minMoney = data.getMinMoney();
                maxMoney = data.getMaxMoney();
                minNumber = data.getMinNumber();
                maxNumber = data.getMaxNumber();
                banLevel = data.getBanLevel();
                speechMode = data.getSpeechMode();
                bindEnvelopeView(data, types);
                // targetId is set before joinRoom so room config changes for this room pass the
                // target check in onRoomConfigChanged.
                targetId = data.getRongyunChatId();
                presenter.joinRoom(data.getRongyunChatId(), data.getChatId(), data.getBanLevel(), null, data.getSpeechMode());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the newest countdown so it cannot reload period info after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        if (getIntent() != null) {
            RedEnvelopeChatInfo data = getIntent().getParcelableExtra("data");
            String types = getIntent().getStringExtra("code");
            // Runs on every start with the intent's data and code, which may be null when the
            // intent has no such extras.
            presenter.saveMessage(data, types);
        }
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void showItemList(List<QuickConversation> list) {
        // Passes a new ArrayList built from the list, together with the chat height measured when
        // the chat container was last shown.
        QuickTalkDialog dialog = QuickTalkDialog.newInstance(targetId, new ArrayList<>(list), chatHeight);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // The tag must match the one dismissQuickTalk looks up, so the next click closes this
        // dialog.
        transaction.add(dialog, "quick_talk_fragment");
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEnvelopeGrab(MessageStatus state) {
        // Status updates are dropped when no chat fragment is attached, for example before the
        // room is joined or after it was removed.
        if (state != null && chatFragment != null && chatFragment.isAdded()) {
            chatFragment.updateEnvelopeStatus(state.getMessageUId(), state.getStatus());
        }
    }

    // Opens the withdraw screen directly when exactly one channel is enabled, otherwise the channel picker
    @Override
    public void showPaymentChannels(String digital, String weChat, String aliPay, String bankCard) {
        Bundle bundle = new Bundle();
        // Each channel counts as enabled only when its flag is exactly "1". Bank card alone opens
        // withdraw with "00", digital alone opens the digital screen with "03", WeChat alone uses
        // "01" and Alipay alone uses "02".
        if ("1".equals(bankCard) && !"1".equals(weChat) && !"1".equals(aliPay) && !"1".equals(digital)) {
            bundle.putString("type", "00");
            openActivity(WithdrawActivity.class, bundle);
        } else if (!"1".equals(bankCard) && !"1".equals(weChat) && !"1".equals(aliPay) && "1".equals(digital)) {
            bundle.putString("type", "03");
            openActivity(WithdrawDigitalActivity.class, bundle);
        } else if (!"1".equals(bankCard) && "1".equals(weChat) && !"1".equals(aliPay) && !"1".equals(digital)) {
            bundle.putString("type", "01");
            openActivity(WithdrawActivity.class, bundle);
        } else if (!"1".equals(bankCard) && !"1".equals(weChat) && "1".equals(aliPay) && !"1".equals(digital)) {
            bundle.putString("type", "02");
            openActivity(WithdrawActivity.class, bundle);
        } else {
            // With none or several channels enabled, all four flags are passed to the channel
            // picker unchanged.
            bundle.putString("is_bank", bankCard);
            bundle.putString("is_wechat", weChat);
            bundle.putString("is_alipay", aliPay);
            bundle.putString("is_digital", digital);
            openActivity(WithdrawTypeActivity.class, bundle);
        }
    }

    @Override
    public void addJoinMessage(ChatRoomJoinMessage message) {
        // Join messages are forwarded to the presenter, which has its own pushJoinMessage
        // handling.
        if (presenter != null) {
            presenter.pushJoinMessage(message);
        }
    }
}
