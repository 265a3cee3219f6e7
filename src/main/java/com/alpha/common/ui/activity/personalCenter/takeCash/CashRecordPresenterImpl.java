/*
 * Fetches pages of withdrawal records for the list screen. loadRecords writes the page and size
 * into the given query and sends it on the io scheduler. It reports back on the main thread
 * through onRecordsLoaded and passes loadMore through unchanged. A failure or an empty reply is
 * reported as total 0 with an empty list, so the view can clear its loading state.
 */
package com.alpha.common.ui.activity.personalCenter.takeCash;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.TakeFeeListRequest;
import com.obrovan.test.TakeFeePage;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.WithdrawalRecord;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CashRecordPresenterImpl implements CashRecordPresenter {
    private CashRecordView view;
    private CompositeDisposable disposables;
    private final Context context;

    public CashRecordPresenterImpl(Context context, @NonNull CashRecordView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        disposables.clear();
        // Disposing pending requests keeps their callbacks from reaching the view after destroy.
        view = null;
    }

    private void notifyRecords(int total, List<WithdrawalRecord> records, boolean loadMore) {
        view.onRecordsLoaded(total, records, loadMore);
    }

    /**
     * Total 0 makes the view set noMoreData, since 0 never exceeds pageNumber * 20.
     */
    private void notifyEmpty(boolean loadMore){
        view.onRecordsLoaded(0, new ArrayList<WithdrawalRecord>(),
                loadMore);
    }

    @Override
    public void loadRecords(int page, int pageSize, final boolean loadMore, TakeFeeListRequest query) {
        // The caller's query object is modified in place.
        query.setCurrent(page);
        query.setSize(pageSize);
        ApiClient.getInstance().getService()
                .queryTakeFeeList(context.getString(StringRes.api_path),
                        RequestHeaders.getUserHeaders(context),
                        query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TakeFeePage>(context) {
                    @Override
                    public void onSuccess(TakeFeePage response) {
                        // A null reply or a null list is treated as an empty page.
                        if (response != null && response.getTakeFeeList() != null) {
                            notifyRecords(response.getTotal(),
                                    response.getTakeFeeList(), loadMore);
                        } else {
                            notifyEmpty(loadMore);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.request_failed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                        // After the toast, the empty result lets the view stop its refresh and
                        // load-more indicators.
                        notifyEmpty(loadMore);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }
}
