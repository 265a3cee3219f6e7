/*
 * Shows one withdrawal record passed in the "data" extra by the record list. The fields are its
 * id, time, bank name and number, status, and amount followed by the configured currency unit.
 */
package com.alpha.common.ui.activity.personalCenter.takeCash;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DateUtils;
import com.obrovan.test.WithdrawalRecord;

import java.util.Date;

public class CashRecordDetailActivity extends BaseActivity implements View.OnClickListener {
    protected TextView feeIdText;
    protected TextView timeText;
    protected TextView bankNameText;
    protected TextView bankNoText;
    protected TextView statusText;
    protected TextView amountText;

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.cash_record_detail_back){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_cash_record_detail);
        feeIdText = findViewById(IdRes.take_fee_id);
        timeText = findViewById(IdRes.take_fee_time);
        bankNameText = findViewById(IdRes.bank_name);
        bankNoText = findViewById(IdRes.bank_no);
        statusText = findViewById(IdRes.take_fee_status);
        amountText = findViewById(IdRes.take_fee_amount);
        findViewById(IdRes.cash_record_detail_back).setOnClickListener(this);
        WithdrawalRecord item = (WithdrawalRecord) getIntent().getParcelableExtra("data");
        // With no extra, every field stays as the layout left it.
        if (item != null) {
            feeIdText.setText(item.getUserTakeFeeId());
            try {
                // takeFeeTime is parsed as milliseconds since the epoch. A null or non-numeric
                // value throws, which leaves only the time empty; the other fields are still
                // filled.
                Date date = new Date(Long.parseLong(item.getTakeFeeTime()));
                timeText.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            bankNameText.setText(item.getBankName());
            bankNoText.setText(item.getBankNo());
            statusText.setText(item.getStatusDesc());
            // The amount and the currency unit string are joined with no space between them.
            amountText.setText(item.getTakeFee() + AppConfig.CURRENCY_UNIT.get(this));
        }
    }
}
