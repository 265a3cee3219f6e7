/*
 * Presenter contract for the feedback form: submit the form fields and upload a picture by path.
 */
package com.alpha.common.ui.activity.personalCenter.opinion;

import com.obrovan.test.BaseView;

public interface FeedbackPresenter extends BaseView {

    // 提交意见反馈
    void submitFeedback(String title, String type, String content, String imagePath);

    // 上传图片
    void uploadImage(String path);
}
