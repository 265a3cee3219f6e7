/*
 * Each row's visibility follows its own "is_*" extra. A tap passes the row's type code to the
 * matching withdraw screen and then closes the chooser.
 */
package com.alpha.book.ui.activity.personalCenter.takeCash;

import android.os.Bundle;

import com.obrovan.test.ActivityWithdrawTypeBinding;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ViewUtils;

/**
 * Withdraw channel chooser, opened when more than one channel (or none) is enabled. The extras
 * "is_bank", "is_wechat", "is_alipay" and "is_digital" ("1" = enabled) choose the rows shown; a row
 * opens the withdraw screen with its "type": "00" bank, "01" WeChat, "02" Alipay, "03" digital
 * currency (WithdrawDigitalActivity).
 */
public class WithdrawTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWithdrawTypeBinding binding = ActivityWithdrawTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without extras an empty Bundle is used, so every getString returns null and all four
        // rows are hidden.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Only the exact string "1" shows a row; null, "0" or "true" hide it.
        ViewUtils.setVisible(binding.bankText, "1".equals(extras.getString("is_bank")));
        ViewUtils.setVisible(binding.wechatText, "1".equals(extras.getString("is_wechat")));
        ViewUtils.setVisible(binding.alipayText, "1".equals(extras.getString("is_alipay")));
        ViewUtils.setVisible(binding.digitalText, "1".equals(extras.getString("is_digital")));
        binding.bankText.setOnClickListener(v -> open(WithdrawActivity.class, "00"));
        binding.wechatText.setOnClickListener(v -> open(WithdrawActivity.class, "01"));
        binding.alipayText.setOnClickListener(v -> open(WithdrawActivity.class, "02"));
        binding.digitalText.setOnClickListener(v -> open(WithdrawDigitalActivity.class, "03"));
    }

    private void open(Class<? extends android.app.Activity> screen, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        openActivityWithExtras(screen, bundle);
        // Finishing after the launch keeps the chooser off the back stack, so going back from the
        // withdraw screen skips it.
        finish();
    }
}
