/*
 * Hosts a chat room conversation for a game room, extending ChatConversationFragment with a game
 * icon, input restrictions and handling of control messages. Room parameters travel from
 * newInstance through the arguments Bundle into fields in onCreate, and onViewCreated then builds
 * the extension bar from them and the saved chat status. Incoming messages go through the two
 * onEventMainThread overrides. These read the JSON "extra" of text messages and either consume it
 * as a command, forwarded to ChatEventListener or acted on locally, or pass the message to the
 * superclass for display. RxJava subscriptions share one CompositeDisposable that is created in
 * onCreate and disposed in onDestroyView.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.alpha.book.ui.fragment.chat.ChatConversationFragment;
import com.alpha.book.ui.fragment.chat.ChatMessageAdapter;
import com.alpha.expansion.iMlib.CustomizeMessage;
import com.alpha.extra.iMlib.message.ChatRoomBettingMessage;
import com.alpha.extra.iMlib.message.RedPacketMessage;
import com.alpha.tg050201.R;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.MentionEditText;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.CustomServiceMode;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class ChatRoomGameFragment extends ChatConversationFragment {

    /**
     * One Gson instance is shared by both message handlers to parse extras into ChatExtra,
     * BettingData and the banker payloads.
     */
    private final Gson gson = new GsonBuilder().create();
    /**
     * Created in onCreate and disposed in onDestroyView. By RxJava's contract, anything added
     * after disposal is disposed at once.
     */
    private CompositeDisposable subscriptions;
    private String targetId;
    private String roomId;
    private int roomMultiple;
    /**
     * Time of the last send that got through, used by onSendToggleClick. It stays 0 until the
     * first send.
     */
    private long lastSendTime;
    private boolean bankerRoom;
    private String speakMode;
    /**
     * firstMessageTime is set on the first received event and never reset. lastNoticeTime is the
     * last time a betting notice was forwarded. Together they rate-limit the "22" branch.
     */
    private long lastNoticeTime, firstMessageTime;
    /**
     * Makes chatRoomRemoteHistory run its welcome message only once per fragment instance.
     */
    private boolean historyRequested;

    private ChatEventListener listener;

    /**
     * Saturation 1 gives full colour and 0 gives greyscale. A new filter always replaces the old
     * one, so toggling back and forth does not stack effects.
     */
    private void setGameIconState(ImageView imageView, boolean enabled) {
        ColorMatrix matrix = new ColorMatrix();
        if (enabled) {
            imageView.setEnabled(true);
            imageView.setClickable(true);
            matrix.setSaturation(1);
        } else {
            imageView.setEnabled(false);
            imageView.setClickable(false);
            matrix.setSaturation(0);
        }
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * The game icon is inserted at index 0 of ext_main_bar, and setGameIconEnabled depends on
     * finding it there. Input is left open only when chatStatus is "0", the user is not
     * speak-banned and speakMode is not "2". Even then, with speakMode "1" and a non-empty,
     * unlimited account, the whole extension is hidden. In every other case the edit text is
     * locked, and its hint is chosen in this priority order: banned, status "1", status "2",
     * speakMode "2".
     */
    @SuppressLint("CheckResult")
    private void setupExtensionBar(View v, String chatStatus) {
        RongExtension rongExtension = v.findViewById(R.id.rc_extension);
        LinearLayout container = rongExtension.findViewById(R.id.ext_main_bar);

        ImageView gameIcon = new ImageView(requireContext());
        gameIcon.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        gameIcon.setPadding(
                ViewUtils.dpToPx(5, requireContext()), 0,
                ViewUtils.dpToPx(5, requireContext()), 0
        );
        gameIcon.setImageResource(R.drawable.ic_chat_game);
        if (container != null) {
            container.addView(gameIcon, 0);
            // throttleFirst passes only the first click in each one-second window. Taps at 0 ms
            // and 400 ms produce one call, and a tap at 1100 ms produces another.
            RxView.clicks(gameIcon)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(this::onGameIconClick);
            setGameIconState(gameIcon, bankerRoom);
        }

        MentionEditText etCommon = rongExtension.findViewById(R.id.rc_edit_text);
        etCommon.setMentionTextColor(ContextCompat.getColor(requireContext(), R.color.blue_6daced));
        // The mention pattern matches "@" followed by CJK ideographs, word characters or
        // asterisks.
        etCommon.setPattern("@", "@[\\u4e00-\\u9fa5\\w\\*]+");

        if ("0".equals(chatStatus) && !AppConfig.SPEAK_BANNED.load(requireActivity()) && !"2".equals(speakMode)) {
            if ("1".equals(speakMode) && !TextUtils.isEmpty(AppConfig.ACCOUNT.get(v.getContext())) && !AppConfig.ACCOUNT_LIMITED.load(v.getContext())) {
                ViewUtils.setVisible(rongExtension, false);
            }
        } else {
            // Reaching this branch means input is disallowed. The steps below make the field
            // non-focusable and non-editable instead of hiding it, so the hint stays readable.
            v.findViewById(R.id.rc_voice_toggle).setVisibility(View.GONE);
            if (AppConfig.SPEAK_BANNED.load(requireActivity())) {
                etCommon.setHint(R.string.no_input3);
                setExtensionMode(rongExtension, false);
            } else if ("1".equals(chatStatus)) {
                etCommon.setHint(R.string.no_input);
                setExtensionMode(rongExtension, false);
            } else if ("2".equals(chatStatus)) {
                etCommon.setHint(R.string.no_input2);
                setExtensionMode(rongExtension, false);
            } else if ("2".equals(speakMode)) {
                etCommon.setHint(R.string.no_input5);
                setExtensionMode(rongExtension, false);
            }
            etCommon.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_a7a7a7));
            etCommon.clearFocus();
            etCommon.setFocusable(false);
            etCommon.setFocusableInTouchMode(false);
            etCommon.setBackground(null);
            etCommon.setKeyListener(null);
            etCommon.setInputType(EditorInfo.TYPE_NULL);
            ConfigItem s = AppConfig.ACCOUNT;
            // Only a non-empty, unlimited account keeps the emoticon toggle. Its click handler is
            // removed but its icon is restored.
            if (!TextUtils.isEmpty(s.get(v.getContext())) && !AppConfig.ACCOUNT_LIMITED.load(v.getContext())) {
                ImageView rcEmoticonToggle = rongExtension.findViewById(R.id.rc_emoticon_toggle);
                rcEmoticonToggle.setOnClickListener(null);
                rcEmoticonToggle.setImageResource(io.rong.imkit.R.drawable.rc_emotion_toggle);
            }
            FrameLayout rcSendToggle = rongExtension.findViewById(R.id.rc_send_toggle);
            rcSendToggle.setOnClickListener(null);
            rcSendToggle.setBackground(ContextCompat.getDrawable(requireContext(), io.rong.imkit.R.drawable.rc_send_toggle));
            // An empty or limited account also loses the menu. setExtensionMode may already have
            // run above without forceHide, and running it again is harmless.
            if (TextUtils.isEmpty(s.get(v.getContext())) || AppConfig.ACCOUNT_LIMITED.load(v.getContext())) {
                setExtensionMode(rongExtension, true);
            }
        }
    }

    /**
     * Runs as the Observable.create source in loadRedPackets and emits a single list of the
     * adapter items whose content is a RedPacketMessage. Null items, messages and contents are
     * skipped. Example: 5 items of which 2 are red packets emit a list of 2.
     */
    private void queryRedPacketMessages(ObservableEmitter<List<UIMessage>> emitter) throws Exception {
        List<UIMessage> tempList = new ArrayList<>();
        for (int i = 0; i < getMessageAdapter().getCount(); i++) {
            if (getMessageAdapter().getItem(i) == null || getMessageAdapter().getItem(i).getMessage() == null || getMessageAdapter().getItem(i).getMessage().getContent() == null) {
                continue;
            }
            if (getMessageAdapter().getItem(i).getMessage().getContent() instanceof RedPacketMessage) {
                tempList.add(getMessageAdapter().getItem(i));
            }
        }
        emitter.onNext(tempList);
        emitter.onComplete();
    }

    /**
     * Replaces the whole adapter contents with the filtered list. After a "110" command, only
     * red-packet messages stay visible. The mention card is hidden because its message may have
     * been removed.
     */
    private void refreshMessageList(List<UIMessage> tempList) throws Exception {
        if (getMessageAdapter() != null) {
            getMessageAdapter().removeAll();
            getMessageAdapter().addCollection(tempList);
            getMessageAdapter().notifyDataSetChanged();
            ViewUtils.setVisible(mentionMeCard, false);
            if (listener != null) {
                listener.onMessagesRefreshed();
            }
        }
    }

    /**
     * Click consumer for the game icon: collapses the open extension panel and then tells the
     * listener.
     */
    private void onGameIconClick(Object o) throws Exception {
        if (mRongExtension != null) {
            mRongExtension.collapseExtension();
        }
        if (listener != null) {
            listener.onExtensionDismissed();
        }
    }

    /**
     * Keys here must match those read in onCreate. "type" carries the bankerRoom flag and "id"
     * carries the room id.
     */
    public static ChatRoomGameFragment newInstance(String chatRoomId, String roomId, int roomMultiple, boolean bankerRoom, String speakMode) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", chatRoomId);
        bundle.putString("id", roomId);
        bundle.putInt("multiple", roomMultiple);
        bundle.putBoolean("type", bankerRoom);
        bundle.putString("speakMode", speakMode);
        ChatRoomGameFragment fragment = new ChatRoomGameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Removes only the oldest item per call, so the cap holds only because it runs before each
     * single add. Example: 401 items become 400.
     */
    private void trimOldMessages() {
        if (getMessageAdapter() != null && getMessageAdapter().getCount() > 400) {
            getMessageAdapter().remove(0);
            getMessageAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Both subscribeOn and observeOn use the main thread, because the adapter is read and rebuilt
     * on the UI thread.
     */
    private void loadRedPackets() {
        if (getMessageAdapter() != null) {
            subscriptions.add(Observable.create(this::queryRedPacketMessages)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::refreshMessageList));
        }
    }

    /**
     * Finds the first adapter item whose UId matches and takes its message id. The local delete
     * always includes the command message itself and adds the target only when one was found.
     * Example: target id 57 gives deleteMessages([cmdId, 57]), and no match gives [cmdId]. If the
     * target is the message behind the mention card, the card is hidden. uId must be non-null
     * because it is dereferenced.
     */
    private void deleteMessageByUid(Message message, String uId) {
        int deletedMessageId = 0;
        for (int i = 0; i < getMessageAdapter().getCount(); i++) {
            if (uId.equals(getMessageAdapter().getItem(i).getUId())) {
                deletedMessageId = getMessageAdapter().getItem(i).getMessageId();
                if (deletedMessageId > 0 && deletedMessageId == mentionMeMsgId) {
                    ViewUtils.setVisible(mentionMeCard, false);
                }
                break;
            }
        }
        RongIM.getInstance().deleteMessages(deletedMessageId > 0 ? new int[]{message.getMessageId(), deletedMessageId} : new int[]{message.getMessageId()}, null);
    }

    /**
     * forceHide also hides the menu and switches the bar to no-service mode. The plugin layout is
     * always hidden. The installed listener does nothing in every callback, and onKey returns
     * false so key events are not consumed. Any earlier extension listener is replaced, so send,
     * plugin, emoticon and voice actions no longer trigger anything through it.
     */
    private void setExtensionMode(RongExtension rongExtension, boolean forceHide) {
        if (forceHide) {
            rongExtension.setMenuVisibility(View.GONE);
            rongExtension.setExtensionBarMode(CustomServiceMode.CUSTOM_SERVICE_MODE_NO_SERVICE);
        }
        ViewUtils.setVisible(rongExtension.findViewById(R.id.rc_plugin_layout), false);
        rongExtension.setExtensionClickListener(new IExtensionClickListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void onSendToggleClick(View view, String s) {

            }

            @Override
            public void onSwitchToggleClick(View view, ViewGroup viewGroup) {

            }

            @Override
            public void onEditTextClick(EditText editText) {

            }

            @Override
            public void onPluginToggleClick(View view, ViewGroup viewGroup) {

            }

            @Override
            public void onEmoticonToggleClick(View view, ViewGroup viewGroup) {

            }

            @Override
            public void onPluginClicked(IPluginModule iPluginModule, int i) {

            }

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return false;
            }

            @Override
            public void onVoiceInputToggleTouch(View view, MotionEvent motionEvent) {

            }

            @Override
            public void onImageResult(LinkedHashMap<String, Integer> linkedHashMap, boolean b) {

            }

            @Override
            public void onLocationResult(double d, double d1, String s, Uri uri) {

            }

            @Override
            public void onExtensionExpanded(int i) {

            }

            @Override
            public void onExtensionCollapsed() {

            }

            @Override
            public void onMenuClick(int i, int i1) {

            }

            @Override
            public void onPhrasesClicked(String s, int i) {

            }
        });
    }

    /**
     * Relies on setupExtensionBar having put the game icon at child index 0. If that child is
     * missing or not an ImageView, nothing changes.
     */
    public void setGameIconEnabled(boolean enabled) {
        if (mRongExtension != null) {
            LinearLayout container = mRongExtension.findViewById(R.id.ext_main_bar);
            if (container != null && container.getChildCount() > 0
                    && container.getChildAt(0) != null && container.getChildAt(0) instanceof ImageView) {
                setGameIconState((ImageView) container.getChildAt(0), enabled);
            }
        }
    }

    public void focusMessageList() {
        if (mList != null) {
            mList.requestFocus();
        }
    }

    public void setListener(ChatEventListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the welcome system message one second later on the main thread. The historyRequested
     * flag stops repeat calls from adding more.
     */
    @Override
    public void chatRoomRemoteHistory() {
        if (!historyRequested) {
            historyRequested = true;
            subscriptions.add(Observable.just(1)
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer result) {
                            addSystemMessage(Conversation.ConversationType.CHATROOM, targetId);
                        }
                    }));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            targetId = getArguments().getString("targetId");
            roomId = getArguments().getString("id");
            // Defaults apply only when a key is absent: multiple 1 and bankerRoom true.
            roomMultiple = getArguments().getInt("multiple", 1);
            bankerRoom = getArguments().getBoolean("type", true);
            speakMode = getArguments().getString("speakMode");
        }
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void onDestroyView() {
        subscriptions.dispose();
        super.onDestroyView();
    }

    /**
     * Handles messages that come straight in as Message. A text extra of type "100" is treated as
     * a deletion command and is not displayed. Malformed JSON is logged and processing falls
     * through. Text messages with empty content are dropped, and everything else goes to the
     * superclass.
     */
    @Override
    public void onEventMainThread(Message message) {
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            if (!TextUtils.isEmpty(textMessage.getExtra())) {
                try {
                    ChatExtra chatExtra = gson.fromJson(textMessage.getExtra(), ChatExtra.class);
                    if (chatExtra != null && !TextUtils.isEmpty(chatExtra.getType())) {
                        switch (chatExtra.getType()) {
                            case "100":
                                if (!TextUtils.isEmpty(chatExtra.getMessageUId())) {
                                    deleteMessageByUid(message, chatExtra.getMessageUId());
                                }
                                return;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(((TextMessage) message.getContent()).getContent())) {
                return;
            }
        }
        super.onEventMainThread(message);
    }

    @Override
    public ChatMessageAdapter onResolveAdapter(Context context) {
        ChatMessageAdapter adapter = new ChatMessageAdapter(context);
        adapter.setChatRoomMode(true);
        return adapter;
    }

    /**
     * Allows one send per 2000 ms and shows a toast otherwise. Only a send that gets through
     * updates lastSendTime. Example: after a send at t=10000, a tap at 11500 is refused (1500 ≤
     * 2000) and a tap at 12001 goes through.
     */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (lastSendTime == 0 || System.currentTimeMillis() - lastSendTime > 2000) {
            lastSendTime = System.currentTimeMillis();
            super.onSendToggleClick(v, text);
        } else {
            ToastUtils.show(R.string.speak_too_frequently, requireContext());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.transparent));
        setupExtensionBar(view, AppConfig.CHAT_STATUS.get(requireActivity()));
    }

    public void addSystemMessage(Conversation.ConversationType type, String targetId) {
        if (getMessageAdapter() != null) {
            Resources r = getResources();
            UserInfo sysUserInfo = new UserInfo(UserManager.getUserId(), getString(R.string.system_message), Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.ic_chat_sys_portrait) + "/" + r.getResourceTypeName(R.drawable.ic_chat_sys_portrait) + "/" + r.getResourceEntryName(R.drawable.ic_chat_sys_portrait)));
            MessageContent messageContent = TextMessage.obtain(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.join_welcome_message_format), getString(R.string.app_name)));
            messageContent.setUserInfo(sysUserInfo);

            Message message = Message.obtain(targetId, type, messageContent);
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            UIMessage uiMessage = UIMessage.obtain(message);
            uiMessage.setUserInfo(sysUserInfo);
            uiMessage.setSenderUserId(getString(R.string.system_message));
            uiMessage.setSentTime(System.currentTimeMillis());
            getMessageAdapter().add(uiMessage);
            getMessageAdapter().notifyDataSetChanged();
        }
    }

    public void collapseExtensionIfOpen() {
        if (mRongExtension != null && mRongExtension.isExtensionExpanded()) {
            mRongExtension.collapseExtension();
        }
    }

    /**
     * Main dispatcher for received messages. A text extra is first parsed with JSONObject. Types
     * "18", "19", "22" and "101" are consumed before display. Any other extra is parsed again as
     * ChatExtra, and when that yields a non-empty type, only "104" is displayed. Extras without a
     * "type" key, ChatExtra with an empty type, or invalid JSON fall through to normal display.
     * CustomizeMessage is never shown.
     */
    @Override
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        Message message = event.getMessage();
        if (firstMessageTime == 0) {
            firstMessageTime = System.currentTimeMillis();
        }
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            if (!TextUtils.isEmpty(textMessage.getExtra())) {
                try {
                    JSONObject obj = new JSONObject(textMessage.getExtra());
                    if (obj.has("type")) {
                        String type = obj.getString("type");
                        switch (type) {
                            case "18":
                                if (obj.has("data")) {
                                    BankerBetInfo betInfo = gson.fromJson(obj.getString("data"), new TypeToken<BankerBetInfo>() {
                                    }.getType());
                                    if (betInfo != null && listener != null) {
                                        listener.onRedPacketReceived(betInfo);
                                    }
                                }
                                return;
                            case "19":
                                if (obj.has("data")) {
                                    BankerRecordInfo recordInfo = gson.fromJson(obj.getString("data"), new TypeToken<BankerRecordInfo>() {
                                    }.getType());
                                    if (recordInfo != null && listener != null) {
                                        listener.onGameResultReceived(recordInfo);
                                    }
                                }
                                return;
                            case "101":
                                return;
                            case "22":
                                // Betting notices are ignored for the first 3000 ms after the
                                // first received event, then forwarded at most once per 1500 ms.
                                // lastNoticeTime is updated before parsing, so a parse failure
                                // still uses up the window.
                                if (System.currentTimeMillis() - firstMessageTime < 3000) {
                                    return;
                                }
                                if (lastNoticeTime == 0 || System.currentTimeMillis() - lastNoticeTime > 1500) {
                                    lastNoticeTime = System.currentTimeMillis();
                                    try {
                                        BettingData target = gson.fromJson(textMessage.getExtra(), BettingData.class);
                                        if (listener != null) {
                                            listener.onBettingReceived(target);
                                        }
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                }
                                return;
                        }
                        // Reached only for types not handled in the switch above. In this block,
                        // every non-empty ChatExtra type returns after its case, so unknown types
                        // are dropped.
                        try {
                            ChatExtra chatExtra = gson.fromJson(textMessage.getExtra(), ChatExtra.class);
                            if (chatExtra != null && !TextUtils.isEmpty(chatExtra.getType())) {
                                switch (chatExtra.getType()) {
                                    case "100":
                                        if (!TextUtils.isEmpty(chatExtra.getMessageUId())) {
                                            deleteMessageByUid(message, chatExtra.getMessageUId());
                                        }
                                        break;
                                    case "104":
                                        if (chatExtra.getToUser() != null && chatExtra.getToUser().size() > 0) {
                                            for (UserRef user : chatExtra.getToUser()) {
                                                if (user == null || TextUtils.isEmpty(user.getId())) {
                                                    continue;
                                                }
                                                // The card is shown only if it is not already
                                                // visible, so the earliest unread mention keeps
                                                // mentionMeMsgId until the card is hidden.
                                                if (user.getId().equals(UserManager.getUserId()) && !ViewUtils.isVisible(mentionMeCard)) {
                                                    mentionMeMsgId = message.getMessageId();
                                                    ViewUtils.setVisible(mentionMeCard, true);
                                                    mentionMeText.setText("@" + getString(R.string.mention));
                                                }
                                            }
                                        }
                                        // A "104" message is displayed like a normal message,
                                        // after the same trimming.
                                        trimOldMessages();
                                        super.onEventMainThread(message);
                                        break;
                                    case "105":
                                        if (listener != null) {
                                            listener.onMessageRecalled(chatExtra.getMessageUId());
                                        }
                                        break;
                                    case "110":
                                        loadRedPackets();
                                        break;
                                }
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
        } else if (message.getContent() instanceof CustomizeMessage) {
            //不需要显示
            return;
        } else if (message.getContent() instanceof ChatRoomBettingMessage) {
            ((ChatRoomBettingMessage) message.getContent()).setBankerRoom(true);
            ((ChatRoomBettingMessage) message.getContent()).setTargetId(targetId);
            ((ChatRoomBettingMessage) message.getContent()).setRoomId(roomId);
            ((ChatRoomBettingMessage) message.getContent()).setRoomMultiple(roomMultiple);
        }
        // ChatRoomBettingMessage content gets this room's banker flag, ids and multiple just
        // above, before being displayed.
        trimOldMessages();
        super.onEventMainThread(message);
    }

    /**
     * Callbacks raised by this fragment's message handlers and its game icon. onMessagesRefreshed
     * fires after the adapter has been replaced by the red-packet list.
     */
    public interface ChatEventListener {

        void onMessageRecalled(String messageId);

        void onExtensionDismissed();

        void onGameResultReceived(BankerRecordInfo resultData);

        void onRedPacketReceived(BankerBetInfo redPacketData);

        void onBettingReceived(BettingData target);

        void onMessagesRefreshed();
    }
}
