/*
 * Builds a BankerProfitRequest from the page arguments, sends it with the user's headers on an IO
 * thread, and delivers the result on the main thread. Success and failure both end in
 * view.onDataLoaded, so every completed request reaches the view once; failure first shows a
 * toast, then reports total 0 with a null list. Each subscription is stored through onBind, so
 * onDestroy can cancel the calls still pending and drop the view.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Pages the banker's profit records (queryBankerProfitRecord) into a BankerDetailView. */
public class BankerDetailPresenterImpl implements BankerDetailPresenter {
    private final Context context;
    private BankerDetailView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BankerDetailPresenterImpl(Context context, BankerDetailView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadDetails(String type, String startTime, String endTime, String targetId, String id, int current,
                            int size, boolean loadMore) {
        BankerProfitRequest request = new BankerProfitRequest();
        request.setType(type);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        // targetId goes out as the lottery id and id as the room id.
        request.setLotteryId(targetId);
        request.setRoomId(id);
        request.setCurrent(current);
        request.setSize(size);
        ApiClient.getInstance().getService().queryBankerProfitRecord("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BankerProfitPage>(context) {
                    @Override
                    public void onSuccess(BankerProfitPage page) {
                        // Guards against a response that arrives after onDestroy has cleared view.
                        if (view != null) {
                            // A null page is reported as total 0 with a null list; loadMore is
                            // passed back as it was given.
                            view.onDataLoaded(page == null ? 0 : page.getTotal(), page == null ? null : page.getList(), loadMore);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Falls back to the network_error string when the message is null or
                        // empty.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? context.getString(R.string.network_error) : msg, context);
                        if (view != null) {
                            view.onDataLoaded(0, null, loadMore);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    // Left empty: the outcome is already handled in onSuccess or onFailure.
                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels the requests collected through onBind, then clears view so later callbacks skip
        // it.
        disposables.dispose();
        view = null;
    }
}
