/*
 * Fetches the detail once from onCreate and flattens its play tree into leaf plays, each with its
 * own tab. The chosen leaf's layout JSON is parsed by Gson into config, which gives the ball rows,
 * unit cost, format and rates. Ball taps fill picked and refresh countView. Submit turns the picks
 * into BetOrder lines and starts the slip screen that suits code. Switching play and submitting
 * both clear picked, so picks never carry over to another play.
 */
package com.alpha.common.ui.activity.betting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alpha.common.R;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.bettingSlips.BettingSlipsActivity;
import com.alpha.common.ui.activity.bettingSlips.BettingSlipsLiuheActivity;
import com.alpha.common.ui.activity.bettingSlips.BettingSlipsPcddActivity;
import com.google.gson.Gson;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BetOption;
import com.obrovan.test.BetOrder;
import com.obrovan.test.LayoutItem;
import com.obrovan.test.LotteryDetail;
import com.obrovan.test.LotteryDetailRequest;
import com.obrovan.test.LotteryPlayNode;
import com.obrovan.test.LotteryUtils;
import com.obrovan.test.PlayConfig2;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The number picker a lottery's "bet" opens (extras id, code, pic, status): it loads the lottery's
 * plays, shows the balls of the chosen play, and hands the picked numbers to the bet slip screen.
 */
