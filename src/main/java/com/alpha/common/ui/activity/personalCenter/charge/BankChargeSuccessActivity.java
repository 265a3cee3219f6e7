/*
 * Confirmation screen shown after a bank recharge. It displays the amount passed in the "value"
 * intent extra after a localized prefix, and offers a back button and a link to the recharge
 * records.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.obrovan.test.AppConfig;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.BaseActivity;

import java.util.Locale;

/**
 * 银行充值成功页面
 */
public class BankChargeSuccessActivity extends BaseActivity implements View.OnClickListener {
    protected TextView amountView;

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.charge_success_back) {
            finish();
        } else if (v.getId() == IdRes.view_records) {
            // Records open only when a user token is stored and the RESTRICTED flag is off.
            // Otherwise a toast asks the user to log in or says the feature is unavailable.
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
                if (!AppConfig.RESTRICTED.load(this)) {
                    openActivity(RechargeRecordActivity.class);
                } else {
                    ToastUtils.show(StringRes.feature_unavailable, this);
                }
            } else {
                ToastUtils.show(StringRes.please_login, this);
            }
            // This screen closes after the records button in every case, whether or not the
            // records screen was opened.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_bank_charge_success);
        amountView = findViewById(IdRes.amount_text);
        findViewById(IdRes.charge_success_back).setOnClickListener(this);
        findViewById(IdRes.view_records).setOnClickListener(this);
        String value = getIntent().getStringExtra("value");
        // The prefix and amount are joined with no separator. If the "value" extra is absent, %s
        // renders the literal text "null".
        amountView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", getString(StringRes.charge_amount_prefix), value));
    }
}
