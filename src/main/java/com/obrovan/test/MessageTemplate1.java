package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alpha.extra.iMlib.message.RedPacketMessage;
import com.alpha.tg050201.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/** Shows a RedPacketMessage in the message list: its text; the packet itself is grabbed from the room's red-packet list. */
@ProviderTag(messageContent = RedPacketMessage.class)
public class MessageTemplate1 extends IContainerItemProvider.MessageProvider<RedPacketMessage> {

    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.chat_red_packet_message_item, null);
    }

    @Override
    public void bindView(View v, int position, RedPacketMessage content, UIMessage message) {
        ((TextView) v.findViewById(R.id.text_red_packet_content)).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(RedPacketMessage data) {
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, RedPacketMessage content, UIMessage message) {
    }
}
