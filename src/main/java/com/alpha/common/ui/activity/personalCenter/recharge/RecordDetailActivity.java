/*
 * Shows one recharge record that the launching intent passes under "data": its trade number,
 * creation time, recharge type, status, and amount followed by the configured currency unit.
 * Without a record the fields keep their layout text, and the back button finishes the screen.
 */
package com.alpha.common.ui.activity.personalCenter.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DateUtils;
import com.obrovan.test.RechargeRecord;

import java.util.Date;

public class RecordDetailActivity extends BaseActivity implements View.OnClickListener
{
    protected TextView tradeNoView;
    protected TextView createTimeView;
    protected TextView rechargeTypeView;
    protected TextView statusView;
    protected TextView amountView;

    @Override
    public void onClick(View view)
    {
        if(view.getId() == IdRes.record_detail_back)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_record_detail);
        tradeNoView = (TextView)findViewById(IdRes.record_detail_trade_no);
        createTimeView = (TextView)findViewById(IdRes.record_detail_create_time);
        rechargeTypeView = (TextView)findViewById(IdRes.record_detail_recharge_type);
        statusView = (TextView)findViewById(IdRes.record_detail_status);
        amountView = (TextView)findViewById(IdRes.record_detail_amount);
        findViewById(IdRes.record_detail_back).setOnClickListener(this);
        // Null when the activity was started without a "data" extra; every field is then left
        // unset.
        RechargeRecord rechargeRecord = getIntent().getParcelableExtra("data");
        if(rechargeRecord != null)
        {
            tradeNoView.setText(rechargeRecord.getTradeNo());
            // createTime is parsed as a string of epoch milliseconds. If parsing or formatting
            // throws, the stack trace is only printed, the time field keeps its layout text, and
            // the remaining fields are still filled.
            try
            {
                createTimeView.setText(DateUtils.format(new Date(Long.parseLong(rechargeRecord.getCreateTime())), "yyyy-MM-dd HH:mm:ss"));
            }catch(Exception e)
            {
                e.printStackTrace();
            }
            rechargeTypeView.setText(rechargeRecord.getRechargeTypeDesc());
            statusView.setText(rechargeRecord.getStatusDesc());
            // The currency unit is appended directly after the fee text with no separator between
            // them.
            amountView.setText(rechargeRecord.getTotalFee() + AppConfig.CURRENCY_UNIT.get(this));
        }
    }
}
