/*
 * Bottom-anchored dialog that lists preset quick phrases and sends the tapped one as a chatroom
 * text message. newInstance packs the chatroom id, the phrase list and a vertical offset into the
 * arguments; initView builds the list from them and onActivityCreated positions the window. A tap,
 * limited to one per two seconds across every instance, goes through sendTextMessage, which
 * attaches a JSON extra describing the sender, sends the message and dismisses the dialog.
 */
package com.obrovan.test;

import com.google.gson.Gson;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.tg050201.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;

public class QuickTalkDialog extends BaseDialogFragment<QuickTalkDialogBinding> implements ActivityCallback {

    private QuickTalkAdapter adapter;
    private String targetId;

    /**
     * value is the window's offset in pixels from the bottom edge, read back in onActivityCreated.
     */
    public static QuickTalkDialog newInstance(String targetId, ArrayList<QuickConversation> list, int value) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putParcelableArrayList("data", list);
        bundle.putInt("value", value);
        QuickTalkDialog quickTalkDialog = new QuickTalkDialog();
        quickTalkDialog.setArguments(bundle);
        return quickTalkDialog;
    }

    @Override
    protected QuickTalkDialogBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return QuickTalkDialogBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {

        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new QuickTalkAdapter();
        // The dialog is its own item click listener, so taps arrive in onItemClick.
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(requireActivity())
                .colorResId(R.color.black_e7e7e7)
                .sizeResId(R.dimen.line_recycler_devieder)
                .setSizeRes(R.dimen.course_tab_margin_right, R.dimen.course_tab_margin_right)
                .build());
        // Without arguments, targetId stays null and the list stays empty.
        if (getArguments() != null) {
            targetId = getArguments().getString("targetId");
            ArrayList<QuickConversation> data = getArguments().getParcelableArrayList("data");
            if (data != null) {
                adapter.setData(data);
            }
        }
    }

    /**
     * Static, so the throttle is shared by all instances and survives closing and reopening the
     * dialog.
     */
    private static long lastSendTime;

    @Override
    public void onItemClick(int position) {

        // Example: after a send at 10000 ms, a tap at 11500 ms shows the toast since 1500 ≤ 2000,
        // while a tap at 12100 ms goes through.
        if (lastSendTime != 0 && (System.currentTimeMillis() - lastSendTime <= 2 * 1000)) {
            ToastUtils.show(R.string.speak_too_frequently, requireContext());
            return;
        }
        // The timestamp is taken before the position check, so a tap at an out-of-range position
        // still starts a new two-second window.
        lastSendTime = System.currentTimeMillis();

        if (adapter != null && adapter.getItemCount() > position && position > -1) {
            sendTextMessage(adapter.getItem(position).getItemValue());
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog's window exists only once the dialog has been created, which is why it is
        // configured here.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // A transparent background and zero dim amount leave the screen behind the dialog
            // fully visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.dimAmount = 0;
            int startY = ViewUtils.dpToPx(30, requireActivity());
            // The 30 dp default applies only when the arguments lack the key; with bottom gravity,
            // y pushes the window up from the bottom edge.
            int value = getArguments() != null ? getArguments().getInt("value", startY) : startY;
            attributes.y = value;
        }

    }

    private void sendTextMessage(String text) {
        TextMessage textMessage = TextMessage.obtain(text);
        ChatMessageExtra chatMessageExtra = new ChatMessageExtra();
        if (!TextUtils.isEmpty(AppConfig.USER_LEVEL_ICON.get(requireContext()))) {
            chatMessageExtra.setSendUserLevelIcon(AppConfig.USER_LEVEL_ICON.get(requireContext()));
        }
        // Only a non-empty user id reaches the guest check, so a user with no id is always marked
        // unlogged, even if flagged as a guest.
        if (TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
            chatMessageExtra.setkUserMarkType("kUserMarkType_UnLogin");

        } else if (AppConfig.IS_GUEST.load(requireContext())) {
            chatMessageExtra.setkUserMarkType("kUserMarkType_Guest");
        } else {
            chatMessageExtra.setkUserMarkType("kUserMarkType_Login");
        }
        // The user code is masked in the middle before being placed in the extra.
        chatMessageExtra.setUserCode(MaskUtils.maskMiddle(AppConfig.USER_CODE.get(requireContext())));
        UserProfile userProfile = new UserProfile();

        // Logged-in senders carry their own profile fields; otherwise the stored guest id and
        // guest name are used.
        if (!android.text.TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
            userProfile.setId(AppConfig.USER_ID.get(requireContext()));
            userProfile.setName(MaskUtils.maskWithFallback(AppConfig.NICK_NAME.get(requireContext()), AppConfig.USER_CODE.get(requireContext())));
            userProfile.setPortrait(AppConfig.AVATAR_URL.get(requireContext()));
            userProfile.setUserLevelIcon(AppConfig.USER_LEVEL_ICON.get(requireContext()));
            userProfile.setUserCode(MaskUtils.maskMiddle(AppConfig.USER_CODE.get(requireContext())));
            userProfile.setNickName(AppConfig.NICK_NAME.get(requireContext()));
        } else {
            userProfile.setId(AppConfig.GUEST_ID.get(requireContext()));
            userProfile.setName(AppConfig.GUEST_NAME.get(requireContext()));
        }
        userProfile.setDevicePlatform("Android");
        chatMessageExtra.setSenderUser(userProfile);
        // Mention info is attached only when the mention manager returns some.
        MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
        if (mentionedInfo != null) {
            textMessage.setMentionedInfo(mentionedInfo);
        }

        Gson gson = new Gson();
        textMessage.setExtra(gson.toJson(chatMessageExtra));
        Message msg = Message.obtain(targetId, Conversation.ConversationType.CHATROOM, textMessage);
        // With null callbacks the send result is not observed here, and the dialog closes right
        // away.
        RongIM.getInstance().sendMessage(msg, null, null, null);
        dismissAllowingStateLoss();
    }
}
