/*
 * One request fetches every platform account and the filtering by platform code happens on the
 * client. A successful request always reaches the listener with a list, empty when logged out or
 * when nothing matches; a failure shows a toast and does not call the listener.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Loads the logged-in user's balance on each game platform for the home's balance dialog. */
public class PlatformPresenter {
    private final Context context;
    private final ItemsListener listener;

    public PlatformPresenter(Context context, ItemsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The balances of every platform, or of the one with this code. */
    public void requestData(String platformCode) {
        // Without a token the listener gets an empty list at once and no request is made.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(context))) {
            listener.onItemsLoaded(new ArrayList<>());
            return;
        }
        ApiClient.getInstance().getService()
                .queryLotUserAccount(context.getString(StringRes.apiBase), RequestHeaders.getUserHeaders(context), new GameUserRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<GameAccount>>(context, false, false) {
                    @Override
                    public void onSuccess(List<GameAccount> data) {
                        // Example: with platformCode null or empty every account is kept; with a
                        // code, only accounts whose getPlatformCode equals it, case-sensitively. A
                        // null data list gives an empty result.
                        List<PlatformBalance> list = new ArrayList<>();
                        if (data != null) {
                            for (GameAccount account : data) {
                                if (TextUtils.isEmpty(platformCode) || platformCode.equals(account.getPlatformCode())) list.add(account);
                            }
                        }
                        listener.onItemsLoaded(list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A blank message falls back to the generic request-failed string.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? context.getString(StringRes.request_failed) : msg, context);
                    }

                    @Override
                    public void onBind(Disposable d) {
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }
}
