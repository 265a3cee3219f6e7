/*
 * The presenter is built in onCreate, watches the amount and is asked to load the cash info for
 * accountType. Its account callbacks (showCashRecords, showAccounts, showCards) all funnel into
 * showAccounts, which sets userBankId from the first wallet. submit builds a WithdrawRequest only
 * once a wallet, amount and password are present, then passes it to the presenter through
 * setSelectedAccount. Fee text comes back through showFeeText or setFeeHint.
 */
package com.alpha.book.ui.activity.personalCenter.takeCash;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alpha.common.ui.activity.takeCash.CashRecordView;
import com.alpha.common.ui.activity.takeCash.TakeCashPresenterImpl;
import com.alpha.common.ui.activity.takeCash.TakeCashView;
import com.obrovan.test.ActivityWithdrawDigitalBinding;
import com.obrovan.test.BankInfo;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DigiccyInfo;
import com.obrovan.test.LotUserBank;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.WithdrawRequest;

import java.util.List;

/**
 * Withdraw to a digital-currency wallet (pay type "03"): the presenter loads the user's bound
 * wallets and the currencies, the first wallet is the target, and the amount goes out with the
 * fund password. The screen closes when the withdraw is accepted.
 */
public class WithdrawDigitalActivity extends BaseActivity implements CashRecordView {

    private ActivityWithdrawDigitalBinding binding;
    private TakeCashView presenter;
    /**
     * Null until showAccounts finds a wallet; submit does nothing while it is empty.
     */
    private String userBankId;
    /**
     * Defaults to "03" and is replaced by a "type" extra when one is present. The value goes both
     * to loadCashInfo and into the request's take type.
     */
    private String accountType = "03";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawDigitalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent() != null && getIntent().getStringExtra("type") != null) {
            accountType = getIntent().getStringExtra("type");
        }
        presenter = new TakeCashPresenterImpl(this, this);
        binding.amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit goes to the presenter, including clearing the field.
                presenter.onAmountChanged(s);
            }
        });
        binding.submitButton.setOnClickListener(v -> submit());
        presenter.loadCashInfo(accountType);
    }

    private void submit() {
        // Any missing field ends the tap silently, with no message.
        if (TextUtils.isEmpty(userBankId) || TextUtils.isEmpty(binding.amountEdit.getText())
                || TextUtils.isEmpty(binding.passwordEdit.getText())) {
            return;
        }
        WithdrawRequest request = new WithdrawRequest();
        request.setUserBankId(userBankId);
        request.setTotalFee(binding.amountEdit.getText().toString());
        // Only the encrypted form of the password goes into the request.
        request.setPayPwd(PasswordEncryptor.encrypt(binding.passwordEdit.getText().toString()));
        request.setType("0");
        request.setTakeType(accountType);
        presenter.setSelectedAccount(request);
    }

    /**
     * Only the account list is used; the rates, limits, tip and banks are ignored here.
     */
    @Override
    public void showCashRecords(List<LotUserBank> infos, List<DigiccyInfo> lbins, String CashRate, String CashFeeRate,
                                String MinCashSB, String MaxCashSA, String cashTip, boolean canOtHer, List<BankInfo> banks) {
        showAccounts(infos);
    }

    /**
     * Here this call closes the screen rather than hiding a spinner, so any dismissLoading from
     * the presenter ends the withdraw screen.
     */
    @Override
    public void dismissLoading() {
        finish();
    }

    @Override
    public void showFeeText(SpannableStringBuilder feeText) {
        binding.feeText.setText(feeText);
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(toast, this);
    }

    @Override
    public void setFeeHint(boolean cb, SpannableStringBuilder feeHint) {
        // Writes to the same view as showFeeText, so whichever call comes last is shown; the
        // boolean flag is ignored.
        binding.feeText.setText(feeHint);
    }

    @Override
    public void showAccounts(List<LotUserBank> sps) {
        if (sps != null && !sps.isEmpty()) {
            LotUserBank wallet = sps.get(0);
            userBankId = wallet.getUserBankId();
            // With an empty bank name only the number is shown; otherwise the text is the name, a
            // space, then the number.
            binding.walletText.setText(TextUtils.isEmpty(wallet.getBankName()) ? wallet.getBankNo() : wallet.getBankName() + " " + wallet.getBankNo());
        } else {
            // A null or empty list clears the selection, so submit stops early instead of using an
            // earlier wallet.
            userBankId = null;
            binding.walletText.setText(com.alpha.tg050201.R.string.withdraw_digital_wallet_none);
        }
    }

    @Override
    public void showCards(List<LotUserBank> sps, List<DigiccyInfo> bins, String hint) {
        showAccounts(sps);
    }
}
