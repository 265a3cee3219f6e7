/*
 * Callbacks through which the trial registration presenter shows the play account and reports
 * success.
 */
package com.alpha.common.ui.activity.register;

public interface RegisterView {
    void showPlayAccount(String playAccount);

    void onRegisterSuccess();
}
