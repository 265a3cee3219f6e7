/*
 * Callback the set-password presenter uses to tell its screen the request is done.
 */
package com.alpha.common.ui.activity.personalCenter.fundPassword;

public interface FundPasswordView {

    void onFinish();

}
