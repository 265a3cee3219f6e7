package io.rong.imkit.model;

import android.text.SpannableString;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** Small stand-in for the IM SDK (not the SDK): a conversation row, made from its latest message. */
public class UIConversation {
    private final Message last;
    private final CharSequence content;
    private final int unread;

    public UIConversation(Message last, CharSequence content, int unread) {
        this.last = last;
        this.content = content;
        this.unread = unread;
    }

    public Conversation.ConversationType getConversationType() {
        return last.getConversationType();
    }

    public String getConversationTargetId() {
        return last.getTargetId();
    }

    public long getUIConversationTime() {
        return last.getSentTime();
    }

    public Message.SentStatus getSentStatus() {
        return last.getSentStatus();
    }

    public String getConversationSenderId() {
        return last.getSenderUserId();
    }

    public MessageContent getMessageContent() {
        return last.getContent();
    }

    public SpannableString getConversationContent() {
        return new SpannableString(content == null ? "" : content);
    }

    public int getUnReadMessageCount() {
        return unread;
    }

    /** Drafts are not kept by this stand-in. */
    public String getDraft() {
        return null;
    }

    /** An unread latest message that mentions the current user (or everyone). */
    public boolean getMentionedFlag() {
        MentionedInfo mi = last.getContent() == null ? null : last.getContent().getMentionedInfo();
        return unread > 0 && mi != null && (mi.getType() == MentionedInfo.MentionedType.ALL
                || mi.getMentionedUserIdList() != null && mi.getMentionedUserIdList().contains(RongIM.getInstance().getCurrentUserId()));
    }

    /**
     * This is always NOTIFY here, unlike the SDK, which reports the conversation's own
     * do-not-disturb setting.
     */
    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return Conversation.ConversationNotificationStatus.NOTIFY;
    }
}
