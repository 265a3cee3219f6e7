package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AndroidSchedulers;
import com.obrovan.test.ChatVideo;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.Disposable;
import com.obrovan.test.PageRequest;
import com.obrovan.test.PagedResult;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.Schedulers;
import com.obrovan.test.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the tool tutorial list page by page and reports every outcome to the view, including an
 * empty list on failure so its loading flags reset.
 */
public class ChatToolPresenterImpl implements PlayItemCallback {
    private final Context context;
    private RoomListCallback view;
    private CompositeDisposable disposables;

    public ChatToolPresenterImpl(Context context, RoomListCallback view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    private void deliverList(int total, List<ChatVideo> rooms, boolean append) {
        view.onRoomsLoaded(total, rooms, append);
    }

    /**
     * Sends a total of 0, so the view treats the data as fully loaded.
     */
    private void deliverEmpty(boolean append) {
        view.onRoomsLoaded(0, new ArrayList<>(), append);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }

    @Override
    public void onItemChecked(int current, int size, boolean isLoadingMore) {
        PageRequest request = new PageRequest();
        // The request type is fixed at "1" for this list.
        request.setType("1");
        request.setCurrent(current);
        request.setSize(size);
        ApiClient.getInstance().getService().getToolList("lottery-api-tg0502", RequestHeaders.getPagedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PagedResult>(context) {
                               @Override
                               public void onSuccess(PagedResult result) {
                                   // A null result, null list or empty list are all reported as
                                   // empty with a toast.
                                   if (result != null && result.getList() != null && result.getList().size() > 0) {
                                       deliverList(result.getTotal(), result.getList(), isLoadingMore);
                                   } else {
                                       ToastUtil.showToast(R.string.no_data_respond, context);
                                       deliverEmpty(isLoadingMore);
                                   }
                               }

                               @Override
                               public void onFailure(String message) {
                                   if (TextUtils.isEmpty(message)) {
                                       ToastUtil.showToast(R.string.network_error, context);
                                   } else {
                                       ToastUtil.showToast(message, context);
                                   }
                                   deliverEmpty(isLoadingMore);
                               }

                               @Override
                               public void onSubscribe(Disposable d) {
                                   disposables.add(d);
                               }

                               @Override
                               public void onFinish() {

                               }
                           }
                );
    }
}
