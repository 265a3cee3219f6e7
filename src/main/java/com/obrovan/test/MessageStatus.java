/*
 * Mutable pairing of a message ID with a status string; both fields are set by the constructor,
 * can be replaced through the setters, and are not validated.
 */
package com.obrovan.test;

public class MessageStatus {
    private String messageUId;
    private String status;

    public MessageStatus(String messageUId, String status) {
        this.messageUId = messageUId;
        this.status = status;
    }

    public String getMessageUId() {
        return messageUId;
    }


    public String getStatus() {
        return status;
    }


    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
