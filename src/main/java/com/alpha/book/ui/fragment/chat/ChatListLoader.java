/*
 * Loads the user list of a chat room from the server on a repeating timer and hands it to a
 * ChatListView. showResult restarts a ten-minute interval, and each tick calls loadChatList. The
 * request runs on an IO thread, where the response is filtered, and the result reaches the view on
 * the main thread. The timer and the requests sit in separate disposable groups, so a restart
 * clears only the timer while requests in flight keep going. onDestroy clears both groups and
 * drops the view.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.ChatPeopleRequest;
import com.obrovan.test.ChatRoomUser;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChatListLoader implements ChatResultView {

    private final Context context;
    /**
     * Set to null in onDestroy.
     */
    private ChatListView view;
    /**
     * Collects each request subscription that the observer's onBind passes in.
     */
    private CompositeDisposable disposables;
    /**
     * Holds the running interval; showResult clears it before adding a new one.
     */
    private CompositeDisposable timerDisposables;

    public ChatListLoader(Context context, ChatListView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.timerDisposables = new CompositeDisposable();
    }

    /**
     * trueAnyone decides whether empty or failed results show a toast, and it is also passed to
     * the observer.
     */
    private void loadChatList(String roomId, String chatId, boolean trueAnyone) {
        ChatPeopleRequest request = new ChatPeopleRequest();
        request.setRoomId(roomId);
        request.setChatId(chatId);
        ApiClient.getInstance()
                .getService()
                .queryChatPersons("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<List<ChatRoomUser>>>() {
                    @Override
                    public void accept(ApiResponse<List<ChatRoomUser>> response) {
                        // Keep only the users whose names start with the visitor or guest prefix
                        if (response != null) {
                            if (response.getData() != null) {
                                List<ChatRoomUser> data = response.getData();
                                // A missing or empty list is left untouched; otherwise the
                                // response data is replaced by the filtered list, so later stages
                                // only see matching users.
                                if (data != null && data.size() > 0) {
                                    List<ChatRoomUser> users = new ArrayList<>();
                                    String visitor = context.getString(R.string.visitor);
                                    String guest = context.getString(R.string.guest);
                                    for (ChatRoomUser user : data) {
                                        // Empty names are dropped, and a name matching both
                                        // prefixes is added only once because the else branch is
                                        // skipped after the first match.
                                        if (!TextUtils.isEmpty(user.getName()) && user.getName().startsWith(visitor)) {
                                            users.add(user);
                                        } else if (!TextUtils.isEmpty(user.getName()) && user.getName().startsWith(guest)) {
                                            users.add(user);
                                        }
                                    }
                                    response.setData(users);
                                }
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<ChatRoomUser>>(context, false, trueAnyone) {

                    @Override
                    public void onBind(Disposable d) {
                        // Kept so that clearing this group can also end a request that is still
                        // running.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<ChatRoomUser> data) {
                        // A null list reaches no callback, so the view keeps its old rows.
                        if (data != null) {
                            if (data.size() > 0) {
                                view.showChatList(data);
                            } else {
                                // A fresh empty list clears the rows when the server sent none or
                                // every user was filtered out.
                                view.showChatList(new ArrayList<>());
                                if (trueAnyone) {
                                    ToastUtils.show(R.string.no_data_respond, context);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // Failure also delivers an empty list, so the fragment's showChatList
                        // still clears its loading flag and stops the spinner.
                        view.showChatList(new ArrayList<>());
                        if (trueAnyone) {
                            if (TextUtils.isEmpty(errorMessage)) {
                                ToastUtils.show(R.string.network_error, context);
                            } else {
                                ToastUtils.show(errorMessage, context);
                            }
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    /**
     * Called from the fragment's onDestroyView; after it runs, the loader holds no reference to
     * the view.
     */
    @Override
    public void onDestroy() {
        disposables.clear();
        timerDisposables.clear();
        view = null;
    }

    @Override
    public void showResult(String roomId, String chatId, boolean trueAnyone) {
        // Clearing first keeps at most one timer running, so a call with new arguments replaces
        // the old schedule rather than adding to it.
        timerDisposables.clear();
        // Load now and then again every ten minutes
        timerDisposables.add(Observable.interval(0, 10 * 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Ticks arrive on the main thread; with an initial delay of 0 and a period
                        // of 600 seconds, loads start at once and repeat at 600 s, 1200 s and so
                        // on until the timer is cleared.
                        loadChatList(roomId, chatId, trueAnyone);
                    }
                }));
    }
}
