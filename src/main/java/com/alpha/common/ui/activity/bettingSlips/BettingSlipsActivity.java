/*
 * Shows a list of pending lottery bet orders and lets the user remove, clear or submit them, or
 * pass them to a tracking screen, then returns the remaining list to the caller. onCreate reads
 * the intent extras into a BettingSlipView presenter, fills the RecyclerView adapter and loads a
 * hidden web view. The web view's asset script reports bet counts and random ball picks back
 * through JsBridge to the presenter. The presenter calls back into this activity through the
 * BettingSlipCallback methods to add orders, show totals, restart the period countdown and run
 * JavaScript. Each change to the adapter's list is followed by updateTotal, so totals are always
 * recomputed from the current items.
 */
package com.alpha.common.ui.activity.bettingSlips;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.alpha.common.ui.activity.tracking.IntelligentTrackingActivity;
import com.alpha.origin.widget.ConfirmDialog;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BettingSlipAdapter;
import com.obrovan.test.BetOrder;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.LotteryRecord3;
import com.obrovan.test.Logger2;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jakewharton.rxbinding2.view.RxView;

public class BettingSlipsActivity extends BaseActivity implements BettingSlipCallback, ActivityCallback, View.OnClickListener {

    // Callbacks invoked from the betting script loaded into the web view
    private class JsBridge {
        /**
         * The one-argument form passes an empty odds string, so the presenter gets the same call
         * as the two-argument form; JavascriptInterface methods run on the web view's own thread,
         * not the main thread.
         */
        @JavascriptInterface
        public void showBettingAmount(int amount) {
            Logger2.log("callback:" + amount);
            BettingSlipsActivity.this.presenter.updateBetCount(amount, "");
        }

        @JavascriptInterface
        public void showBettingAmount(int amount, String odds) {
            Logger2.log("callback:" + amount + ",result:" + odds);
            BettingSlipsActivity.this.presenter.updateBetCount(amount, odds);
        }

        /**
         * The ball string picked by the script's randomBalls function is handed to prepareBet;
         * this is the return path for callRandomBalls.
         */
        @JavascriptInterface
        public void showRandomBalls(String balls) {
            Logger2.log("callback:" + balls);
            BettingSlipsActivity.this.presenter.prepareBet(balls);
        }
    }

    private BettingSlipAdapter adapter;
    protected TextView countdownLabel;
    protected CountdownView countdownView;
    protected RecyclerView recyclerView;
    protected TextView inputText;
    protected TextView amountText;
    protected WebView webView;
    protected RelativeLayout clickArea;
    /**
     * Declared as the BettingSlipView interface but created as a BettingSlipPresenter in onCreate,
     * so it is null before onCreate runs.
     */
    private BettingSlipView presenter;
    private String lotteryId;
    /**
     * The "balls" intent extra, used both as the presenter's betting key and as the argument for
     * the script's randomBalls call.
     */
    private String balls;
    /**
     * True only between onResume and onPause; startCountdown shows the period-changed toast only
     * while it is set.
     */
    private boolean resumed;
    /**
     * Set only by hideLoading; onResume reloads an expired period only once this is true.
     */
    private boolean loadCompleted = false;

    private void updateTotal(List<BetOrder> slips) {
        this.presenter.calculateTotal(slips);
    }

    /**
     * data is null when the intent carried no "data" list, and then the adapter keeps its own
     * initial items; registering this as the callback routes row clicks to onItemClick.
     */
    private void initRecyclerView(final ArrayList<BetOrder> data) {
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new BettingSlipAdapter();
        if (data != null) {
            this.adapter.setItems(data);
        }
        this.adapter.setCallback(this);
        this.recyclerView.setAdapter(this.adapter);
        DividerDecoration.DividerBuilder dividerBuilder = new DividerDecoration.DividerBuilder(this);
        dividerBuilder.setColor(ColorIds.colorUpperH1);
        dividerBuilder.setSize(DimenRes2.divider_height);
        this.recyclerView.addItemDecoration(dividerBuilder.build());
    }

