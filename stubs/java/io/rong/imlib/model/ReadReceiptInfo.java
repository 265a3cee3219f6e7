package io.rong.imlib.model;

/** Small stand-in for the IM SDK (not the SDK): whether a read receipt was asked for a message. */
public class ReadReceiptInfo {
    private boolean isReadReceiptMessage;

    public boolean isReadReceiptMessage() {
        return isReadReceiptMessage;
    }

    public void setIsReadReceiptMessage(boolean value) {
        isReadReceiptMessage = value;
    }
}
