/*
 * Fetches the lottery list once, hands it to a DataChangeListener and caches it for later calls.
 * loadFirstPage reuses a non-empty cached list. Otherwise it queries the service on the io
 * scheduler, delivers the result on the main thread and keeps only the first category's lotteries.
 * The view reads the list through getRecords after onDataChanged, and onDestroy clears the
 * subscriptions and drops the view.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.LotteryCategory;
import com.obrovan.test.LotteryListRequest;
import com.obrovan.test.LotteryTypeResponse;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LotteryPresenter implements PagedListPresenter {
    private final Context context;
    private DataChangeListener view;

    private CompositeDisposable disposables;

    /**
     * Null until getRecords or a successful fetch sets it. A successful fetch replaces the
     * reference, so a list obtained earlier from getRecords is not updated, and callers must call
     * getRecords again after onDataChanged.
     */
    private List<LotteryCategory> lotteries;

    public LotteryPresenter(Context context, DataChangeListener view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public List<LotteryCategory> getRecords() {
        if (lotteries == null) {
            lotteries = new ArrayList<>();
        }
        return lotteries;
    }

    @Override
    public void loadFirstPage() {
        // An empty list, like the one getRecords creates, does not count as cached and still
        // triggers a request.
        if (lotteries != null && lotteries.size() > 0) {
            view.onDataChanged();
            return;
        }
        LotteryListRequest params = new LotteryListRequest();
        params.setLotteryType("");
        ApiClient.getInstance().getService().queryLotteryList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LotteryTypeResponse>(context) {
                    @Override
                    public void onSuccess(LotteryTypeResponse module) {
                        if (module != null) {
                            if (module.getLotteryTypeList() != null && module.getLotteryTypeList().size() > 0) {
                                // Only the first category is used. An empty or missing lottery
                                // list there shows the no-data toast, while an empty category list
                                // shows nothing at all.
                                if (module.getLotteryTypeList().get(0) != null && module.getLotteryTypeList().get(0).getLotteryList() != null && module.getLotteryTypeList().get(0).getLotteryList().size() > 0) {
                                    lotteries = module.getLotteryTypeList().get(0).getLotteryList();
                                    view.onDataChanged();
                                } else {
                                    ToastUtils.show(R.string.no_data_respond, context);
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onFailure(String debugMessage) {
                        // An empty failure message falls back to the generic network error text.
                        if (TextUtils.isEmpty(debugMessage)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(debugMessage, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        // Collected so that onDestroy can clear the subscriptions together with
                        // the view reference.
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }
}
