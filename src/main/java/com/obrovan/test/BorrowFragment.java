/*
 * Shows a borrowing dashboard and keeps it in step with a presenter. initView wires the views and
 * asks the presenter for borrow data. showBorrowInfo is the view callback: it stores the result in
 * borrowInfo and redraws the dial and texts. Borrow and repay taps open screens carrying that
 * stored borrowInfo under request code 7. Their results adjust the used amount locally in
 * onActivityResult and redraw through showBorrowInfo again, while isRequesting keeps
 * pull-to-refresh from starting a second load.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alpha.book.ui.activity.borrow.BorrowMoneyActivity;
import com.alpha.book.ui.activity.borrow.ReturnPrincipalActivity;
import com.alpha.book.ui.activity.yubao.BorrowGuideDialog;
import com.alpha.tg050201.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class BorrowFragment extends BaseBindingFragment<BorrowBinding> implements BorrowView, View.OnClickListener {

    private BorrowPresenter presenter;
    /**
     * Last non-null info shown; it stays null until showBorrowInfo first gets data, and until then
     * the launched screens receive a null "data" extra.
     */
    private BorrowInfo borrowInfo;
    /**
     * Set when a refresh load starts and cleared in showBorrowInfo, so refresh gestures while a
     * load is outstanding are ignored.
     */
    private boolean isRequesting = false;

    /**
     * Rx click consumer whose Object argument is the click event and goes unused. Request code 7
     * is shared with openReturnPrincipal, so onActivityResult handles both in one case and uses
     * the returned "type" extra to decide between adding and subtracting.
     */
    private void openBorrowMoney(Object o)throws Exception{
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",borrowInfo);
        openActivityForResult(BorrowMoneyActivity.class,7,bundle);
    }

    private void openReturnPrincipal(Object o)throws Exception{
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",borrowInfo);
        openActivityForResult(ReturnPrincipalActivity.class,7,bundle);
    }

    /**
     * The flag is stored under "type"; initView calls presenter.prepare only when it is false.
     */
    public static BorrowFragment newInstance(boolean isFromMine) {
        Bundle args = new Bundle();
        args.putBoolean("type", isFromMine);
        BorrowFragment fragment = new BorrowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called on every showBorrowInfo before the null check, so listeners also receive null.
     */
    public interface OnBorrowInfoListener {
        void onInfoUpdated(BorrowInfo borrowInfo);
    }

    private void loadData() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        presenter.loadBorrowInfo();
    }

    private OnBorrowInfoListener infoListener;

    public void setInfoListener(OnBorrowInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * Zero state: an empty dial, a credit text of 0 and a total formatted from "0" and "0". Used
     * before any data arrives and whenever a null result comes in.
     */
    private void resetAmounts() {

        ((BorrowBinding)this.binding).dashboardView.setProgress(0,0);
        ((BorrowBinding)this.binding).creditLimitText.setText(String.valueOf(0));
        String totalFormat = getString(R.string.borrow_total_amount_format);
        ((BorrowBinding)this.binding).totalAmountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, totalFormat, "0", "0"));
    }

    /**
     * When the dialog invokes its listener, the hosting activity is finished, not just the dialog.
     */
    public void showGuideDialog() {
        BorrowGuideDialog guideDialog = new BorrowGuideDialog();
        guideDialog.setListener(() -> {
            finishHost();
        });
        guideDialog.show(getChildFragmentManager() , "guide_borrow");
    }

    private void finishHost() {

        requireActivity().finish();
    }

    private void onRefreshRequested() {
        if (isRequesting) {
            return;
        }
        loadData();
    }

    @Override
    public BorrowBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return BorrowBinding.inflate(inflater,container,false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        ((BorrowBinding)this.binding).creditLimitTitleText.setOnClickListener(this);
        ((BorrowBinding)this.binding).moneyUnavailableImage.setOnClickListener(this);
        resetAmounts();
        // Created here, so every presenter call elsewhere in this class needs initView to have run
        // first; onDestroyView releases it.
        presenter = new LotteryPresenter(requireContext(),this);
        ((BorrowBinding)this.binding).swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        // throttleFirst passes only the first click in each 2000 ms window, so a quick double tap
        // opens one screen.
        RxView.clicks(((BorrowBinding)this.binding).borrowText).throttleFirst(2000,TimeUnit.MILLISECONDS).subscribe(this::openBorrowMoney);
        RxView.clicks(((BorrowBinding)this.binding).repaymentText).throttleFirst(2000,TimeUnit.MILLISECONDS).subscribe(this::openReturnPrincipal);
        if (getArguments() != null && !getArguments().getBoolean("type", false)) {
            presenter.prepare();
        }
        presenter.loadBorrowInfo();
    }

    @Override
    public void showBorrowInfo(BorrowInfo info) {
        // Cleared before anything else, so a later refresh can start a new load even when info is
        // null.
        isRequesting = false;
        ((BorrowBinding)this.binding).swipeRefreshLayout.setRefreshing(false);
        if (infoListener != null) {
            infoListener.onInfoUpdated(info);
        }
        if (info != null) {
            // Available credit is the limit minus the used amount. A limit of 5000 with 1200 used
            // gives setProgress(5000, 3800) and a credit text from that 3800 value. The int casts
            // drop any fraction, and the rate is scaled by 10000, so 0.0005 shows as about 5.
            borrowInfo = info;
            ((BorrowBinding)this.binding).dashboardView.setProgress((int)info.getJiebeiLimit(),(int)(info.getJiebeiLimit() - info.getJiebeiAmount()));
            ((BorrowBinding)this.binding).creditLimitText.setText(String.valueOf(info.getJiebeiLimit() - info.getJiebeiAmount()));
            String totalFormat = getString(R.string.borrow_total_amount_format);
            ((BorrowBinding)this.binding).totalAmountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, totalFormat, String.valueOf(info.getJiebeiLimit()), String.valueOf(info.getDailyInterestRate() * 10000.0F)));
        } else {
            resetAmounts();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the stored data untouched.
        if (resultCode != Activity.RESULT_OK){
            return;
        }
        // Updates the used amount locally from the returned "value" string rather than reloading.
        // Nothing is updated while borrowInfo is null, and a missing or non-numeric "value" throws
        // from parseDouble.
        switch (requestCode){
            case 7:
                if (data != null && borrowInfo != null) {
                    // type 0 adds the returned value, any other type subtracts it
                    int type=data.getIntExtra("type",0);
                    if (type == 0) {
                        // Example: 1200 used with a returned "value" of "300" gives 1500 for type
                        // 0 and 900 for any other type.
                        borrowInfo.setJiebeiAmount(borrowInfo.getJiebeiAmount() + Double.parseDouble(data.getStringExtra("value")));
                    } else {
                        borrowInfo.setJiebeiAmount(borrowInfo.getJiebeiAmount() - Double.parseDouble(data.getStringExtra("value")));
                    }
                    // Redrawing this way also notifies infoListener and clears isRequesting, the
                    // same as a fresh load.
                    showBorrowInfo(borrowInfo);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both the credit limit title and the unavailable image lead to the same presenter action.
        if (v.getId() == R.id.tv_credit_limit_title || v.getId() == R.id.image_borrow_money_unavailable) {
            presenter.onCreditLimitClick();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; the presenter was created in initView.
        presenter.onDestroy();
    }

    @Override
    public void setNoticeVisible(boolean show) {

        // The guide dialog appears whenever the stored flag reads false; this method does not
        // write the flag itself.
        if (!AppConfig.BORROW_GUIDE_SHOWN.load(requireContext())) {
            showGuideDialog();
        }
        // Visibility follows show whether or not the guide dialog opened.
        ViewUtils.setVisible(((BorrowBinding)this.binding).moneyUnavailableImage,show);
    }

}
