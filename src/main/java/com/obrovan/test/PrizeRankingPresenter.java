package com.obrovan.test;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Polls the prize ranking and hands non-empty results to the view; disposables holds every
 * subscription so onDestroy can cancel them all.
 */
public class PrizeRankingPresenter implements HomePresenter {
    private final Context context;
    private final ib2 disposables;

    private ItemsCallback view;

    public PrizeRankingPresenter(Context context, ItemsCallback view) {
        this.context = context;
        this.view = view;
        disposables = new ib2();
    }

    private void loadPrizeRanking() {
        ApiClient.getInstance().getService().getPrizeRankingInfo("lottery-api-tg0502", RequestHeaders.getZoneHeaders(context))
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<PrizeRankingInfo>(context, false, false) {
                    @Override
                    public void onBind(jb2 subscription) {
                        disposables.b(subscription);
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(PrizeRankingInfo prizeRankingInfo) {
                        // An empty or missing list never reaches the view, so a blank response
                        // does not clear a ranking already shown.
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
    public void startPolling() {
        // reload the ranking right away and then every five minutes
        disposables.b(
                ra2.D(0, 5 * 60, TimeUnit.SECONDS)
                        .T(eg2.d())
                        .H(fb2.a())
                        .P(new vb2<Long>() {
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
        // Cancels the polling timer and any request in flight; view is cleared afterwards so no
        // late callback holds it.
        disposables.f();
        view = null;
    }
}
