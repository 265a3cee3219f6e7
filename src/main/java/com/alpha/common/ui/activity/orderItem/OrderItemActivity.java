/*
 * Wires the views in onCreate and hands the record id to OrderItemPresenterImpl for loadOrder and
 * claimPrize. The presenter answers through the OrderItemView methods: showOrderDetail fills the
 * texts and keeps the record, setShareVisible shows or hides the share button, and
 * finishWithResult ends the screen. Share calls the API here rather than through the presenter,
 * and reads the record that showOrderDetail stored. onDestroy passes teardown to the presenter
 * before the activity goes.
 */
package com.alpha.common.ui.activity.orderItem;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alpha.common.StringRes;
import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BettingRecord2;
import com.obrovan.test.BettingShareDialog;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.LotteryChatRooms;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.UserBettingQuery;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One bet order (extra "id": its userBettingRecordId): lottery, period, play, money, prize and
 * state. Cancelling it closes the screen with RESULT_OK, so the record list that opened it reloads.
 * Share (shown when betShare/checkAllowShare allows it) lists the rooms it can go to in BettingShareDialog.
 */
public class OrderItemActivity extends BaseActivity implements OrderItemView {
    /**
     * Built with this activity as both context and view; loading, claiming and cancelling all go
     * through it.
     */
    private OrderItemPresenter presenter;
    /**
     * The "id" extra, passed to every presenter call and to the room query.
     */
    private String id;
    private TextView lotteryText;
    private TextView periodText;
    private TextView playText;
    private TextView moneyText;
    private TextView prizeText;
    private TextView statusText;
    private View shareButton;
    /**
     * Null until showOrderDetail runs; share then passes null for both amounts.
     */
    private BettingRecord2 order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_item);
        lotteryText = findViewById(R.id.order_item_lottery);
        periodText = findViewById(R.id.order_item_period);
        playText = findViewById(R.id.order_item_play);
        moneyText = findViewById(R.id.order_item_money);
        prizeText = findViewById(R.id.order_item_prize);
        statusText = findViewById(R.id.order_item_status);
        shareButton = findViewById(R.id.order_item_share);
        shareButton.setOnClickListener(v -> share());
        findViewById(R.id.order_item_back).setOnClickListener(v -> finish());
        id = getIntent().getStringExtra("id");
        presenter = new OrderItemPresenterImpl(this, this);
        findViewById(R.id.order_item_cancel).setOnClickListener(v -> presenter.cancelOrder(id));
        presenter.loadOrder(id);
        presenter.claimPrize(id);
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, so the presenter hears of it while the activity is still
        // intact.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showOrderDetail(BettingRecord2 order) {
        this.order = order;
        lotteryText.setText(order.getLotteryName());
        periodText.setText(order.getPeriodNo());
        playText.setText(order.getPlayName());
        // Each amount line is the localized label, then ": ", then the value formatted by
        // NumberFormatUtils.
        moneyText.setText(getString(R.string.bet_money) + ": " + NumberFormatUtils.format(order.getBuyMoney()));
        prizeText.setText(getString(R.string.prize_money) + ": " + NumberFormatUtils.format(order.getPrize()));
        statusText.setText(order.getStatusDesc());
    }

    /** Loads the rooms the order can be shared to (betShare/getLotteryChatRooms) and opens the share dialog on them. */
    private void share() {
        UserBettingQuery query = new UserBettingQuery();
        // Only the first page of 100 rooms is requested.
        query.setUserBettingRecordId(id);
        query.setCurrent(1);
        query.setSize(100);
        ApiClient.getInstance().getService()
                .getLotteryChatRooms(getString(StringRes.api_host), RequestHeaders.getUserHeaders(this), query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LotteryChatRooms>(this) {
                    @Override
                    public void onBind(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LotteryChatRooms data) {
                        // A null response or room list still opens the dialog, with zero rooms;
                        // either way the list is copied into a new ArrayList.
                        ArrayList<ChatRoomInfo> rooms = data == null || data.getChatRooms() == null
                                ? new ArrayList<>() : new ArrayList<>(data.getChatRooms());
                        String begin = order == null ? null : String.valueOf(order.getBuyMoney());
                        String end = order == null ? null : String.valueOf(order.getPrize());
                        // newInstance receives the room count, the rooms, both amounts, false and
                        // the record id; the dialog is added under the tag "share".
                        BettingShareDialog.newInstance(rooms.size(), rooms, begin, end, false, id)
                                .show(getSupportFragmentManager(), "share");
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A null message falls back to the network_error string.
                        ToastUtils.show(msg == null ? getString(StringRes.network_error) : msg, OrderItemActivity.this);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void setShareVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space.
        shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishWithResult() {
        // setResult has to come before finish for the result to reach the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
