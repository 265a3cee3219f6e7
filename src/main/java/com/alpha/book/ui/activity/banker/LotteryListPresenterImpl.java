package com.alpha.book.ui.activity.banker;

import android.content.Context;
import android.os.Bundle;

import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.LotteryItem;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RoomNotice;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        ApiClient.getInstance().getService().queryRoomAreas("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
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
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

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
        ApiClient.getInstance().getService().queryLotteryRoomNotice("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RoomNotice>(context) {
                    @Override
                    public void onSuccess(RoomNotice resultResponse) {
                        if (resultResponse != null) {
                            // The status result goes through showError, so the view shows it as an
                            // error text.
                            view.showError(resultResponse.getResult());
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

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
