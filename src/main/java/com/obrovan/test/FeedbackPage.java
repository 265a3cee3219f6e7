package com.obrovan.test;

public class FeedbackPage {
    private int total;
    private String userFeedbackList;

    public int getTotal() {
        return total;
    }

    public String getUserFeedbackList() {
        return userFeedbackList;
    }
}
