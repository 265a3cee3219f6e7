/*
 * Shows a chat room on top of ChatConversationFragment and decides, from the "type" field in each
 * message's JSON extra, whether the superclass displays a message or whether the fragment acts on
 * it instead. newInstance packs the room settings into arguments and onCreate reads them back.
 * onViewCreated then sets up the input bar from those settings and stored AppConfig values, arming
 * timers at the edges of a daily speaking window. Control messages recall, delete, reload or
 * reconfigure rather than display, and their results go out through the ChatRoomListener the host
 * sets. Background lookups and timers run on RxJava schedulers, deliver on the main thread, and
 * are collected in one disposable container that onDestroyView disposes and replaces.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.expansion.iMlib.CustomizeMessage;
import com.alpha.extra.iMlib.message.ChatFollowingSlipsMessage;
import com.alpha.extra.iMlib.message.ChatPlanBotMessage;
import com.alpha.extra.iMlib.message.ChatRoomBettingMessage;
import com.alpha.extra.iMlib.message.ChatRoomJoinMessage;
import com.alpha.extra.iMlib.message.ChatTodayWinningMessage;
import com.alpha.extra.iMlib.message.EnvelopeNiuniuMessage;
import com.alpha.extra.iMlib.message.RedPacketMessage;
import com.alpha.extra.iMlib.message.StickerMessage;
import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BettingExtra;
import com.obrovan.test.ChatExtra;
import com.obrovan.test.ChatMessageExtra;
import com.obrovan.test.ChatRoomExtra;
import com.obrovan.test.ChatRoomInfoExtra;
import com.obrovan.test.ChatTextExtra;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.DateUtils;
import com.obrovan.test.EnvelopeExtra;
import com.google.gson.JsonSyntaxException;
import com.obrovan.test.RedPacketExtra;
import com.obrovan.test.StickerExtra;
import com.obrovan.test.TodayWinningExtra;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.MaskUtils;
import com.obrovan.test.UserManager;
import com.obrovan.test.UserRef;
import com.obrovan.test.ViewUtils;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.MentionEditText;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.ExtensionHistoryUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.common.DeviceUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.CustomServiceMode;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 聊天室Fragment
 */
public class ChatRoomFragment extends ChatConversationFragment {

    /**
     * Delay in milliseconds between the first chatRoomRemoteHistory call and inserting the system
     * message and/or sending the join message.
     */
    private static final long QUERY_ACTION_DELAY = 1500L;

    /**
     * Conversation id used for RongIM calls (sending, inserting, the extension-bar key), as
     * distinct from roomId, which is stamped onto the adapter and onto betting-style messages.
     */
    private String targetId;

    private String roomId;

    /**
     * "|"-separated list of user types that setupInputBar compares against AppConfig.USER_TYPE;
     * null when newInstance was given an empty type.
     */
    private String permittedUserTypes;
    /**
     * Daily window in the form "HH:mm:ss-HH:mm:ss" (spaces are stripped before parsing) that
     * isSpeakTimeRestricted tests against the current time.
     */
    private String speakTimeRange;

    /**
     * Whether sendDelayedJoinMessages sends the type "101" join message; it is also one of the two
     * flags that let chatRoomRemoteHistory schedule anything.
     */
    private boolean sendJoinMessage;
    /**
     * Custom text for the locally inserted system message; when it is empty, insertSystemMessage
     * falls back to the formatted join_welcome_message_format string.
     */
    private String welcomeMessage;

    /**
     * Compared with "0" to decide whether private chat is open at room level, and passed unchanged
     * to ChatUserInfoDialog.
     */
    private String privateChatForbidden;
    /**
     * bettingAllowed is overwritten from AppConfig.SHOW_BETTING on every onViewCreated, so its
     * initial true only covers messages that arrive before a view exists; lotteryEnabled gates
     * betting and plan-bot messages in the receive handler.
     */
    private boolean bettingAllowed = true, lotteryEnabled;

    /**
     * Compared with "1" (hide the input bar when speaking is time-restricted) and with "2" (a
     * separate hint in red-envelope rooms).
     */
    private String speakMode;// 聊天室禁言模式
    /**
     * Time of the last accepted send; it stays 0 until the first send, which turns the throttle
     * check off.
     */
    private long lastSendTime;
    /**
     * Whether the local system message is inserted after the history delay.
     */
    private boolean showSystemMessage;
    /**
     * Set by sendWelcomeMessage; join notices from other users (type "101") reach the listener
     * only once this is true.
     */
    private boolean welcomeSent = false;
    /**
     * Selects a hint rule in setupInputBar and chooses which extra class parses type "20" room
     * configuration.
     */
    private boolean redEnvelopeRoom;

    /**
     * 页面创建时间
     */
    private long createTime;

    /**
     * Guards chatRoomRemoteHistory so the delayed system and join messages are scheduled at most
     * once per fragment instance, even across view recreation.
     */
    private boolean historyRequested;

    /**
     * Holds every pending timer and lookup subscription of the current view; onDestroyView
     * replaces it with a fresh instance.
     */
    private CompositeDisposable disposables;

    /**
     * Host callback; every use checks it for null, so events that arrive before setListener are
     * dropped.
     */
    private ChatRoomListener listener;

    /**
     * Callbacks through which the fragment reports room events that it handles itself instead of
     * displaying.
     */
    public interface ChatRoomListener {
        /**
         * Called after refreshMessages has replaced the list with red-packet items.
         */
        void onMessagesRefreshed();

        /**
         * Called with the referenced message UId for type "105" control messages, from either
         * event handler.
         */
        void onMessageRecalled(String uid);

        /**
         * Called when a timer armed by isSpeakTimeRestricted fires, that is, at a boundary of the
         * speaking window.
         */
        void onRefreshRequested();

        /**
         * Called for live type "20" messages; red-envelope rooms pass the speech mode as pattern
         * and an empty banSpeakTime, while other rooms pass the quick-dialogue value and the ban
         * time.
         */
        void onRoomConfigChanged(String rongyunChatId, String bankLevel, String pattern, String banSpeakTime);

