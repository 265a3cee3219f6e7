/*
 * Runs the list screen's network requests: paged promotion-link queries, deletion, and the agent's
 * bonus-group range. Results go to the ExtensionListView on the main thread. Every outcome of a
 * page load, including null data or failure, ends in onListLoaded, which the activity relies on to
 * clear its busy flags. The min and max bonus groups are cached here for the activity to read when
 * it opens the add or edit screen. Each subscription's Disposable is kept in disposables, so
 * onDestroy can cancel it before clearing the view.
 */
package com.alpha.common.ui.activity.agentCenter.extension;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.DeleteExpandRequest;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.ExpandListData;
import com.obrovan.test.ExtensionItem;
import com.obrovan.test.ExpandListRequest;
import com.obrovan.test.BonusGroup;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 游戏平台推广码相关接口
 **/
public class ExtensionListPresenterImpl implements ExtensionListPresenter {
    private final Context context;
    private ExtensionListView view;

    //返点区间最小值，最大值
    private BonusGroup minRebateItem;
    /**
     * Both stay null until loadRebateRange gets at least two entries, and the activity will not
     * open add or edit while either is null.
     */
    private BonusGroup maxRebateItem;
    private CompositeDisposable disposables;

    public ExtensionListPresenterImpl(Context context, @NonNull ExtensionListView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Cancels first, so no callback runs against the nulled view.
        disposables.dispose();
        this.view = null;
    }

    @Override
    public void deleteExtension(String extensionId) {
        // Only the expand id is sent.
        DeleteExpandRequest saveData = new DeleteExpandRequest();
        saveData.setExpandId(extensionId);

        ApiClient
                .getInstance()
                .getService()
                .deleteExpand(context.getString(StringRes.cj_token),
                        RequestHeaders.getUserHeaders(context), saveData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                        // A successful delete triggers a full reload from page 1 rather than
                        // removing the row locally.
                        view.reloadList();
                    }

                    @Override
                    public void onFailure(String message) {
                        // An empty or null server message falls back to the generic error text.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.common_error,
                                    context);
                        } else {
                            ToastUtils.show(message,
                                    context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public BonusGroup getMinRebateItem() {
        return minRebateItem;
    }

    @Override
    public BonusGroup getMaxRebateItem() {
        return maxRebateItem;
    }

    @Override
    public void loadExpandPage(int currentPage, int pageSize, boolean loadMore) {
        // current is the 1-based page number; every caller shown passes a size of 20.
        ExpandListRequest query = new ExpandListRequest();
        query.setCurrent(currentPage);
        query.setSize(pageSize);

        // Requests run on io and deliver on the main thread, so the view calls happen on the UI
        // thread.
        ApiClient
                .getInstance()
                .getService()
                .queryUserExpandList(context.getString(StringRes.cj_token),
                        RequestHeaders.getUserHeaders(context), query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ExpandListData>(context) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(ExpandListData data) {
                        // A null body is treated like an empty page.
                        if (null != data) {
                            onPageLoaded(data.getTotal(), data.getExpandList(), loadMore);
                        } else {
                            ToastUtils.show(StringRes.extension_action_none, context);
                            showEmptyList(loadMore);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.common_error,
                                    context);
                        } else {
                            ToastUtils.show(message,
                                    context);
                        }

                        // A failure still reports an empty list with total 0, which clears the
                        // caller's loading state; for a load-more, this also marks the list as
                        // exhausted.
                        showEmptyList(loadMore);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Kept so onDestroy can cancel a page request still in flight.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Passes total and items through unchanged; the view decides whether to append or replace from
     * loadMore.
     */
    private void onPageLoaded(int total, List<ExtensionItem> expandList, boolean loadMore) {
        view.onListLoaded(total, expandList, loadMore);
    }

    //回调空列表
    private void showEmptyList(boolean loadMore) {
        // A total of 0 makes the activity set noMoreData.
        view.onListLoaded(0, new ArrayList<>(), loadMore);
    }

    //加载返点区间
    @Override
    public void loadRebateRange() {
        // Fetches the agent's bonus groups; success only stores min and max and never notifies the
        // view.
        ApiClient
                .getInstance()
                .getService()
                .queryAgentBonusGroup(context.getString(StringRes.cj_token),
                        RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<BonusGroup>>(context) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(List<BonusGroup> result) {
                        // At least two entries are required, and only the first and last are
                        // compared by rebate; entries in between are ignored. Equal rebates take
                        // the else branch, so the first entry becomes min. A single entry or an
                        // empty list leaves min and max unchanged.
                        if (null != result && result.size() > 1) {
                            //第0个>最后一个
                            if (result.get(0).getRebate() > result.get(result.size() - 1).getRebate()) {
                                //最大值为第0个
                                maxRebateItem = result.get(0);
                                minRebateItem = result.get(result.size() - 1);
                            } else {
                                //最大值为最后一个
                                maxRebateItem = result.get(result.size() - 1);
                                minRebateItem = result.get(0);
                            }
                        } else {
                            //没有返点区间
                            ToastUtils.show(StringRes.no_rebate_info, context);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure only shows a toast and leaves min and max as they were.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.common_error,
                                    context);
                        } else {
                            ToastUtils.show(message,
                                    context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }
}
