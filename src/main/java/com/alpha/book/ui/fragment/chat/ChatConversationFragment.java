/*
 * Wraps the IM kit's conversation view in a FrameLayout so that a tappable text banner can float
 * in the top-right corner above the message list. The banner is built in code and starts hidden.
 * Tapping it hides it again, then searches the message adapter for mentionMeMsgId and moves the
 * list to that row.
 */
package com.alpha.book.ui.fragment.chat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;
import com.google.gson.Gson;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * The app's conversation screen: the IM kit's conversation with a Gson for the messages' JSON
 * extras and an "@ me" card over the list; the subclasses show the card when a message mentions
 * the user, and a tap on it scrolls to that message (mentionMeMsgId) and hides it.
 */
public class ChatConversationFragment extends ConversationFragment {
    protected final Gson gson = new Gson();
    protected View mentionMeCard;
    protected TextView mentionMeText;
    /**
     * Compared with each UIMessage's getMessageId in scrollToMention. Nothing here assigns it, so
     * until it is set the search looks for id 0.
     */
    protected int mentionMeMsgId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Added first, so the card that is added later draws on top of the message list.
        root.addView(super.onCreateView(inflater, root, savedInstanceState));
        mentionMeText = new TextView(inflater.getContext());
        mentionMeText.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.white));
        mentionMeText.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.blue_6daced));
        // 8dp in pixels. At density 2.0 this is 16 px, giving 16 px of horizontal padding and 8 px
        // of vertical padding.
        int padding = (int) (8 * inflater.getContext().getResources().getDisplayMetrics().density);
        mentionMeText.setPadding(padding, padding / 2, padding, padding / 2);
        // The card and the text are the same view, so hiding the card also hides the text.
        mentionMeCard = mentionMeText;
        mentionMeCard.setVisibility(View.GONE);
        mentionMeCard.setOnClickListener(v -> scrollToMention());
        root.addView(mentionMeCard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    private void scrollToMention() {
        // Hidden before the search, so the card goes away even when no row matches.
        mentionMeCard.setVisibility(View.GONE);
        // The adapter is checked on every pass. With no adapter or no matching id, the loop ends
        // and the list stays where it was.
        for (int i = 0; getMessageAdapter() != null && i < getMessageAdapter().getCount(); i++) {
            if (getMessageAdapter().getItem(i).getMessageId() == mentionMeMsgId) {
                mList.setSelection(i);
                return;
            }
        }
    }
}
