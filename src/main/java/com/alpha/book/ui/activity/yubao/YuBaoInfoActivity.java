package com.alpha.book.ui.activity.yubao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.common.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.FundPasswordInputDialog;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.TransferOutBinding;

/**
 * Yu'ebao: the wallet balance and a transfer of an amount into Yu'ebao, confirmed with the fund
 * password.
 */
public class YuBaoInfoActivity extends BaseActivity implements YuBaoTransferView, FundPasswordInputDialog.Callback {
    private TransferOutBinding binding;
    private YuBaoTransferPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransferOutBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        presenter = new LotteryBetPresenter(this, this);
        binding.tvCashBankQuantity.setText(AppConfig.BALANCE.get(this));
        binding.tvTransferAll.setOnClickListener(v -> binding.etTransferAmount.setText(AppConfig.BALANCE.get(this)));
        binding.btnTransfer.setOnClickListener(v -> {
            if (isAmountValid()) {
                presenter.transfer(binding.etTransferAmount.getText().toString(), amount());
            }
        });
    }

    private double amount() {
        try {
            return Double.parseDouble(binding.etTransferAmount.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean isAmountValid() {
        return !TextUtils.isEmpty(binding.etTransferAmount.getText()) && amount() > 0;
    }

    @Override
    public void showPasswordDialog() {
        FundPasswordInputDialog dialog = new FundPasswordInputDialog();
        dialog.setCallback(this);
        Bundle args = new Bundle();
        args.putString("value", binding.etTransferAmount.getText().toString());
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "yubao_pwd");
    }

    @Override
    public void onSuccess(String fundPassword) {
        presenter.submitTransfer(amount(), fundPassword);
    }

    @Override
    public void showSetPasswordDialog() {
        startActivity(new Intent(this, FundPasswordActivity.class));
    }

    @Override
    public void navigateToSuccess() {
        ToastUtils.show(R.string.yubao_transfer_success, this);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
