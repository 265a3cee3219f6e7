/*
 * Base for the bind screens: each subclass assigns presenter in onCreate and builds the request,
 * while this class answers the presenter's callbacks and releases the presenter on destroy.
 */
package com.alpha.common.ui.activity.personalCenter.bindBankCard;

import com.alpha.tg050201.R;
import com.obrovan.test.BankInfo;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ToastUtils;

/**
 * What the withdraw-account bind screens share: the bind presenter, the refusal toast, and
 * finishing with RESULT_OK once bound.
 */
public abstract class BindAccountActivity extends BaseActivity implements BindBankCardView {
    protected BindBankCardPresenter presenter;

    /**
     * Empty by default, so a screen with no bank lookup ignores it; BindBankCardActivity overrides
     * it.
     */
    @Override
    public void showBankCardInfo(BankInfo info) {
    }

    @Override
    public void setRejected(boolean rejected) {
        if (rejected) {
            ToastUtils.show(R.string.bind_bank_card_rejected, this);
        }
    }

    @Override
    public void onBindSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Subclasses must have assigned presenter before this runs, since it is used without a
        // check.
        presenter.onDestroy();
        super.onDestroy();
    }
}
