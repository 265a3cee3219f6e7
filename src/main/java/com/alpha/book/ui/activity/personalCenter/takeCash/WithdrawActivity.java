/*
 * Runs the withdrawal form for one account type, read from the "type" extra: "00" uses bank-card
 * resources, while "01" and "02" use the weixin and zfbao resources. A TakeCashPresenterImpl loads
 * the bound accounts and the cash config, then calls back through the CashRecordView methods such
 * as showAccounts, showFeeText and setFeeHint. Amount edits, password edits and account selection
 * all feed shared fields (userBankId, passwordError, minFee), and isWithdrawReady checks these
 * before the throttled submit hands a WithdrawRequest to the presenter. Lifecycle events are
 * forwarded to the presenter, and the activity stays registered on EventBus between onCreate and
 * onDestroy to receive balance changes.
 */
package com.alpha.book.ui.activity.personalCenter.takeCash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.alpha.common.ui.activity.personalCenter.bindBankCard.BindBankCardActivity;
import com.alpha.common.ui.activity.takeCash.WithdrawAddAccountActivity;
import com.alpha.common.ui.activity.takeCash.TakeCashView;
import com.alpha.common.ui.activity.takeCash.TakeCashPresenterImpl;
import com.alpha.common.ui.activity.takeCash.CashRecordView;
import com.alpha.common.widget.gridPassword.GridPasswordView;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.ActivityWithdrawBinding;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BankInfo;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.CardAdapter;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.DigiccyInfo;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.LotUserBank;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.WindowInsetsUtil;
import com.obrovan.test.WithdrawRequest;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jakewharton.rxbinding2.view.RxView;

public class WithdrawActivity extends BaseActivity implements CashRecordView, ActivityCallback, View.OnClickListener {

    /**
     * Created only when a bank-card ("00") account list arrives in showAccounts. Until then it is
     * null, and onItemClick relies on it being set.
     */
    private CardAdapter adapter;
    private ActivityWithdrawBinding binding;
    private TakeCashView presenter;
    private String accountType;
    /**
     * The id of the account that will receive the withdrawal. It is set from the first loaded
     * account when its type matches, or from the card the user taps, and an empty value blocks
     * submission.
     */
    private String userBankId;
    /**
     * Taken from AppConfig.WITHDRAW_ACCOUNT in onCreate, and used by checkAmountLimit as a cap on
     * the typed amount. It stays null if the config value is empty.
     */
    private String minFee;
    /**
     * Despite its name, this mirrors whether the presenter is currently showing the fee hint (see
     * setFeeHint). While true, isWithdrawReady returns false.
     */
    private boolean passwordError = false;
    /**
     * These flags only ever become true. Once an account of the current type has been seen, a
     * later reload with no match does not hide its section again.
     */
    private boolean bankCardBound = false;
    private boolean weixinBound = false;
    private boolean alipayBound = false;

