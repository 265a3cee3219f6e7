/*
 * Two presenters drive the screen. GiftPresenter loads the paged gift list and each gift's
 * conditions and claims the typed conditions, while CouponPresenter sends codes and exchanges
 * plain coupons. The adapter's items are shared state: showCourtesyConditions writes a gift's
 * conditions and unclaimed count into its item, and the adapter callbacks read them back by
 * position. couponPosition links a confirmed coupon exchange to the later setTotalPrize callback,
 * which reloads that gift's conditions; dismissing the dialog clears it.
 */
package com.alpha.common.ui.activity.personalCenter.gift;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.origin.widget.LoadingDialog;
import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.CaptchaManager;
import com.obrovan.test.CouponAdapter;
import com.obrovan.test.CourtesyDetail;
import com.obrovan.test.CourtesyItem;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.RewardInfo;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift (courtesy) screen: the list of gifts with the user's totals; a tapped gift unfolds its
 * conditions, and a usable condition is claimed. A "to finish" link closes the screen so the opener
 * (which asked for a result) can lead the user on. A plain usable coupon is exchanged with a code
 * texted to the user's phone (CouponPresenter), whose success reports the new total prize.
 */
public class GiftActivity extends BaseActivity implements GiftView, CouponView, CouponAdapter.Listener {
    /**
     * Only the first page, of this size, is requested, in onCreate.
     */
    private static final int PAGE_SIZE = 20;

    private GiftPresenter presenter;
    private CouponPresenter couponPresenter;
    /**
     * Rebuilt on each plain-coupon claim; setTotalPrize dismisses it after an exchange.
     */
    private Dialog couponDialog;
    /** The gift whose coupon exchange was confirmed and awaits its answer, or -1. */
    private int couponPosition = -1;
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
        // The anti-cheat flag is read from the presenter and passed back to it with the first-page
        // request.
        presenter.loadCourtesyRecords(1, PAGE_SIZE, presenter.isAntiCheatEnabled());
        couponPresenter = new CouponPresenterImpl(this, this);
        couponPresenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        couponPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showCourtesyPage(int totalSize, List<CourtesyItem> items, double totalPrize, double totalBetting, double totalRecharge, boolean antiCheatEnabled) {
        adapter.setData(items);
        adapter.notifyDataSetChanged();
        // This goes through setTotalPrize, so a page that arrives while couponPosition is set also
        // triggers that gift's condition reload.
        setTotalPrize(totalPrize);
        setTotalBetting(totalBetting);
        setTotalRecharge(totalRecharge);
    }

    @Override
    public void showCourtesyConditions(int position, List<CourtesyDetail> conditions) {
        CourtesyItem item = adapter.getItem(position);
        // Copied into a new list typed as RewardInfo, the child type the item stores;
        // onActionClick later reads these entries by index.
        item.setChildList(new ArrayList<RewardInfo>(conditions));
        int unclaimed = 0;   // the conditions loaded afresh (also after a claim) give the unclaimed count
        // Status "1" is what counts as unclaimed; for example, statuses 1, 2, 1 give 2.
        for (CourtesyDetail condition : conditions) if ("1".equals(condition.getStatus())) unclaimed++;
        item.setUngetTotal(unclaimed);
        item.setShowChild(true);
        // The item's page is reset to 0 on every fresh load of its conditions.
        item.setPage(0);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setTotalPrize(double totalPrize) {
        totalPrizeText.setText(getString(R.string.gift_total_prize, NumberFormatUtils.format(totalPrize)));
        if (couponPosition >= 0) {   // a coupon was exchanged: its conditions are loaded afresh, as after a claim
            // Copied first, because dismissing the dialog fires the listener that resets
            // couponPosition to -1.
            int position = couponPosition;
            // couponDialog is non-null here, because couponPosition is only ever set from that
            // dialog's confirm button.
            couponDialog.dismiss();
            presenter.loadCourtesyList(position, adapter.getItem(position).getId());
        }
    }

    @Override
    public void onCodeSent() {
        ToastUtils.show(R.string.coupon_code_sent, this);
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
        // Redraws only the claimed gift's row, using the state its item already holds.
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
        // Folding needs no request; unfolding waits for showCourtesyConditions to set showChild.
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
        // An empty or null type marks a plain coupon, which goes through the texted-code step
        // instead of a direct claim.
        if (TextUtils.isEmpty(type)) {
            showCouponCodeStep(position, item.getId(), conditionId);
            return;
        }
        // Shown before any captcha so the wait also covers the token request; closing it is left
        // to the presenter's dismissLoading callback.
        loadingDialog.show();
        if (presenter.isAntiCheatEnabled()) {
            // With anti-cheat on, the claim is sent only from the token callback; otherwise it is
            // sent at once with a null token.
            CaptchaManager.requestAntiCheatToken(this, getSupportFragmentManager(),
                    token -> presenter.exchangeCourtesy(position, item.getId(), conditionId, type, token));
        } else {
            presenter.exchangeCourtesy(position, item.getId(), conditionId, type, null);
        }
    }

    /** A plain coupon: the code is texted to the phone (the bound one by default), then typed to exchange it. */
    private void showCouponCodeStep(int position, String courtesyId, String conditionId) {
        couponDialog = new Dialog(this);
        couponDialog.setContentView(R.layout.dialog_coupon_code);
        // Clears the pending exchange however the dialog closes, so a later setTotalPrize, for
        // example from a page load, cannot reload a gift for a cancelled dialog.
        couponDialog.setOnDismissListener(d -> couponPosition = -1);
        EditText phoneEdit = couponDialog.findViewById(R.id.coupon_phone_edit);
        EditText codeEdit = couponDialog.findViewById(R.id.coupon_code_edit);
        // Prefilled with the stored phone number, which the user may edit before asking for the
        // code.
        phoneEdit.setText(AppConfig.PHONE.get(this));
        couponDialog.findViewById(R.id.coupon_send_code).setOnClickListener(v ->
                couponPresenter.sendCode(phoneEdit.getText().toString(), conditionId, courtesyId));
        couponDialog.findViewById(R.id.coupon_confirm).setOnClickListener(v -> {
            // Set before the request so that setTotalPrize can match the answer to this gift; for
            // example, confirming on row 3 reloads row 3's conditions.
            couponPosition = position;
            String code = codeEdit.getText().toString();
            if (couponPresenter.isAntiCheatEnabled()) {
                CaptchaManager.requestAntiCheatToken(this, getSupportFragmentManager(),
                        token -> couponPresenter.exchangeCoupon(courtesyId, conditionId, code, "", token));
            } else {
                couponPresenter.exchangeCoupon(courtesyId, conditionId, code, "", null);
            }
        });
        couponDialog.show();
    }

    @Override
    public void onFinishPageClick(String finishPage) {
        // Only RESULT_OK is returned, with no data attached.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onHeaderTapped() {
        openActivity(LoginActivity.class);
    }
}
