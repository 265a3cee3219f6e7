/*
 * Runs a withdrawal screen for four kinds of payout account, keyed by type codes "00" to "03",
 * where "03" is a digital-currency account with its own amount limits. TakeCashPresenterImpl,
 * created in initView, pushes data back through the CashRecordView callbacks. showCashRecords
 * filters the account rows by per-type status flags, fills the two-column grid and auto-selects
 * the first bound row, and applySelectedBank then switches the form to that row's type. Edits to
 * the amount run AmountTextWatcher, which refreshes previews, the submit button and the limit
 * clamp. onSubmitWithdraw range-checks the amount and passes a WithdrawRequest to
 * presenter.setSelectedAccount. The fields withdrawType, selectedUserBankId, balance, exchangeRate
 * and the digital limit strings are shared across these paths, and initView must run before any
 * handler because it creates presenter and bankCards.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alpha.common.ui.activity.personalCenter.bindBankCard.BindBankCardActivity;
import com.alpha.common.ui.activity.personalCenter.bindBankCard.BindDigitalActivity;
import com.alpha.common.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.alpha.common.ui.activity.personalCenter.personalInfo.MyPhoneNumberActivity;
import com.alpha.common.ui.activity.takeCash.CashRecordView;
import com.alpha.common.ui.activity.takeCash.TakeCashPresenterImpl;
import com.alpha.common.ui.activity.takeCash.TakeCashView;
import com.alpha.common.ui.activity.takeCash.WithdrawAddAccountActivity;
import com.alpha.common.widget.gridPassword.GridPasswordView;
import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class WithdrawFragment extends BaseBindingFragment<WithdrawBinding>
        implements CashRecordView, ActivityCallback {
    /**
     * Built anew in each showCashRecords call that has rows, and null before the first one, so
     * selectDefaultBank, applySelectedBank and onItemClick rely on that call having run.
     */
    private BankCardAdapter bankAdapter;
    /**
     * Created in initView; the lifecycle overrides and most handlers call it without a null check,
     * and only requestRefresh guards against it being unset.
     */
    private TakeCashView presenter;
    /**
     * The account a withdrawal will go to; empty or null means none is chosen, which isSubmittable
     * treats as not submittable.
     */
    private String selectedUserBankId;
    /**
     * The picker built by showBankPicker; onPickerCancel and onPickerConfirm use it, so they only
     * work once a picker has been built.
     */
    private PickerView<LotUserBank> amountInput;
    /**
     * Created in initView; showCashRecords appends to it without clearing, and it is handed to
     * BindBankCardActivity under the key "data".
     */
    private ArrayList<BankInfo> bankCards;
    /**
     * Rate of the bound digital account, taken from showCashRecords; the typed digital amount
     * times this rate gives digitalTotalText, so 10 units at rate 7 give a total of 70.
     */
    private double exchangeRate;
    /**
     * Balance text read from AppConfig.BALANCE by refreshBalanceDisplay and parsed with
     * Double.parseDouble in several places, so it must hold a number.
     */
    private String balance;
    /**
     * Digital limits held as formatted strings from showCashRecords: the cash config feeMax and
     * feeMin divided by exchangeRate, and the converted balance divided by exchangeRate; they stay
     * null until a bound "03" row with a positive rate arrives.
     */
    private String maxDigitalAmount;
    private String minDigitalAmount;
    private String availableDigitalAmount;
    /**
     * The most recent fund-password dialog; both of its buttons dismiss it only while it is still
     * showing.
     */
    private AlertDialog passwordDialog;
    /**
     * Time of the last accepted dialog-confirm tap; zero means no tap has been taken yet.
     */
    private long lastClickTime;
    /**
     * Type code of the applied account; "03" switches clampAmountToLimit, onSubmitWithdraw and the
     * text watcher to their digital branches.
     */
    private String withdrawType;
    /**
     * Set by setFeeHint; while true, isSubmittable refuses submission and setTipText is allowed to
     * write the tip.
     */
    private boolean isLimited = false;
    /**
     * True once showCashRecords has shown rows for a logged-in user; refreshWithdrawState reloads
     * through presenter.setSubmitEnabled while it is false and only calls refreshView once it is
     * true.
     */
    private boolean isBankListReady = false;
    /**
     * Replaced only when showCashRecords receives a non-empty list, then passed on to the digital
     * binding dialog and screens.
     */
    private final ArrayList<DigiccyInfo> digitalAccounts = new ArrayList<>();
    /**
     * Set by a long press on the balance switch; onBalanceTouch uses it to restore the normal
     * display only once per press.
     */
    private boolean isLongPressing = false;
    /**
     * Walks the adapter rows in order and applies the first row that has a user bank id and a type
     * from "00" to "03". Bound rows of any other type reset the selection and keep scanning, and
     * if no row qualifies the current selection is left as it was.
     */
    private void selectDefaultBank() {
        for (int i = 0; i < bankAdapter.getItemCount(); i++) {
            final String type = bankAdapter.getItem(i).getType();
            if (!TextUtils.isEmpty(bankAdapter.getItem(i).getUserBankId())) {
                switch (type) {
                    case "00":
                        ViewUtils.setVisible(binding.bankSelectLayout, true);
                        bankAdapter.setSelectedPosition(i);
                        applySelectedBank(i);
                        selectedUserBankId = bankAdapter.getItem(i).getUserBankId();
                        return;
                    case "01":
                        ViewUtils.setVisible(binding.bankSelectLayout, true);
                        bankAdapter.setSelectedPosition(i);
                        applySelectedBank(i);
                        selectedUserBankId = bankAdapter.getItem(i).getUserBankId();
                        return;
                    case "02":
                        ViewUtils.setVisible(binding.bankSelectLayout, true);
                        bankAdapter.setSelectedPosition(i);
                        applySelectedBank(i);
                        selectedUserBankId = bankAdapter.getItem(i).getUserBankId();
                        return;
                    case "03":
                        ViewUtils.setVisible(binding.bankSelectLayout, true);
                        bankAdapter.setSelectedPosition(i);
                        applySelectedBank(i);
                        selectedUserBankId = bankAdapter.getItem(i).getUserBankId();
                        return;
                    // Resets without returning, so a later bound row of a known type can still be
                    // chosen.
                    default:
                        bankAdapter.setSelectedPosition(-1);
                        selectedUserBankId = "";
                        break;
                }
            }
        }
    }

    /**
     * Does nothing until the presenter has account info. The picker lists getLotUserBankList, and
     * the chosen index is handed to onBankPicked together with that same list.
     */
    private void showBankPicker() {
        if (presenter.getAccountInfo() != null) {
            List lotUserBankList = presenter.getAccountInfo().getLotUserBankList();
            PickerBuilder builder =
                    new PickerBuilder(
                            requireContext(),
                            (options1, options2, options3, view1) ->
                                    onBankPicked(lotUserBankList, options1, options2, options3, view1));

            // A custom layout replaces the default buttons, so bindPickerButtons wires its own
            // confirm and cancel handlers.
            builder.setLayoutRes(
                    R.layout.pickerview_options_custom_white, v -> bindPickerButtons(v));

            builder.setTitleText("");
            builder.setTitleColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
            builder.setDividerColor(ContextCompat.getColor(requireContext(), R.color.grey_dedee0));
            builder.setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
            builder.setTextColorOut(ContextCompat.getColor(requireContext(), R.color.grey_dedee0));
            builder.setContentTextSize(17);
            builder.setCancelText(getString(R.string.cancel));
            builder.setSubmitText(getString(R.string.confirm));
            builder.setCancelColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
            builder.setSubmitColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
            builder.setBgColor(ContextCompat.getColor(requireContext(), R.color.white));
            builder.setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white));
            // Kept in a field so the button handlers built above can reach the picker.
            amountInput = builder.build();
            amountInput.setItems(lotUserBankList);
            amountInput.show();
        }
    }

    /**
     * Shows the prompt to set a fund password; tip1 and tip2 are string resource ids. num 1 makes
     * the confirm button open FundPasswordActivity with request code 3, which onActivityResult
     * handles.
     */
    private void showFundPasswordDialog(int num, int tip1, int tip2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View layout = LayoutInflater.from(requireContext()).inflate(R.layout.layout_dialog_fund_password, null);
        TextView text_dialog_fund_password_tip1 = layout.findViewById(R.id.text_dialog_fund_password_tip1);
        text_dialog_fund_password_tip1.setText(tip1);
        TextView text_dialog_fund_password_tip2 = layout.findViewById(R.id.text_dialog_fund_password_tip2);
        text_dialog_fund_password_tip2.setText(tip2);

        Button btn_dialog_fund_password_set = layout.findViewById(R.id.btn_dialog_fund_password_set);
        btn_dialog_fund_password_set.setText(R.string.bind_bank_card_bind);
        btn_dialog_fund_password_set.setOnClickListener(v -> onSetPasswordDialogConfirm(num, v));
        layout.findViewById(R.id.btn_dialog_fund_password_pass).setOnClickListener(v -> onDialogPassClick(v));
        builder.setView(layout);
        builder.setCancelable(true);
        // Stored so onSetPasswordDialogConfirm and onDialogPassClick can dismiss this dialog.
        passwordDialog = builder.create();
        // getWindow can return null, so the transparent background is only set when a window
        // exists.
        if (passwordDialog.getWindow() != null) {
            passwordDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        passwordDialog.show();
    }

    /**
     * Digital mode hides the converted unit label and shows the digital amount and rate rows. The
     * amount field keeps 20dp right padding in both modes, and its left padding is 0 in digital
     * mode and 8dp otherwise.
     */
    private void setDigitalMode(boolean enabled) {
        ViewUtils.setVisible(binding.convertedUnitText, !enabled);
        ViewUtils.setVisible(binding.digitalAmountLayout, enabled);
        ViewUtils.setVisible(binding.digitalRateLayout, enabled);
        if (enabled) {
            binding.amountEdit.setPadding(0, 0, ViewUtils.dpToPx(20, requireContext()), 0);
        } else {
            binding.amountEdit.setPadding(ViewUtils.dpToPx(8, requireContext()), 0, ViewUtils.dpToPx(20, requireContext()), 0);
        }
    }

    /**
     * Reloads balance from AppConfig and shows it with the currency unit. The converted balance is
     * balance times EXCHANGE_RATE to the power of -1, which is balance divided by the rate, so
     * "100" at rate 2 shows 50. There is no catch here, so a non-numeric balance throws.
     */
    private void refreshBalanceDisplay() {
        balance = AppConfig.BALANCE.get(requireContext());
        // The converted preview stays hidden in digital mode and whenever the preview text is
        // empty.
        ViewUtils.setVisible(binding.convertedAmountLayout, !"03".equals(withdrawType) && !TextUtils.isEmpty(binding.convertedAmountText.getText().toString()));
        binding.balanceText.setText(
                String.format(
                        Locale.SIMPLIFIED_CHINESE,
                        "%s%s",
                        AppConfig.BALANCE.get(requireContext()),
                        AppConfig.CURRENCY_UNIT.get(requireContext())));
        binding.convertedBalanceText.setText(NumberFormatUtils
                .format(Double.parseDouble(balance) * Math.pow(AppConfig.EXCHANGE_RATE.get(requireContext()), -1)));
    }

    /**
     * The presenter sees each edit before the converted preview is rebuilt.
     */
    private void onAmountEdited(Editable s) {
        presenter.onAmountChanged(s);
        updateConvertedAmount(s);
    }

    /**
     * Builds "amount+unit=converted+target". For example, "10" at CURRENCY_RATE 2 gives
     * "10<unit>=5.00<target>". Text that is not a number, such as a lone ".", clears the preview
     * instead of throwing.
     */
    private void updateConvertedAmount(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            try {
                binding.convertedAmountText.setText(
                        String.format(
                                Locale.SIMPLIFIED_CHINESE,
                                "%s%s=%s%s",
                                s.toString(),
                                AppConfig.CURRENCY_UNIT.get(requireContext()),
                                NumberFormatUtils.format(
                                        2, Double.parseDouble(s.toString()) * Math.pow(AppConfig.EXCHANGE_RATE.get(requireContext()), -1)),
                                AppConfig.ALT_CURRENCY_UNIT.get(requireContext())));
            } catch (Exception e) {
                binding.convertedAmountText.setText("");
                e.printStackTrace();
            }
        } else {
            binding.convertedAmountText.setText("");
        }
    }

    /**
     * Does nothing without a cash config or with a feeMax that is not positive. The balance is
     * first converted by dividing by EXCHANGE_RATE. When that balance is below feeMax, an amount
     * above the balance (or, in digital mode, above availableDigitalAmount) is cut down to it.
     * Otherwise an amount above feeMax (or maxDigitalAmount) is cut down to that. Each setText
     * re-runs AmountTextWatcher with the new value, which is then within the limit, so it is not
     * cut again, and parse errors such as a lone "." are caught and printed.
     */
    private void clampAmountToLimit() {
        if (presenter.getCashConfig() == null || presenter.getCashConfig().getFeeMax() <= 0) return;
        double feeMax = presenter.getCashConfig().getFeeMax();
        double balanceDouble = Double.parseDouble(balance) * Math.pow(AppConfig.EXCHANGE_RATE.get(requireContext()), -1);
        if ("03".equals(withdrawType)) {
            try {
                if (!TextUtils.isEmpty(binding.amountEdit.getText())) {
                    if (balanceDouble < feeMax
                            && Double.parseDouble(binding.amountEdit.getText().toString()) > Double.parseDouble(availableDigitalAmount)) {
                        binding.amountEdit.setText(availableDigitalAmount);
                        binding.amountEdit.setSelection(availableDigitalAmount.length());
                    } else if (Double.parseDouble(binding.amountEdit.getText().toString()) > Double.parseDouble(maxDigitalAmount) && !TextUtils.isEmpty(maxDigitalAmount)) {
                        binding.amountEdit.setText(maxDigitalAmount);
                        binding.amountEdit.setSelection(maxDigitalAmount.length());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (!TextUtils.isEmpty(binding.amountEdit.getText())) {
                    // Example: balance 300 at EXCHANGE_RATE 2 gives 150; with feeMax 1000, typing
                    // 200 is replaced by "150" and the cursor moves to the end.
                    if (balanceDouble < feeMax
                            && Double.parseDouble(binding.amountEdit.getText().toString()) > balanceDouble) {
                        // The cast truncates, so a converted balance of 150.7 becomes "150".
                        String limitText = String.valueOf((int) balanceDouble);
                        binding.amountEdit.setText(limitText);
                        binding.amountEdit.setSelection(limitText.length());
                    } else if (Double.parseDouble(binding.amountEdit.getText().toString()) > feeMax) {
                        // feeMax is truncated the same way, so 5000.5 becomes "5000".
                        String maxText = String.valueOf((int) feeMax);
                        if (!TextUtils.isEmpty(maxText)) {
                            binding.amountEdit.setText(maxText);
                            binding.amountEdit.setSelection(maxText.length());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Installs one of two filters, chosen by presenter.isAgreementChecked(), so this must run after
     * presenter.setDigital. Both filters only inspect single-character input, or input equal to
     * "." or "0".
     */
    private void setAmountFilter() {
        if (!presenter.isAgreementChecked()) {
            // A leading '.' or '0' is rejected.
            binding.amountEdit.setFilters(
                    new InputFilter[]{
                            (source, start, end, dest, dstart, dend) -> {
                                if (source.equals(".") || source.equals("0")) {
                                    // Applies only while the field is empty, so "0" and "." are
                                    // still accepted after a first digit.
                                    if (dest.toString().length() == 0) {
                                        return "";
                                    }
                                }
                                return null;
                            }
                    });
        } else {
            // A leading '.' or '0' becomes "0."; at most four decimals.
            binding.amountEdit.setFilters(
                    new InputFilter[]{
                            (source, start, end, dest, dstart, dend) -> {
                                if (source.equals(".") || source.equals("0")) {
                                    if (dest.toString().length() == 0) {
                                        // The returned text replaces the typed character, so a
                                        // first "." or "0" yields "0.".
                                        return "0.";
                                    }
                                }
                                if (dest.toString().contains(".")) {
                                    int index = dest.toString().indexOf(".");
                                    // The length includes the dot itself: for "1.2345", index 1
                                    // leaves ".2345" of length 5, so further input after the dot
                                    // is dropped, while "1.234" (length 4) still accepts a fourth
                                    // decimal. Insertions before the dot are never blocked.
                                    int mlength = dest.toString().substring(index).length();
                                    if (mlength > 4 && dstart > index) {
                                        return "";
                                    }
                                }
                                return null;
                            }
                    });
        }
    }

    /**
     * Changes only the background; taps still reach onSubmitWithdraw, which repeats the
     * isSubmittable check.
     */
    private void updateSubmitButton() {
        if (isSubmittable()) {
            binding.submitButton.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
        } else {
            binding.submitButton.setBackgroundResource(R.drawable.shape_corner3dp_solid_dcdcdc);
        }
    }

    /**
     * Submission needs a chosen account, a non-empty amount, a password of exactly four characters
     * and no active fee limit.
     */
    private boolean isSubmittable() {
        if (TextUtils.isEmpty(selectedUserBankId)) {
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
        return !isLimited;
    }

    /**
     * Event coordinates are relative to the view, so a point exactly on an edge still counts as
     * inside.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        return !(event.getX() < 0)
                && !(event.getY() < 0)
                && !(event.getX() > view.getMeasuredWidth())
                && !(event.getY() > view.getMeasuredHeight());
    }

    /**
     * During a free trial only a toast appears. With a fund password set, the grid input is
     * unlocked and the keyboard opens. Otherwise a logged-in user (non-empty token) gets the
     * set-password dialog.
     */
    private void onSetPasswordTapped(Object signal) throws Exception {
        if (!AppConfig.FREE_TRIAL.load(requireContext())) {
            if (AppConfig.FUND_PASSWORD_SET.load(requireContext())) {
                binding.passwordView.setInputAllowed(true);
                binding.passwordView.showKeyboard();
            } else {
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    showFundPasswordDialog(
                            1, R.string.fund_password_set_tip, R.string.fund_password_set_quick);
                }
            }
        } else {
            ToastUtils.show(R.string.please_free_trial_limit, requireContext());
        }
    }

    /**
     * Same checks as onSetPasswordTapped, triggered from the password grid itself; this is the
     * path that re-enables input after onSubmitWithdraw locks it.
     */
    private void onPasswordInputTapped(Object signal) throws Exception {
        if (!AppConfig.FREE_TRIAL.load(requireContext())) {
            if (AppConfig.FUND_PASSWORD_SET.load(requireContext())) {
                binding.passwordView.setInputAllowed(true);
                binding.passwordView.showKeyboard();
            } else {
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    showFundPasswordDialog(
                            1, R.string.fund_password_set_tip, R.string.fund_password_set_quick);
                }
            }
        } else {
            ToastUtils.show(R.string.please_free_trial_limit, requireContext());
        }
    }

    /**
     * Input is locked first and stays locked until the password grid is tapped again. For "03" the
     * amount must lie within minDigitalAmount and maxDigitalAmount, and the total sent is
     * digitalTotalText (amount times exchangeRate). Other types are checked against feeMin and
     * feeMax; for example, with a range of 100 to 5000, an amount of 50 shows the out-of-range
     * toast and no request is sent.
     */
    private void onSubmitWithdraw(Object signal) throws Exception {
        binding.passwordView.setInputAllowed(false);
        if (isSubmittable()) {
            WithdrawRequest request = new WithdrawRequest();
            request.setUserBankId(selectedUserBankId);
            // The password goes out only in the form returned by PasswordEncryptor.encrypt.
            request.setPayPwd(PasswordEncryptor.encrypt(binding.passwordView.getPassWord()));
            request.setType("0");
            request.setTakeType(withdrawType);
            if ("03".equals(withdrawType)) {
                if (Double.parseDouble(binding.amountEdit.getText().toString()) > Double.parseDouble(maxDigitalAmount)
                        || Double.parseDouble(binding.amountEdit.getText().toString()) < Double.parseDouble(minDigitalAmount)) {
                    ToastUtils.show(
                            String.format(
                                    Locale.SIMPLIFIED_CHINESE,
                                    getString(R.string.withdraw_digital_money_out_range),
                                    minDigitalAmount,
                                    maxDigitalAmount),
                            requireContext());
                } else {
                    request.setTotalFee(binding.digitalTotalText.getText().toString());
                    request.setDigiccyNum(binding.amountEdit.getText().toString());
                    presenter.setSelectedAccount(request);
                }
            } else {
                if (Double.parseDouble(binding.amountEdit.getText().toString()) > presenter.getCashConfig().getFeeMax()
                        || Double.parseDouble(binding.amountEdit.getText().toString()) < presenter.getCashConfig().getFeeMin()) {
                    ToastUtils.show(
                            String.format(
                                    Locale.SIMPLIFIED_CHINESE,
                                    getString(R.string.charge_money_out_range),
                                    String.valueOf(presenter.getCashConfig().getFeeMin()),
                                    String.valueOf(presenter.getCashConfig().getFeeMax())),
                            requireContext());
                } else {
                    request.setTotalFee(binding.amountEdit.getText().toString());
                    presenter.setSelectedAccount(request);
                }
            }
        }
    }

    /**
     * While pressed, the balance is shown divided by EXCHANGE_RATE in the alternate unit, and the
     * tip is built from the available money and minimum amount. A parse failure is printed and the
     * recoloring still runs. Returning true consumes the long click.
     */
    private boolean onBalanceLongPress(View view) {
        isLongPressing = true;
        try {
            binding.balanceText.setText(
                    String.format(
                            Locale.SIMPLIFIED_CHINESE,
                            "%s%s",
                            NumberFormatUtils
                                    .format(
                                            Double.parseDouble(AppConfig.BALANCE.get(requireContext()))
                                                    * Math.pow(AppConfig.EXCHANGE_RATE.get(requireContext()), -1)),
                            AppConfig.ALT_CURRENCY_UNIT.get(requireContext())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTipText(
                presenter.buildFeeText(
                        requireContext(),
                        presenter.getAvailableMoney(),
                        presenter.getMinAmount(),
                        AppConfig.ALT_CURRENCY_UNIT.get(requireContext())));
        binding.balanceSwitchText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        // Index 2 of getCompoundDrawables is the right-hand drawable, which may be absent, hence
        // the null check.
        if (binding.balanceSwitchText.getCompoundDrawables()[2] != null) {
            binding.balanceSwitchText.getCompoundDrawables()[2].setTint(
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        }
        return true;
    }

    /**
     * While the finger is down inside the view, nothing happens. On release, or on any event
     * outside the view, a pending long press is undone: the plain balance, the fee tip and the
     * grey color come back. Returning false in every case leaves long-click detection to the view.
     */
    private boolean onBalanceTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP && isTouchInside(v, event)) {
            return false;
        }
        if (isLongPressing) {
            isLongPressing = false;
            binding.balanceText.setText(
                    String.format(
                            Locale.SIMPLIFIED_CHINESE,
                            "%s%s",
                            AppConfig.BALANCE.get(requireContext()),
                            AppConfig.CURRENCY_UNIT.get(requireContext())));
            setTipText(
                    presenter.buildFeeText(
                            requireContext(),
                            presenter.getFee(),
                            presenter.getCashRate(),
                            AppConfig.CURRENCY_UNIT.get(requireContext())));
            binding.balanceSwitchText.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_7b7b7b));
            if (binding.balanceSwitchText.getCompoundDrawables()[2] != null) {
                binding.balanceSwitchText.getCompoundDrawables()[2].setTint(
                        ContextCompat.getColor(requireContext(), R.color.grey_7b7b7b));
            }
        }
        return false;
    }

    private void onBankSelectClick(View view) {
        // bankMoreIcon is shown only for a type "00" account when the account info lists more than
        // one account, so this is the only case that opens the picker.
        if (ViewUtils.isVisible(binding.bankMoreIcon)) {
            showBankPicker();
        }
    }

    private void onPickerCancel(View view) {
        amountInput.dismiss();
    }

    private void onPickerConfirm(View view) {
        amountInput.returnData();
        amountInput.dismiss();
    }

    /**
     * Both buttons belong to the custom picker layout, so they are bound here rather than by the
     * builder.
     */
    private void bindPickerButtons(View view) {
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnSubmit.setOnClickListener(v -> onPickerConfirm(v));
        btnCancel.setOnClickListener(v -> onPickerCancel(v));
    }

    /**
     * options1 indexes the list shown in the picker; the other indices are unused. The row's id,
     * icon, name and masked number replace the current display, while withdrawType is not changed
     * here.
     */
    private void onBankPicked(List lotUserBankList, int options1, int option2, int options3, View v) {
        selectedUserBankId = ((LotUserBank) lotUserBankList.get(options1)).getUserBankId();
        if (!TextUtils.isEmpty(((LotUserBank) lotUserBankList.get(options1)).getImgUrl())) {
            ImageLoader.loadImageWithoutPlaceholder(
                    binding.bankIcon,
                    ((LotUserBank) lotUserBankList.get(options1)).getImgUrl(),
                    requireContext());
        } else {
            binding.bankIcon.setImageResource(R.drawable.ic_bank);
        }
        binding.bankNameText.setText(((LotUserBank) lotUserBankList.get(options1)).getOpenBankName());
        if (!TextUtils.isEmpty(((LotUserBank) lotUserBankList.get(options1)).getBankNo())) {
            // Long numbers keep the first and last four digits; short ones are masked except nothing.
            if (((LotUserBank) lotUserBankList.get(options1)).getBankNo().length() > 8) {
                // Example: "6222020212345678" (16 characters) shows as "6222", eight stars and
                // "5678".
                StringBuilder bankNumber =
                        new StringBuilder(
                                ((LotUserBank) lotUserBankList.get(options1)).getBankNo().substring(0, 4));
                for (int i = 0; i < ((LotUserBank) lotUserBankList.get(options1)).getBankNo().length() - 8; i++) {
                    bankNumber.append("*");
                }
                bankNumber.append(
                        ((LotUserBank) lotUserBankList.get(options1))
                                .getBankNo()
                                .substring(((LotUserBank) lotUserBankList.get(options1)).getBankNo().length() - 4));
                binding.bankNoText.setText(bankNumber.toString());
            } else {
                // Example: "12345" shows as four stars; a one-digit number shows as an empty
                // string.
                StringBuilder bankNumber = new StringBuilder();
                for (int i = 0; i < ((LotUserBank) lotUserBankList.get(options1)).getBankNo().length() - 1; i++) {
                    bankNumber.append("*");
                }
                binding.bankNoText.setText(bankNumber.toString());
            }
        }
        updateSubmitButton();
    }

    /**
     * Debounces taps: only the first tap, or one more than 1000 ms after the last accepted tap, is
     * acted on. num 1 starts FundPasswordActivity with request code 3, and the dialog is then
     * dismissed.
     */
    private void onSetPasswordDialogConfirm(int num, View view) {
        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            if (1 == num) {
                startActivityForResult(new Intent(requireContext(), FundPasswordActivity.class), 3);
            }
            if (null != passwordDialog && passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
        }
    }

    private void onDialogPassClick(View view) {
        if (null != passwordDialog && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    @Override
    public void showAccounts(List<LotUserBank> accounts) {}

    @Override
    public void showCards(
            List<LotUserBank> cards, List<DigiccyInfo> digitalAccounts, String digitalRecharge) {}

    /**
     * Writes only while isLimited is true and the text is non-empty; other calls leave the tip
     * unchanged.
     */
    public void setTipText(SpannableStringBuilder spannableStringBuilder) {
        if (isLimited && !TextUtils.isEmpty(spannableStringBuilder)) {
            binding.feeTipText.setText(spannableStringBuilder);
        }
    }

    /**
     * Makes the next refreshWithdrawState reload through the presenter instead of calling
     * refreshView.
     */
    public void resetBankLoaded() {
        this.isBankListReady = false;
    }

    /**
     * Returns early once the view binding is gone. Otherwise it disables the inputs and hides the
     * account and digital rows until showCashRecords enables them again.
     */
    public void resetBankView() {
        if (null == binding) {
            return;
        }
        refreshBalanceDisplay();
        isBankListReady = false;
        binding.amountEdit.setEnabled(false);
        binding.passwordView.setEnabled(false);
        ViewUtils.setVisible(binding.bankRecycler, false);
        ViewUtils.setVisible(binding.bankSelectLayout, false);
        ViewUtils.setVisibleOrInvisible(binding.convertedAmountLayout, false);
        ViewUtils.setVisibleOrInvisible(binding.digitalAmountLayout, false);
        ViewUtils.setVisible(binding.digitalRateLayout, false);
    }

    /**
     * Acts only when the fragment is added, visible and not in a free trial. checkBank goes to
     * presenter.setSubmitEnabled while the list is not ready. Without a fund password, the prompt
     * dialog appears only on that not-ready path for a logged-in user.
     */
    public void refreshWithdrawState(boolean checkBank) {
        if (isAdded() && isVisible() && !AppConfig.FREE_TRIAL.load(requireContext())) {
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                if (!isBankListReady) {
                    presenter.setSubmitEnabled(checkBank);
                } else {
                    presenter.refreshView();
                }
            } else {
                ViewUtils.setVisible(binding.bankRecycler, false);
                ViewUtils.setVisible(binding.bankSelectLayout, false);
            }
            if (AppConfig.FUND_PASSWORD_SET.load(requireContext())) {
                ViewUtils.setVisible(binding.setFundPasswordView, false);
            } else {
                if (!isBankListReady
                        && !TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    showFundPasswordDialog(
                            1,
                            R.string.fund_password_set_tip,
                            R.string.fund_password_set_quick);
                }
                ViewUtils.setVisible(binding.setFundPasswordView, true);
            }
        }
    }

    /**
     * Marks the list stale so the next refresh reloads it, and refreshes the balance now only if
     * the fragment is on screen.
     */
    public void onBankAdded() {
        isBankListReady = false;
        if (isVisible() && isAdded() && !isHidden()) {
            refreshBalanceDisplay();
        }
    }

    /**
     * Same effect as onBankAdded.
     */
    public void onAddBankEvent() {
        isBankListReady = false;
        if (isVisible() && isAdded() && !isHidden()) {
            refreshBalanceDisplay();
        }
    }

    /**
     * presenter is null before initView, so a call arriving that early is ignored.
     */
    public void requestRefresh() {
        if (presenter != null) {
            presenter.setSubmitEnabled(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    /**
     * The main data path. bankCards is appended to on each call, while digital accounts are
     * replaced only by a non-empty list. When there are rows, each type whose status string is "0"
     * is removed and the limits of a bound digital row are computed. The grid is then rebuilt and
     * a default row selected. The status strings, and each row's type, must be non-null because
     * equals is called on them.
     */
    @Override
    public void showCashRecords(
            List<LotUserBank> payTypeList,
            List<DigiccyInfo> digitalAccountList,
            String status,
            String weChatStatus,
            String aliPayStatus,
            String bankStatus,
            String bouncedPayStatus,
            boolean isBOUNCEDOpen,
            List<BankInfo> bankCardsList) {
        refreshBalanceDisplay();
        if (bankCardsList != null && bankCardsList.size() > 0) {
            bankCards.addAll(bankCardsList);
        }
        if (digitalAccountList != null && digitalAccountList.size() > 0) {
            digitalAccounts.clear();
            digitalAccounts.addAll(digitalAccountList);
        }
        // An empty or null row list leaves the grid, adapter and selection as they were.
        if (payTypeList != null && payTypeList.size() > 0) {
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                isBankListReady = true;
                binding.amountEdit.setEnabled(true);
                binding.passwordView.setEnabled(true);
                ViewUtils.setVisible(binding.bankRecycler, true);
            }
            // The iterator's remove edits payTypeList in place, so the list passed in must be
            // modifiable.
            final Iterator<LotUserBank> iterator = payTypeList.iterator();
            while (iterator.hasNext()) {
                final LotUserBank item = iterator.next();
                if (item.getType().equals("03") && status.equals("0")) {
                    iterator.remove();
                } else if (item.getType().equals("01") && weChatStatus.equals("0")) {
                    iterator.remove();
                } else if (item.getType().equals("02") && aliPayStatus.equals("0")) {
                    iterator.remove();
                } else if (item.getType().equals("00") && bankStatus.equals("0")) {
                    iterator.remove();
                } else if (item.getType().equals("03") && status.equals("1")) {
                    // Unbound digital rows, or rows without a positive rate, stay in the list but
                    // set no limits.
                    if (TextUtils.isEmpty(item.getUserBankId())) continue;
                    if (item.getExchangeRate() <= 0) continue;
                    // With several qualifying digital rows the last one wins. Example: feeMax 7000
                    // at rate 7 gives maxDigitalAmount 1000.
                    exchangeRate = item.getExchangeRate();
                    presenter.setAmount(exchangeRate);
                    try {
                        if (exchangeRate > 0) {
                            maxDigitalAmount =
                                    NumberFormatUtils.format(
                                            4, presenter.getCashConfig().getFeeMax() / exchangeRate);
                            minDigitalAmount =
                                    NumberFormatUtils.format(
                                            4, presenter.getCashConfig().getFeeMin() / exchangeRate);
                            // Balance divided by EXCHANGE_RATE and then by the row rate: 1400 at
                            // EXCHANGE_RATE 1 and rate 7 gives 200 units.
                            availableDigitalAmount =
                                    NumberFormatUtils.format(
                                            4,
                                            Double.parseDouble(balance)
                                                    * Math.pow(AppConfig.EXCHANGE_RATE.get(requireContext()), -1)
                                                    / exchangeRate);
                            binding.digitalAvailableText.setText(
                                    String.format(
                                            Locale.SIMPLIFIED_CHINESE,
                                            "%s%s",
                                            availableDigitalAmount,
                                            getString(R.string.unit_ge)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            binding.bankRecycler.setHasFixedSize(true);
            binding.bankRecycler.setItemAnimator(new DefaultItemAnimator());
            binding.bankRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            // A new adapter is built on every call; it gets the same status strings used for
            // filtering above.
            bankAdapter = new BankCardAdapter();
            bankAdapter.setState00(bankStatus);
            bankAdapter.setState01(weChatStatus);
            bankAdapter.setState02(aliPayStatus);
            bankAdapter.setState03(status);
            binding.bankRecycler.setAdapter(bankAdapter);
            bankAdapter.setData(payTypeList);
            // Row taps come back through onItemClick.
            bankAdapter.setItemClickListener(this);
            // Runs after setData so the adapter rows it scans are the filtered list.
            selectDefaultBank();
            bankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFeeText(SpannableStringBuilder feeText) {
        if (feeText != null) {
            binding.feeText.setText(feeText);
        } else {
            binding.feeText.setText("");
        }
    }

    @Override
    public void showToast(String message) {
        binding.noticeText.setText(message);
    }

    @Override
    public void setFeeHint(boolean isLimited, SpannableStringBuilder spannableStringBuilder) {
        this.isLimited = isLimited;
        ViewUtils.setVisible(binding.feeTipText, isLimited);
        ViewUtils.setVisible(binding.feeTipLayout, isLimited);
        if (isLimited && !TextUtils.isEmpty(spannableStringBuilder)) {
            binding.feeTipText.setText(spannableStringBuilder);
        }
    }

    @Override
    public void dismissLoading() {
        binding.amountEdit.setText("");
        binding.passwordView.clearPassword();
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    @Override
    public void initView() {
        binding.rateLabelText.setText(
                String.format(
                        Locale.SIMPLIFIED_CHINESE, "%s = ", AppConfig.ALT_CURRENCY_UNIT.get(requireContext())));
        binding.amountUnitText.setText(AppConfig.CURRENCY_UNIT.get(requireContext()));
        binding.convertedUnitText.setText(AppConfig.ALT_CURRENCY_UNIT.get(requireContext()));
        // On small screens in English the balance switch label is hidden, which also removes its
        // long-press feature.
        if (LocaleUtils.getLanguage(requireContext()).contains("en") && DeviceUtils3.isSmallScreen(requireContext())) {
            ViewUtils.setVisible(binding.balanceSwitchText, false);
        }
        bankCards = new ArrayList<>();
        presenter = new TakeCashPresenterImpl(requireContext(), this);
        // Without a login token, amount and password stay disabled until showCashRecords enables
        // them.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            binding.amountEdit.setEnabled(false);
            binding.passwordView.setEnabled(false);
        }
        refreshBalanceDisplay();
        binding.amountEdit.addTextChangedListener(new AmountTextWatcher());
        setAmountFilter();
        binding.passwordView.setOnPasswordChangedListener(
                new GridPasswordView.PasswordChangeListener() {

                    @Override
                    public void onPasswordChanged(String psw) {
                        updateSubmitButton();
                    }

                    @Override
                    public void onPasswordCompleted(String str) {}
                });
        RxView.clicks(binding.setFundPasswordView)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(signal -> onSetPasswordTapped(signal));
        RxView.clicks(binding.passwordView)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(
                        signal -> onPasswordInputTapped(signal));
        RxView.clicks(binding.submitButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(signal -> onSubmitWithdraw(signal));
        binding.balanceSwitchText.setOnLongClickListener(v -> onBalanceLongPress(v));
        binding.balanceSwitchText.setOnTouchListener((v, event) -> onBalanceTouch(v, event));
        binding.bankSelectLayout.setOnClickListener(v -> onBankSelectClick(v));
        ViewUtils.setVisible(binding.setFundPasswordView, !AppConfig.FUND_PASSWORD_SET.load(requireContext()));
    }

    @Override
    public void onItemClick(int adapterPosition) {
        applySelectedBank(adapterPosition);
    }

    /**
     * A bound row becomes the selection. withdrawType is set and the amount cleared, which re-runs
     * the watcher with empty text, and then each type configures the form. In every branch
     * presenter.setLoading runs before setAmountFilter, which picks the filter from presenter
     * state. An unbound row instead opens the matching binding screen, whose result reaches
     * onActivityResult.
     */
    public void applySelectedBank(int adapterPosition) {
        if (!TextUtils.isEmpty(bankAdapter.getItem(adapterPosition).getUserBankId())) {
            final LotUserBank item = bankAdapter.getItem(adapterPosition);
            selectedUserBankId = item.getUserBankId();
            bankAdapter.setSelectedPosition(adapterPosition);
            bankAdapter.notifyDataSetChanged();
            withdrawType = item.getType();
            binding.amountEdit.setText("");
            binding.amountLabelText.setText(R.string.take_cash_amount);
            binding.amountEdit.setHint(R.string.take_cash_amount_hint);
            switch (item.getType()) {
                case "00":
                    presenter.setLoading(false);
                    setAmountFilter();
                    ViewUtils.setVisible(binding.convertedAmountLayout, false);
                    binding.bankNameText.setText(item.getOpenBankName());
                    setDigitalMode(false);
                    // Assumes presenter account info is present; the picker arrow shows only when
                    // it lists more than one account.
                    ViewUtils.setVisible(binding.bankMoreIcon, presenter.getAccountInfo().getLotUserBankList().size() > 1);
                    if (!TextUtils.isEmpty(item.getImgUrl())) {
                        ImageLoader.loadImageWithoutPlaceholder(binding.bankIcon, item.getImgUrl(), requireContext());
                    } else {
                        binding.bankIcon.setImageResource(R.drawable.ic_bank);
                    }
                    if (!TextUtils.isEmpty(item.getBankNo())) {
                        // The same masking as in onBankPicked: first four and last four digits
                        // kept for numbers longer than eight characters.
                        if (item.getBankNo().length() > 8) {
                            StringBuilder bankNumber = new StringBuilder(item.getBankNo().substring(0, 4));
                            for (int i = 0; i < item.getBankNo().length() - 8; i++) {
                                bankNumber.append("*");
                            }
                            bankNumber.append(
                                    item.getBankNo().substring(item.getBankNo().length() - 4));
                            binding.bankNoText.setText(bankNumber.toString());
                        } else {
                            StringBuilder bankNumber = new StringBuilder();
                            for (int i = 0; i < item.getBankNo().length() - 1; i++) {
                                bankNumber.append("*");
                            }
                            binding.bankNoText.setText(bankNumber.toString());
                        }
                    }
                    break;
                case "01":
                case "02":
                    presenter.setLoading(false);
                    setAmountFilter();
                    binding.bankNoText.setText(item.getBankNo());
                    setDigitalMode(false);
                    ViewUtils.setVisible(binding.bankMoreIcon, false);
                    if (withdrawType.equals("02")) {
                        binding.bankIcon.setImageResource(R.drawable.ic_withdraw_white_alipay);
                    } else if (withdrawType.equals("01")) {
                        binding.bankIcon.setImageResource(R.drawable.ic_withdraw_white_wechat);
                    }
                    // Example: a three-letter name shows as two stars and its last letter.
                    if (!TextUtils.isEmpty(item.getAccountName())) {
                        // Only the last character of the account name stays visible.
                        if (item.getAccountName().length() > 1) {
                            StringBuilder accountName = new StringBuilder();
                            for (int i = 0; i < item.getAccountName().length() - 1; i++) {
                                accountName.append("*");
                            }
                            accountName.append(
                                    item.getAccountName().substring(item.getAccountName().length() - 1));
                            binding.bankNameText.setText(accountName.toString());
                        } else {
                            binding.bankNameText.setText("*");
                        }
                    }
                    break;
                case "03":
                    presenter.setLoading(true);
                    setAmountFilter();
                    setDigitalMode(true);
                    ViewUtils.setVisible(binding.bankMoreIcon, false);
                    binding.bankIcon.setImageResource(R.drawable.ic_withdraw_coin);
                    binding.bankNameText.setText(R.string.digital);
                    binding.bankNoText.setText(item.getBankNo());
                    binding.amountLabelText.setText(R.string.take_digital_currency_amount);
                    binding.amountEdit.setHint(R.string.take_digital_currency_amount_hint);
                    break;
                default:
                    // Unknown bound types change only the padding and keep the cleared amount and
                    // default labels.
                    binding.amountEdit.setPadding(0, 0, ViewUtils.dpToPx(20, requireContext()), 0);
                    break;
            }
        } else {
            final String type = bankAdapter.getItem(adapterPosition).getType();
            final Bundle bundle = new Bundle();
            switch (type) {
                case "00":
                    bundle.putBoolean("type", false);
                    bundle.putParcelableArrayList("data", bankCards);
                    openActivityForResult(BindBankCardActivity.class, 1, bundle);
                    break;
                case "01":
                case "02":
                    bundle.putString("type", type);
                    openActivityForResult(WithdrawAddAccountActivity.class, 1, bundle);
                    break;
                case "03":
                    // With phone binding enabled, a known phone number opens the binding dialog;
                    // otherwise the phone screen opens with request code 2, and its OK result
                    // continues to openDigitalBind.
                    if (AppConfig.PHONE_BIND_ENABLED.load(requireContext())) {
                        if (!TextUtils.isEmpty(AppConfig.PHONE.get(requireContext()))) {
                            final BindDigitalDialog dialog = BindDigitalDialog.newInstance(digitalAccounts);
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            transaction.add(dialog, "tg_withdraw_fragment");
                            // commitAllowingStateLoss does not throw if the state has already been
                            // saved, at the cost of losing the dialog on restore.
                            transaction.commitAllowingStateLoss();
                        } else {
                            bundle.putBoolean("type", true);
                            openActivityForResult(MyPhoneNumberActivity.class, 2, bundle);
                        }
                    } else {
                        final Bundle data = new Bundle();
                        data.putParcelableArrayList("data", digitalAccounts);
                        // Request code 101 brings a reload through onActivityResult when the
                        // screen returns OK.
                        openActivityForResult(BindDigitalActivity.class, 101, data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void openDigitalBind() {
        // Does nothing while no phone number is stored.
        if (!TextUtils.isEmpty(AppConfig.PHONE.get(requireContext()))) {
            final Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", digitalAccounts);
            openActivityForResult(BindDigitalActivity.class, 101, bundle);
        }
    }

    /** A bound account (1, 101) reloads the list; a phone just bound (2) goes on to the digital binding; a fund password just set (3) refreshes the page, hiding its set-password link. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != android.app.Activity.RESULT_OK) return;
        if (requestCode == 2) openDigitalBind();
        else if (requestCode == 1 || requestCode == 101) requestRefresh();
        else if (requestCode == 3) refreshWithdrawState(false);
    }

    @Override
    public void onResume() {
        // super runs first when starting or resuming, and last when pausing, stopping or
        // destroying the view, so the presenter is told before the fragment's own teardown.
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public WithdrawBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToParent is false because the fragment attaches the view itself.
        return WithdrawBinding.inflate(inflater, container, false);
    }

    /**
     * Runs on every edit, including those made by setText in clampAmountToLimit and
     * dismissLoading.
     */
    private class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Order: presenter and preview, button state, clamp, digital totals, preview
            // visibility. The clamp may rewrite the field, so the totals read the field's current
            // text rather than the text that triggered the call.
            onAmountEdited(s);
            updateSubmitButton();
            clampAmountToLimit();
            try {
                // Example: 2 units at exchangeRate 7 and EXCHANGE_RATE 1 give a total of 14 and a
                // converted value of 14; a parse error is printed and leaves the previous totals.
                if ("03".equals(withdrawType) && !TextUtils.isEmpty(s.toString())) {
                    binding.digitalTotalText.setText(
                            NumberFormatUtils.format(2, Double.parseDouble(binding.amountEdit.getText().toString()) * exchangeRate));
                    binding.digitalConvertedText.setText(
                            NumberFormatUtils.format(2, Double.parseDouble(binding.amountEdit.getText().toString()) * exchangeRate * Math.pow(AppConfig.EXCHANGE_RATE.get(requireContext()), -1)));
                } else {
                    // Non-digital types and an empty field both reset the digital totals to "0".
                    binding.digitalTotalText.setText("0");
                    binding.digitalConvertedText.setText("0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewUtils.setVisible(binding.convertedAmountLayout, !"03".equals(withdrawType) && !TextUtils.isEmpty(s.toString()));
        }
    }
}
