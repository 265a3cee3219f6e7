/*
 * Loads pages of recharge records from the server and reports every outcome to the
 * RechargeRecordView as exactly one showRecords call. loadRecords writes the page number and size
 * into the caller's query, runs the request on an io thread and reports on the main thread. A
 * missing body, a missing list or any failure becomes an empty page with total 0, with the same
 * isLoadMore flag. Subscriptions collect in a CompositeDisposable, which onDestroy disposes before
 * releasing the view.
 */
package com.alpha.common.ui.activity.personalCenter.recharge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.RechargeQuery;
import com.obrovan.test.RechargeRecord;
import com.obrovan.test.RechargePage;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RechargeRecordPresenterImpl implements RechargeRecordPresenter
{
    /**
     * Holds each request's subscription from onBind so that onDestroy can cancel them all
     * together.
     */
    private final CompositeDisposable disposables;
    private final Context context;
    private RechargeRecordView view;

    public RechargeRecordPresenterImpl(Context context, @NonNull RechargeRecordView view)
    {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    private void notifyRecords(int total, List<RechargeRecord> records, boolean isLoadMore)
    {
        view.showRecords(total, records, isLoadMore);
    }

    private void notifyEmpty(boolean isLoadMore)
    {
        // A total of 0 with an empty list still lets the view clear its busy flags; the view's own
        // check (0 <= page times 20) then marks the last page.
        view.showRecords(0, new ArrayList<RechargeRecord>(), isLoadMore);
    }

    @Override
    public void loadRecords(int pageNo, int pageSize, boolean isLoadMore, RechargeQuery recharge)
    {
        // These setters change the RechargeQuery the caller passed in, so the page and size stay
        // on that object after the call returns.
        recharge.setCurrent(pageNo);
        recharge.setSize(pageSize);
        ApiClient.getInstance().getService()
                .queryRechargeList(context.getString(StringRes.request_channel), RequestHeaders.getUserHeaders(context), recharge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RechargePage>(context)
                {
                    @Override
                    public void onSuccess(RechargePage response)
                    {
                        if(response != null && response.getRechargeList() != null)
                        {
                            // isLoadMore is captured from the enclosing call, so each response is
                            // appended or not as its own request asked, even when requests
                            // overlap.
                            notifyRecords(response.getTotal(), response.getRechargeList(), isLoadMore);
                        }
                        else
                        {
                            notifyEmpty(isLoadMore);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg)
                    {
                        if(TextUtils.isEmpty(errMsg))
                        {
                            ToastUtils.show(StringRes.request_failed, context);
                        }
                        else
                        {
                            ToastUtils.show(errMsg, context);
                        }
                        // After the toast, an empty result still reaches the view, so a failed
                        // load ends the same way as an empty one and the view is not left waiting.
                        notifyEmpty(isLoadMore);
                    }

                    @Override
                    public void onRequestDone()
                    {
                    }

                    @Override
                    public void onBind(Disposable d)
                    {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedState)
    {
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onStop()
    {
    }

    @Override
    public void onDestroy()
    {
        // Disposing before clearing the view stops the callbacks, which dereference view, from
        // running once it is null.
        disposables.dispose();
        this.view = null;
    }
}
