/*
 * Renders UnknownMessage content with the same notice item as CustomTextMessageProvider, always
 * showing the fixed unknown_message string whatever the message holds.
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

import com.alpha.tg050201.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.UnknownMessage;

/** Shows a message of a type this version does not know as a plain notice. */
@ProviderTag(messageContent = UnknownMessage.class, showWarning = false)
public class UnknownMessageProvider extends IContainerItemProvider.MessageProvider<UnknownMessage> {

    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent because the list adds the view itself, hence the suppressed
        // lint warning.
        return LayoutInflater.from(context).inflate(R.layout.chat_notice_message_item, null);
    }

    /**
     * The content is ignored: every unknown message binds to the same string resource.
     */
    @Override
    public void bindView(View v, int position, UnknownMessage content, UIMessage message) {
        ((TextView) v.findViewById(R.id.text_chat_notice)).setText(R.string.unknown_message);
    }

    @Override
    public Spannable getContentSummary(UnknownMessage data) {
        // An empty summary leaves the conversation-list preview blank for these messages.
        return new SpannableString("");
    }

    /**
     * Taps on the notice do nothing.
     */
    @Override
    public void onItemClick(View view, int position, UnknownMessage content, UIMessage message) {
    }
}
