package io.rong.imlib.model;

/** Small stand-in for the IM SDK (not the SDK): one message of a conversation, with its content. */
public class Message {
    public enum MessageDirection { SEND, RECEIVE }

    public enum SentStatus { SENDING, FAILED, SENT, RECEIVED, READ }

    public static class ReceivedStatus {
        /**
         * The flag is only stored: there is no getter or isRead-style check, which the IM SDK's
         * ReceivedStatus offers.
         */
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }
    }

    private int messageId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private String uId;
    private MessageContent content;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private SentStatus sentStatus = SentStatus.SENDING;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private long sentTime;
    private ReadReceiptInfo readReceiptInfo;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int id) {
        messageId = id;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String id) {
        senderUserId = id;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uid) {
        uId = uid;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent c) {
        content = c;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection d) {
        messageDirection = d;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus s) {
        sentStatus = s;
    }

    public void setReceivedStatus(ReceivedStatus s) {
        receivedStatus = s;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long t) {
        sentTime = t;
    }

    public ReadReceiptInfo getReadReceiptInfo() {
        return readReceiptInfo;
    }

    public void setReadReceiptInfo(ReadReceiptInfo info) {
        readReceiptInfo = info;
    }
}