    /**
     * Recomputed on every amount or password change. The submit button gets the type's active
     * drawable only when the form is ready, and the gray drawable otherwise. A ready form with any
     * other type keeps its previous background.
     */
    private void updateTypeBackground() {
        if (isWithdrawReady()) {
            switch (accountType) {
                case "00":
                    binding.submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_corner5dp_bank));
                    break;
                case "01":
                    binding.submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_corner25dp_weixin_nor));
                    break;
                case "02":
                    binding.submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_corner25dp_zfbao_nor));
                    break;
            }
        } else {
            binding.submitButton.setBackgroundResource(R.drawable.shape_round_corner_gray_5dp);
        }
    }

    private void onAmountEdited(Editable editable) {
        presenter.onAmountChanged(editable);
    }

    /**
     * Styles the header, the add-account prompt and its tinted icon for the current type. The
     * limit tip shows the same config value that becomes minFee. accountType must already be
     * non-null here, since a String switch on null throws NullPointerException.
     */
    private void initView() {
        VectorDrawableCompat addAccountIconDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_withdraw_add_account, getTheme());
        binding.limitTipText.setText(String.format(
                Locale.SIMPLIFIED_CHINESE,
                getString(R.string.withdraw_limit_tip),
                AppConfig.WITHDRAW_ACCOUNT.get(this)));
        switch (accountType) {
            case "00":
                if (addAccountIconDrawable != null) {
                    addAccountIconDrawable.setTint(ContextCompat.getColor(this, R.color.red_ec0022));
                }
                binding.headerView.setBackgroundResource(R.color.red_ec0022);
                binding.headerBackground.setBackgroundResource(R.color.red_ec0022);
                binding.accountTypeText.setText(R.string.withdraw_bank_card);
                binding.addAccountIcon.setImageDrawable(addAccountIconDrawable);
                binding.addAccountLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_withdraw_add_account_bank));
                binding.addAccountText.setText(R.string.bind_bank_card_add);
                break;
            case "01":
                if (addAccountIconDrawable != null) {
                    addAccountIconDrawable.setTint(ContextCompat.getColor(this, R.color.withdraw_weixin_color));
                }
                binding.headerView.setBackgroundResource(R.color.withdraw_weixin_color);
                binding.headerBackground.setBackgroundResource(R.color.withdraw_weixin_color);

                binding.accountTypeText.setText(R.string.wechat);
                binding.addAccountIcon.setImageDrawable(addAccountIconDrawable);
                binding.addAccountLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_withdraw_add_account_weixin));
                binding.addAccountText.setText(R.string.withdraw_add_account_weixin);
                break;
            case "02":
                if (addAccountIconDrawable != null) {
                    addAccountIconDrawable.setTint(ContextCompat.getColor(this, R.color.withdraw_zfbao_color));
                }
                binding.headerView.setBackgroundResource(R.color.withdraw_zfbao_color);
                binding.headerBackground.setBackgroundResource(R.color.withdraw_zfbao_color);

                binding.accountTypeText.setText(R.string.alipay);
                binding.addAccountIcon.setImageDrawable(addAccountIconDrawable);
                binding.addAccountLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_withdraw_add_account_zfbao));
                binding.addAccountText.setText(R.string.withdraw_add_account_zfbao);
                break;
        }
    }

    /**
     * Caps the typed amount. If the config has a positive maximum above minFee, the cap is minFee.
     * Otherwise, if the maximum is positive, the cap is the maximum cut to an int. For example,
     * with minFee "500" and a maximum of 1000, typing 600 becomes "500". With minFee "2000" and a
     * maximum of 1000.5, typing 1500 becomes "1000".
     */
    private void checkAmountLimit() {
        try {
            if (TextUtils.isEmpty(binding.amountEdit.getText())) {
                return;
            }
            if (presenter.getCashConfig() != null &&
                    presenter.getCashConfig().getFeeMax() > 0
                    && Double.parseDouble(minFee) < presenter.getCashConfig().getFeeMax()) {
                if (Double.parseDouble(binding.amountEdit.getText().toString()) > Double.parseDouble(minFee)) {
                    // setText triggers the text watcher again, so this method runs again. That
                    // second pass stops because the new value is no longer greater than the cap.
                    binding.amountEdit.setText(minFee);
                    binding.amountEdit.setSelection(minFee.length());
                }
            } else if (presenter.getCashConfig() != null && presenter.getCashConfig().getFeeMax() > 0) {
                if (Double.parseDouble(binding.amountEdit.getText().toString()) > presenter.getCashConfig().getFeeMax()) {
                    String result = String.valueOf((int) presenter.getCashConfig().getFeeMax());
                    if (!TextUtils.isEmpty(result)) {
                        binding.amountEdit.setText(result);
                        binding.amountEdit.setSelection(result.length());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every check must pass: an account is selected, an amount is entered, the password has
     * exactly 4 characters, and no fee hint is showing.
     */
    private boolean isWithdrawReady() {
        if (TextUtils.isEmpty(userBankId)) {
            return false;
        }
        if (TextUtils.isEmpty(binding.amountEdit.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(binding.passwordView.getPassWord())) {
            return false;
        }
        if (binding.passwordView.getPassWord().length() != 4) {
            return false;
        }
        return !passwordError;
    }

    /**
     * Password input is locked on every submit click, even when the form is not ready. The user
     * has to tap the password view again to re-enable it.
     */
    private void submitWithdraw(Object ignored) throws Exception {
        binding.passwordView.setInputAllowed(false);
        if (isWithdrawReady()) {
            WithdrawRequest request = new WithdrawRequest();
            request.setUserBankId(userBankId);
            request.setTotalFee(binding.amountEdit.getText().toString());
            request.setPayPwd(PasswordEncryptor.encrypt(binding.passwordView.getPassWord()));
            // The type is always "0" on this screen. The chosen account type travels separately as
            // takeType.
            request.setType("0");
            request.setTakeType(accountType);
            presenter.setSelectedAccount(request);
        }
    }

    /**
     * Masks every character of the account name except the last. For example, "abcd" shows as
     * "***d", a one-character name shows as "*", and an empty or null name clears the text.
     */
    private void showAccountName(LotUserBank asset) {
        if (!TextUtils.isEmpty(asset.getAccountName())) {
            if (asset.getAccountName().length() > 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < asset.getAccountName().length() - 1; i++) {
                    builder.append("*");
                }
                builder.append(asset.getAccountName().substring(asset.getAccountName().length() - 1));
                binding.accountNameText.setText(builder.toString());
            } else {
                binding.accountNameText.setText("*");
            }
        } else {
            binding.accountNameText.setText("");
        }
    }

    /**
     * For numbers longer than 8 characters, the first 4 and last 4 stay visible. For example, a
     * 16-digit number shows 4 digits, 8 stars and 4 digits. Shorter numbers show only length minus
     * 1 stars, for example "123456" shows as "*****". An empty number leaves the old text.
     */
    private void showBankNo(String bankNo) {
        if (!TextUtils.isEmpty(bankNo)) {
            if (bankNo.length() > 8) {
                StringBuilder builder = new StringBuilder(bankNo.substring(0, 4));
                for (int i = 0; i < bankNo.length() - 8; i++) {
                    builder.append("*");
                }
                builder.append(bankNo.substring(bankNo.length() - 4));
                binding.bankNoText.setText(builder.toString());
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bankNo.length() - 1; i++) {
                    builder.append("*");
                }
                binding.bankNoText.setText(builder.toString());
            }
        }
    }

    /**
     * The bound-account section and the add-account prompt are always toggled together, so exactly
     * one of them is visible.
     */
    private void setAccountSectionVisible(boolean isVisible) {
        ViewUtils.setVisible(binding.accountSectionLayout, isVisible);
        ViewUtils.setVisible(binding.addAccountLayout, !isVisible);
    }

    @Override
    public void showFeeText(SpannableStringBuilder fee) {
        if (fee != null) {
            binding.feeText.setText(fee);
        } else {
            binding.feeText.setText("");
        }
    }

    @Override
    public void showToast(String msg) {
        binding.messageText.setText(msg);
    }

    @Override
    public void setFeeHint(boolean visible, SpannableStringBuilder remind) {
        // The hint's visibility is stored so that isWithdrawReady blocks submission while the hint
        // shows. New hint text is applied only when the hint is visible and the text is non-empty.
        this.passwordError = visible;
        ViewUtils.setVisible(binding.feeHintText, visible);
        if (visible && !TextUtils.isEmpty(remind)) {
            binding.feeHintText.setText(remind);
        }
    }

    @Override
    public void dismissLoading() {
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // Selecting a card both records its id for the request and marks it in the adapter. The
        // full refresh redraws the previous selection.
        userBankId = adapter.getItem(position).getUserBankId();
        adapter.setSelected(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 1 is used by both add-account screens launched from onClick. A
            // successful return reloads the account data for the same type.
            case 1:
                presenter.loadCashInfo(accountType);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(BalanceChangeEvent event) {
        // Replaces the limit tip set in initView with the balance-based tip whenever a balance
        // change is posted. This runs on the main thread because it touches views.
        binding.limitTipText.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                getString(R.string.cash_limit_tip), event.getBalance()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.layout_add_new) {
            Bundle bundle = new Bundle();
            // Bank cards go to BindBankCardActivity with a boolean "type" extra. The other two
            // types pass the type string to WithdrawAddAccountActivity. Any other type opens
            // nothing.
            switch (accountType) {
                case "00":
                    Intent intent = new Intent(this, BindBankCardActivity.class);
                    intent.putExtra("type", true);
                    startActivityForResultWithAnim(intent, 1);
                    break;
                case "01":
                case "02":
                    bundle.putString("type", accountType);
                    openActivityForResult(WithdrawAddAccountActivity.class, 1, bundle);
                    break;
            }
        } else if (v.getId() == R.id.gpv_cash_fund_password) {
            binding.passwordView.setInputAllowed(true);
            binding.passwordView.showKeyboard();
        } else if (v.getId() == R.id.text_cash_limit_description) {
            // The limits screen opens only after the presenter has loaded a config. The account
            // type is passed along so that screen can match this one's color.
            if (presenter.getCashConfig() != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", presenter.getCashConfig());
                bundle.putString("type", accountType);
                openActivityWithExtras(CashLimitDesActivity.class, bundle);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this);
        binding.addAccountLayout.setOnClickListener(this);
        binding.cashLimitDesText.setOnClickListener(this);
        binding.passwordView.setOnClickListener(this);
        WindowInsetsUtil.applyInsets(this, findViewById(android.R.id.content));
        ViewGroup.LayoutParams layoutParams = binding.headerView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        binding.headerView.setLayoutParams(layoutParams);
        binding.userInfoText.setText(AppConfig.ACCOUNT.get(this));
        // The presenter is created before initView and before the listeners below, because they
        // call into it.
        presenter = new TakeCashPresenterImpl(this, this);

        if (getIntent() != null) {
            // accountType is read only when an intent is present. Later code (initView, the
            // switches, loadCashInfo) uses it without a null check.
            accountType = getIntent().getStringExtra("type");
            initView();
        }

        ConfigItem withdrawItem = AppConfig.WITHDRAW_ACCOUNT;
        if (!TextUtils.isEmpty(withdrawItem.get(this))) {
            minFee = withdrawItem.get(this);
        }

        binding.amountEdit.addTextChangedListener(new AmountTextWatcher());
        // Each password change recomputes the submit button's look. Completing the password does
        // nothing further, and submission still needs a button click.
        binding.passwordView.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onPasswordChanged(String s) {
                updateTypeBackground();
            }

            @Override
            public void onPasswordCompleted(String s) {
                // Nothing.
            }
        });

        // Submit clicks are throttled to one per second
        RxView.clicks(binding.submitButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(this::submitWithdraw);

        // Loading starts only after the watchers are attached, so presenter callbacks find a fully
        // wired screen.
        presenter.loadCashInfo(accountType);

        // Registration must stay paired with the unregister in onDestroy; otherwise the bus keeps
        // a reference to the destroyed activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before unregistering and before super.onDestroy, so its
        // cleanup runs while the views still exist.
        presenter.onDestroy();

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the presenter before the framework's own handling. Start and resume
        // below reach it after.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void showAccounts(List<LotUserBank> data) {
        // Only the first element's type is checked. If it matches accountType, that element's id
        // becomes the default selection. An empty list, a null list or a null type shows the
        // add-account prompt.
        if (data != null && data.size() > 0) {
            LotUserBank asset = data.get(0);
            if (asset.getType() != null) {
                if (asset.getType().equals(accountType)) {
                    userBankId = asset.getUserBankId();
                }
                switch (accountType) {
                    case "00":
                        if (asset.getType().equals("00")) {
                            bankCardBound = true;
                            ViewUtils.setVisible(binding.accountSectionLayout, false);
                            ViewUtils.setVisible(binding.addAccountLayout, false);
                            ViewUtils.setVisible(binding.cardsRecycler, true);

                            // For bank cards the whole list goes into the recycler, and item 0 is
                            // selected through onItemClick. That call sets userBankId from item 0
                            // before the adapter is attached.
                            binding.cardsRecycler.setHasFixedSize(true);
                            binding.cardsRecycler.setItemAnimator(new DefaultItemAnimator());
                            binding.cardsRecycler.setLayoutManager(new LinearLayoutManager(this));
                            adapter = new CardAdapter();
                            adapter.setData(data);
                            adapter.setListener(this);
                            adapter.setSelected(0);
                            onItemClick(0);
                            binding.cardsRecycler.setAdapter(adapter);
                        }
                        break;
                    case "01":
                        if (asset.getType().equals("01")) {
                            weixinBound = true;
                            setAccountSectionVisible(true);
                            binding.accountIcon.setImageResource(R.drawable.ic_withdraw_weixin);
                            showAccountName(asset);
                            showBankNo(asset.getBankNo());
                        }
                        break;
                    case "02":
                        if (asset.getType().equals("02")) {
                            alipayBound = true;
                            setAccountSectionVisible(true);
                            binding.accountIcon.setImageResource(R.drawable.ic_withdraw_zfbao);
                            showAccountName(asset);
                            showBankNo(asset.getBankNo());
                        }
                        break;
                }
            } else {
                setAccountSectionVisible(false);
            }
        } else {
            setAccountSectionVisible(false);
        }

        // This second pass shows the add-account prompt whenever no account of the current type
        // has ever been seen. For bank cards it undoes the hiding done above.
        switch (accountType) {
            case "00":
                if (!bankCardBound) {
                    setAccountSectionVisible(false);
                }
                break;
            case "01":
                if (!weixinBound) {
                    setAccountSectionVisible(false);
                }
                break;
            case "02":
                if (!alipayBound) {
                    setAccountSectionVisible(false);
                }
                break;
        }
    }

    @Override
    public void showCashRecords(List<LotUserBank> currencies, List<DigiccyInfo> digiccies, String minFee,
                                String feeRate, String usdtRate, String digiccyName,
                                String payPasswordTip, boolean forceSetPayPassword,
                                List<BankInfo> banks) {

    }

    @Override
    public void showCards(List<LotUserBank> cards, List<DigiccyInfo> digiccies, String type) {

    }

    /**
     * Watches the amount field. Each edit is passed first to the presenter for fee handling, then
     * used to recompute the submit look, and only then clamped. A clamp triggers this watcher once
     * more with the capped value.
     */
    private class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Nothing.
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Nothing.
        }

        @Override
        public void afterTextChanged(Editable s) {
            onAmountEdited(s);
            updateTypeBackground();
            checkAmountLimit();
        }
    }
}
