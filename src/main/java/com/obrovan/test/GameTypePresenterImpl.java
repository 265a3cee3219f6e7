/*
 * Posts queryTypePlatforms for a platform code with the user's headers and passes the whole reply
 * to the GameTypeView on the main thread. Each subscription is kept in disposables so that
 * onDestroy can cancel pending requests, and the view is dropped at the same time.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Asks game/queryTypePlatforms for the game types of a platform and hands them to the screen. */
public class GameTypePresenterImpl implements GameTypePresenter {
    private final Context context;
    /**
     * Not final because onDestroy sets it to null; the callback checks it before use.
     */
    private GameTypeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GameTypePresenterImpl(Context context, GameTypeView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadGameTypes(String platformCode) {
        PlatformTypeRequest request = new PlatformTypeRequest();
        request.setPlatformCode(platformCode);
        ApiClient.getInstance().getService()
                .queryTypePlatforms(context.getString(StringRes.apiBase), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RedPacketListHolder>(context) {
                    @Override
                    public void onSuccess(RedPacketListHolder data) {
                        // A reply after onDestroy is dropped here; otherwise the data is passed on
                        // unchanged, even when it is null.
                        if (view != null) view.onGameTypesLoaded(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Toasts the server message, or requestFailed when the message is empty.
                        ToastUtils.show(TextUtils.isEmpty(message) ? context.getString(StringRes.requestFailed) : message, context);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Kept so that onDestroy can cancel a request still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        // clear leaves disposables reusable, so a later loadGameTypes still runs, but its result
        // goes nowhere because view is now null.
        view = null;
    }
}
