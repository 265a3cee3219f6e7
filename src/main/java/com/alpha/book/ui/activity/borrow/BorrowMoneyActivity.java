/*
 * Borrow side of the amount form: it reports result type 0, and its request sends the field's text
 * as the money to borrow.
 */
package com.alpha.book.ui.activity.borrow;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.BorrowRequest;
import com.obrovan.test.RequestHeaders;

import io.reactivex.Observable;

/** Borrows up to the available amount (limit minus amount used). */
public class BorrowMoneyActivity extends BorrowAmountActivity {

    @Override
    int type() {
        return 0;
    }

    @Override
    int titleRes() {
        return R.string.borrow_money_title;
    }

    @Override
    double maxAmount() {
        // Example: a limit of 1000 with 300 already used gives 700.
        return info.getJiebeiLimit() - info.getJiebeiAmount();
    }

    @Override
    Observable<ApiResponse<BaseResponse>> submit(double amount) {
        BorrowRequest request = new BorrowRequest();
        // Uses the raw field text, which onSubmit has already confirmed parses to an amount in
        // range.
        request.setMoney(binding.etBorrowAmount.getText().toString());
        return ApiClient.getInstance().getService().borrowFromJiebei("lottery-api-tg0502", RequestHeaders.getUserHeaders(this), request);
    }
}
