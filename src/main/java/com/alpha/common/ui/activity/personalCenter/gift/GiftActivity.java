package com.alpha.common.ui.activity.personalCenter.gift;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.origin.widget.LoadingDialog;
import com.alpha.tg050201.R;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.CaptchaManager;
import com.obrovan.test.CouponAdapter;
import com.obrovan.test.CourtesyDetail;
import com.obrovan.test.CourtesyItem;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.RewardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift (courtesy) screen: the list of gifts with the user's totals; a tapped gift unfolds its
 * conditions, and a usable condition is claimed. A "to finish" link closes the screen so the opener
 * (which asked for a result) can lead the user on.
 */
public class GiftActivity extends BaseActivity implements GiftView, CouponAdapter.Listener {
    private static final int PAGE_SIZE = 20;

    private GiftPresenter presenter;
    private CouponAdapter adapter;
    private LoadingDialog loadingDialog;
    private TextView totalPrizeText;
    private TextView totalBettingText;
    private TextView totalRechargeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        findViewById(R.id.gift_back).setOnClickListener(v -> finish());
        totalPrizeText = findViewById(R.id.gift_total_prize);
        totalBettingText = findViewById(R.id.gift_total_betting);
        totalRechargeText = findViewById(R.id.gift_total_recharge);
        RecyclerView list = findViewById(R.id.gift_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponAdapter();
        adapter.setListener(this);
        list.setAdapter(adapter);
        loadingDialog = new LoadingDialog(this);
        presenter = new GiftPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        presenter.loadCourtesyRecords(1, PAGE_SIZE, presenter.isAntiCheatEnabled());
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showCourtesyPage(int totalSize, List<CourtesyItem> items, double totalPrize, double totalBetting, double totalRecharge, boolean antiCheatEnabled) {
        adapter.setData(items);
        adapter.notifyDataSetChanged();
        setTotalPrize(totalPrize);
        setTotalBetting(totalBetting);
        setTotalRecharge(totalRecharge);
    }

    @Override
    public void showCourtesyConditions(int position, List<CourtesyDetail> conditions) {
        CourtesyItem item = adapter.getItem(position);
        item.setChildList(new ArrayList<RewardInfo>(conditions));
        item.setShowChild(true);
        item.setPage(0);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setTotalPrize(double totalPrize) {
        totalPrizeText.setText(getString(R.string.gift_total_prize, NumberFormatUtils.format(totalPrize)));
    }

    @Override
    public void setTotalBetting(double totalBetting) {
        totalBettingText.setText(getString(R.string.gift_total_betting, NumberFormatUtils.format(totalBetting)));
    }

    @Override
    public void setTotalRecharge(double totalRecharge) {
        totalRechargeText.setText(getString(R.string.gift_total_recharge, NumberFormatUtils.format(totalRecharge)));
    }

    @Override
    public void onExchanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /** A tap on a gift folds it, or unfolds it with its conditions loaded afresh. */
    @Override
    public void onItemClick(int position) {
        CourtesyItem item = adapter.getItem(position);
        if (item.isShowChild()) {
            item.setShowChild(false);
            adapter.notifyItemChanged(position);
        } else {
            presenter.loadCourtesyList(position, item.getId());
        }
    }

    /** Claims condition number index of the gift at position; type "2"/"3" renews it weekly/monthly. */
    @Override
    public void onActionClick(int position, int index, String type) {
        CourtesyItem item = adapter.getItem(position);
        String conditionId = item.getChildList().get(index).getConditionId();
        loadingDialog.show();
        if (presenter.isAntiCheatEnabled()) {
            CaptchaManager.requestAntiCheatToken(this, getSupportFragmentManager(),
                    token -> presenter.exchangeCourtesy(position, item.getId(), conditionId, type, token));
        } else {
            presenter.exchangeCourtesy(position, item.getId(), conditionId, type, null);
        }
    }

    @Override
    public void onFinishPageClick(String finishPage) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onHeaderTapped() {
        openActivity(LoginActivity.class);
    }
}
