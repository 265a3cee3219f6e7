/*
 * Presenter for the agent management screen. It builds request objects and calls the shared API
 * service with the base URL and user headers, then hands results to an AgentManageView on the main
 * thread. Two paged list loaders hit the same subuser endpoint and differ only in whether the
 * group filter is sent as a user code or a user id; both feed the view through showList or
 * showEmptyList. loadRebate caches the highest and lowest bonus groups for later reads through
 * getSelfInfo, and updateBonusGroup asks the view to reload after a change. Every subscription
 * goes into one CompositeDisposable, which onDestroy disposes before detaching the view.
 */
package com.alpha.common.ui.activity.agentCenter.manage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.AgentItem;
import com.obrovan.test.SubuserListRequest;
import com.obrovan.test.SubuserPage;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.UpdateSubuserRequest;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.BonusGroup;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.UserDevRelation;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgentManagePresenter2 implements AgentManagePresenter {
    private final Context context;
    private AgentManageView view;
    /**
     * Receives each request's Disposable through onBind, so one dispose call in onDestroy cancels
     * all in-flight calls started here.
     */
    private CompositeDisposable disposables;
    /**
     * Highest and lowest bonus groups from the last successful loadRebate; both stay null until
     * then and keep their old values when a later call fails or returns fewer than two entries.
     */
    private BonusGroup maxRebate, minRebate;

    public AgentManagePresenter2(Context context, @NonNull AgentManageView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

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
        // Disposing before clearing view stops pending list and update callbacks, which
        // dereference view, from firing after it is null.
        disposables.dispose();
        view = null;
    }

    private void showList(int total, List<AgentItem> list, List<UserDevRelation> agents, boolean refresh) {
        view.onListLoaded(total, list, agents, refresh);
    }

    /**
     * Used both for a null page and for a failed request, so the view still gets a load result,
     * with a total of 0, empty lists and the same refresh flag.
     */
    private void showEmptyList(boolean refresh) {
        view.onListLoaded(0, new ArrayList<>(), new ArrayList<>(), refresh);
    }

    @Override
    public void loadAgents(int page, int rows, boolean refresh, String agentGroup, String agentGroupCode) {
        // page and rows map to current and size; the group filter is sent as userCode here, while
        // loadChildAgents sends it as userId.
        SubuserListRequest params = new SubuserListRequest();
        params.setCurrent(page);
        params.setSize(rows);
        params.setUserType(agentGroup);
        params.setUserCode(agentGroupCode);

        ApiClient.getInstance().getService().listSubusers(context.getString(StringRes.api_base_url), RequestHeaders.getUserHeaders(context), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<SubuserPage>(context) {
            @Override
            public void onSuccess(SubuserPage data) {
                // A page whose list is null counts as empty even if it carries a total; a non-null
                // list is passed through with its total and device relations as received.
                if (data == null || data.getList() == null) {
                    showEmptyList(refresh);
                } else {
                    showList(data.getTotal(), data.getList(), data.getUserDevRela(), refresh);
                }
            }

            @Override
            public void onRequestDone() {
            }

            @Override
            public void onFailure(String msg) {
                // A null or empty message falls back to the generic network error text before the
                // empty list is shown.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(StringRes.network_error, context);
                } else {
                    ToastUtils.show(msg, context);
                }
                showEmptyList(refresh);
            }

            @Override
            public void onBind(Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public void loadChildAgents(int page, int rows, boolean refresh, String agentGroup, String agentGroupId) {
        // Same request as loadAgents except that the agent group id goes into userId instead of a
        // user code.
        SubuserListRequest params = new SubuserListRequest();
        params.setCurrent(page);
        params.setSize(rows);
        params.setUserType(agentGroup);
        params.setUserId(agentGroupId);

        ApiClient.getInstance().getService().listSubusers(context.getString(StringRes.api_base_url), RequestHeaders.getUserHeaders(context), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<SubuserPage>(context) {
            @Override
            public void onSuccess(SubuserPage data) {
                if (data == null || data.getList() == null) {
                    showEmptyList(refresh);
                } else {
                    showList(data.getTotal(), data.getList(), data.getUserDevRela(), refresh);
                }
            }

            @Override
            public void onRequestDone() {
            }

            @Override
            public void onFailure(String msg) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(StringRes.network_error, context);
                } else {
                    ToastUtils.show(msg, context);
                }
                showEmptyList(refresh);
            }

            @Override
            public void onBind(Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public void loadRebate() {
        ApiClient.getInstance().getService().queryAgentBonusGroup(context.getString(StringRes.api_base_url), RequestHeaders.getUserHeaders(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<List<BonusGroup>>(context) {
            @Override
            public void onSuccess(List<BonusGroup> data) {
                // At least two groups are needed to pick two ends; with zero or one entry only the
                // error toast shows and the cached groups are left as they were.
                if (data == null || data.size() <= 1) {
                    ToastUtils.show(StringRes.rebate_data_error, context);
                } else {
                    // The list ends hold the extremes; keep the higher one as max
                    if (data.get(0).getRebate() > data.get(data.size() - 1).getRebate()) {
                        maxRebate = data.get(0);
                        minRebate = data.get(data.size() - 1);
                    } else {
                        maxRebate = data.get(data.size() - 1);
                        minRebate = data.get(0);
                    }
                }
            }

            @Override
            public void onRequestDone() {
            }

            @Override
            public void onFailure(String msg) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(StringRes.network_error, context);
                } else {
                    ToastUtils.show(msg, context);
                }
            }

            @Override
            public void onBind(Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public BonusGroup getSelfInfo() {
        // Returns the cached max rebate group, which is null until loadRebate has succeeded at
        // least once.
        return maxRebate;
    }

    @Override
    public void updateBonusGroup(String userCode, String bonusGroupName) {
        UpdateSubuserRequest params = new UpdateSubuserRequest();
        params.setUserCode(userCode);
        params.setBonusGroupName(bonusGroupName);

        ApiClient.getInstance().getService().updateSubuser(context.getString(StringRes.api_base_url), RequestHeaders.getUserHeaders(context), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseResponse>(context) {
            @Override
            public void onSuccess(BaseResponse data) {
                // On success the view is asked to reload its list so the changed bonus group
                // shows.
                view.onReloadList();
            }

            @Override
            public void onRequestDone() {
                // The refresh call sits in onRequestDone rather than onSuccess, so when it runs
                // depends on when ApiObserver invokes that hook, not on the outcome handled here.
                view.onRefresh();
            }

            @Override
            public void onFailure(String msg) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(StringRes.network_error, context);
                } else {
                    ToastUtils.show(msg, context);
                }
            }

            @Override
            public void onBind(Disposable d) {
                disposables.add(d);
            }
        });
    }
}