        /**
         * Receives a notice built from the "content" of another user's type "101" message.
         */
        void addJoinMessage(ChatRoomJoinMessage message);

        /**
         * Receives the spannable content of the matched message, or null when the adapter item at
         * the matched index is null.
         */
        void showHighlightedContent(SpannableStringBuilder spannableContent);
    }

    /**
     * Builds the fragment with all room settings in its arguments; onCreate reads them back under
     * the same keys.
     */
    public static ChatRoomFragment newInstance(String targetId, String id, String type,
                                               String time, boolean show, boolean sendJoinMessage,
                                               String privateChatForbidden, boolean lotteryEnabled,
                                               String welcomeMessage, String speakMode, boolean redEnvelopeRoom) {

        Bundle args = new Bundle();

        args.putString("targetId", targetId);
        args.putString("id", id);// ID
        // Stored only when non-empty, so onCreate reads null for an empty type; later checks use
        // TextUtils.isEmpty, which treats null and empty alike.
        if (!TextUtils.isEmpty(type)) {
            args.putString("type", type);// 管理类型
        }
        args.putString("time", time);// 管理时间段
        args.putBoolean("value", show);// 是否展示内部消息
        args.putBoolean("isSendJoinMessage", sendJoinMessage);// 是否发送加入消息
        args.putString("forbidPrivateChat", privateChatForbidden);//私聊权限
        args.putBoolean("canShowLottery", lotteryEnabled);
        // Same rule as for type: an empty welcome text leaves the key absent, and
        // insertSystemMessage then uses its default text.
        if (!TextUtils.isEmpty(welcomeMessage)) {
            args.putString("sysMessage", welcomeMessage);// 欢迎语
        }
        args.putString("speakMode", speakMode);// 聊天室禁言模式
        args.putBoolean("redEnvelopeRoom", redEnvelopeRoom);//是否是红包房

        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores the settings written by newInstance; the getBoolean defaults matter only for a
     * Bundle that lacks those keys, because newInstance always writes them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            targetId = getArguments().getString("targetId");
            roomId = getArguments().getString("id");
            permittedUserTypes = getArguments().getString("type");
            speakTimeRange = getArguments().getString("time");
            showSystemMessage = getArguments().getBoolean("value", true);
            sendJoinMessage = getArguments().getBoolean("isSendJoinMessage", false);
            privateChatForbidden = getArguments().getString("forbidPrivateChat");
            lotteryEnabled = getArguments().getBoolean("canShowLottery", true);
            welcomeMessage = getArguments().getString("sysMessage");
            speakMode = getArguments().getString("speakMode");
            redEnvelopeRoom = getArguments().getBoolean("redEnvelopeRoom");
        }

        // Taken before any message events, so the receive handler can treat messages sent earlier
        // than this as backlog that triggers no config change, join notice or recall.
        createTime = System.currentTimeMillis();

