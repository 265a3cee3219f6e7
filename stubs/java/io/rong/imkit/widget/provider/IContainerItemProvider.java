package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/** Small stand-in for the IM SDK (not the SDK): the row providers of the message and conversation lists. */
public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    /** Shows one message content; registered with RongIM.registerMessageTemplate, keyed by its @ProviderTag. */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider<T> {
        public abstract void bindView(View v, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }
    }

    /** Shows one conversation row; registered with RongIM.registerConversationTemplate, keyed by its @ConversationProviderTag. */
    interface ConversationProvider<T> extends IContainerItemProvider<T> {
        void bindView(View view, int position, T data);

        String getTitle(String id);

        Uri getPortraitUri(String id);
    }
}
