/*
 * Declares the presenter contract for the add-sub-user screen: loading the allowed rebate range,
 * previewing a chosen bonus level and submitting the new account.
 */
package com.alpha.common.ui.activity.agentCenter.manage;

import com.obrovan.test.BaseView;

public interface AddUserPresenter extends BaseView {
    boolean hasRebateRange();

    void loadRebateRange();

    void updateBonusPreview(int userBonus, boolean isInit);

    void createSubUser(
            String userType,
            String userCode,
            int bonus,
            String password,
            String realName,
            String phone,
            String inviteCode,
            boolean useGeeTest,
            boolean isNetease,
            String captchaVerification,
            String neCaptchaValidate
    );
}
