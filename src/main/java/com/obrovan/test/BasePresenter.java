/*
 * Base for chat-room list presenters that talk to the server and report back to a
 * ChatRoomListView. Requests run on the io scheduler and answer on the main thread; each
 * subscription is added to one CompositeDisposable, and every answer first checks that the view is
 * still attached. A loaded page goes to the view and then to the subclass, and the room password
 * check decides whether the view asks for a password or enters at once. onDestroy cancels pending
 * calls and drops the view.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Chat-room list presenter base: loads pages of rooms (chat/queryChatRooms) for the view, checks a
 * room's password before entering it, and hands each fresh room list to the subclass in
 * {@link #onChatRoomsUpdated}; a change of the speak status is only checked when checkSpeakStatus is set.
 */
public abstract class BasePresenter {
    protected final Context context;
    /**
     * Set to null by onDestroy; every callback checks it, so a late answer touches no destroyed
     * screen.
     */
    protected ChatRoomListView view;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Turned on by refreshRoomState; nothing here turns it off.
     */
    protected boolean checkSpeakStatus;
    protected String speakStatus;

    protected BasePresenter(Context context, ChatRoomListView view) {
        this.context = context;
        this.view = view;
    }

    public abstract void onChatRoomsUpdated(ChatRoomListResult response);

    public void loadChatRooms(int page, int size, boolean refresh) {
        reloadChatRooms(page, size, refresh, true);
    }

    /** refresh: the page is appended to the shown rooms; showLoading: a loading dialog while the request runs. */
    public void reloadChatRooms(final int page, int size, final boolean refresh, boolean showLoading) {
        UserBettingQuery request = new UserBettingQuery();
        request.setCurrent(page);
        request.setSize(size);
        String userId = AppConfig.USER_ID.get(context);
        // When no user id is stored, an empty string is sent in place of null.
        request.setUserId(TextUtils.isEmpty(userId) ? "" : userId);
        ApiClient.getInstance().getService().queryChatRooms("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ChatRoomListResult>(context, false, showLoading) {
                    @Override
                    public void onSuccess(ChatRoomListResult result) {
                        if (view == null) return;
                        if (result == null) {
                            // A null body counts as a failure: the view gets an empty result with
                            // total 0, and the subclass is not told.
                            view.onRoomsFailed(new ChatRoomListResult(), 0, page, refresh);
                            return;
                        }
                        view.onRoomsLoaded(result.getTotal(), result, refresh);
                        // Runs after the view has shown the page, so the subclass sees the same
                        // result the screen does.
                        onChatRoomsUpdated(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The toast still shows after onDestroy, since it needs only the context;
                        // the view update below is skipped then.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? context.getString(com.alpha.tg050201.R.string.network_error) : msg, context);
                        if (view != null) view.onRoomsFailed(new ChatRoomListResult(), 0, page, refresh);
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

    /** The next loaded list is checked against the speak status saved now. */
    public void refreshRoomState() {
        speakStatus = AppConfig.SPEAK_STATE.get(context);
        checkSpeakStatus = true;
    }

    public void applySpeakStatus(String status) {
        speakStatus = status;
    }

    /** Speak status "3" may not join rooms (as ChatRoomPresenterImpl.isSpeakForbidden). */
    public boolean isJoinForbidden() {
        // A null or any other status never forbids joining.
        return "3".equals(speakStatus);
    }

    /** A room the check reports as password-protected (result true) asks for its password first (onRoomClick); others are entered at once. */
    public void joinRoom(final int position, final String ryChatRoomId, final ChatRoomInfo room) {
        RoomIdRequest request = new RoomIdRequest();
        request.setRoomId(room.getRoomId());
        ApiClient.getInstance().getService().queryCheckChatRoomPassword("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RoomStatus>(context) {
                    @Override
                    public void onSuccess(RoomStatus result) {
                        if (view == null) return;
                        // A null answer is treated as an open room, which is entered directly.
                        if (result != null && result.isResult()) {
                            view.onRoomClick(position, ryChatRoomId, room);
                        } else {
                            view.onJoinRoom(position, ryChatRoomId, room);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed check only shows a toast; the view is not called, so no room is
                        // entered.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? context.getString(com.alpha.tg050201.R.string.network_error) : msg, context);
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

    public void onDestroy() {
        // clear cancels the pending requests but leaves the container usable, unlike dispose.
        disposables.clear();
        view = null;
    }
}
