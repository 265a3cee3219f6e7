package com.obrovan.test;

import java.util.List;

public class UserMessagePage {
    private List<Object> messageList;
    private int total;

    public List<Object> getMessageList() {
        return messageList;
    }

    public int getTotal() {
        return total;
    }
}
