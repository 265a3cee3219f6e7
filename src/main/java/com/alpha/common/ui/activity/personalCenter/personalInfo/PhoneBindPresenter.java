package com.alpha.common.ui.activity.personalCenter.personalInfo;

import com.obrovan.test.BaseView;

/**
 * 手机号绑定页面 视图层代理接口
 */
public interface PhoneBindPresenter extends BaseView {

    /**
     * 发送验证码
     *
     * @param phoneNumber 手机号
     * @param areaCode    区号
     */
    void sendVerifyCode(String phoneNumber,String areaCode);

    /**
     * 绑定手机
     *
     * @param phoneNumber  手机号
     * @param verifyCode   验证码
     * @param captchaFlag  是否开启验证码 true开启
     * @param antiCheat    是否开启防作弊 true开启
     * @param validate     验证码校验结果
     * @param captcha      防作弊校验结果
     * @param areaCode     区号
     */
    void bindPhone(String phoneNumber, String verifyCode, boolean captchaFlag, boolean antiCheat, String validate, String captcha,String areaCode);

}
