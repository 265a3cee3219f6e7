/*
 * requestLottery sends the chat id on an io thread and hands a successful result to the view on
 * the main thread; failures are ignored. Each subscription is collected in disposables. onDestroy
 * clears them and drops the view, which ends any pending result.
 */
package com.alpha.book.ui.activity.chat;

import android.content.Context;

import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.RedpacketDetail;
import com.obrovan.test.RedpacketRequest;
import com.obrovan.test.RequestHeaders;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Envelope detail: asks user/redpacketList for the packet and hands it to the view. */
public class LotteryPresenterImpl2 implements LotteryPresenter {
    private final Context context;
    /**
     * Not final because onDestroy sets it to null.
     */
    private LotteryResultView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LotteryPresenterImpl2(Context context, LotteryResultView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestLottery(String redpacketChatId) {
        RedpacketRequest request = new RedpacketRequest();
        request.setRedpacketChatId(redpacketChatId);
        ApiClient.getInstance().getService()
                .queryRedpacketList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RedpacketDetail>(context) {
                    @Override
                    public void onSuccess(RedpacketDetail result) {
                        // A result that arrives after the view has been released is dropped.
                        if (view != null) view.showLotteryResult(result);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Kept so that onDestroy can cancel a request still in flight.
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
    public void onDestroy() {
        // Unlike dispose, clear leaves the composite usable, so later requests are still tracked.
        disposables.clear();
        view = null;
    }
}
