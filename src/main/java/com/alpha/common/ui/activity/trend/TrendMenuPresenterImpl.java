/*
 * Fetches all lottery types using the y4 string and the user's request headers. The call runs on
 * the io scheduler and delivers its result on the main thread. A success passes the types to the
 * view's showTypes, while failure and completion do nothing. Each subscription is added to
 * disposables through onBind.
 */
package com.alpha.common.ui.activity.trend;

import io.reactivex.disposables.Disposable;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.TrendTypesResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class TrendMenuPresenterImpl implements TrendMenuPresenter {
    private final Context context;
    private TrendMenuView view;
    private CompositeDisposable disposables;

    public TrendMenuPresenterImpl(Context context, @NonNull TrendMenuView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadTypes() {
        ApiClient.getInstance().getService().queryAllLotterys(context.getString(StringRes.y4),
                RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TrendTypesResponse>(context) {
                    @Override
                    public void onSuccess(TrendTypesResponse value) {
                        // The types are passed on as returned; the activity makes its own copy.
                        view.showTypes(value.getTypes());
                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }
}
