/*
 * Callback the change-password presenter uses to tell its screen the request is done.
 */
package com.alpha.common.ui.activity.personalCenter.fundPassword;

public interface FundPwdModifyView {

    void onFinish();

}
