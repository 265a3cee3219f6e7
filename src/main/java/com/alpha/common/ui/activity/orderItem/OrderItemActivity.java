package com.alpha.common.ui.activity.orderItem;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BettingRecord2;
import com.obrovan.test.NumberFormatUtils;

/**
 * One bet order (extra "id": its userBettingRecordId): lottery, period, play, money, prize and
 * state. Cancelling it closes the screen with RESULT_OK, so the record list that opened it reloads.
 */
public class OrderItemActivity extends BaseActivity implements OrderItemView {
    private OrderItemPresenter presenter;
    private String id;
    private TextView lotteryText;
    private TextView periodText;
    private TextView playText;
    private TextView moneyText;
    private TextView prizeText;
    private TextView statusText;
    private View shareButton;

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
        findViewById(R.id.order_item_back).setOnClickListener(v -> finish());
        id = getIntent().getStringExtra("id");
        presenter = new OrderItemPresenterImpl(this, this);
        findViewById(R.id.order_item_cancel).setOnClickListener(v -> presenter.cancelOrder(id));
        presenter.loadOrder(id);
        presenter.claimPrize(id);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showOrderDetail(BettingRecord2 order) {
        lotteryText.setText(order.getLotteryName());
        periodText.setText(order.getPeriodNo());
        playText.setText(order.getPlayName());
        moneyText.setText(getString(R.string.bet_money) + ": " + NumberFormatUtils.format(order.getBuyMoney()));
        prizeText.setText(getString(R.string.prize_money) + ": " + NumberFormatUtils.format(order.getPrize()));
        statusText.setText(order.getStatusDesc());
    }

    @Override
    public void setShareVisible(boolean visible) {
        shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
