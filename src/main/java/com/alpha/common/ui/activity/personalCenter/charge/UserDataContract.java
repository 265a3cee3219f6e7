/*
 * Declares loading of user balance data and payment channels, beyond BaseView's hooks.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import com.obrovan.test.BaseView;

public interface UserDataContract extends BaseView {
    void loadUserInfo();

    void loadChannels(boolean isShowingLoading);
}
