/*
 * Loads a page of chat rooms and checks a room before entry, reporting each outcome to a
 * ChatRoomView. Both requests run on the IO scheduler and call back on the main thread. Every
 * subscription is added to one CompositeDisposable, so onDestroy can cancel pending calls before
 * it drops the view. A successful list load also stores the speak status that isSpeakForbidden
 * reads later. Failures show a toast, and a failed list load still gives the view an empty list
 * along with the caller's isRefresh flag.
 */
package com.alpha.book.ui.activity.chat;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.UserBettingQuery;
import com.obrovan.test.ChatRoomListResult;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RoomStatus;
import com.obrovan.test.RoomIdRequest;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 聊天室
 */
public class ChatRoomPresenterImpl implements ChatRoomPresenter {
    private Context context;
    private ChatRoomView view;
    /**
     * Collects the disposables handed over through onBind; it is cleared in onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Null until a room list load succeeds with rooms present. Each such load overwrites it.
     */
    private String speakStatus;

    public ChatRoomPresenterImpl(Context context, ChatRoomView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle data) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void loadRoomList(String roomNo, int index, int size, boolean isRefresh) {
        UserBettingQuery request = new UserBettingQuery();
        request.setRoomNo(roomNo);
        request.setCurrent(index);
        request.setSize(size);
        // When the stored user id is missing or empty, the request carries "" rather than leaving
        // the field unset.
        ConfigItem loginInfo = AppConfig.USER_ID;
        if (!TextUtils.isEmpty(loginInfo.get(context))) {
            request.setUserId(loginInfo.get(context));
        } else {
            request.setUserId("");
        }

        ApiClient.getInstance().getService().queryChatRooms("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ChatRoomListResult>(context) {
                    @Override
                    public void onSuccess(ChatRoomListResult result) {
                        // A response with no system room list is handled like an empty result and
                        // never reaches showRoomInfo.
                        if (result != null && result.getSystemChatRooms() != null) {
                            speakStatus = result.getSpeakStatus();
                            view.showRoomInfo(result.getTotal(), result, isRefresh);
                        } else {
                            fallbackToEmptyRoomList(isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            // An empty message falls back to the generic network error text.
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                        // The view still receives an empty list after a failure, with the same
                        // isRefresh flag it would have had on success.
                        fallbackToEmptyRoomList(isRefresh);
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

    private void fallbackToEmptyRoomList(boolean isRefresh) {
        // Index and size are both 0 here, not the page values that were requested.
        view.showRoomList(new ChatRoomListResult(), 0, 0, isRefresh);
    }

    @Override
    public void checkRoom(ChatRoomInfo item, String roomNum, String chatId, String groupId) {
        RoomIdRequest request = new RoomIdRequest();
        request.setRoomId(roomNum);
        ApiClient.getInstance().getService().queryCheckChatRoomPassword("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RoomStatus>(context) {
                    @Override
                    public void onSuccess(RoomStatus result) {
                        // A null status and a false result both count as a failed check.
                        if (result != null && result.isResult()) {
                            view.onRoomCheckPassed(item, roomNum, chatId, groupId);
                        } else {
                            view.onRoomCheckFailed(item);
                        }
                    }

                    // This path only shows a toast. Neither onRoomCheckPassed nor
                    // onRoomCheckFailed is called.
                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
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
    public boolean isSpeakForbidden() {
        // The constant goes first, so a null status (before any successful load) yields false.
        return "3".equals(speakStatus);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Clearing disposes the pending requests before the view reference is dropped.
        disposables.clear();

        this.view = null;
    }
}
