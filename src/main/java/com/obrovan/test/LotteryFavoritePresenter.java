/*
 * Saves a lottery as a favorite, either on the server with the outcome shown in toasts, or in the
 * local store as a played record. Both paths run their work on the io scheduler and switch back to
 * the main thread. Both add their disposables to one shared container, which onDestroy clears.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;
import com.alpha.origin.storage.ChatRoomGateway;
import com.alpha.origin.storage.StorageProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LotteryFavoritePresenter implements FavoritePresenter {

    private CompositeDisposable disposables;
    private ChatRoomGateway storage;
    private final Context context;

    @Override
    public void onMessage(String message) {

    }

    public LotteryFavoritePresenter(Context context, FavoriteView view) {
        this.context = context;
        disposables = new CompositeDisposable();
        // The gateway is fetched once here and used by addFavoriteLocal.
        storage = StorageProvider.getGateway(context);
    }

    @Override
    public void addFavoriteRemote(LotteryCategory lottery) {
        ProductLink request = new ProductLink();
        request.setParentId("0");
        request.setUserId(AppConfig.USER_ID.get(context));
        request.setLinkName(lottery.getLotteryName());
        // The link packs id, code and status joined by commas; for example 12, A1 and 0 give
        // 12,A1,0.
        request.setLink(lottery.getLotteryId() + "," + lottery.getCode() + "," + lottery.getStatus());
        request.setLinkIcon(lottery.getLotteryIcon());
        request.setProductType("2");
        ApiClient.getInstance().getService()
                .saveLotUserFavorites(context.getString(StringRes.favorite_add_path), RequestHeaders.getGuestHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.show(StringRes.favorite_added, context);
                    }

                    @Override
                    public void onFailure(String error) {
                        // An empty error message falls back to the generic failure text.
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.show(StringRes.favorite_failed, context);
                        } else {
                            ToastUtils.show(error, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        // Registers the request's disposable so onDestroy clears it along with
                        // local inserts.
                        LotteryFavoritePresenter.this.disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void addFavoriteLocal(LotteryCategory lottery) {
        PlayedRecord entity = new PlayedRecord();
        entity.setUserFavoritesId(lottery.getLotteryId());
        entity.setParentId("0");
        entity.setLinkName(lottery.getLotteryName());
        entity.setLink(lottery.getLotteryId() + "," + lottery.getCode() + "," + lottery.getStatus());
        entity.setLinkIcon(lottery.getLotteryIcon());
        entity.setProductType("2");
        // Stamped with the current time in epoch milliseconds.
        entity.setPlayedTime(System.currentTimeMillis());
        // Both the success and error handlers are empty, so the outcome of the insert is not
        // reported.
        disposables.add(storage.insert(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, error -> {}));
    }

    @Override
    public void onDestroy() {
        // Clears the disposables collected by both add methods.
        disposables.clear();
    }
}
