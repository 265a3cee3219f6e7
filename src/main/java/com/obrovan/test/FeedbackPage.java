/*
 * One page of feedback: the reported total and the items, where the list is null if it was never
 * filled.
 */
package com.obrovan.test;

import java.util.List;

public class FeedbackPage {
    private int total;
    private List<FeedbackItem> userFeedbackList;

    public int getTotal() {
        return total;
    }

    public List<FeedbackItem> getUserFeedbackList() {
        return userFeedbackList;
    }
}
