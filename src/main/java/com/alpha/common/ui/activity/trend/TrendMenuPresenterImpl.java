package com.alpha.common.ui.activity.trend;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.TrendTypesResponse;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;

/**
 * Fetches lottery types off the main thread and passes them to the view; failures are ignored.
 */
public class TrendMenuPresenterImpl implements TrendMenuPresenter {
    private final Context context;
    private TrendMenuView view;
    private ib2 disposables;

    public TrendMenuPresenterImpl(Context context, @NonNull TrendMenuView view) {
        this.context = context;
        this.view = view;
        disposables = new ib2();
    }

    @Override
    public void loadTypes() {
        ApiClient.getInstance().getApi().getLotteryTypes(context.getString(StringRes.y4),
                RequestHeaders.get(context))
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<TrendTypesResponse>(context) {
                    @Override
                    public void onSuccess(TrendTypesResponse value) {
                        view.showTypes(value.getTypes());
                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onSubscribe(jb2 d) {
                        // Every request is added to disposables, but this class never disposes
                        // them.
                        disposables.b(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
