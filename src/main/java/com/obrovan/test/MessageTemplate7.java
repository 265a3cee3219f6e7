/*
 * Supplies the chat list's row for ChatTodayWinningMessage items in its own layout. newView builds
 * the row, bindView writes the message text into text_today_winning_content, and getContentSummary
 * gives the preview, with no tap action.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alpha.extra.iMlib.message.ChatTodayWinningMessage;
import com.alpha.tg050201.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/** Shows a ChatTodayWinningMessage in the message list: its text. */
@ProviderTag(messageContent = ChatTodayWinningMessage.class)
public class MessageTemplate7 extends IContainerItemProvider.MessageProvider<ChatTodayWinningMessage> {

    /**
     * Inflated without a parent, so the lint warning is suppressed; the list attaches the row.
     */
    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.chat_today_winning_message_item, null);
    }

    /**
     * Only the content string is bound; the position and UIMessage play no part.
     */
    @Override
    public void bindView(View v, int position, ChatTodayWinningMessage content, UIMessage message) {
        ((TextView) v.findViewById(R.id.text_today_winning_content)).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(ChatTodayWinningMessage data) {
        // When the content is null the preview is an empty string.
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    /**
     * Tapping a winning notice has no effect.
     */
    @Override
    public void onItemClick(View view, int position, ChatTodayWinningMessage content, UIMessage message) {
    }
}
