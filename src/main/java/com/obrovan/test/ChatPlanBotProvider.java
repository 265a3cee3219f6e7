/*
 * Renders ChatPlanBotMessage items in a Rong IM conversation and opens a follow-bet dialog when
 * one is tapped. newView inflates the item layout and stores a ChatPlanViewHolder in the view's
 * tag, and bindView reads it back from there. Both bindView and onItemClick parse the message's
 * extra string as JSON into a ChatPlanResponse with the shared Gson instance. A tap must pass
 * login, guest and one-second repeat checks before the dialog is added.
 */
package com.obrovan.test;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.book.ui.fragment.chat.FollowBetDialogFragment;
import com.alpha.extra.iMlib.message.ChatPlanBotMessage;
import com.alpha.tg050201.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 跟单计划模板
 */

@ProviderTag(messageContent = ChatPlanBotMessage.class)
public class ChatPlanBotProvider extends IContainerItemProvider.MessageProvider<ChatPlanBotMessage> {

    private final Gson gson = new GsonBuilder().create();

    @Override
    public void bindView(View v, int position, ChatPlanBotMessage content, UIMessage message) {
        ChatPlanViewHolder viewHolder = (ChatPlanViewHolder) v.getTag();
        try {
            // A JSON syntax error is caught and logged; when the result or its data is null, the
            // text view keeps whatever text it already had.
            ChatPlanResponse besvrBean = gson.fromJson(content.getExtra(), ChatPlanResponse.class);
            if (besvrBean != null && besvrBean.getData() != null) {
                viewHolder.contentView.setText(besvrBean.getData().getDispContent());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * There is one timestamp per provider instance, so the one-second window covers taps on any
     * message this provider shows, not only repeat taps on the same one.
     */
    private long lastClickTime;

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chat_plan_item, null);
        ChatPlanViewHolder viewHolder = new ChatPlanViewHolder();
        viewHolder.contentView = (TextView) view.findViewById(R.id.text_chat_plan_content);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onItemClick(View view, int position, ChatPlanBotMessage content, UIMessage message) {
        if (TextUtils.isEmpty(AppConfig.USER_ID.get(view.getContext()))) {
            ToastUtils.show(R.string.please_login, view.getContext());
            return;
        }

        if (AppConfig.IS_GUEST.load(view.getContext())){
            ToastUtils.show(R.string.please_free_trial_limit, view.getContext());
            return;
        }

        // Example: a tap at 5000 ms is accepted and a tap at 5800 ms is dropped, since 800 ≤ 1000;
        // dropped taps and taps on an empty extra do not move lastClickTime.
        if (lastClickTime != 0 && (System.currentTimeMillis() - lastClickTime <= 1000)) {
            return;
        } else if (TextUtils.isEmpty(content.getExtra())) {
            return;
        }

        lastClickTime = System.currentTimeMillis();

        try {
            ChatPlanResponse besvrBean = gson.fromJson(content.getExtra(), ChatPlanResponse.class);
            if (besvrBean != null && besvrBean.getData() != null) {
                // The target id falls back to an empty string when the UI message or its inner
                // message is null.
                FollowBetDialogFragment followPlanBetDialog = FollowBetDialogFragment.newInstance(besvrBean.getData(), message != null && message.getMessage() != null ? message.getMessage().getTargetId() : "", content.getRoomId());
                // Requires the view's context to be an AppCompatActivity; commitAllowingStateLoss
                // lets the dialog be added even after the activity has saved its state.
                FragmentTransaction ft1 = ((AppCompatActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                ft1.add(followPlanBetDialog, "tg_chat_follow_plan_bet");
                ft1.commitAllowingStateLoss();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemLongClick(View view, int position, ChatPlanBotMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(ChatPlanBotMessage data) {
        return null;
    }

    static class ChatPlanViewHolder {
        TextView contentView;

    }


}
