package com.alpha.common.ui.activity.personalCenter.personalInfo;

/**
 * 绑定手机页面 视图层接口
 */
public interface PhoneBindView {
    /**
     * 手机号绑定成功
     */
    void onPhoneBound();

    /**
     * 验证码已发送
     */
    void onCodeSent();
}
