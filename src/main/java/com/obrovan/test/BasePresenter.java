package com.obrovan.test;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Chat-room list presenter base: the subclass handles each fresh room list in
 * {@link #onChatRoomsUpdated}; a change of the speak status is only checked when checkSpeakStatus is set.
 */
public abstract class BasePresenter {
    protected final Context context;
    protected ChatRoomView view;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected boolean checkSpeakStatus;
    protected String speakStatus;

    protected BasePresenter(Context context, ChatRoomView view) {
        this.context = context;
        this.view = view;
    }

    public abstract void onChatRoomsUpdated(ChatRoomListResult response);

    public void onDestroy() {
        disposables.clear();
        view = null;
    }
}
