package com.alpha.book.ui.activity.yubao;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.alpha.common.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ContentView2;
import com.obrovan.test.FundPasswordInputDialog;
import com.obrovan.test.LotUserBank;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.RechargeWithdrawPresenter;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.TransferOutBinding;
import com.obrovan.test.YebInfo;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Yu'ebao: the wallet balance and a transfer of an amount into Yu'ebao (LotteryBetPresenter), or,
 * after "Transfer out", the Yu'ebao balance and a transfer out of it (RechargeWithdrawPresenter);
 * both confirmed with the fund password.
 */
public class YuBaoInfoActivity extends BaseActivity implements YuBaoTransferView, FundPasswordInputDialog.Callback {
    private TransferOutBinding binding;
    private YuBaoTransferPresenter presenter;
    private RechargeWithdrawPresenter outPresenter;
    private boolean out;
    private double yebBalance;
    private Disposable yebInfoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransferOutBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        presenter = new LotteryBetPresenter(this, this);
        outPresenter = new RechargeWithdrawPresenter(this, outView);
        findViewById(R.id.tv_yubao_transfer_out).setOnClickListener(v -> showTransferOut());
        binding.tvCashBankQuantity.setText(AppConfig.BALANCE.get(this));
        binding.tvTransferAll.setOnClickListener(v -> binding.etTransferAmount.setText(AppConfig.BALANCE.get(this)));
        binding.btnTransfer.setOnClickListener(v -> {
            if (isAmountValid() && out) {
                outPresenter.showOrderAmount(binding.etTransferAmount.getText().toString(), yebBalance);
            } else if (isAmountValid()) {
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
        if (out) {
            outPresenter.showRateMessage(amount(), fundPassword);
        } else {
            presenter.submitTransfer(amount(), fundPassword);
        }
    }

    /** Switches to a transfer out of Yu'ebao, showing its balance. */
    private void showTransferOut() {
        out = true;
        binding.tvTransferAll.setOnClickListener(v -> binding.etTransferAmount.setText(NumberFormatUtils.format(yebBalance)));
        ApiClient.getInstance().getService().queryUserYebInfo(getString(R.string.apiBase), RequestHeaders.getUserHeaders(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<YebInfo>(this) {
                    @Override
                    public void onSuccess(YebInfo info) {
                        yebBalance = info.getYebBalance();
                        binding.tvCashBankQuantity.setText(NumberFormatUtils.format(yebBalance));
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(msg, YuBaoInfoActivity.this);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        yebInfoRequest = d;
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    /** The transfer-out presenter's view: its onStart/onStop ask for the fund password or to set one. */
    private final ContentView2 outView = new ContentView2() {
        @Override
        public void onItems(List<LotUserBank> items) {
        }

        @Override
        public void onStart() {
            showPasswordDialog();
        }

        @Override
        public boolean isReady() {
            return isAmountValid();
        }

        @Override
        public void onStop() {
            showSetPasswordDialog();
        }

        @Override
        public void onClear() {
            navigateToSuccess();
        }

        @Override
        public void showText(boolean onlyOther, SpannableStringBuilder builder) {
            binding.tvTransferTip.setText(builder);
        }

        @Override
        public void onError(String text) {
            binding.tvCashOfferTip.setText(text);
        }
    };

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
        outPresenter.onDestroy();
        if (yebInfoRequest != null) yebInfoRequest.dispose();
        super.onDestroy();
    }
}
