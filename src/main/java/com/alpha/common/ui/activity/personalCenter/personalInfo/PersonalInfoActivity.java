/*
 * Shows the personal-info menu, whose rows open basic info, the login-password change, the login
 * log, and fund-password setup or change. The fund-password row picks its target from
 * AppConfig.FUND_PASSWORD_SET: when unset it opens FundPasswordActivity for a result with request
 * code 1, and onActivityResult then shows the status as set; otherwise it opens
 * FundPwdModifyActivity. Overseas the login-log row is hidden, and the basic-info row follows
 * AppConfig.BASIC_INFO_HIDDEN.
 */
package com.alpha.common.ui.activity.personalCenter.personalInfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.alpha.common.ui.activity.personalCenter.fundPassword.FundPwdModifyActivity;
import com.alpha.common.ui.activity.personalCenter.loginLog.LoginLogActivity;
import com.alpha.common.ui.activity.personalCenter.loginPassword.LoginPwdModifyActivity;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.ViewUtils;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 个人中心--> 基础资料
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    protected RelativeLayout fundPasswordRow, loginLogRow;
    protected RelativeLayout basicInfoRow;
    protected TextView fundPasswordStatus;


    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_personal_info);

        basicInfoRow = findViewById(IdRes.personal_info_basic_row);
        fundPasswordStatus = findViewById(IdRes.personal_info_fund_pwd_status);
        fundPasswordRow = findViewById(IdRes.personal_info_fund_pwd_row);

        findViewById(IdRes.personal_info_back).setOnClickListener(this);
        findViewById(IdRes.personal_info_basic_row).setOnClickListener(this);
        findViewById(IdRes.personal_info_login_pwd_row).setOnClickListener(this);
        loginLogRow = findViewById(IdRes.personal_info_login_log_row);
        loginLogRow.setOnClickListener(this);

        //国外隐藏
        if (DeviceUtils3.isOverseas(this)){
            // Hidden only overseas; elsewhere the row keeps its layout visibility.
            loginLogRow.setVisibility(View.GONE);
        }


        // Shown unless the stored hidden flag is true.
        ViewUtils.setVisible(basicInfoRow, !AppConfig.BASIC_INFO_HIDDEN.load(PersonalInfoActivity.this));

        // Handled through RxView rather than onClick, throttled to one click per second so a
        // double tap opens only one screen.
        RxView.clicks(fundPasswordRow)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!AppConfig.FUND_PASSWORD_SET.load(PersonalInfoActivity.this)) {
                        Intent intent = new Intent(PersonalInfoActivity.this, FundPasswordActivity.class);
                        // Request code 1 matches the case handled in onActivityResult.
                        startActivityForResultWithAnim(intent, 1);
                    } else {
                        openActivity(FundPwdModifyActivity.class);
                    }
                });

        // Sets the status from the stored flag once at creation; afterwards only onActivityResult
        // changes it.
        refreshFundPasswordStatus();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the status text unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                //设置取款密码成功
                fundPasswordStatus.setText(StringRes.fund_password_set);
                break;
            default:
                break;
        }
    }

    private void refreshFundPasswordStatus() {
        if (!AppConfig.FUND_PASSWORD_SET.load(PersonalInfoActivity.this)) {
            fundPasswordStatus.setText(StringRes.fund_password_not_set);
        } else {
            fundPasswordStatus.setText(StringRes.fund_password_set);
        }
    }

    @Override
    public void onClick(View v) {

        // The fund-password row is not handled here because its RxView subscription covers it.
        if (v.getId() == IdRes.personal_info_back) {
            finish();
        } else if (v.getId() == IdRes.personal_info_basic_row) {
            openActivity(BasicInfoActivity.class);
        } else if (v.getId() == IdRes.personal_info_login_pwd_row) {
            openActivity(LoginPwdModifyActivity.class);
        } else if (v.getId() == IdRes.personal_info_login_log_row) {
            openActivity(LoginLogActivity.class);
        }
    }

}
