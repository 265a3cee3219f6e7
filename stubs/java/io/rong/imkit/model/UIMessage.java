package io.rong.imkit.model;

import android.text.SpannableStringBuilder;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/** Small stand-in for the IM SDK (not the SDK): a message as the message list shows it. */
public class UIMessage {
    private Message message;
    private UserInfo userInfo;
    private SpannableStringBuilder contentSpannable;

    public static UIMessage obtain(Message message) {
        UIMessage m = new UIMessage();
        m.message = message;
        m.userInfo = message.getContent() == null ? null : message.getContent().getUserInfo();
        return m;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public String getUId() {
        return message.getUId();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public ReadReceiptInfo getReadReceiptInfo() {
        return message.getReadReceiptInfo();
    }

    public void setReadReceiptInfo(ReadReceiptInfo info) {
        message.setReadReceiptInfo(info);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public void setSenderUserId(String id) {
        message.setSenderUserId(id);
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public void setSentTime(long time) {
        message.setSentTime(time);
    }

    /** The text that the row shows; a text message's own text unless a provider set another. */
    public SpannableStringBuilder getContentSpannable() {
        if (contentSpannable == null && getContent() instanceof TextMessage) {
            String text = ((TextMessage) getContent()).getContent();
            contentSpannable = new SpannableStringBuilder(text == null ? "" : text);
        }
        return contentSpannable;
    }

    public void setContentSpannable(SpannableStringBuilder text) {
        contentSpannable = text;
    }
}
