package com.obrovan.test;

import java.util.List;

/**
 * One page of user messages with the total count used for paging.
 */
public class UserMessagePage {
    private List<MessageItem> messageList;
    private int total;

    public List<MessageItem> getMessageList() {
        return messageList;
    }

    public int getTotal() {
        return total;
    }
}
