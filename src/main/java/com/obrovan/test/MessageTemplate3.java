/*
 * Supplies the chat list's row for ChatRoomJoinMessage items using the same notice layout as other
 * system lines. The framework calls newView to build the row, bindView to put the message text
 * into it, and getContentSummary for the preview.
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

import com.alpha.extra.iMlib.message.ChatRoomJoinMessage;
import com.alpha.tg050201.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/** Shows a ChatRoomJoinMessage in the message list: its text. */
@ProviderTag(messageContent = ChatRoomJoinMessage.class)
public class MessageTemplate3 extends IContainerItemProvider.MessageProvider<ChatRoomJoinMessage> {

    /**
     * The row is built without a parent, so lint's inflate warning is silenced; the list attaches
     * the view itself.
     */
    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.chat_notice_message_item, null);
    }

    /**
     * Only the message's content is shown; the position and UIMessage are not used.
     */
    @Override
    public void bindView(View v, int position, ChatRoomJoinMessage content, UIMessage message) {
        ((TextView) v.findViewById(R.id.text_chat_notice)).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(ChatRoomJoinMessage data) {
        // Null content becomes an empty preview string, so the summary is never built from null.
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    /**
     * A join notice does nothing when tapped.
     */
    @Override
    public void onItemClick(View view, int position, ChatRoomJoinMessage content, UIMessage message) {
    }
}
