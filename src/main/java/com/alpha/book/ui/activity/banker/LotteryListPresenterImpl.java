package com.alpha.book.ui.activity.banker;

import android.content.Context;
import android.os.Bundle;

import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AndroidSchedulers;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.Disposable;
import com.obrovan.test.LotteryItem;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ResultResponse;
import com.obrovan.test.Schedulers;

import java.util.List;

/**
 * Loads the lottery types and a status message; failures are ignored and leave the view unchanged.
 */
public class LotteryListPresenterImpl implements LotteryListPresenter {
    private Context context;
    private LotteryListView view;
    private CompositeDisposable disposables;

    public LotteryListPresenterImpl(Context context, LotteryListView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void loadLotteryList() {
        ApiClient.getInstance().getApi().getLotteryList("lottery-api-tg0502", RequestHeaders.getHeader(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<LotteryItem>>(context) {
                    @Override
                    public void onSuccess(List<LotteryItem> items) {
                        // A null list is ignored, so the view keeps what it showed before.
                        if(items!=null) {
                            view.showLotteryList(items);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        view = null;
    }

    @Override
    public void onResume() {
    }
    @Override
    public void loadStatus() {
        ApiClient.getInstance().getApi().getLotteryStatus("lottery-api-tg0502", RequestHeaders.getHeader(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultResponse>(context) {
                    @Override
                    public void onSuccess(ResultResponse resultResponse) {
                        if (resultResponse != null) {
                            // The status result goes through showError, so the view shows it as an
                            // error text.
                            view.showError(resultResponse.getResult());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }
}
