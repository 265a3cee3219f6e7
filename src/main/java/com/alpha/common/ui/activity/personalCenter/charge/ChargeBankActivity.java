/*
 * Reads the receiving account and the amount from the intent and fills in the transfer details. On
 * submit it asks PayPresenter to create the recharge. onRechargeCreated then passes the amount on
 * to the success screen and closes this one.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alpha.tg050201.R;
import com.obrovan.test.AccountInfo;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ChargeAction;

/**
 * A bank-transfer recharge: shows the receiving account ("data") and the amount ("value"); once the user has
 * transferred, submits the order with the depositor's name and opens BankChargeSuccessActivity.
 */
public class ChargeBankActivity extends BaseActivity implements PayCallback {
    private PayPresenter presenter;
    private AccountInfo account;
    private String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_bank);
        account = getIntent().getParcelableExtra("data");
        amount = getIntent().getStringExtra("value");
        // Both extras are needed to fill the screen and to parse the amount, so if either is
        // missing the screen closes at once.
        if (account == null || amount == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.charge_bank_name)).setText(account.getBankName());
        ((TextView) findViewById(R.id.charge_bank_account_name)).setText(account.getAccountName());
        ((TextView) findViewById(R.id.charge_bank_no)).setText(account.getBankNo());
        ((TextView) findViewById(R.id.charge_bank_amount)).setText(amount);
        presenter = new PayPresenter(this, this);
        EditText depositor = findViewById(R.id.charge_bank_depositor);
        // The amount string is parsed and the depositor name is read only at tap time, so edits
        // made after the screen opened are sent. The arguments are, in order: the amount, "01",
        // the account's channel, its pay type and its company account, an empty string, then the
        // depositor.
        findViewById(R.id.charge_bank_submit).setOnClickListener(v -> presenter.submitRecharge(Double.parseDouble(amount),
                "01", account.getChannelId(), account.getPayTypeCode(), account.getCompanyAccountId(), "", depositor.getText().toString()));
    }

    @Override
    public void onRechargeCreated(String charge, ChargeAction action, double totalFee, String channelId, String extra) {
        Bundle bundle = new Bundle();
        bundle.putString("value", amount);
        openActivityWithExtras(BankChargeSuccessActivity.class, bundle);
        finish();
    }

    @Override
    public void onPaySuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // presenter is still null when onCreate returned early for missing extras, hence the
        // check.
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }
}