public class BettingActivity extends BaseActivity {
    private String lotteryId;
    /**
     * If the intent has no "code", showDetail takes the lottery's code, and submit chooses the
     * slip screen by it.
     */
    private String code;
    /**
     * Leaf plays in tree order; child k of playsView is the tab for plays.get(k).
     */
    private final List<LotteryPlayNode> plays = new ArrayList<>();
    private LotteryPlayNode play;
    /**
     * Null when the play has no layout, which leaves the ball area empty and makes submit refuse.
     */
    private PlayConfig2 config;
    /**
     * Holds ball values, not views. Tap order is kept for the slip lines, and a number shown in
     * two rows counts as a single pick.
     */
    private final Set<String> picked = new LinkedHashSet<>();
    private LinearLayout playsView;
    private LinearLayout ballsView;
    private TextView countView;
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting);
        lotteryId = getIntent().getStringExtra("id");
        code = getIntent().getStringExtra("code");
        playsView = findViewById(R.id.betting_plays);
        ballsView = findViewById(R.id.betting_balls);
        countView = findViewById(R.id.betting_count);
        findViewById(R.id.betting_back).setOnClickListener(v -> finish());
        findViewById(R.id.betting_submit).setOnClickListener(v -> submit());
        LotteryDetailRequest form = new LotteryDetailRequest();
        form.setLotteryId(lotteryId);
        // Work runs on the io scheduler and results come back on the main thread, since showDetail
        // builds views.
        ApiClient.getInstance().getService()
                .getLotteryDetailV2(getString(StringRes.api_switch), RequestHeaders.getUserHeaders(this), form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LotteryDetail>(this, false, false) {
                    // Kept so onDestroy can cancel a request still in flight.
                    public void onBind(Disposable d) { request = d; }
                    public void onRequestDone() { }
                    public void onFailure(String msg) { ToastUtils.show(msg, BettingActivity.this); }
                    public void onSuccess(LotteryDetail detail) { showDetail(detail); }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a late response from calling showDetail on a closed screen.
        if (request != null) request.dispose();
        super.onDestroy();
    }

    private void showDetail(LotteryDetail detail) {
        if (detail.getLottery() != null) {
            ((TextView) findViewById(R.id.betting_title)).setText(detail.getLottery().getLotteryName());
            // The extra wins; the response's code fills in only when the intent had none.
            if (code == null) code = detail.getLottery().getCode();
        }
        // Clearing first keeps plays and the tab views one-to-one if a detail arrives again.
        plays.clear();
        addLeaves(detail.getLotteryPlayList());
        playsView.removeAllViews();
        for (LotteryPlayNode node : plays) {
            TextView tab = new TextView(this);
            tab.setText(node.getPlayName());
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(v -> selectPlay(node));
            playsView.addView(tab);
        }
        // With no leaves there is no tab, play stays null and submit refuses.
        if (!plays.isEmpty()) selectPlay(plays.get(0));
    }

    /** Only the last leaf of the play tree carries a layout to bet on. */
    private void addLeaves(List<LotteryPlayNode> nodes) {
        if (nodes == null) return;
        for (LotteryPlayNode node : nodes) {
            // Depth-first: a node with a null or empty child list is a leaf, so A{A1, A2} followed
            // by B gives plays A1, A2, B.
            if (node.getLotteryPlayList() == null || node.getLotteryPlayList().isEmpty()) plays.add(node);
            else addLeaves(node.getLotteryPlayList());
        }
    }

    private void selectPlay(LotteryPlayNode node) {
        play = node;
        // A play without layout gets a null config; malformed JSON makes fromJson throw.
        config = node.getLayout() == null ? null : new Gson().fromJson(node.getLayout(), PlayConfig2.class);
        picked.clear();
        // The identity compare against plays.get(k) relies on the tabs having been added in plays
        // order.
        for (int k = 0; k < playsView.getChildCount(); k++) {
            TextView tab = (TextView) playsView.getChildAt(k);
            tab.setTextColor(plays.get(k) == node ? Color.RED : Color.DKGRAY);
        }
        ballsView.removeAllViews();
        if (config != null && config.getLayout() != null) {
            for (LayoutItem row : config.getLayout()) {
                TextView name = new TextView(this);
                name.setText(row.getName());
                ballsView.addView(name);
                LinearLayout line = null;
                // split takes a regex, so the bar is escaped: "01|02|03" yields three balls.
                String[] balls = row.getBalls().split("\\|");
                for (int k = 0; k < balls.length; k++) {
                    // A new line starts every fifth ball, so 12 balls give lines of 5, 5 and 2. k
                    // starts at 0, so line is set before its first use.
                    if (k % 5 == 0) {
                        line = new LinearLayout(this);
                        ballsView.addView(line);
                    }
                    TextView ball = new TextView(this);
                    ball.setText(balls[k]);
                    ball.setPadding(24, 16, 24, 16);
                    // A local copy, because the lambda cannot capture the changing k.
                    String value = balls[k];
                    ball.setOnClickListener(v -> toggle(value, ball));
                    line.addView(ball);
                }
            }
        }
        showCount();
    }

    private void toggle(String ball, TextView view) {
        // remove returns false when the value is absent, so one call flips the state: tapping "07"
        // twice leaves it unpicked.
        if (!picked.remove(ball)) picked.add(ball);
        view.setBackgroundColor(picked.contains(ball) ? Color.RED : Color.TRANSPARENT);
        view.setTextColor(picked.contains(ball) ? Color.WHITE : Color.BLACK);
        showCount();
    }

    private void showCount() {
        countView.setText(getString(R.string.betting_picked_format, picked.size()));
    }

    private BetOption rateOf(String ball) {
        // Returns the rate whose ball equals this value; with no match, the first rate is used.
        for (BetOption rate : config.getRates()) if (ball.equals(rate.getBall())) return rate;
        return config.getRates().get(0);
    }

    /** Each picked number becomes one slip line at the play's unit cost; nothing picked is refused here. */
    private void submit() {
        // Also catches taps made before the detail loaded or on a play with no layout.
        if (play == null || config == null || picked.isEmpty()) {
            ToastUtils.show(StringRes.no_bet_selected, this);
            return;
        }
        ArrayList<BetOrder> orders = new ArrayList<>();
        // One order per pick, in tap order: "03" then "07" give two orders. Each is one bet at
        // multiple one, with the play's unit cost used for all three amounts.
        for (String ball : picked) {
            BetOrder order = new BetOrder();
            order.setLotteryId(lotteryId);
            order.setCode(code);
            order.setLotteryPlayId(play.getLotteryPlayId());
            order.setLotteryBettingId(play.getLotteryBettingId());
            order.setPlayChildName(play.getPlayName());
            order.setFormat(config.getBettingFormat());
            order.setLotteryNumber(ball);
            order.setBetCount(1);
            order.setMulti(1);
            order.setOriginCostAmount(config.getCostAmount());
            order.setCostAmount(config.getCostAmount());
            order.setBetAmount(config.getCostAmount());
            order.setItemLimit(play.getItemLimit());
            List<BetOption> odds = new ArrayList<>();
            odds.add(rateOf(ball));
            order.setOddsList(odds);
            orders.add(order);
        }
        // A Mark Six (6hc) lottery has a slip screen of its own, where each line has its stake; a PC egg (pcdd) one too.
        Class<?> slips = LotteryUtils.is6hcType(code) ? BettingSlipsLiuheActivity.class
                : LotteryUtils.isPcddType(code) ? BettingSlipsPcddActivity.class : BettingSlipsActivity.class;
        // The slip's random pick runs the play's script (libs/<play id>.js) on the balls the bet sheet sends it too.
        String balls = config.getLayout() != null && !config.getLayout().isEmpty() ? config.getLayout().get(0).getBalls() : config.getOptballs();
        // The orders go under "data" and the rates are copied into a fresh ArrayList. "value"
        // carries the play's single limit and "url" carries its play id.
        startActivity(new Intent(this, slips).putExtra("id", lotteryId).putParcelableArrayListExtra("data", orders)
                .putParcelableArrayListExtra("rates", new ArrayList<>(config.getRates()))
                .putExtra("format", config.getBettingFormat()).putExtra("value", play.getSingleLimit())
                .putExtra("url", play.getLotteryPlayId()).putExtra("balls", balls));
        // The intent already holds the orders, so redrawing the play resets the ball highlights
        // for the next bet.
        picked.clear();
        selectPlay(play);
    }
}
