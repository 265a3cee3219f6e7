/*
 * The presenter's request for the room's live state subscribes with this observer. Success stores
 * four flags and hands chatId with the state to presenter.joinRoom. Failure schedules a
 * LotteryRetryConsumer on the main thread after a growing delay. Every subscription made here,
 * including the retry timer, goes into presenter.disposables, so clearing those stops both the
 * request and any pending retry.
 */
package com.alpha.book.ui.activity.chat;

import android.content.Context;

import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.RoomStateEvent;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The answer to the room's live info (chat/getLiveRsp): keeps the member's room flags, then joins the IM chat room;
 * a failure asks again after 1 s, 2 s, ... (at most 5 times in all, the presenter's chatRetryCount).
 */
class ChatInfoSubscriber extends ApiObserver<RoomStateEvent> {
    final LotteryRoomPresenter presenter;
    final String chatId;
    final String roomId;
    private final Context context;

    ChatInfoSubscriber(LotteryRoomPresenter presenter, Context context, boolean keepDialog, boolean showLoading, String chatId, String roomId) {
        super(context, keepDialog, showLoading);
        this.presenter = presenter;
        this.context = context;
        this.chatId = chatId;
        this.roomId = roomId;
    }

    @Override
    public void onSuccess(RoomStateEvent info) {
        // A null body ends here, with no flags stored and no join.
        if (info != null) {
            AppConfig.IS_ADMIN.put(info.getIsAdmin(), context);
            AppConfig.SPEAK_STATE.put(info.getSpeakStatus(), context);
            AppConfig.PRIVATE_CHAT.put(info.getPrivateChat(), context);
            AppConfig.CUSTOMER_SERVICE.put(info.getIsCustomerService(), context);
            presenter.joinRoom(chatId, info);
        }
    }

    @Override
    public void onFailure(String message) {
        // The count lives on the presenter, so it carries across the new subscribers that each
        // retry creates. Delays run 1000, 2000 and so on up to 5000 ms; after the fifth failure
        // nothing more is scheduled.
        if (presenter.chatRetryCount < 5) {
            presenter.chatRetryCount++;
            presenter.disposables.add(Observable.just(1)
                    .delay(presenter.chatRetryCount * 1000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LotteryRetryConsumer(this)));
        }
    }

    @Override
    public void onBind(Disposable disposable) {
        presenter.disposables.add(disposable);
    }

    @Override
    public void onRequestDone() {
    }
}
