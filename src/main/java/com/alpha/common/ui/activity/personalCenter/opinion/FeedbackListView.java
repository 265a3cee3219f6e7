/*
 * Callback through which a presenter delivers a feedback page and its total.
 */
package com.alpha.common.ui.activity.personalCenter.opinion;

import com.obrovan.test.FeedbackItem;

import java.util.List;

public interface FeedbackListView {
    void showFeedbackList(int total, List<FeedbackItem> list, boolean refresh);
}
