/*
 * Dialog for following an existing bet. bindData fills in the lottery, play, numbers, period and
 * per-bet amount from a LotteryBetInfo argument, then gives the bet and room ids to the presenter,
 * which feeds the countdown through updateCountdown. When banker mode is on in AppConfig, the
 * per-bet amount is an editable field limited to two decimals and 1,000,000; otherwise it is a
 * read-only label. The follow button submits through the presenter until the countdown ends; at
 * that point canBet becomes false and the button turns grey. The presenter is created in initView
 * and released in onDestroyView.
 */
package com.alpha.book.ui.fragment.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.iwgang.countdownview.CountdownView;

import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseBindingDialogFragment;
import com.obrovan.test.DialogFollowBetBinding;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.LotteryBetInfo;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class FollowBetDialogFragment extends BaseBindingDialogFragment<DialogFollowBetBinding> implements FollowBetView, View.OnClickListener {

    private FollowBetPresenter presenter;
    /**
     * Read from AppConfig in initView; it decides which amount view is shown and whether the typed
     * amount is submitted.
     */
    private boolean isBanker;
    /**
     * Starts true and is cleared only when the countdown finishes.
     */
    private boolean canBet;

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        binding.imageChatFollowBetClose.setOnClickListener(this);
        binding.imageChatFollowBetAmountClear.setOnClickListener(this);
        canBet = true;
        presenter = new ChatBetPresenter(requireActivity(), this);
        // Banker mode shows the editable amount and its clear icon and hides the fixed label. The
        // banker flag given to the presenter comes from the arguments in bindData instead.
        boolean banker = AppConfig.BANKER_ENABLED.load(requireContext());
        isBanker = banker;
        ViewUtils.setVisible(binding.textSingleMoney, !banker);
        ViewUtils.setVisible(binding.editAmount, banker);
        ViewUtils.setVisible(binding.imageChatFollowBetAmountClear, banker);
        binding.textSingleMoneyLabel.setText(banker ? R.string.betting_modify_single_money : R.string.betting_single_money);
        binding.textBalance.setText(AppConfig.BALANCE.get(requireContext()));
        if (banker) {
            // Allow at most two decimal places
            binding.editAmount.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                // A dot typed into an empty field becomes "0.". Once a dot exists, input after it
                // is rejected when two decimals already follow. For "5.25", mlen is 3 (".25"), so
                // a digit at dstart 4 returns "" and is dropped, while a digit before the dot is
                // still accepted. Returning null keeps the input as typed.
                if (source.equals(".") && dest.toString().length() == 0) return "0.";
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlen = dest.toString().substring(index).length();
                    if (mlen > 2 && dstart > index) return "";
                }
                return null;
            }});
            binding.editAmount.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) {
                    try {
                        // Cap the amount at 1,000,000
                        if (!TextUtils.isEmpty(s) && Double.parseDouble(s.toString()) > 1000000) {
                            // Setting the capped text fires afterTextChanged again, which then
                            // passes "1000000" to the presenter. For example, typing 1500000 ends
                            // as 1000000 with the cursor at its end. Text that does not parse
                            // still reaches the presenter through the catch branch.
                            int m = 1000000;
                            String strMoney = String.valueOf(m);
                            binding.editAmount.setText(strMoney);
                            binding.editAmount.setSelection(strMoney.length());
                        } else presenter.onAmountChanged(s);
                    } catch (Exception e) {
                        presenter.onAmountChanged(s);
                        e.printStackTrace();
                    }
                }
            });
        }
        // throttleFirst lets only the first click in each one-second window through, so a burst of
        // taps submits once.
        RxView.clicks(binding.buttonFollowBet).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            if (canBet) {
                // In banker mode the amount must be present and parse above zero, and unparseable
                // text counts as 0 and gets the over-zero hint. Without banker mode 0 is passed.
                if (isBanker) {
                    if (TextUtils.isEmpty(binding.editAmount.getText())) {
                        ToastUtils.show(R.string.betting_please_input_money, requireContext());
                        return;
                    }
                    double inputMoney;
                    try {
                        inputMoney = Double.parseDouble(binding.editAmount.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        inputMoney = 0;
                    }
                    if (inputMoney <= 0) {
                        ToastUtils.show(R.string.charge_input_over_zero_hint, requireContext());
                        return;
                    }
                    presenter.submitBet(inputMoney);
                } else presenter.submitBet(0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_chat_follow_bet_close) onCloseRequested();
        else if (v.getId() == R.id.image_chat_follow_bet_amount_clear) binding.editAmount.setText("");
    }

    /**
     * Empty target or room ids are left out, so bindData reads null for them. This form also omits
     * the banker flag and multiplier, which then default to false and 1.
     */
    public static FollowBetDialogFragment newInstance(LotteryBetInfo betInfo, String targetId, String id) {
        Bundle data = new Bundle();
        if (betInfo != null) data.putParcelable("data", betInfo);
        if (!TextUtils.isEmpty(targetId)) data.putString("targetId", targetId);
        if (!TextUtils.isEmpty(id)) data.putString("id", id);
        FollowBetDialogFragment dialog = new FollowBetDialogFragment();
        dialog.setArguments(data);
        return dialog;
    }

    public static FollowBetDialogFragment newInstance(LotteryBetInfo betInfo, boolean isBanker, String targetId, String id, int multiplier) {
        Bundle data = new Bundle();
        if (betInfo != null) data.putParcelable("data", betInfo);
        data.putBoolean("value", isBanker);
        if (!TextUtils.isEmpty(targetId)) data.putString("targetId", targetId);
        if (!TextUtils.isEmpty(id)) data.putString("id", id);
        data.putInt("multiple", multiplier);
        FollowBetDialogFragment dialog = new FollowBetDialogFragment();
        dialog.setArguments(data);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @Override
    protected void bindData(Bundle data) {
        if (data != null) {
            LotteryBetInfo bet = data.getParcelable("data");
            presenter.setBanker(data.getBoolean("value", false));
            presenter.setCurrentBet(bet);
            presenter.setRyRoomId(data.getString("targetId"));
            presenter.setRoomId(data.getString("id"));
            int multiplier = data.getInt("multiple", 1);
            // Multipliers below 1, including 0 and negatives, become 1, so the multiplier never
            // zeroes the divisor below.
            multiplier = multiplier < 1 ? 1 : multiplier;
            presenter.setMultiplier(multiplier);
            if (bet != null) {
                if (!TextUtils.isEmpty(bet.getLotteryIcon())) ImageLoader.loadImageWithoutPlaceholder(binding.imageLotteryIcon, bet.getLotteryIcon(), requireContext());
                binding.textLotteryName.setText(bet.getLotteryName());
                binding.textPlayName.setText(bet.getPlayName());
                // A bet count of 0 is treated as 1, so with buyMoney 20, count 5 and multiplier 2
                // the single amount is 20 / (5 * 2) = 2.
                int number = bet.getBettingNum() != 0 ? bet.getBettingNum() : 1;
                // Amount of a single bet: total divided by bet count and multiplier
                String betMoney = NumberFormatUtils.format(bet.getBuyMoney() / (number * multiplier));
                if (isBanker) {
                    binding.editAmount.setText(betMoney);
                    binding.editAmount.setSelection(betMoney.length());
                } else binding.textSingleMoney.setText(betMoney);
                // A period number longer than three characters shows only its last three, so
                // "1234567" becomes "567" plus the period unit; shorter or empty values are shown
                // in full.
                if (!TextUtils.isEmpty(bet.getPeriodNo()) && bet.getPeriodNo().length() > 3) {
                    binding.textPeriod.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", bet.getPeriodNo().substring(bet.getPeriodNo().length() - 3), getString(R.string.unit_period)));
                } else binding.textPeriod.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", bet.getPeriodNo(), getString(R.string.unit_period)));
                binding.textLotteryNumber.setText(bet.getLotteryNumber());
                binding.textBettingNum.setText(String.valueOf(bet.getBettingNum()));
                binding.textBuyMoney.setText(NumberFormatUtils.format(bet.getBuyMoney()));
                // Hands the bet to the presenter's scheduler once the labels are filled.
                presenter.scheduleBet(bet, true);
            }
        }
    }

    @Override
    protected DialogFollowBetBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogFollowBetBinding.inflate(inflater, container, false);
    }

    @Override
    public void showTitle(String code) {
        // The given text replaces the total amount label.
        binding.textBuyMoney.setText(code);
    }

    @Override
    public void updateCountdown(String periodNo, long time, boolean isFirst) {
        // Restarts the countdown with the given time and relabels the period using the same
        // three-character rule as bindData.
        binding.countdownView.start(time);
        if(!TextUtils.isEmpty(periodNo) && periodNo.length() > 3) {
            binding.textPeriod.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", periodNo, getString(R.string.unit_period)));
            binding.textPeriod.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",  periodNo.substring(periodNo.length() - 3), getString(R.string.unit_period)));
        }else {
            binding.textPeriod.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", periodNo, getString(R.string.unit_period)));
        }
    }

    @Override
    public void onReady() {
        // Until this handler is hooked, the countdown ending does not disable the button.
        binding.countdownView.setOnCountdownEndListener(this::onCountdownEnd);
    }

    private void onCountdownEnd(CountdownView cv) {
        canBet = false;
        binding.buttonFollowBet.setBackgroundResource(R.drawable.shape_round_corner_gray_3dp);
    }

    @Override
    public void onCloseRequested() {
        // The keyboard is hidden from the amount field first, then the dialog is dismissed even if
        // state was already saved.
        KeyboardUtils.hideKeyboard(requireContext(), binding.editAmount);
        dismissAllowingStateLoss();
    }
}
