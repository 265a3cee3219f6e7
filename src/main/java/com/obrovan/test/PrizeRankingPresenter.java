/*
 * Loads the prize ranking list from the API and passes non-empty results to an ItemsCallback,
 * either once through onAction or repeatedly through startPolling. Every request and the polling
 * interval are added to one CompositeDisposable, so onDestroy cancels all of them before it drops
 * the view.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import android.content.Context;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PrizeRankingPresenter implements HomePresenter {
    private final Context context;
    private final CompositeDisposable disposables;

    private ItemsCallback view;

    public PrizeRankingPresenter(Context context, ItemsCallback view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    /**
     * The request runs on the io scheduler and its result reaches the callback on the main thread;
     * a null body, a null list or an empty list leaves the view untouched, and failures are
     * ignored without a message.
     */
    private void loadPrizeRanking() {
        ApiClient.getInstance().getService().queryPrizeRankingList("lottery-api-tg0502", RequestHeaders.getZoneHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PrizeRanking>(context, false, false) {
                    @Override
                    public void onBind(Disposable subscription) {
                        disposables.add(subscription);
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(PrizeRanking prizeRankingInfo) {
                        if (prizeRankingInfo != null
                                && prizeRankingInfo.getPrizeRankingList() != null
                                && prizeRankingInfo.getPrizeRankingList().size() > 0) {
                            view.onItemsLoaded(prizeRankingInfo.getPrizeRankingList());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });
    }

    @Override
    public void onAction() {
        loadPrizeRanking();
    }

    /**
     * Each tick starts a separate load whose subscription also joins disposables; calling
     * startPolling twice runs two independent intervals, and both stop only in onDestroy.
     */
    @Override
    public void startPolling() {
        // reload the ranking right away and then every five minutes
        disposables.add(
                Observable.interval(0, 5 * 60, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) {
                                   loadPrizeRanking();
                               }
                           }
                        )
        );
    }

    @Override
    public void onDestroy() {
        // Clearing first disposes the interval and any pending load, so no callback reaches the
        // view after it is set to null.
        disposables.clear();
        view = null;
    }
}
