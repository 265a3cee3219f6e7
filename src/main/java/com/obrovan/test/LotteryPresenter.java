/*
 * Runs two requests on an IO thread and delivers their results on the main thread. loadBorrowInfo
 * passes the result to the view. prepare either marks borrowing as permitted or keeps the failure
 * message as a notice, which onCreditLimitClick can later show.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads borrow info and the bets notice status; request subscriptions are collected in
 * disposables and disposed with the view in onDestroy.
 */
public class LotteryPresenter implements BorrowPresenter {

    private BorrowView view;
    private final Context context;
    private String notice;
    private CompositeDisposable disposables;

    /**
     * The view is held until onDestroy sets it to null, after which prepare's callbacks skip their
     * view updates.
     */
    public LotteryPresenter(Context context, @NonNull BorrowView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadBorrowInfo() {
        ApiClient.getInstance().getService().getUserJiebeiInfo("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BorrowInfo>(context) {
                    @Override
                    public void onSuccess(BorrowInfo body) {
                        view.showBorrowInfo(body);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    // An empty failure message falls back to the generic network error text.
                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * Shows nothing until prepare has failed with a non-empty message.
     */
    @Override
    public void onCreditLimitClick() {
        if (!TextUtils.isEmpty(notice)) {
            ToastUtils.showWithDuration(notice, Toast.LENGTH_LONG, context);
        }
    }

    @Override
    public void prepare() {
        // On success the permitted flag is saved in AppConfig and the notice is hidden. A failure
        // with an empty message changes neither the notice nor the view.
        ApiClient.getInstance().getService().permitJiebeiConduct("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context, false, false) {
                    @Override
                    public void onSuccess(BaseResponse body) {
                        AppConfig.BORROW_TYPE.save(Boolean.TRUE, context);
                        if (view != null) {
                            view.setNoticeVisible(false);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            notice = message;
                            if (view != null) {
                                view.setNoticeVisible(true);
                            }
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * Disposing cancels any pending requests, so neither observer runs after this.
     */
    @Override
    public void onDestroy() {
        disposables.dispose();
        view = null;
    }
}