    /**
     * Cache mode 2 is WebSettings.LOAD_NO_CACHE, so the script is read fresh on each load rather
     * than from the web view cache.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView(String scriptName) {
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(2);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient());
        // Consuming every long press stops the web view's default long-press handling, such as
        // text selection.
        this.webView.setOnLongClickListener(view -> true);
        // "LotteryBet" is the global object name the script uses to reach the JsBridge callbacks.
        this.webView.addJavascriptInterface(new JsBridge(), "LotteryBet");
        // Blank page that only loads the play-specific script from the assets
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html>");
        html.append("<html>");
        html.append("<head><title></title><meta charset=\"utf-8\" /></head>");
        html.append("<body><script src=\"file:///android_asset/libs/");
        html.append(scriptName);
        html.append(".js\"></script></body>");
        html.append("</html>");
        // The asset base URL gives the page a file origin so it may load the asset script. The
        // script tag still points at the asset path, so the "url" extra is a script name without ".js".
        this.webView.loadDataWithBaseURL("file:///android_asset/", html.toString(), "text/html", "utf-8", null);
    }

    /**
     * Used by evaluateJs, so presenter-built javascript: URLs run in the same page as the bridge
     * script.
     */
    private void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    private void callRandomBalls() {
        Logger2.log("randomBalls:" + this.balls);
        this.webView.loadUrl("javascript:randomBalls('" + this.balls + "')");
    }

    /**
     * Runs from the dialog's positive button; after the list is emptied, totals are recomputed
     * from the now-empty item list.
     */
    private void clearSlips(ConfirmDialog dialog, View view) {
        dialog.close();
        this.adapter.clear();
        this.updateTotal(this.adapter.getItems());
    }

    /**
     * When the countdown reaches zero, the period for lotteryId is reloaded, which leads to a new
     * startCountdown call.
     */
    private void onCountdownEnd(CountdownView view) {
        this.presenter.loadPeriod(this.lotteryId, 1, false, true);
    }

    /**
     * An absent or empty list shows a toast instead of calling submitBets.
     */
    private void onDebounceClick(Object event) throws Exception {
        if (this.adapter != null && this.adapter.getItems() != null && this.adapter.getItems().size() > 0) {
            this.presenter.submitBets(this.adapter.getItems());
        } else {
            ToastUtils.show(StringRes.no_bet_selected, this);
        }

    }

    /**
     * Copies the items into a new ArrayList under "data" with RESULT_OK (-1), so the caller gets
     * the edited list; it does not finish the activity itself.
     */
    private void collectResult() {
        Bundle result = new Bundle();
        result.putParcelableArrayList("data", new ArrayList<>(this.adapter.getItems()));
        Intent intent = new Intent();
        intent.putExtras(result);
        this.setResult(-1, intent);
    }

    /**
     * Font size shrinks as the amount string grows, in dp (unit 1 is COMPLEX_UNIT_DIP): 12+ chars
     * give 12.5, 11 give 13, 10 give 13.5, 9 give 14, and 8 or fewer give 15. An empty amount
     * leaves the size as it was, but the text is still set.
     */
    @Override
    public void setTitle(String amount, SpannableStringBuilder text) {
        if (!TextUtils.isEmpty(amount)) {
            if (amount.length() > 11) {
                this.amountText.setTextSize(1, 12.5F);
            } else if (amount.length() > 10) {
                this.amountText.setTextSize(1, 13.0F);
            } else if (amount.length() > 9) {
                this.amountText.setTextSize(1, 13.5F);
            } else if (amount.length() > 8) {
                this.amountText.setTextSize(1, 14.0F);
            } else {
                this.amountText.setTextSize(1, 15.0F);
            }
        }

        this.amountText.setText(text);
    }

