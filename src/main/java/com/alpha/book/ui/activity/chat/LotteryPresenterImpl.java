/*
 * Loads lotteries, their bet plans and the bet list for a plan, and passes each result to a
 * ChatPlanView. Loading is a chain: onCreate fetches the lotteries, then the first lottery's plans
 * load, then the first plan's bet list, each step starting in the previous step's success
 * callback. The lottery list, selected index and current plan id live in fields that later calls
 * such as reloadBets read. Requests run on the io scheduler with callbacks on the main thread, and
 * every subscription joins one composite that onDestroy disposes.
 */
package com.alpha.book.ui.activity.chat;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.BetPlanBody;
import com.obrovan.test.BetPlanBodyRequest;
import com.obrovan.test.BetPlan;
import com.obrovan.test.BetPlanRequest;
import com.obrovan.test.BetLine;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;

public class LotteryPresenterImpl implements ChatPlanPresenter {

    private Context context;
    private ChatPlanView view;
    private CompositeDisposable disposables;

    /**
     * Handle of the newest bet-list subscription, set in onBind; only bet-list requests keep a
     * handle, others are reachable only through the composite.
     */
    private Disposable betListRequest;
    /**
     * Plan id that reloadBets sends; set from the first fetched plan or by setBetplanId, and
     * cleared to empty when the selection changes.
     */
    private String lotteryBetplanId;
    /**
     * Null until a non-empty lottery load or a getLotteryList call; a successful load replaces the
     * list object outright.
     */
    private List<BetLine> lotteries;
    /**
     * Stays -1 until a non-empty load sets it to 0 or setSelectedPosition stores an index.
     */
    private int selectedIndex = -1;

    public LotteryPresenterImpl(Context context, ChatPlanView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loadLotteries(false);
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
    public void loadBetList(final String lotteryId, String lotteryBetplanId) {

        // Only one bet-list request runs at a time. A call made while one is pending disposes
        // the pending one, so the newest lottery and plan arguments win.
        if (betListRequest != null) {
            disposables.remove(betListRequest);
        }
        BetPlanBodyRequest req = new BetPlanBodyRequest();
        req.setLotteryId(lotteryId);
        req.setLotteryBetplanId(lotteryBetplanId);
        ApiClient.getInstance().getService().queryBetplanBodys("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<BetPlanBody>>(false, context) {
                    @Override
                    public void onSuccess(List<BetPlanBody> betLis) {
                        // A null list is ignored and an empty one only toasts, so records already
                        // shown stay; only a failure clears them.
                        if (betLis != null) {
                            if (betLis.size() > 0) {
                                view.showRecords(betLis);
                            } else {
                                ToastUtils.show(R.string.no_data_respond, context);
                            }
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showRecords(new ArrayList<BetPlanBody>());
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Kept so the next loadBetList can remove, and so dispose, this request.
                        betListRequest = d;
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void setBetplanId(String id) {
        // Only stores the id; nothing loads until reloadBets reads it.
        lotteryBetplanId = id;
    }

    /**
     * Fetches one lottery's plans, shows them, then loads the first plan's bet list. Overlapping
     * calls are not cancelled, so whichever answers last decides the current plan.
     */
    private void fetchBetplanId(final String lotteryId) {
        BetPlanRequest betplanReq = new BetPlanRequest();
        betplanReq.setLotteryId(lotteryId);
        ApiClient.getInstance().getService().queryBetplans("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), betplanReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<List<BetPlan>>(context) {
            @Override
            public void onSuccess(List<BetPlan> planLis) {
                if (planLis != null) {
                    if (planLis.size() > 0) {
                        view.showPlans(planLis);
                        // 默认选择第一项及相应内容
                        lotteryBetplanId = planLis.get(0).getLotteryBetplanId();
                        // If a bet-list request is still pending, this call replaces it.
                        loadBetList(lotteryId, lotteryBetplanId);
                    } else {
                        ToastUtils.show(R.string.no_data_respond, context);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(R.string.network_error, context);
                } else {
                    ToastUtils.show(msg, context);
                }
            }

            @Override
            public void onRequestDone() {

            }

            @Override
            public void onBind(Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public List<BetLine> getLotteryList() {
        // Creates and keeps an empty list on first use so callers never get null; a later load
        // swaps in a new list object that a caller holding this one won't see.
        if (lotteries == null) {
            lotteries = new ArrayList<>();
        }
        return lotteries;
    }

    @Override
    public void refresh() {
        // A pull-to-refresh reloads only when no lotteries are loaded; otherwise it just ends the
        // indicator.
        if (lotteries != null && lotteries.size() > 0) {
            view.stopRefresh();
        } else {
            loadLotteries(true);
        }
    }

    @Override
    public void setSelectedPosition(int index) {
        selectedIndex = index;
        // The index is stored even when past the end, e.g. 3 for a list of three, in which case no
        // plans are fetched.
        if (lotteries != null && lotteries.size() > selectedIndex) {
            fetchBetplanId(lotteries.get(selectedIndex).getLotteryId());
            // Cleared right after the fetch starts, so until its plans arrive reloadBets sends an
            // empty plan id.
            lotteryBetplanId = "";
        }
    }

    @Override
    public int getSelectedPosition() {
        return selectedIndex;
    }

    @Override
    public void reloadBets(String lotteryId) {
        // Uses whichever plan id is current, which may be empty just after a selection change.
        loadBetList(lotteryId, lotteryBetplanId);
    }

    @Override
    public void onDestroy() {
        // Disposing first cancels pending requests before the view is dropped.
        disposables.dispose();
        view = null;
    }

    @Override
    public void loadLotteries(final boolean refreshWhenLoaded) {
        ApiClient.getInstance().getService().queryBetplanLotterys("lottery-api-tg0502", RequestHeaders.getUserHeaders(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<List<BetLine>>(context) {
            @Override
            public void onSuccess(List<BetLine> lotteryLis) {
                if (lotteryLis != null) {
                    if (lotteryLis.size() > 0) {
                        lotteries = lotteryLis;
                        // Each non-empty load resets the selection to the first lottery, whatever
                        // was selected before.
                        selectedIndex = 0;
                        view.setTitle(lotteries.get(selectedIndex).getLotteryName());
                        fetchBetplanId(lotteries.get(selectedIndex).getLotteryId());
                    } else {
                        // 没数据
                        ToastUtils.show(R.string.no_data_respond, context);
                    }
                }
                // Every success, empty or not, ends the refresh that started this load; a failure
                // ends it in onFailure, as a network error or a disposing refusal never reaches
                // onRequestDone.
                if (refreshWhenLoaded) {
                    view.stopRefresh();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(R.string.network_error, context);
                } else {
                    ToastUtils.show(msg, context);
                }
                if (refreshWhenLoaded) {
                    view.stopRefresh();
                }
            }

            @Override
            public void onRequestDone() {

            }

            @Override
            public void onBind(Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public void loadPlans(String lotteryId) {
        // Fetches the plans without touching the selected index; the first plan returned becomes
        // current.
        fetchBetplanId(lotteryId);
    }

    @Override
    public void showLotteryPicker() {
        // Only asks the view to open its plan popup; nothing is loaded.
        view.showPlanPopup();
    }
}
