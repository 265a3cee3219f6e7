/*
 * Fetches one page of chat video items from the API for a RoomListCallback and reports every
 * outcome through onRoomsLoaded. Each request sends type "1" with the page number and size, runs
 * on the IO scheduler and answers on the main thread. Its subscription is added to a shared
 * CompositeDisposable. onDestroy clears that set and drops the view, so it must be the last call.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ChatVideo;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.PageRequest;
import com.obrovan.test.PagedResult;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChatToolPresenterImpl implements PlayItemCallback {
    private final Context context;
    /**
     * Nulled in onDestroy at the same moment the subscriptions are cleared, so callbacks from
     * cancelled requests do not reach it.
     */
    private RoomListCallback view;
    private CompositeDisposable disposables;

    public ChatToolPresenterImpl(Context context, RoomListCallback view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    /**
     * Passes the server total and rows straight through. append tells the view to add the rows
     * rather than replace them.
     */
    private void deliverList(int total, List<ChatVideo> rooms, boolean append) {
        view.onRoomsLoaded(total, rooms, append);
    }

    /**
     * Sends a total of 0, so after a refresh the view treats the data as fully loaded; after a
     * load-more it steps back a page.
     */
    private void deliverEmpty(boolean append) {
        view.onRoomsLoaded(0, new ArrayList<>(), append);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }

    /**
     * current is the 1-based page and size is the page length. isLoadingMore is echoed back
     * unchanged so the view knows whether to append.
     */
    @Override
    public void onItemChecked(int current, int size, boolean isLoadingMore) {
        PageRequest request = new PageRequest();
        request.setType("1");
        request.setCurrent(current);
        request.setSize(size);
        ApiClient.getInstance().getService().getLotChatVideoList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PagedResult>(context) {
                               @Override
                               public void onSuccess(PagedResult result) {
                                   // A null result, a null list and an empty list are all treated
                                   // as no data: a toast is shown and an empty list with total 0
                                   // is delivered.
                                   if (result != null && result.getList() != null && result.getList().size() > 0) {
                                       deliverList(result.getTotal(), result.getList(), isLoadingMore);
                                   } else {
                                       ToastUtils.show(R.string.no_data_respond, context);
                                       deliverEmpty(isLoadingMore);
                                   }
                               }

                               @Override
                               public void onFailure(String message) {
                                   // Falls back to the generic network error text when the message
                                   // is empty. The view is still told, so it can clear its loading
                                   // flags.
                                   if (TextUtils.isEmpty(message)) {
                                       ToastUtils.show(R.string.network_error, context);
                                   } else {
                                       ToastUtils.show(message, context);
                                   }
                                   deliverEmpty(isLoadingMore);
                               }

                               @Override
                               public void onBind(Disposable d) {
                                   // Keeping every subscription lets onDestroy cancel requests
                                   // that are still in flight.
                                   disposables.add(d);
                               }

                               @Override
                               public void onRequestDone() {

                               }
                           }
                );
    }
}