    /**
     * A new order from the presenter is added, totals are recomputed and the list scrolls to
     * position 0.
     */
    @Override
    public void showBetInfo(BetOrder order) {
        this.adapter.addItem(order);
        this.updateTotal(this.adapter.getItems());
        this.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Returns an empty "data" list with RESULT_OK and finishes, so the caller ends up with no
     * slips; onActivityResult calls it when the tracking screen succeeds.
     */
    @Override
    public void closeSlip() {
        Bundle result = new Bundle();
        result.putParcelableArrayList("data", new ArrayList<>());
        Intent intent = new Intent();
        intent.putExtras(result);
        this.setResult(-1, intent);
        this.finish();
    }

    /**
     * Win text is not shown on this screen, so the call does nothing.
     */
    @Override
    public void showWinText(SpannableStringBuilder text) {
    }

    /**
     * The period label is always refreshed and the countdown restarted with remainTime; the toast
     * needs both a changed period and a resumed activity.
     */
    @Override
    public void startCountdown(String period, long remainTime, boolean periodChanged) {
        this.countdownLabel.setText(String.format(Locale.SIMPLIFIED_CHINESE, this.getString(StringRes.period_countdown_format), period));
        this.countdownView.start(remainTime);
        if (periodChanged && this.resumed) {
            ToastUtils.showWithDuration(String.format(Locale.SIMPLIFIED_CHINESE, this.getString(StringRes.period_changed_format), period), 1, this);
        }

    }

    /**
     * Out-of-range positions are ignored: with 3 items, position 3 or -1 removes nothing, but
     * totals are still recomputed.
     */
    @Override
    public void onItemClick(int position) {
        if (position > -1 && this.adapter.getItemCount() > position) {
            this.adapter.removeItem(position);
        }

        this.updateTotal(this.adapter.getItems());
    }

    @Override
    public String getLotteryId() {
        return this.lotteryId;
    }

    @Override
    public void showTotalText(SpannableStringBuilder text) {
        this.inputText.requestFocus();
        this.inputText.setText(text);
    }

    /**
     * Only RESULT_OK for request code 1, the tracking screen opened in onClick, closes the slip;
     * any other result leaves the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != -1) {
            return;
        }

        if (requestCode == 1) {
            this.closeSlip();
        }

    }

    /**
     * Back returns the current list in the same way as the back and close buttons.
     */
    @Override
    public void onBackPressed() {
        this.collectResult();
        super.onBackPressed();
    }

    /**
     * Balance changes are delivered on the main thread and only refresh the title; the null check
     * skips events if the presenter is not yet set.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onBalanceChange(BalanceChangeEvent event) {
        if (this.presenter != null) {
            this.presenter.updateTitle();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back) {
            this.collectResult();
            this.finish();
        } else if (view.getId() == IdRes.btn_close) {
            this.collectResult();
            this.finish();
        } else if (view.getId() == IdRes.btn_tracking) {
            // The tracking screen gets the lottery id, total amount, bet count, the live item
            // list, the current period and the current bet type.
            Bundle extras = new Bundle();
            extras.putString("id", this.lotteryId);
            extras.putDouble("value", this.presenter.getTotalAmount());
            extras.putInt("count", this.presenter.getBetCount());
            extras.putParcelableArrayList("data", (ArrayList<BetOrder>) this.adapter.getItems());
            LotteryRecord3 record = this.presenter.getCurrentPeriod();
            if (record != null) {
                // The end time is the server time plus the countdown's remaining time minus one
                // second: sysDate 1,000,000 and remaining 60,000 give 1,059,000.
                record.setEndTime(record.getSysDate() + this.countdownView.getRemainTime() - 1000L);
            }

            extras.putParcelable("record", record);
            extras.putParcelable("type", this.presenter.getCurrentBet());
            this.openActivityForResult(IntelligentTrackingActivity.class, 1, extras);
        } else if (view.getId() == IdRes.btn_random) {
            // Posting queues the script call on the web view's message queue instead of running it
            // inside the click handler.
            this.webView.post(() -> {
                this.callRandomBalls();
            });
        } else if (view.getId() == IdRes.btn_clear) {
            // Clearing asks for confirmation first; cancel only closes the dialog.
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(StringRes.clear_all_confirm);
            dialog.setPositiveButton(StringRes.confirm, button -> {
                this.clearSlips(dialog, button);
            });
            dialog.setNegativeButton(StringRes.cancel, button -> {
                dialog.close();
            });
            dialog.show();
        }
    }

    /**
     * Views are bound before the presenter is built, the presenter is configured from the extras
     * before the adapter and web view are set up, and EventBus registration comes last.
     */
    @Override
    @SuppressLint({"CheckResult"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.activity_betting_slips);
        this.countdownLabel = this.findViewById(IdRes.tv_countdown_label);
        this.countdownView = this.findViewById(IdRes.countdown_view);
        this.recyclerView = this.findViewById(IdRes.recycler_view);
        this.inputText = this.findViewById(IdRes.tv_total);
        this.amountText = this.findViewById(IdRes.tv_amount);
        this.webView = this.findViewById(IdRes.web_view);
        this.clickArea = this.findViewById(IdRes.layout_submit);
        this.findViewById(IdRes.back).setOnClickListener(this);
        this.findViewById(IdRes.btn_close).setOnClickListener(this);
        this.findViewById(IdRes.btn_tracking).setOnClickListener(this);
        this.findViewById(IdRes.btn_random).setOnClickListener(this);
        this.findViewById(IdRes.btn_clear).setOnClickListener(this);
        this.presenter = new BettingSlipPresenter(this, this);
        this.presenter.onCreate(savedInstanceState);
        this.lotteryId = this.getIntent().getStringExtra("id");
        this.balls = this.getIntent().getStringExtra("balls");
        this.presenter.setBettingKey(this.balls);
        LotteryRecord3 record = this.getIntent().getParcelableExtra("record");
        // With no record passed (or a closed one), the presenter loads the current period.
        this.presenter.setCurrentPeriod(record);

        // The first order in the passed list sets the presenter's current bet; an empty or missing
        // list leaves it unset.
        ArrayList<BetOrder> slips = this.getIntent().getParcelableArrayListExtra("data");
        if (slips != null && slips.size() > 0) {
            this.presenter.setCurrentBet(slips.get(0));
        }

        ArrayList rates = this.getIntent().getParcelableArrayListExtra("rates");
        this.presenter.setOddsMap(rates);
        ArrayList positions = this.getIntent().getParcelableArrayListExtra("charAtOne");
        if (positions != null) {
            this.presenter.setPlayPositions(positions);
        }

        // A missing "format", "position" or "value" extra gives null, false or 0.0 to the
        // presenter.
        String format = this.getIntent().getStringExtra("format");
        this.presenter.setPlayType(format);
        this.presenter.setSkipFormatting(this.getIntent().getBooleanExtra("position", false));
        double betLimit = this.getIntent().getDoubleExtra("value", 0.0D);
        this.presenter.setBetLimit(betLimit);
        this.initRecyclerView(slips);
        // The "url" extra is the script name that initWebView inserts into the asset path.
        this.initWebView(this.getIntent().getStringExtra("url"));
        this.updateTotal(slips);
        this.countdownView.setOnCountdownEndListener(this::onCountdownEnd);
        // throttleFirst lets the first tap through and drops later ones for one second. Taps at 0
        // ms and 400 ms submit once, and a tap at 1200 ms submits again.
        RxView.clicks(this.clickArea).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onDebounceClick);
        this.presenter.updateTitle();
        EventBus.getDefault().register(this);
    }

    /**
     * Presenter teardown runs before unregistering, which matches the registration done at the end
     * of onCreate.
     */
    @Override
    public void onDestroy() {
        this.presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * resumed is cleared here, so a period change noticed while paused shows no toast.
     */
    @Override
    protected void onPause() {
        this.presenter.onPause();
        this.resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        // Countdown ran out while in the background: fetch the next period
        if (this.countdownView.getRemainTime() == 0 && this.loadCompleted) {
            this.presenter.loadPeriod(this.lotteryId, 1, false, true);
        }

        this.presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenter.onStart();
    }

    @Override
    public void onStop() {
        this.presenter.onStop();
        super.onStop();
    }

    /**
     * Posting to the web view runs the URL on the main thread even when the presenter calls from
     * elsewhere, such as from a JsBridge callback.
     */
    @Override
    public void evaluateJs(String url) {
        this.webView.post(() -> {
            this.loadUrl(url);
        });
    }

    /**
     * Only records that loading finished; no loading view is hidden here.
     */
    @Override
    public void hideLoading() {
        this.loadCompleted = true;
    }
}
