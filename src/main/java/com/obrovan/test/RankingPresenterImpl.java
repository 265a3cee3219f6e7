/*
 * Builds a ChatRankRequest for the given type, sends it on an IO thread and delivers the answer on
 * the main thread to the RankingView. Every subscription is kept in one CompositeDisposable so
 * onDestroy can drop all pending requests at once.
 */
package com.obrovan.test;

import android.content.Context;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Asks the server for a chat ranking (user/userChatRank) and shows it, or the empty view. */
public class RankingPresenterImpl implements RankingPresenter {
    private final Context context;
    private final RankingView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RankingPresenterImpl(Context context, RankingView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestRanking(String type) {
        ChatRankRequest request = new ChatRankRequest();
        request.setType(type);
        // Callbacks run on the main thread because of observeOn, which the view needs. A second
        // call does not cancel the first, so whichever answer arrives last is what stays shown.
        ApiClient.getInstance().getService().queryUserChatRank("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<ChatRankItem>>(context) {
                    @Override
                    public void onSuccess(List<ChatRankItem> list) {
                        // A null list, an empty list and a failure all end in the empty view, so
                        // this screen never shows an error message.
                        if (list == null || list.isEmpty()) view.showEmptyView();
                        else view.showRankingList(list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showEmptyView();
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // clear disposes every held request so no callback reaches the view afterwards, and it
        // leaves the container usable for later requests.
        disposables.clear();
    }
}
