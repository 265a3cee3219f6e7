/*
 * Shows a betting slip screen where the user reviews queued bet orders, sets a stake and submits
 * them while a countdown runs for the current draw period. onCreate reads the launching Intent's
 * extras and passes the period, first bet, limits and odds to a BettingSlipPresenter. The
 * presenter then calls back through the BettingSlipCallback methods here to set the title, totals,
 * win text and countdown, to add a bet, or to close the slip. Each list change goes through
 * syncSlips, so totals are recomputed from the adapter's items. The remembered stake is restored
 * in onCreate and saved in onPause.
 */
package com.alpha.common.ui.activity.bettingSlips;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.origin.widget.ConfirmDialog;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BetConfig;
import com.obrovan.test.BetOrder;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.LotteryRecord3;
import com.obrovan.test.SlipAdapter;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jakewharton.rxbinding2.view.RxView;

public class BettingSlipsLiuheActivity extends BaseActivity
        implements BettingSlipCallback, ActivityCallback, SlipAdapter.SlipAdapterListener, View.OnClickListener {

    /**
     * True between onResume and onPause; startCountdown checks it so the period-change toast
     * appears only while the screen is in the foreground.
     */
    private boolean resumed;
    /**
     * Set only by hideLoading; onResume reloads the period only when this is true and the
     * countdown has run out.
     */
    private boolean needsReload = false;
    private String slipId;
    /**
     * Pixel height of the visible window frame that handleLayoutChange last accepted; 0 means no
     * baseline has been recorded yet.
     */
    private int lastVisibleHeight;

    protected LinearLayout rootLayout;
    protected TextView totalText, tipText;
    protected CountdownView countdownView;
    protected EditText amountInput;
    protected CheckBox rememberCheckBox;
    protected RecyclerView slipList;

    private SlipAdapter adapter;
    protected TextView moneyText, bonusText, confirmView;
    protected LinearLayout noticeLayout;
    private BettingSlipView presenter;
    /**
     * Read from the "min" extra, defaulting to 0.0, and handed to the adapter as its minimum
     * amount.
     */
    private double minBet;

    /**
     * Sends the given orders to the presenter so it recomputes the totals; every caller passes the
     * adapter's current item list.
     */
    private void syncSlips(List<BetOrder> data) {
        presenter.calculateTotal(data);
    }

    private void clearInputFocus() {
        amountInput.clearFocus();
    }

    /**
     * Binds the orders to a new SlipAdapter. limit comes from the "singleBetLimit" extra and
     * becomes the adapter's maximum amount. minBet must already be read from the Intent before
     * this runs, because it is copied into the adapter here.
     */
    private void setupSlipList(ArrayList<BetOrder> slips, double limit) {
        slipList.setHasFixedSize(true);
        slipList.setItemAnimator(new DefaultItemAnimator());
        slipList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SlipAdapter(this);
        adapter.setItems(slips);
        adapter.setMaxAmount(limit);
        adapter.setMinAmount(minBet);
        adapter.setListener(this);
        adapter.setClickListener(this);
        slipList.setAdapter(adapter);

        DividerDecoration.DividerBuilder b = new DividerDecoration.DividerBuilder(this);
        slipList.addItemDecoration(
                b.setColor(ColorIds.slip_divider)
                        .setMarginRes(DimenRes2.slip_divider_margin)
                        .setSizeRes(DimenRes2.slip_divider_size, DimenRes2.slip_divider_size)
                        .build()
        );
    }

    /**
     * Swaps in a fresh empty list and recomputes the totals, so the shown money matches an empty
     * slip.
     */
    private void onClearConfirmed(ConfirmDialog dialog, View v) {
        dialog.close();
        if (adapter != null) {
            adapter.setItems(new ArrayList<>());
            syncSlips(adapter.getItems());
        }
    }

    /**
     * Detects the soft keyboard from jumps in the visible window height. Changes of 200 px or less
     * are ignored and leave the baseline as it was.
     */
    private void handleLayoutChange() {
        Rect rect = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(rect);
        int currentHeight = rect.height();
        int diff;

        // The first layout pass only records the baseline height.
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = currentHeight;
        } else if (lastVisibleHeight != currentHeight) {
            // Example: the baseline is 1800 and the visible height drops to 1000. The difference
            // of 800 is over 200, so this counts as the keyboard showing and the baseline becomes
            // 1000. A later rise back to 1800 takes the hide branch.
            if (lastVisibleHeight - currentHeight > 200) {
                // keyboard shows
                diff = currentHeight;
                lastVisibleHeight = diff;
            } else if (currentHeight - lastVisibleHeight > 200) {
                // keyboard hides
                diff = currentHeight;
                lastVisibleHeight = diff;
                // If the root layout takes focus, the amount field loses it and
                // onAmountFocusChange runs its minimum check.
                rootLayout.requestFocus();
            }
        }
    }

    /**
     * When the field loses focus holding a value below BetConfig.minAmount, the field is reset to
     * that minimum and the caret moves to the end. Empty text is left alone. The check uses
     * BetConfig.minAmount, not minBet.
     */
    private void onAmountFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && !TextUtils.isEmpty(amountInput.getText())) {
            double amount = Double.parseDouble(amountInput.getText().toString());
            if (amount < BetConfig.minAmount) {
                String val = String.valueOf(BetConfig.minAmount);
                amountInput.setText(val);
                amountInput.setSelection(val.length());
            }
        }
    }

    /**
     * When the draw countdown reaches zero, the presenter is asked to load the next period for
     * this slip id.
     */
    private void onCountdownEnd(CountdownView cd) {
        presenter.loadPeriod(slipId, 1, false, true);
    }

    /**
     * Runs on a throttled confirm tap. It first drops focus from the amount field, then rejects an
     * empty slip, then rejects the slip if any order's cost is zero or less. Only when both checks
     * pass is the full list submitted.
     */
    private void onTimerTick(Object tick) throws Exception {
        clearInputFocus();
        if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= 0) {
            ToastUtils.show(StringRes.slip_empty, this);
            return;
        }
        boolean hasArith = false;
        for (BetOrder slip : adapter.getItems()) {
            if (slip.getCostAmount() <= 0) {
                hasArith = true;
                break;
            }
        }
        if (hasArith) {
            ToastUtils.show(StringRes.slip_amount_invalid, this);
            return;
        }
        presenter.submitBets(adapter.getItems());
    }

    /**
     * Sets a copy of the current orders as the result under "data" with RESULT_OK. Finishing the
     * activity is left to the caller.
     */
    private void returnSlipsResult() {
        Bundle b = new Bundle();
        b.putParcelableArrayList("data", new ArrayList<>(adapter.getItems()));
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
    }

    @Override
    public void setTitle(String title, SpannableStringBuilder sb) {
        // The text size, in dp (unit 1), shrinks as the title grows: 12 or more characters gives
        // 12.5, 9 characters gives 13.5, and 8 or fewer gives 15. An empty title keeps the current
        // size, but sb is still shown.
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 11) {
                totalText.setTextSize(1, 12.5f);
            } else if (title.length() > 10) {
                totalText.setTextSize(1, 13.0f);
            } else if (title.length() > 9) {
                totalText.setTextSize(1, 13.5f);
            } else if (title.length() > 8) {
                totalText.setTextSize(1, 14.0f);
            } else {
                totalText.setTextSize(1, 15.0f);
            }
        }
        totalText.setText(sb);
    }

    @Override
    public void showBetInfo(BetOrder order) {
        // The new order is added, the totals are recomputed, and the list scrolls to position 0.
        adapter.addItem(order);
        syncSlips(adapter.getItems());
        slipList.smoothScrollToPosition(0);
    }

    @Override
    public void showWinText(SpannableStringBuilder sb) {
        bonusText.setText(sb);
    }

    @Override
    public void closeSlip() {
        // Returns an empty "data" list with RESULT_OK and finishes, so the caller receives a
        // cleared slip rather than the current orders.
        Bundle b = new Bundle();
        b.putParcelableArrayList("data", new ArrayList<>());
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void startCountdown(String period, long time, boolean notify) {
        // Only the last four characters of the period go into the tip text; for example, "1234567"
        // shows "4567". A period of four or fewer characters is shown whole, and the change toast
        // uses the full string.
        String lastDigits = period;
        if (!TextUtils.isEmpty(period) && period.length() > 4) {
            lastDigits = period.substring(period.length() - 4);
        }
        tipText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.period_format), lastDigits));
        countdownView.start(time);
        if (notify && resumed) {
            ToastUtils.showWithDuration(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.period_changed_format), period), 1, this);
        }
    }

    @Override
    public void onBetChanged(int position) {
        // The total is recalculated only for a position that is still in range.
        if (adapter != null && adapter.getItemCount() > position && position > -1) {
            syncSlips(adapter.getItems());
        }
    }

    @Override
    public void onAmountFocused(int count) {
    }

    @Override
    public void onItemClick(int position) {
        // Removes the tapped order and recomputes the totals, but only while the list is not
        // empty.
        if (adapter.getItemCount() > 0) {
            adapter.removeItem(position);
            syncSlips(adapter.getItems());
        }
    }

    @Override
    public String getLotteryId() {
        return slipId;
    }

    @Override
    public void hideLoading() {
        // No view is hidden here; it only marks that onResume should reload the period once the
        // countdown has reached zero.
        needsReload = true;
    }

    @Override
    public void showTotalText(SpannableStringBuilder sb) {
        // The money text requests focus before its text is set.
        moneyText.requestFocus();
        moneyText.setText(sb);
    }

    @Override
    public void onBackPressed() {
        // The amount field drops focus and the keyboard is hidden for any view still holding
        // focus. The current orders are set as the result before the default back handling runs.
        clearInputFocus();
        if (getCurrentFocus() != null) {
            KeyboardUtils.hideKeyboard(this, getCurrentFocus());
        }
        returnSlipsResult();
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(BalanceChangeEvent event) {
        if (presenter != null) {
            presenter.updateTitle();
        }
    }

    @Override
    public void onClick(View v) {
        // The back icon behaves like system back. The clear icon asks for confirmation before
        // emptying the list. The clear-amount icon empties only the stake field.
        if (v.getId() == IdRes.iv_back) {
            onBackPressed();
        } else if (v.getId() == IdRes.tv_clear) {
            clearInputFocus();
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(StringRes.clear_slips_confirm);
            dialog.setPositiveButton(StringRes.confirm, btn -> onClearConfirmed(dialog, btn));
            dialog.setNegativeButton(StringRes.cancel, btn -> dialog.close());
            dialog.show();
        } else if (v.getId() == IdRes.iv_clear_amount) {
            amountInput.setText("");
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_betting_slips_liuhe);

        rootLayout = findViewById(IdRes.root_layout);
        totalText = findViewById(IdRes.tv_total);
        tipText = findViewById(IdRes.tv_period);
        countdownView = findViewById(IdRes.countdown_view);
        amountInput = findViewById(IdRes.et_amount);
        rememberCheckBox = findViewById(IdRes.cb_remember);
        slipList = findViewById(IdRes.rv_slips);
        moneyText = findViewById(IdRes.tv_money);
        bonusText = findViewById(IdRes.tv_bonus);
        confirmView = findViewById(IdRes.tv_confirm);
        noticeLayout = findViewById(IdRes.ll_notice);
        findViewById(IdRes.iv_back).setOnClickListener(this);
        findViewById(IdRes.tv_clear).setOnClickListener(this);
        findViewById(IdRes.iv_clear_amount).setOnClickListener(this);

        presenter = new BettingSlipPresenter(this, this);
        presenter.onCreate(savedInstanceState);

        // The notice layout is shown only when the device is not a tablet.
        ViewUtils.setVisible(noticeLayout, !DeviceUtils3.isTablet(this));
        // handleLayoutChange runs on every global layout pass so it can detect the keyboard.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this::handleLayoutChange);

        slipId = getIntent().getStringExtra("id");
        LotteryRecord3 period = getIntent().getParcelableExtra("record");
        presenter.setCurrentPeriod(period);
        minBet = getIntent().getDoubleExtra("min", 0.0);

        ArrayList<BetOrder> data = getIntent().getParcelableArrayListExtra("data");
        // Only the first incoming order becomes the presenter's current bet; the whole list goes
        // to the adapter further down.
        if (data != null && data.size() > 0) {
            presenter.setCurrentBet(data.get(0));
        }

        amountInput.clearFocus();
        ConfigItem inputCfg = AppConfig.INPUT_CONFIG;
        // A stored stake takes priority: the remember box is ticked and the stored text restored.
        // Otherwise the field shows BetConfig.minAmount.
        if (!TextUtils.isEmpty(inputCfg.get(this))) {
            rememberCheckBox.setChecked(true);
            String val = inputCfg.get(this);
            amountInput.setText(val);
            amountInput.setSelection(val.length());
        } else {
            String val = String.valueOf(BetConfig.minAmount);
            amountInput.setText(val);
            amountInput.setSelection(val.length());
        }

        // "value" is the bet limit. "singleBetLimit" becomes the rebate rate, which also caps the
        // stake below and is the adapter's maximum. "preset" selects multi mode, and "rates" holds
        // the odds.
        double betLimit = getIntent().getDoubleExtra("value", 0.0);
        presenter.setBetLimit(betLimit);
        double rebate = getIntent().getDoubleExtra("singleBetLimit", 0.0);
        presenter.setRebateRate(rebate);
        boolean multi = getIntent().getBooleanExtra("preset", false);
        presenter.setMultiMode(multi);
        ArrayList rates = getIntent().getParcelableArrayListExtra("rates");
        presenter.setOddsMap(rates);
        amountInput.setFilters(new InputFilter[]
                {(source, start, end, dest, dstart, dend) -> {
                    //小数点后2位以内
                    if (source.equals("0") && dest.toString().length() == 0) {
                        // Typing "0" into an empty field yields "1", and a leading "." becomes
                        // "0.".
                        return "1";
                    }
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    // With dest "12.5", the part from the dot is ".5" (length 2), so one more
                    // digit is allowed. With "12.50" it is ".50" (length 3), and edits after the
                    // dot are rejected by returning "". Edits before the dot still pass, and null
                    // keeps the source as typed.
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        String result = dest.toString().substring(index);
                        if (result.length() > 2 && dstart > index) {
                            return "";
                        }
                    }
                    return null;
                }});
        amountInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                try {
                    // Example: with a rate of 500, typing 600 sets the text to "500.0". That
                    // setText runs this watcher again, but 500.0 is not above 500, so it stops. A
                    // rate of 0 turns the clamp off, and parse errors are caught and printed.
                    if (presenter.getRebateRate() > 0
                            && !TextUtils.isEmpty(s)
                            && Double.parseDouble(s.toString()) > presenter.getRebateRate()) {
                        String data = String.valueOf(presenter.getRebateRate());
                        amountInput.setText(data);
                        amountInput.setSelection(data.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        amountInput.setOnFocusChangeListener(this::onAmountFocusChange);
        amountInput.clearFocus();
        // The adapter and syncSlips receive the same list instance read from the "data" extra.
        setupSlipList(data, rebate);
        syncSlips(data);
        countdownView.setOnCountdownEndListener(this::onCountdownEnd);
        // throttleFirst lets the first tap through and drops further taps for one second, so at
        // most one submit attempt runs per second.
        RxView.clicks(confirmView).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onTimerTick);
        presenter.updateTitle();
        // Registered last, after the presenter and views exist; onDestroy unregisters it before
        // super.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        resumed = false;
        // With remember ticked, a non-empty stake that differs from the stored one is saved. An
        // empty stake leads to INPUT_CONFIG.show, and an unchanged stake does nothing. With
        // remember unticked, INPUT_CONFIG.show is called.
        if (rememberCheckBox.isChecked()) {
            if (!TextUtils.isEmpty(amountInput.getText()) &&
                    !amountInput.getText().toString().equals(
                            AppConfig.INPUT_CONFIG.get(this))) {
                AppConfig.INPUT_CONFIG.put(amountInput.getText().toString(), this);
            } else if (TextUtils.isEmpty(amountInput.getText())) {
                AppConfig.INPUT_CONFIG.show(this);
            }
        } else {
            AppConfig.INPUT_CONFIG.show(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // A reload happens only when the countdown has expired and hideLoading has set
        // needsReload.
        if (countdownView.getRemainTime() == 0L && needsReload) {
            presenter.loadPeriod(slipId, 1, false, true);
        }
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

    /**
     * JavaScript evaluation requests are ignored on this screen.
     */
    @Override
    public void evaluateJs(String item) {

    }
}
