/*
 * Each subclass supplies the result code, the title, the upper bound and the request. onCreate
 * reads the BorrowInfo and shows the bound. A tap on submit runs onSubmit, which checks the typed
 * amount against maxAmount, then calls submit on an io thread and takes the answer on the main
 * thread. Success sets the result and closes the screen; failure leaves it open with a toast.
 */
package com.alpha.book.ui.activity.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.BorrowAmountBinding;
import com.obrovan.test.BorrowInfo;
import com.obrovan.test.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The amount form shared by borrowing and repaying: takes the BorrowInfo passed under "data",
 * sends the amount, and returns RESULT_OK with "type" (0 borrowed, 1 repaid) and "value" (the
 * amount) for BorrowFragment to update the used amount.
 */
abstract class BorrowAmountActivity extends BaseActivity {
    protected BorrowAmountBinding binding;
    protected BorrowInfo info;

    /**
     * The value returned here goes into the result's "type" extra.
     */
    abstract int type();

    abstract int titleRes();

    /** The most this screen accepts for the given info. */
    abstract double maxAmount();

    /**
     * Builds the request for an amount that onSubmit has already checked is above zero and at most
     * maxAmount.
     */
    abstract Observable<ApiResponse<BaseResponse>> submit(double amount);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BorrowAmountBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        setTitle(titleRes());
        // Without a "data" extra an empty BorrowInfo is used, so maxAmount then reads that
        // object's default values.
        info = getIntent().getParcelableExtra("data");
        if (info == null) {
            info = new BorrowInfo();
        }
        // The bound is turned into text with String.valueOf, so a limit of 500 appears as "500.0".
        binding.tvBorrowQuota.setText(getString(R.string.borrow_quota_format, getString(titleRes()), String.valueOf(maxAmount())));
        binding.btnBorrowSubmit.setOnClickListener(v -> onSubmit());
    }

    private void onSubmit() {
        String text = binding.etBorrowAmount.getText().toString();
        double amount;
        try {
            // Empty or unparsable input becomes 0, which the next check rejects just like a
            // negative value.
            amount = TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // With maxAmount 500, the inputs "0" and "600" show the hint toast, while "500" and "0.5"
        // go on to submit.
        if (amount <= 0 || amount > maxAmount()) {
            ToastUtils.show(R.string.borrow_amount_hint, this);
            return;
        }
        submit(amount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse body) {
                        Intent data = new Intent();
                        data.putExtra("type", type());
                        // This is the text exactly as typed, a String, not the parsed double.
                        data.putExtra("value", text);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Falls back to the generic network error text when the server gives no
                        // message.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.network_error) : msg, BorrowAmountActivity.this);
                    }

                    @Override
                    public void onBind(Disposable d) {
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }
}
