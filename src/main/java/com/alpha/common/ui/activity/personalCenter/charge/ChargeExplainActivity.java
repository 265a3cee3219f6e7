/*
 * A static explanation screen: it loads no data, keeps no presenter, and closes only when its back
 * view is tapped.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.os.Bundle;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseActivity;

/** How recharging works; its title closes it. */
public class ChargeExplainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_explain);
        findViewById(R.id.charge_explain_back).setOnClickListener(v -> finish());
    }
}
