/*
 * Callbacks that the feedback form implements: picture shown, picture cleared, submission
 * succeeded.
 */
package com.alpha.common.ui.activity.personalCenter.opinion;

public interface FeedbackView {

    void showPicture(String path);

    void clearPicture();

    void onSubmitSuccess();
}
