/*
 * Contract for asking a presenter to load a filtered page of feedback.
 */
package com.alpha.common.ui.activity.personalCenter.opinion;

import com.obrovan.test.BaseView;

public interface FeedbackListPresenterContract extends BaseView {
    void loadFeedbackList(String status, int current, int size, String startTime, String endTime, boolean refresh);
}
