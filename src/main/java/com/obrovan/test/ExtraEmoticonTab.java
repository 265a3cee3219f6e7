/*
 * Subclass that changes only the tab icon to ic_chat_tab_emotion2; the target id and conversation
 * type pass straight to ConversationEmoticonTab.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;

import io.rong.imlib.model.Conversation;

/** The input bar's second sticker tab: the sticker pager of ConversationEmoticonTab under its own tab icon. */
public class ExtraEmoticonTab extends ConversationEmoticonTab {

    public ExtraEmoticonTab(String targetId, Conversation.ConversationType conversationType) {
        super(targetId, conversationType);
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        // ContextCompat.getDrawable resolves the icon against the context's theme on every API
        // level.
        return ContextCompat.getDrawable(context, R.drawable.ic_chat_tab_emotion2);
    }
}
