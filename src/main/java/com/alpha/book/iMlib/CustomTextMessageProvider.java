/*
 * Renders CustomizeMessage in chats. newView inflates the notice item, bindView puts the message
 * content into its text view, and getContentSummary gives the conversation-list preview; taps do
 * nothing.
 */
package com.alpha.book.iMlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alpha.expansion.iMlib.CustomizeMessage;
import com.alpha.tg050201.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/** Shows a server message (CustomizeMessage) as its text; what it carries is handled by MessageReceiver. */
@ProviderTag(messageContent = CustomizeMessage.class, showWarning = false)
public class CustomTextMessageProvider extends IContainerItemProvider.MessageProvider<CustomizeMessage> {

    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent because the list adds the view itself, hence the suppressed
        // lint warning.
        return LayoutInflater.from(context).inflate(R.layout.chat_notice_message_item, null);
    }

    @Override
    public void bindView(View v, int position, CustomizeMessage content, UIMessage message) {
        ((TextView) v.findViewById(R.id.text_chat_notice)).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(CustomizeMessage data) {
        // A null content gives an empty preview instead of passing null to SpannableString.
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, CustomizeMessage content, UIMessage message) {
    }
}
