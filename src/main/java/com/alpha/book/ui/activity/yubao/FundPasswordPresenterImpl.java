/*
 * checkFundPassword reads the FUND_PASSWORD_SET flag from AppConfig. It then either calls back the
 * view or sends the user to FundPasswordActivity.
 */
package com.alpha.book.ui.activity.yubao;

import android.content.Context;
import android.content.Intent;

import com.alpha.common.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.ToastUtils;

/**
 * Checks that the fund password is set before borrowing: reports to the view when it is, and
 * otherwise asks for it and opens the fund password screen.
 */
public class FundPasswordPresenterImpl {
    private final Context context;
    private final FundPasswordView view;

    public FundPasswordPresenterImpl(Context context, FundPasswordView view) {
        this.context = context;
        this.view = view;
    }

    public void checkFundPassword() {
        if (AppConfig.FUND_PASSWORD_SET.load(context)) {
            // The view hears back only in this branch. After the setup screen opens nothing calls
            // it, so the caller has to run the check again.
            view.onPasswordChecked();
        } else {
            ToastUtils.show(R.string.fund_password_set_tip, context);
            context.startActivity(new Intent(context, FundPasswordActivity.class));
        }
    }
}
