/*
 * Callback through which the presenter hands back a successful verification result.
 */
package com.alpha.common.ui.activity.forgetPassword;

import com.obrovan.test.UserCodeResult;

public interface VerifyUserView {
    void onUserVerified(UserCodeResult userInfo);
}
