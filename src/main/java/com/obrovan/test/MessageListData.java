/*
 * Holds a list of NotifyInfo entries with a separate integer total; the total is 0 and the list is
 * null until they are set.
 */
package com.obrovan.test;

import java.util.List;

public class MessageListData {
    private int total;
    private List<NotifyInfo> messageList;

    public List<NotifyInfo> getMessageList() {
        return messageList;
    }

    public int getTotal() {
        return total;
    }

    public void setMessageList(List<NotifyInfo> messageList) {
        this.messageList = messageList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
