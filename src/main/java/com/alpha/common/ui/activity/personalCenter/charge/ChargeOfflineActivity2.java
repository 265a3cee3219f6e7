/*
 * Fills the screen from intent extras and keeps one PayPresenter; Submit either creates the
 * recharge or simply closes the screen. Once the order exists, onRechargeCreated writes its id
 * into the order label. That label also serves as the record that submitting is done.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ChargeAction;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.NumberFormatUtils;

/**
 * An offline recharge to a company account ("id"): shows its picture ("pic"), the amount ("data") and the note
 * ("remark"). With "value" set the order is not made yet and Submit makes it; otherwise "order" names the order made.
 */
public class ChargeOfflineActivity2 extends BaseActivity implements PayCallback {
    private PayPresenter presenter;
    private TextView orderText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_offline2);
        String id = getIntent().getStringExtra("id");
        // A missing "data" extra shows 0 and submits 0.
        double amount = getIntent().getDoubleExtra("data", 0);
        ((TextView) findViewById(R.id.charge_offline_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.charge_offline_amount)).setText(NumberFormatUtils.format(amount));
        ((TextView) findViewById(R.id.charge_offline_remark)).setText(getIntent().getStringExtra("remark"));
        orderText = findViewById(R.id.charge_offline_order);
        orderText.setText(getIntent().getStringExtra("order"));
        String pic = getIntent().getStringExtra("pic");
        if (!TextUtils.isEmpty(pic)) ImageLoader.loadImage((ImageView) findViewById(R.id.charge_offline_pic), pic, 0, this);
        presenter = new PayPresenter(this, this);
        boolean toSubmit = getIntent().getBooleanExtra("value", false);
        findViewById(R.id.charge_offline_submit).setOnClickListener(v -> {
            // The order is created only when "value" asked for it and the order label is still
            // empty. A second tap after onRechargeCreated has filled the label closes the screen
            // instead of making a second order. Only the amount and the company account id are
            // sent; the other ids are blank.
            if (toSubmit && TextUtils.isEmpty(orderText.getText())) presenter.submitRecharge(amount, "01", "", "", id, "", "");
            else finish();
        });
    }

    @Override
    public void onRechargeCreated(String charge, ChargeAction action, double totalFee, String channelId, String extra) {
        // When no action comes back, the label stays empty, so Submit can be tapped again to
        // retry.
        if (action != null) orderText.setText(action.getOrderId());
    }

    @Override
    public void onPaySuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
