/*
 * Supplies the chat list's row for RedPacketOpenedMessage items: the message framework creates a
 * row with newView, fills it with bindView, and asks getContentSummary for a one-line preview. The
 * row is a plain notice line showing only the message text.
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

import com.alpha.extra.iMlib.message.RedPacketOpenedMessage;
import com.alpha.tg050201.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/** Shows a RedPacketOpenedMessage in the message list: its text. */
@ProviderTag(messageContent = RedPacketOpenedMessage.class)
public class MessageTemplate2 extends IContainerItemProvider.MessageProvider<RedPacketOpenedMessage> {

    /**
     * The lint warning is silenced because the row is inflated without a parent; the list attaches
     * it afterwards.
     */
    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, ViewGroup group) {
        // With a null parent, the root's layout params from chat_notice_message_item are not
        // applied until the list adds the view.
        return LayoutInflater.from(context).inflate(R.layout.chat_notice_message_item, null);
    }

    @Override
    public void bindView(View v, int position, RedPacketOpenedMessage content, UIMessage message) {
        ((TextView) v.findViewById(R.id.text_chat_notice)).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(RedPacketOpenedMessage data) {
        // A message with null content gives an empty preview instead of failing in the
        // SpannableString constructor.
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    /**
     * Taps are ignored; the notice has no action.
     */
    @Override
    public void onItemClick(View view, int position, RedPacketOpenedMessage content, UIMessage message) {
    }
}
