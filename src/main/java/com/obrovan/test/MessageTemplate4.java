/*
 * Renders a shared bet in the chat list and, on tap, opens a follow-bet dialog built from the bet
 * data carried in the message's extra JSON. A tap passes through four gates in order: the user
 * must be logged in, must not be on a free trial, the message must carry an extra, and the last
 * accepted tap must be more than a second old. The Gson instance and the last-tap time belong to
 * the provider, so all betting rows share them.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alpha.book.ui.fragment.chat.FollowBetDialogFragment;
import com.alpha.extra.iMlib.message.ChatRoomBettingMessage;
import com.alpha.tg050201.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/** Shows a bet shared in a room; a tap follows it (not for guests or demo accounts). */
@ProviderTag(messageContent = ChatRoomBettingMessage.class)
public class MessageTemplate4 extends IContainerItemProvider.MessageProvider<ChatRoomBettingMessage> {
    /**
     * One parser reused for every tap; it turns the message's extra into a BettingExtra.
     */
    private final Gson gson = new Gson();
    /**
     * The time of the last tap that passed the gates, in milliseconds; it is shared by every row
     * this provider serves.
     */
    private long lastClickTime;

    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.chat_betting_message_item, null);
    }

    @Override
    public void bindView(View v, int position, ChatRoomBettingMessage content, UIMessage message) {
        ((TextView) v.findViewById(R.id.text_betting_content)).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(ChatRoomBettingMessage data) {
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, ChatRoomBettingMessage content, UIMessage message) {
        // An empty stored token is treated as logged out, and the user is asked to log in.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(view.getContext()))) {
            ToastUtils.show(R.string.please_login, view.getContext());
            return;
        }
        // Free-trial users get a limit message and cannot follow bets.
        if (AppConfig.FREE_TRIAL.load(view.getContext())) {
            ToastUtils.show(R.string.please_free_trial_limit, view.getContext());
            return;
        }
        // A message without an extra is ignored, and so is a tap within 1000 ms of the last
        // accepted one. For example, taps at t=5000 and t=5800 open one dialog, because the gap of
        // 800 is ≤ 1000.
        if (TextUtils.isEmpty(content.getExtra()) || System.currentTimeMillis() - lastClickTime <= 1000) {
            return;
        }
        // The time is stamped before parsing, so a tap whose JSON fails to parse still blocks
        // further taps for a second.
        lastClickTime = System.currentTimeMillis();
        try {
            // Parsing may throw JsonSyntaxException; it may also yield null or an object without
            // data, in which case no dialog opens.
            BettingExtra extra = gson.fromJson(content.getExtra(), BettingExtra.class);
            if (extra != null && extra.getData() != null) {
                // The view's context is cast to AppCompatActivity to reach its fragment manager;
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state.
                FollowBetDialogFragment dialog = FollowBetDialogFragment.newInstance(extra.getData(), false,
                        content.getTargetId(), content.getRoomId(), content.getRoomMultiple());
                ((AppCompatActivity) view.getContext()).getSupportFragmentManager().beginTransaction()
                        .add(dialog, "tg_chat_follow_bet").commitAllowingStateLoss();
            }
        } catch (JsonSyntaxException e) {
            // A malformed extra is only logged, so the tap silently does nothing.
            e.printStackTrace();
        }
    }
}
