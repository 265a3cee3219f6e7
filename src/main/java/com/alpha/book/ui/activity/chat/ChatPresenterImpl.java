/*
 * Fetches the chat records of one room and hands them to a ChatListView. handleChatId wraps the
 * room id in a RoomRequest, runs the query on the IO scheduler and delivers the list to the view
 * on the Android main thread. The failure, completion and bind callbacks have empty bodies, so
 * when the request fails the view receives no call.
 */
package com.alpha.book.ui.activity.chat;

import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ChatRecord;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RoomRequest;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 聊天记录
 */
public class ChatPresenterImpl implements ChatPresenter {
    private final Context context;
    /**
     * Called from the success callback on the main thread.
     */
    private ChatListView view;

    public ChatPresenterImpl(Context context, ChatListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void handleChatId(String roomId) {
        RoomRequest request = new RoomRequest();
        request.setRoomId(roomId);
        // Goes through the shared ApiClient service with the user headers for this context.
        // subscribeOn keeps the network work off the UI thread, and observeOn moves the view
        // update back onto it.
        ApiClient.getInstance().getService().queryChatRecords("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<ChatRecord>>(context) {
                    @Override
                    public void onSuccess(List<ChatRecord> result) {
                        // The list is passed on exactly as received, whether it is empty or null.
                        view.showChatRecords(result);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable disposable) {

                    }
                });
    }
}
