/*
 * Repay side of the amount form: it reports result type 1, and its request carries the parsed
 * amount together with the rate from the passed BorrowInfo.
 */
package com.alpha.book.ui.activity.borrow;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.RepaymentRequest;
import com.obrovan.test.RequestHeaders;

import io.reactivex.Observable;

/** Repays up to the amount used, at the info's daily interest rate. */
public class ReturnPrincipalActivity extends BorrowAmountActivity {

    @Override
    int type() {
        return 1;
    }

    @Override
    int titleRes() {
        return R.string.return_principal_title;
    }

    @Override
    double maxAmount() {
        // Example: with 300 used, any amount above 0 and up to 300 is accepted.
        return info.getJiebeiAmount();
    }

    @Override
    Observable<ApiResponse<BaseResponse>> submit(double amount) {
        RepaymentRequest request = new RepaymentRequest();
        request.setAmount(amount);
        // The rate comes from the info passed in, not from anything entered on this screen.
        request.setRate(info.getDailyInterestRate());
        return ApiClient.getInstance().getService().repaymentJiebei("lottery-api-tg0502", RequestHeaders.getUserHeaders(this), request);
    }
}
