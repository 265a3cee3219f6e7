/*
 * Shows a betting slip screen without stake entry. The orders come from the Intent, and a
 * BettingSlipPresenter computes totals and drives the title and countdown through the
 * BettingSlipCallback methods here. The confirm area submits the whole list. Removing or clearing
 * orders goes through syncSlips so the totals follow the adapter. Leaving by back returns the
 * current orders under "data", while closeSlip returns an empty list.
 */
package com.alpha.common.ui.activity.bettingSlips;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BetOrder;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.LotteryRecord3;
import com.obrovan.test.PcddSlipAdapter;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jakewharton.rxbinding2.view.RxView;

public class BettingSlipsPcddActivity
        extends BaseActivity
        implements BettingSlipCallback, ActivityCallback,
        View.OnClickListener {

    private boolean resumed;
    /**
     * Set only by hideLoading; onResume reloads the period only when this is true and the
     * countdown has reached zero.
     */
    private boolean needsReload;
    private String slipId;

    protected TextView tipText;
    protected CountdownView countdownView;
    protected RecyclerView slipList;
    private PcddSlipAdapter adapter;
    protected TextView moneyText, totalText;
    private BettingSlipView presenter;
    protected RelativeLayout confirmLayout;

    public BettingSlipsPcddActivity() {
        needsReload = false;
    }

    /**
     * Every list change passes the adapter's current items here so the presenter recomputes the
     * totals.
     */
    private void syncSlips(List<BetOrder> data) {
        presenter.calculateTotal(data);
    }

    /**
     * The adapter gets no minimum or maximum amounts, and the divider sets only its colour and
     * margin.
     */
    private void setupSlipList(ArrayList<BetOrder> slips) {
        slipList.setHasFixedSize(true);
        slipList.setItemAnimator(new DefaultItemAnimator());
        slipList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PcddSlipAdapter();
        adapter.setItems(slips);
        adapter.setListener(this);
        slipList.setAdapter(adapter);
        DividerDecoration.DividerBuilder b = new DividerDecoration.DividerBuilder(this);
        slipList.addItemDecoration(
                b.setColor(ColorIds.pcdd_slip_divider)
                        .setMarginRes(DimenRes2.slip_divider_margin)
                        .build()
        );
    }

    /**
     * Empties the adapter in place and recomputes the totals for the empty list.
     */
    private void onClearConfirmed(ConfirmDialog dialog, View v) {
        dialog.close();
        adapter.clearItems();
        syncSlips(adapter.getItems());
    }

    private void onCountdownEnd(CountdownView cd) {
        presenter.loadPeriod(slipId, 1, false, true);
    }

    /**
     * Submits any non-empty list as it is; orders are not checked for their amounts here.
     */
    private void onTimerTick(Object tick) throws Exception {
        if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= 0) {
            ToastUtils.show(StringRes.slip_empty, this);
            return;
        }
        presenter.submitBets(adapter.getItems());
    }

    private void returnSlipsResult() {
        Bundle b = new Bundle();
        b.putParcelableArrayList("data", new ArrayList<>(adapter.getItems()));
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
    }

    /**
     * Title sizing follows the character-count steps: 12 or more characters gives 12.5 dp and 8 or
     * fewer gives 15 dp. An empty title keeps the current size.
     */
    @Override
    public void setTitle(String title, SpannableStringBuilder sb) {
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
    }

    @Override
    public void closeSlip() {
        // Returns an empty "data" list with RESULT_OK and finishes, so the caller receives a
        // cleared slip.
        Bundle b = new Bundle();
        b.putParcelableArrayList("data", new ArrayList<>());
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void startCountdown(String period, long time, boolean notify) {
        // The full period string is shown here, not shortened to its last digits.
        tipText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.period_format), period));
        countdownView.start(time);
        if (notify && resumed) {
            ToastUtils.showWithDuration(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.period_changed_format), period), 1, this);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Only in-range taps remove an order: with three orders, positions 0 to 2 are accepted,
        // while -1 or 3 are ignored.
        if (adapter != null && adapter.getItemCount() > position && position > -1) {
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
        // Only marks that onResume should reload the period once the countdown has expired.
        needsReload = true;
    }

    @Override
    public void showTotalText(SpannableStringBuilder sb) {
        moneyText.requestFocus();
        moneyText.setText(sb);
    }

    @Override
    public void onBackPressed() {
        // The current orders are set as the result before the default back handling runs.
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
        // The back icon sets the same result as system back and then finishes directly.
        if (v.getId() == IdRes.iv_back) {
            returnSlipsResult();
            finish();
        } else if (v.getId() == IdRes.clear_all) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(StringRes.clear_slips_confirm);
            dialog.setPositiveButton(StringRes.confirm, btn -> onClearConfirmed(dialog, btn));
            dialog.setNegativeButton(StringRes.cancel, btn -> dialog.close());
            dialog.show();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_betting_slips_pcdd);
        tipText = findViewById(IdRes.tv_period);
        countdownView = findViewById(IdRes.countdown_view);
        slipList = findViewById(IdRes.rv_slips);
        moneyText = findViewById(IdRes.tv_money);
        totalText = findViewById(IdRes.tv_total);
        confirmLayout = findViewById(IdRes.rl_confirm);
        findViewById(IdRes.iv_back).setOnClickListener(this);
        findViewById(IdRes.clear_all).setOnClickListener(this);

        // The presenter must exist before any Intent values are handed to it below.
        presenter = new BettingSlipPresenter(this, this);
        presenter.onCreate(savedInstanceState);

        slipId = getIntent().getStringExtra("id");
        LotteryRecord3 period = getIntent().getParcelableExtra("record");
        presenter.setCurrentPeriod(period);
        ArrayList<BetOrder> data = getIntent().getParcelableArrayListExtra("data");
        if (data != null && data.size() > 0) {
            presenter.setCurrentBet(data.get(0));
        }
        // "value" is the bet limit and "rates" holds the odds; no minimum, cap or stake extras are
        // read here.
        double betLimit = getIntent().getDoubleExtra("value", 0.0);
        presenter.setBetLimit(betLimit);
        ArrayList rates = getIntent().getParcelableArrayListExtra("rates");
        presenter.setOddsMap(rates);
        setupSlipList(data);
        syncSlips(data);
        countdownView.setOnCountdownEndListener(this::onCountdownEnd);
        // throttleFirst lets the first tap through and drops further taps for one second.
        RxView.clicks(confirmLayout).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onTimerTick);
        presenter.updateTitle();
        // Registered after setup so onBalanceChange finds the presenter; onDestroy unregisters it
        // before super.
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
        // No stake is saved on pause, since this screen has no amount field.
        presenter.onPause();
        resumed = false;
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