        // Created here so the container exists before chatRoomRemoteHistory or any lookup adds to
        // it.
        disposables = new CompositeDisposable();
    }

    /**
     * Disposes everything gathered for this view, including speaking-window timers and index
     * lookups, then installs a new container so subscriptions made for a recreated view are
     * collected afresh.
     */
    @Override
    public void onDestroyView() {
        disposables.dispose();
        disposables = new CompositeDisposable();
        super.onDestroyView();
    }

    /**
     * Supplies the adapter the superclass uses, tagged with this room's id; roomId is already set
     * because onCreate runs before the view is built.
     */
    @Override
    public ChatMessageAdapter onResolveAdapter(Context context) {
        ChatMessageAdapter adapter = new ChatMessageAdapter(context);
        adapter.setRoomId(roomId);
        return adapter;
    }

    /**
     * Rejects a send within 2000 ms of the last accepted one. For example, after a send at t, a
     * click at t+1500 ms shows the toast and leaves lastSendTime unchanged, so a click at t+2100
     * ms goes through.
     */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (lastSendTime != 0 && System.currentTimeMillis() - lastSendTime <= 2000) {
            ToastUtils.show(R.string.speak_too_frequently, requireContext());
            return;
        }
        lastSendTime = System.currentTimeMillis();
        super.onSendToggleClick(v, text);
    }

    /**
     * Opens a user-info dialog for the long-pressed sender, filled from the message's extra, after
     * checking that private chat is open and that the sender is neither the current user nor the
     * system administrator.
     */
    @Override
    public void onUserIconLongClick(Conversation.ConversationType type, UserInfo fromUserInfo, String targetId, MessageContent content) {
        // Private chat counts as open when the global flag is "1", or when the room flag is "1"
        // and this room's privateChatForbidden is "0". Any other combination ends here with no
        // dialog, as do a missing login token, a guest account, a sender without id or name, the
        // user themself, or the administrator name.
        if (!("1".equals(AppConfig.PRIVATE_CHAT_ENABLED.get(requireContext()))
                || ("1".equals(AppConfig.ROOM_PRIVATE_CHAT_ENABLED.get(requireContext())) && "0".equals(privateChatForbidden)))//未开放私聊
                || fromUserInfo == null
                || TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))
                || AppConfig.IS_GUEST.load(requireContext())// Guest
                || TextUtils.isEmpty(fromUserInfo.getUserId())//无id
                || TextUtils.isEmpty(fromUserInfo.getName())//无昵称
                || UserManager.getUserId().equals(fromUserInfo.getUserId())//Login user self
                || getString(R.string.chat_system_administrator).equals(fromUserInfo.getName())//系统管理员
        )
            return;

        // Checked apart from the guards above; a null content also means no dialog.
        if (content == null) return;

        String nickname = fromUserInfo.getName();
        String icon = fromUserInfo.getPortraitUri() != null ? fromUserInfo.getPortraitUri().toString() : "";
        // Filled from the message's JSON extra below; each may stay null and is passed to the
        // dialog that way.
        String levelIcon = null, hitRate = null, realUserCode = null;

        // Each supported content type has its own extra class. Text, voice, image, red-packet and
        // sticker messages supply the level icon and user code; betting, following-slip and
        // today-winning messages also supply a hit rate and may replace the nickname. Any other
        // type opens no dialog.
        try {
            if (content instanceof TextMessage) {
                ChatMessageExtra extra = gson.fromJson(((TextMessage) content).getExtra(), ChatMessageExtra.class);
                if (extra != null) {
                    levelIcon = extra.getSendUserLevelIcon();
                    realUserCode = extra.getUserCode();
                }
            } else if (content instanceof VoiceMessage) {
                ChatMessageExtra extra = gson.fromJson(((VoiceMessage) content).getExtra(), ChatMessageExtra.class);
                if (extra != null) {
                    levelIcon = extra.getSendUserLevelIcon();
                    realUserCode = extra.getUserCode();
                }
            } else if (content instanceof ChatRoomBettingMessage) {
                BettingExtra extra = gson.fromJson(((ChatRoomBettingMessage) content).getExtra(), BettingExtra.class);
                if (extra != null && extra.getData() != null) {
                    levelIcon = extra.getData().getUserLevelIcon();
                    hitRate = extra.getData().getHitRate();
                    realUserCode = extra.getData().getRealUserCode();
                    if (!TextUtils.isEmpty(extra.getData().getNickName())) nickname = extra.getData().getNickName();
                }
            } else if (content instanceof ChatTodayWinningMessage) {
                TodayWinningExtra extra = gson.fromJson(((ChatTodayWinningMessage) content).getExtra(), TodayWinningExtra.class);
                // Both user and data must be present; otherwise nothing is taken from this
                // message.
                if (extra != null && extra.getUser() != null) {
                    if (extra.getData() != null) {
                        hitRate = extra.getData().getHitRate();
                        levelIcon = extra.getUser().getIcon();
                        realUserCode = extra.getUser().getUserCode();
                        if (!TextUtils.isEmpty(extra.getUser().getName())) nickname = extra.getUser().getName();
                    }
                }
            } else if (content instanceof ChatFollowingSlipsMessage) {
                BettingExtra extra = gson.fromJson(((ChatFollowingSlipsMessage) content).getExtra(), BettingExtra.class);
                if (extra != null && extra.getData() != null) {
                    levelIcon = extra.getData().getUserLevelIcon();
                    hitRate = extra.getData().getHitRate();
                    realUserCode = extra.getData().getRealUserCode();
                    if (!TextUtils.isEmpty(extra.getData().getNickName())) nickname = extra.getData().getNickName();
                }
            } else if (content instanceof ImageMessage) {
                ChatMessageExtra extra = gson.fromJson(((ImageMessage) content).getExtra(), ChatMessageExtra.class);
                if (extra != null) {
                    levelIcon = extra.getSendUserLevelIcon();
                    realUserCode = extra.getUserCode();
                }
            } else if (content instanceof RedPacketMessage) {
                RedPacketExtra extra = gson.fromJson(((RedPacketMessage) content).getExtra(), RedPacketExtra.class);
                if (extra != null) {
                    levelIcon = extra.getSendUserLevelIcon();
                    realUserCode = extra.getUserCode();
                }
            } else if (content instanceof StickerMessage) {
                StickerExtra extra = gson.fromJson(((StickerMessage) content).getExtra(), StickerExtra.class);
                if (extra != null) {
                    levelIcon = extra.getSendUserLevelIcon();
                    realUserCode = extra.getUserCode();
                }
            } else
                return;
        } catch (JsonSyntaxException e) {
            // A malformed extra is only logged; the dialog still opens with the UserInfo nickname
            // and icon plus whatever fields were set before the failure.
            e.printStackTrace();
        }

        FragmentManager fm = getChildFragmentManager();
        ChatUserInfoDialog dialog = ChatUserInfoDialog.newInstance(
                fromUserInfo.getUserId(),
                nickname,
                icon,
                realUserCode,
                levelIcon,
                hitRate,
                privateChatForbidden
        );
        // Added as a tagged fragment through the child manager; commitAllowingStateLoss lets this
        // run even after the host state has been saved, and the transaction is lost if that state
        // is later restored.
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(dialog, "tg_chat_user_info");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reads the betting flag and the speaking state on each view creation, so both follow the
     * values stored in AppConfig at that moment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bettingAllowed = AppConfig.SHOW_BETTING.load(requireActivity());
        view.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

        String speakState = AppConfig.SPEAK_STATE.get(requireActivity());
        setupInputBar(view, speakState);
    }

    /**
     * Picks a hint for the input field from the ban flag, room type, speaking state, permitted
     * user types and speaking window. It then makes the field read-only and replaces the
     * extension's click handling with callbacks that do nothing.
     */
    private void setupInputBar(View view, String speakState) {
        RongExtension rongExtension = view.findViewById(R.id.rc_extension);
        final MentionEditText rcEditText = rongExtension.findViewById(R.id.rc_edit_text);
        rcEditText.setMentionTextColor(ContextCompat.getColor(requireContext(), R.color.blue_6daced));
        // A mention starts with "@" followed by Chinese characters (U+4E00 to U+9FA5), word
        // characters or asterisks; for example "@abc*" is one mention, and a space ends it.
        rcEditText.setPattern("@", "@[\\u4e00-\\u9fa5\\w\\*]+");
        // A banned user gets no_input3 whatever the other settings are.
        if (AppConfig.SPEAK_BANNED.load(requireActivity()))
            rcEditText.setHint(R.string.no_input3);
        else {
            // In a red-envelope room, speakMode "2" takes precedence over speakState. Otherwise
            // speakState "0" runs the type and window tests below, "1" and "2" set fixed hints
            // without arming a timer, and any other value leaves the hint unchanged.
            if (redEnvelopeRoom && "2".equals(speakMode))
                rcEditText.setHint(R.string.no_input5);
            else if ("0".equals(speakState)) {
                // With a type list, a user whose type is listed gets no_input4; for example "1|3"
                // splits into ["1","3"] and matches type "3". The split uses "\\|" because a bare
                // "|" is regex alternation.
                if (!TextUtils.isEmpty(permittedUserTypes)) {//存在可发言身份
                    if (Arrays.asList(permittedUserTypes.split("\\|")).contains(AppConfig.USER_TYPE.get(requireContext())))//存在可发言身份
                        rcEditText.setHint(R.string.no_input4);
                    else {
                        // isSpeakTimeRestricted also arms a refresh at the next window boundary,
                        // so calling it here starts a timer as a side effect.
                        if (isSpeakTimeRestricted()) {
                            if ("1".equals(speakMode))
                                ViewUtils.setVisible(rongExtension, false);

                            // Returning here skips every step below, so the input field keeps the
                            // state the superclass gave it; with speakMode "1" the whole extension
                            // is hidden as well.
                            return;
                        }

                        rcEditText.setHint(R.string.no_input5);
                    }
                } else {//全员可发言
                    // With no type list, every user goes through the same window test as in the
                    // branch above.
                    if (isSpeakTimeRestricted()) {
                        if ("1".equals(speakMode))
                            ViewUtils.setVisible(rongExtension, false);

                        return;
                    }

                    rcEditText.setHint(R.string.no_input5);
                }
            } else if ("1".equals(speakState))
                rcEditText.setHint(R.string.no_input);
            else if ("2".equals(speakState))
                rcEditText.setHint(R.string.no_input2);
        }

        // Reached in every case except the two early returns. Voice input is hidden, and the text
        // field is made non-focusable with no key listener and TYPE_NULL, so the keyboard cannot
        // edit it.
        view.findViewById(R.id.rc_voice_toggle).setVisibility(View.GONE);
        rcEditText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_a7a7a7));
        rcEditText.clearFocus();
        rcEditText.setFocusable(false);
        rcEditText.setFocusableInTouchMode(false);
        rcEditText.setBackground(null);
        rcEditText.setKeyListener(null);
        rcEditText.setInputType(InputType.TYPE_NULL);
        ImageView emoticonImageView = rongExtension.findViewById(R.id.rc_emoticon_toggle);
        // Clearing the click listeners on the emoticon and send toggles and resetting their
        // drawables leaves both visible but inert.
        emoticonImageView.setOnClickListener(null);
        emoticonImageView.setImageResource(io.rong.imkit.R.drawable.rc_emotion_toggle);
        FrameLayout sendToggleImageView = rongExtension.findViewById(R.id.rc_send_toggle);
        sendToggleImageView.setOnClickListener(null);
        sendToggleImageView.setBackground(ContextCompat.getDrawable(requireContext(), io.rong.imkit.R.drawable.rc_send_toggle));
        rongExtension.setMenuVisibility(View.GONE);
        rongExtension.setExtensionBarMode(CustomServiceMode.CUSTOM_SERVICE_MODE_NO_SERVICE);
        // Replaces the extension's listener with one whose callbacks do nothing (onKey returns
        // false, so key events are not consumed), so send, plugin, emoticon and text events from
        // the extension reach no handler here.
        rongExtension.setExtensionClickListener(new IExtensionClickListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }

            @Override
            public void onSendToggleClick(View v, String text) {
            }

            @Override
            public void onMenuClick(int requestCode, int resultCode) {
            }

            @Override
            public void onImageResult(LinkedHashMap<String, Integer> linkedHashMap, boolean b) {
            }

            @Override
            public void onPluginToggleClick(View v, ViewGroup viewGroup) {
            }

            @Override
            public void onEmoticonToggleClick(View v, ViewGroup viewGroup) {
            }

            @Override
            public void onSwitchToggleClick(View v, ViewGroup viewGroup) {
            }

            @Override
            public void onEditTextClick(EditText editText) {
            }

            @Override
            public void onLocationResult(double v, double v1, String s, Uri uri) {
            }

            @Override
            public void onPluginClicked(IPluginModule iPluginModule, int i) {
            }

            @Override
            public void onVoiceInputToggleTouch(View v, MotionEvent event) {
            }

            @Override
            public void onExtensionExpanded(int y) {
            }

            @Override
            public void onExtensionCollapsed() {
            }

            @Override
            public void onPhrasesClicked(String phrases, int i) {
            }
        });
    }

    /**
     * Returns false when now lies inside the daily window from speakTimeRange, or when start
     * equals end. Returns true when now is outside the window, or when the range is empty,
     * malformed or unparsable. In every timed case it also arms a refresh for the next boundary.
     */
    private boolean isSpeakTimeRestricted() {//不在发言时间段
        if (!TextUtils.isEmpty(speakTimeRange)) {
            // "09:00:00 - 18:00:00" becomes "09:00:00-18:00:00" and then two parts; anything that
            // does not yield exactly two parts falls through to the final return true.
            String[] times = speakTimeRange.replaceAll(" ", "").split("-");
            if (times.length == 2) {
                Calendar calendar = Calendar.getInstance();
                Calendar currentCalendar = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                // Comparisons use a moment 5 seconds ahead, so at 08:59:57 with a 09:00:00 start,
                // the shifted 09:00:02 already counts as inside; delays are still measured from
                // the unshifted currentCalendar.
                calendar.add(Calendar.SECOND, 5);
                Date nowWith5Sec = calendar.getTime();
                // Both bounds are placed on the date of the shifted moment, so at 23:59:57 they
                // fall on the next day.
                String ymd = DateUtils.format(nowWith5Sec, "yyyy-MM-dd");

                Date startDate = DateUtils.parse(ymd + " " + times[0], "yyyy-MM-dd HH:mm:ss");
                Date endDate = DateUtils.parse(ymd + " " + times[1], "yyyy-MM-dd HH:mm:ss");

                // Equal bounds mean no restriction and no timer.
                if (startDate != null && startDate.equals(endDate))
                    return false;

                if (startDate != null && endDate != null) {
                    // A start later than the end means the window spans midnight, for example
                    // "22:00:00-06:00:00".
                    if (startDate.after(endDate)) {//跨天
                        // At 02:00 with that window, now is before today's 06:00 end and so
                        // inside; a refresh is armed about 4 hours out and the result is false.
                        if (nowWith5Sec.before(endDate)) {//跨天内时间段
                            Date fakeEndDate = endDate;
                            long delay = fakeEndDate.getTime() - currentCalendar.getTimeInMillis();
                            if (delay > 0L) {//未结束
                                scheduleDelayedRefresh(delay);
                            }

                            return false;
                        } else {//endDate+1天
                            // At 23:00 or 10:00 the end moves to tomorrow's 06:00, and the general
                            // test below compares against today's 22:00 start: 23:00 is inside and
                            // 10:00 is outside.
                            calendar = Calendar.getInstance();
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            endDate = DateUtils.parse(DateUtils.format(calendar.getTime(), "yyyy-MM-dd") + " " + times[1], "yyyy-MM-dd HH:mm:ss");
                            // A failed parse of the moved end counts as restricted, with no timer.
                            if (endDate == null)//没有新的endDate
                                return true;
                        }

                    }

                    // Both bounds are exclusive on the shifted clock; for example, for
                    // "09:00:00-18:00:00" at 20:00, now is after the end and this branch is taken.
                    if (!nowWith5Sec.after(startDate) || !nowWith5Sec.before(endDate)) {// 在发言时间段外
                        // Before the start, the delay is start minus now (10:00 in the midnight
                        // example gives 12 hours); after the end it is negative, and the next
                        // day's start is used instead.
                        long delay = startDate.getTime() - currentCalendar.getTimeInMillis();
                        if (delay > 0L) {//未开始
                            scheduleDelayedRefresh(delay);
                        } else {//current+1天的startDate
                            calendar2.add(Calendar.DAY_OF_MONTH, 1);
                            // At 20:00 with a 09:00 start this gives tomorrow 09:00, a delay of
                            // about 13 hours.
                            Date fakeDate = DateUtils.parse(DateUtils.format(calendar2.getTime(), "yyyy-MM-dd") + " " + times[0], "yyyy-MM-dd HH:mm:ss");
                            if (fakeDate != null) {
                                calendar2.setTime(fakeDate);
                                delay = calendar2.getTimeInMillis() - currentCalendar.getTimeInMillis();
                                if (delay > 0L) {//未开始
                                    scheduleDelayedRefresh(delay);
                                }
                            }
                        }

                        return true;
                    } else {
                        // Inside the window the refresh is set for the end; for example, at 12:00
                        // with an 18:00 end it fires about 6 hours out.
                        long delay = endDate.getTime() - currentCalendar.getTimeInMillis();
                        if (delay > 0L) {//未结束
                            scheduleDelayedRefresh(delay);
                        }

                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * One-shot timer of delay ms on the computation scheduler, delivered to onDelayedRefresh on
     * the main thread; it is added to disposables so onDestroyView disposes it with the view.
     */
    private void scheduleDelayedRefresh(long delay) {
        disposables.add(
                Observable.just(1)
                        .delay(delay, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDelayedRefresh)
        );
    }

    /**
     * Timer target; the emitted value is ignored and only the listener is asked to refresh.
     */
    private void onDelayedRefresh(Integer integer) throws Exception {
        notifyListenerRefresh();
    }

    /**
     * Moves focus to the superclass's message list when that list exists.
     */
    public void focusList() {
        if (mList != null)
            mList.requestFocus();
    }

    public void setListener(ChatRoomListener listener) {
        this.listener = listener;
    }

    /**
     * Inserts a local incoming text message under the system_message name, with a portrait URI
     * built from the ic_chat_sys_portrait drawable, and sends nothing; success and failure of the
     * insert are both ignored.
     */
    public void insertSystemMessage(Conversation.ConversationType type, String targetId) {
        Resources resources = getResources();
        UserInfo user = new UserInfo(UserManager.getUserId(),
                getString(R.string.system_message),
                Uri.parse("android.resource://" + resources.getResourcePackageName(R.drawable.ic_chat_sys_portrait)
                        + "/" + resources.getResourceTypeName(R.drawable.ic_chat_sys_portrait) + "/"
                        + resources.getResourceEntryName(R.drawable.ic_chat_sys_portrait))
        );

        // A custom welcomeMessage wins; otherwise join_welcome_message_format is formatted with
        // the app name.
        MessageContent content = TextMessage.obtain(!TextUtils.isEmpty(welcomeMessage) ? welcomeMessage : String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.join_welcome_message_format), getString(R.string.app_name)));
        content.setUserInfo(user);
        // The sender id of the inserted message is the system_message string, not a real user id.
        String targetUserId = getString(R.string.system_message);
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
        long sentTime = System.currentTimeMillis();

        RongIM.getInstance().insertIncomingMessage(type, targetId, targetUserId, receivedStatus, content, sentTime, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Sends an empty-text message whose extra has type "101" and the user's display name in
     * "content". Receive handlers turn that content into a join notice, and both event handlers
     * here return early for empty text, so it is not shown as an ordinary bubble.
     */
    private void sendWelcomeMessage(Conversation.ConversationType connectionStatus) {
        // Set before sending, so join notices from others are accepted from now on whether or not
        // the send succeeds.
        welcomeSent = true;
        ChatMessageExtra extra = new ChatMessageExtra();
        extra.setSendUserLevelIcon(AppConfig.USER_LEVEL_ICON.get(requireActivity()));
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireActivity())))
            extra.setkUserMarkType("kUserMarkType_UnLogin");//未登录
        else {
            if (AppConfig.IS_GUEST.load(requireActivity()))
                extra.setkUserMarkType("kUserMarkType_Guest");//试用
            else
                extra.setkUserMarkType("kUserMarkType_Login");//登录
        }
        extra.setUserCode(MaskUtils.maskMiddle(AppConfig.USER_CODE.get(requireActivity())));

        // Uses the nickname if one is stored, otherwise the user code passed through
        // MaskUtils.maskMiddle.
        String userName;
        if (!TextUtils.isEmpty(AppConfig.NICK_NAME.get(requireActivity()))) {
            userName = AppConfig.NICK_NAME.get(requireActivity());
        } else {
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireActivity())))
                userName = MaskUtils.maskMiddle(UserManager.getUserCode());
            else
                userName = MaskUtils.maskMiddle(UserManager.getUserCode());
        }

        TextMessage textMessage = TextMessage.obtain("");
        ChatTextExtra textExtra = new ChatTextExtra();
        textExtra.setType("101");//扩展信息为进入房间
        textExtra.setUserCode(MaskUtils.maskMiddle(AppConfig.USER_CODE.get(requireActivity())));
        textExtra.setContent(userName);
        // Serialized with the inherited gson instance and read back by
        // onEventMainThread(OnReceiveMessageEvent) under case "101".
        textMessage.setExtra(gson.toJson(textExtra));

        // Sent only when RongIM has an instance; all send callbacks are empty, so failures are
        // silent.
        if (RongIM.getInstance() != null)
            RongIM.getInstance().sendMessage(Message.obtain(targetId, connectionStatus, textMessage), null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                }

                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode e) {
                }
            });
    }

    /**
     * Collapses the superclass's extension panel if it has been created.
     */
    public void collapseExtensionBar() {
        if (mRongExtension != null)
            mRongExtension.collapseExtension();
    }

    /**
     * Finds the first adapter item with this UId off the main thread and passes its spannable
     * content to the listener; when nothing matches, no value is emitted and the listener is not
     * called.
     */
    public void highlightMessage(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Observable
                .<Integer>create(e -> findHighlightIndex(uid, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that a lookup still running when the view is destroyed is
                        // disposed with it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer index) {
                        if (listener != null) {
                            // Emitted indexes are never negative, so null is passed only when the
                            // item at the index is null.
                            listener.showHighlightedContent(
                                    (index > -1 && getMessageAdapter().getItem(index) != null)
                                            ? getMessageAdapter().getItem(index).getContentSpannable() : null
                            );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Linear scan that emits the position of the first item whose UId equals uid and then
     * completes; an empty or missing adapter completes with no value. The adapter is read on the
     * io thread here.
     */
    private void findHighlightIndex(String uid, ObservableEmitter<Integer> e) throws Exception {

        if (getMessageAdapter() != null && getMessageAdapter().getCount() > 0) {
            for (int i = 0; i < getMessageAdapter().getCount(); i++) {
                if (uid.equals(getMessageAdapter().getItem(i).getUId())) {
                    e.onNext(i);
                    break;
                }
            }
        }

        e.onComplete();
    }

    /**
     * Scrolls the list so the matching message sits one row below the top; a match at 5 selects
     * row 4, while a match at 0 selects 0.
     */
    public void scrollToMessage(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Observable
                .<Integer>create(e -> findScrollIndex(uid, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer index) {
                        if (index == 0)
                            mList.setSelection(index);
                        else if (index > 0)
                            mList.setSelection(index - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same scan as findHighlightIndex: emits the first matching position, or completes with no
     * value.
     */
    private void findScrollIndex(String uid, ObservableEmitter<Integer> e) throws Exception {

        if (getMessageAdapter() != null && getMessageAdapter().getCount() > 0) {
            for (int i = 0; i < getMessageAdapter().getCount(); i++) {
                if (uid.equals(getMessageAdapter().getItem(i).getUId())) {
                    e.onNext(i);
                    break;
                }
            }
        }

        e.onComplete();
    }

    /**
     * Rewrites the status field inside the JSON extra of a matching EnvelopeNiuniuMessage and
     * redraws the list; items of other types, an empty extra or no match leave everything
     * unchanged.
     */
    public void updateEnvelopeStatus(String uid, String status) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Observable
                .<Integer>create(e -> findEnvelopeIndex(uid, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer index) {
                        // The index was found on another thread, so count and content type are
                        // checked again here before use.
                        if (getMessageAdapter() != null && getMessageAdapter().getCount() > index
                                && index > -1 && getMessageAdapter().getItem(index).getContent() != null
                                && getMessageAdapter().getItem(index).getContent() instanceof EnvelopeNiuniuMessage) {

                            String extra = ((EnvelopeNiuniuMessage) getMessageAdapter().getItem(index).getContent()).getExtra();

                            if (!TextUtils.isEmpty(extra)) {
                                try {
                                    // Parse, set the status, serialize back; a malformed extra is
                                    // only logged and the item stays as it was.
                                    EnvelopeExtra envelopeExtra = gson.fromJson(extra, EnvelopeExtra.class);
                                    if (envelopeExtra != null) {
                                        envelopeExtra.setStatus(status);
                                        ((EnvelopeNiuniuMessage) getMessageAdapter().getItem(index).getContent()).setExtra(gson.toJson(envelopeExtra));
                                        getMessageAdapter().notifyDataSetChanged();
                                    }
                                } catch (JsonSyntaxException jsonParseFailure) {
                                    jsonParseFailure.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same scan as findHighlightIndex: emits the first matching position, or completes with no
     * value.
     */
    private void findEnvelopeIndex(String uid, ObservableEmitter<Integer> e) throws Exception {

        if (getMessageAdapter() != null && getMessageAdapter().getCount() > 0) {
            for (int i = 0; i < getMessageAdapter().getCount(); i++) {
                if (uid.equals(getMessageAdapter().getItem(i).getUId())) {
                    e.onNext(i);
                    break;
                }
            }
        }

        e.onComplete();
    }

    /**
     * Handles the superclass's Message event. Control types "100" and "105" are acted on and not
     * shown, and text messages with empty text are dropped.
     */
    @Override
    public void onEventMainThread(Message message) {
        if (message.getContent() instanceof TextMessage) {
            TextMessage content = (TextMessage) message.getContent();
            if (!TextUtils.isEmpty(content.getExtra())) {//解析拓展信息
                try {
                    ChatExtra extra = gson.fromJson(content.getExtra(), ChatExtra.class);
                    if (extra != null && !TextUtils.isEmpty(extra.getType())) {
                        String type = extra.getType();
                        switch (type) {
                            case "100":
                                if (!TextUtils.isEmpty(extra.getMessageUId())) {
                                    // "100" deletes both this control message and the message it
                                    // refers to.
                                    deleteMessageByUid(message, extra.getMessageUId());
                                }
                                return;
                            // "105" only notifies the listener; unlike the receive handler, this
                            // path has no sent-time or offline check.
                            case "105":
                                if (listener != null)
                                    listener.onMessageRecalled(extra.getMessageUId());
                                return;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // An unparsable extra falls through to the empty-text check and, if the text
                    // is non-empty, on to normal display.
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(((TextMessage) message.getContent()).getContent())) {
                return;
            }
        }
        super.onEventMainThread(message);
    }

    /**
     * Deletes the control message and, when it is found in the adapter, the referenced one. For
     * example, control id 57 with a match of id 42 deletes [57, 42], while no match deletes [57]
     * only. A match that is the message behind the mention card also hides the card.
     */
    private void deleteMessageByUid(Message message, String chatMessageUId) {
        int messageId = 0;
        for (int i = 0; i < getMessageAdapter().getCount(); i++) {
            if (chatMessageUId.equals(getMessageAdapter().getItem(i).getUId())) {
                messageId = getMessageAdapter().getItem(i).getMessageId();
                // messageId stays 0 when nothing matches, and the > 0 check keeps that 0 from
                // matching a mentionMeMsgId of 0.
                if (messageId > 0 && messageId == mentionMeMsgId)
                    ViewUtils.setVisible(mentionMeCard, false);
                break;
            }
        }

        int[] ids;
        if (messageId > 0)
            ids = new int[]{message.getMessageId(), messageId};
        else
            ids = new int[]{message.getMessageId()};

        // The callback is null, so the outcome of the deletion is not observed here.
        RongIM.getInstance().deleteMessages(ids, null);
    }

    /**
     * Target of the speaking-window timers.
     */
    private void notifyListenerRefresh() {
        if (listener != null)
            listener.onRefreshRequested();
    }

    /**
     * On a type "110" message, collects the red-packet items from the adapter off the main thread.
     * refreshMessages then replaces the whole list with them, so every other message leaves the
     * list.
     */
    private void reloadRedPackets() {
        if (getMessageAdapter() != null) {
            disposables.add(
                    Observable
                            .<List<UIMessage>>create(e -> {
                                List<UIMessage> itemList = new ArrayList<>();
                                for (int i = 0; i < getMessageAdapter().getCount(); i++) {
                                    if (getMessageAdapter().getItem(i) != null
                                            && getMessageAdapter().getItem(i).getMessage() != null
                                            && getMessageAdapter().getItem(i).getMessage().getContent() != null
                                            && getMessageAdapter().getItem(i).getMessage().getContent() instanceof RedPacketMessage) {
                                        itemList.add(getMessageAdapter().getItem(i));
                                    }
                                }
                                e.onNext(itemList);
                                e.onComplete();
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::refreshMessages));
        }
    }

    /**
     * Clears the adapter, adds the given items, redraws, hides the mention card and tells the
     * listener; an empty list leaves the adapter empty.
     */
    private void refreshMessages(List<UIMessage> messageItems) throws Exception {
        if (getMessageAdapter() != null) {
            getMessageAdapter().removeAll();
            getMessageAdapter().addCollection(messageItems);
            getMessageAdapter().notifyDataSetChanged();
            ViewUtils.setVisible(mentionMeCard, false);
            if (listener != null)
                listener.onMessagesRefreshed();
        }
    }

    /**
     * Main filter for received messages. Text messages are checked first with org.json for room
     * types "20", "101" and "22", then with gson for "100", "105", "110" and "104". Any other text
     * whose extra has a "type" key is dropped, while unparsable extras fall through to the display
     * rules below. Non-text messages pass the betting and lottery gates before the list is trimmed
     * and the superclass displays them.
     */
    @Override
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        Message message = event.getMessage();

        if (message.getContent() instanceof TextMessage) {
            TextMessage content = (TextMessage) message.getContent();

            if (!TextUtils.isEmpty(content.getExtra())) {
                try {
                    JSONObject extra = new JSONObject(content.getExtra());
                    if (extra.has("type")) {
                        switch (extra.getString("type")) {
                            case "20":
                                // Offline messages and those sent before createTime are ignored,
                                // so a replayed config change is not applied again.
                                if (event.isOffline()) {
                                    return;
                                }

                                if (message.getSentTime() < createTime) {
                                    return;
                                }

                                // Resets the saved extension-bar state for this user and room,
                                // under the key DeviceUtils.ShortMD5 builds from user id, target
                                // id and the CHATROOM type name.
                                ExtensionHistoryUtil.setExtensionBarState(requireActivity(),
                                        DeviceUtils.ShortMD5(0,
                                                RongIM.getInstance().getCurrentUserId(),
                                                targetId,
                                                Conversation.ConversationType.CHATROOM.getName()
                                        ),
                                        Conversation.ConversationType.CHATROOM,
                                        ExtensionHistoryUtil.ExtensionBarState.NORMAL
                                );

                                // Red-envelope rooms parse the extra as ChatRoomInfoExtra and
                                // other rooms as ChatRoomExtra; both read the same JSON.
                                if (redEnvelopeRoom) {
                                    ChatRoomInfoExtra chatRoomInfoExtra = gson.fromJson(content.getExtra(), ChatRoomInfoExtra.class);//解析房间扩展信息
                                    if (chatRoomInfoExtra != null && listener != null)
                                        listener.onRoomConfigChanged(chatRoomInfoExtra.getRongyunChatId(), chatRoomInfoExtra.getBankLevel(), chatRoomInfoExtra.getSpeechMode(), "");
                                } else {
                                    ChatRoomExtra chatRoomExtra = gson.fromJson(content.getExtra(), ChatRoomExtra.class);//解析房间扩展信息
                                    if (chatRoomExtra != null && listener != null)
                                        listener.onRoomConfigChanged(chatRoomExtra.getRyRoomId(), chatRoomExtra.getBankLevel(), chatRoomExtra.getQuickDialogue(), chatRoomExtra.getBanSpeakTime());
                                }

                                return;
                            case "101"://进入聊天室
                                if (event.isOffline()) {
                                    return;
                                }
                                if (message.getSentTime() < createTime) {
                                    return;
                                }

                                // The user's own join message is ignored, so only other users'
                                // arrivals produce notices.
                                if (Message.MessageDirection.SEND == message.getMessageDirection()) {
                                    return;
                                }

                                // The notice reads welcome + name + join_chat_room. A missing
                                // "content" key makes getString throw JSONException, which the
                                // outer catch logs; the empty-text check then drops the message.
                                if (welcomeSent && listener != null && !TextUtils.isEmpty(extra.getString("content"))) {
                                    String welcome = getString(R.string.welcome);
                                    String content1 = extra.getString("content");
                                    String joinChatRoom = getString(R.string.join_chat_room);
                                    ChatRoomJoinMessage message1 = new ChatRoomJoinMessage(welcome + content1 + joinChatRoom);
                                    listener.addJoinMessage(message1);
                                }

                                return;
                            // Type "22" is dropped with no further handling.
                            case "22":
                                return;
                        }

                        // Reached only for types other than "20", "101" and "22"; the same extra
                        // is parsed again into ChatExtra.
                        try {
                            ChatExtra chatExtra = gson.fromJson(content.getExtra(), ChatExtra.class);
                            if (chatExtra != null && !TextUtils.isEmpty(chatExtra.getType())) {
                                String type = chatExtra.getType();
                                switch (type) {
                                    case "100":
                                        if (!TextUtils.isEmpty(chatExtra.getMessageUId())) {
                                            deleteMessageByUid(message, chatExtra.getMessageUId());
                                        }
                                        return;
                                    case "105"://撤回
                                        // Offline or older recalls are not reported, but they
                                        // still trim the list.
                                        if (event.isOffline()) {
                                            trimMessageList();
                                            return;
                                        }
                                        if (message.getSentTime() < createTime) {
                                            trimMessageList();
                                            return;
                                        }

                                        if (listener != null)
                                            listener.onMessageRecalled(chatExtra.getMessageUId());

                                        return;
                                    // A red-packet notice replaces the list with red-packet items
                                    // via reloadRedPackets and is not displayed itself.
                                    case "110"://红包
                                        reloadRedPackets();
                                        return;
                                    case "104"://at
                                        // If the current user is among the recipients and the
                                        // mention card is hidden, the card is shown for this
                                        // message; later mentions that arrive while it is visible
                                        // leave mentionMeMsgId unchanged. The mention is then
                                        // displayed like a normal message.
                                        if (chatExtra.getToUser() != null && chatExtra.getToUser().size() > 0) {
                                            for (UserRef userRef : chatExtra.getToUser()) {
                                                if (userRef != null && !TextUtils.isEmpty(userRef.getId()) && userRef.getId().equals(UserManager.getUserId())) {
                                                    if (!ViewUtils.isVisible(mentionMeCard)) {
                                                        mentionMeMsgId = message.getMessageId();
                                                        ViewUtils.setVisible(mentionMeCard, true);
                                                        mentionMeText.setText("@" + getString(R.string.mention));
                                                    }
                                                }
                                            }
                                        }

                                        trimMessageList();
                                        super.onEventMainThread(event);
                                        return;
                                }

                                // Any other non-empty type is dropped here.
                                return;
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Empty text is never displayed; this also drops messages whose extra could not be
            // parsed and that carry no text.
            if (TextUtils.isEmpty(content.getContent())) {
                return;
            }
        } else if (message.getContent() instanceof CustomizeMessage) {
            // Every CustomizeMessage is dropped here.
            return;
        } else if (message.getContent() instanceof ChatRoomBettingMessage) {
            ((ChatRoomBettingMessage) message.getContent()).setRoomId(roomId);
            // The room id is stamped before this check, so the content carries it even when the
            // message is dropped.
            if (!bettingAllowed)
                return;
        }

        // With lottery disabled, betting and plan-bot messages are dropped; with it enabled,
        // following-slip and plan-bot messages get the room id.
        if (!lotteryEnabled) {
            if (message.getContent() instanceof ChatRoomBettingMessage || message.getContent() instanceof ChatPlanBotMessage) {
                return;
            }
        } else {
            if (message.getContent() instanceof ChatFollowingSlipsMessage) {
                ((ChatFollowingSlipsMessage) message.getContent()).setRoomId(roomId);
            } else if (message.getContent() instanceof ChatPlanBotMessage) {
                ((ChatPlanBotMessage) message.getContent()).setRoomId(roomId);
            }
        }

        // Trims before handing the message to the superclass.
        trimMessageList();
        super.onEventMainThread(event);
    }

    /**
     * Called by the superclass. Schedules the system message and/or join message once,
     * QUERY_ACTION_DELAY after the first call, and only if at least one of them is wanted.
     */
    @Override
    public void chatRoomRemoteHistory() {
        if (!historyRequested) {
            if (showSystemMessage || sendJoinMessage) {
                // Set before the timer runs, so if the view is destroyed within the 1.5 s the
                // timer is disposed and neither message is sent later by this instance.
                historyRequested = true;
                disposables.add(
                        Observable.just(1)
                                .delay(QUERY_ACTION_DELAY, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::sendDelayedJoinMessages)
                );
            }
        }
    }

    /**
     * Runs on the main thread after the delay: inserts the local system message first, then sends
     * the join message.
     */
    private void sendDelayedJoinMessages(Integer integer) throws Exception {
        if (showSystemMessage) {
            insertSystemMessage(Conversation.ConversationType.CHATROOM, targetId);
        }

        if (sendJoinMessage) {
            sendWelcomeMessage(Conversation.ConversationType.CHATROOM);
        }
    }

    /**
     * When the adapter holds more than 400 items, removes the oldest one at position 0 and
     * redraws, so 401 becomes 400. Only one item goes per call, so a list well above the limit
     * shrinks by one per message.
     */
    private void trimMessageList() {
        if (getMessageAdapter() != null && getMessageAdapter().getCount() > 400) {
            getMessageAdapter().remove(0);
            getMessageAdapter().notifyDataSetChanged();
        }
    }
}
