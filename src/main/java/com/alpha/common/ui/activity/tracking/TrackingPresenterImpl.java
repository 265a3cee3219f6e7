/*
 * Presenter for the tracking screen. It fetches the current period record to drive the view's
 * countdown, and it turns the stored bet orders plus the chosen periods into one bet request.
 * Record fetches retry network errors with a growing delay. A usable record restarts the countdown
 * and asks the view to refresh its fragments. After a bet is posted, the returned balance is
 * stored and broadcast and the view is closed. Subscriptions handed to onBind are kept in one
 * container, which onDestroy disposes before clearing the view reference.
 */
package com.alpha.common.ui.activity.tracking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BettingInfo;
import com.obrovan.test.LotteryRecordQuery2;
import com.obrovan.test.BettingRoomInfo;
import com.obrovan.test.BetOption;
import com.obrovan.test.BetOrder;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.LotteryRecord2;
import com.obrovan.test.LotteryRecord3;
import com.obrovan.test.LotteryRequest;
import com.obrovan.test.Logger2;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.RecordListResponse;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class TrackingPresenterImpl implements TrackingPresenter {
    private final Context context;
    private final CompositeDisposable disposables;
    private TrackingView view;
    private ArrayList<BetOrder> betItems;
    /**
     * These fields are shared by every record request and reset at the start of each requestRecord
     * call.
     */
    private int retryCount = 0;
    private int retryDelay = 0;

    public TrackingPresenterImpl(Context context, @NonNull TrackingView view){
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void setBetItems(ArrayList<BetOrder> betItems) {
        this.betItems = betItems;
    }

    @Override
    public void setRecord(LotteryRecord3 r) {
        // The countdown only starts directly if more than 1000 ms remain. For example, endTime
        // 60000 with sysDate 59500 leaves 500 ms, so a fresh record is requested instead.
        if(r != null && (r.getEndTime() - r.getSysDate()) > 1000) {
            view.showCountdown(r.getPeriodNo(), r.getEndTime() - r.getSysDate(), false);
        } else {
            requestRecord(view.getLotteryId(), 1, false, true);
        }
    }


    @Override
    public void requestRecord(final String lotteryId, final int num, final boolean needResponse, final boolean showTips) {
        // Resetting here also resets the counters when onSuccess re-requests after an end time
        // equal to the system time.
        retryCount = 0;
        retryDelay = 0;
        LotteryRequest t = new LotteryRequest();
        t.setLotteryId(lotteryId);
        t.setNum(num);

        ApiClient.getInstance().getService().queryLotteryRecordList(context.getString(StringRes.request_param), RequestHeaders.getUserHeaders(context), t)
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableRxObservable) throws Exception {
                return throwableRxObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        Logger2.log(throwable.toString());
                        // Only IOExceptions are retried, at most 10 times. The delay grows by one
                        // second per attempt, from 2000 ms after the first failure to 11000 ms
                        // after the tenth, 65 seconds in all.
                        if(throwable instanceof IOException && retryCount < 10) {
                            retryCount++;
                            retryDelay = retryCount * 1000 + 1000;
                            return Observable.just(1).delay(retryDelay, TimeUnit.MILLISECONDS);
                        }else{
                            // Other errors, and an IOException after the tenth retry, pass through
                            // to ApiObserver.
                            return Observable.error(throwable);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<RecordListResponse>(context, false, needResponse) {
            @Override
            public void onSuccess(RecordListResponse response) {
                // Any successful response, even an empty one, lets onResume re-request later. With
                // an empty or missing list nothing else changes.
                view.markNeedRefresh();
                if (response != null && response.getRecordList() != null && response.getRecordList().size() > 0) {
                    //截止时间等于系统时间时重新请求
                    if (response.getRecordList().get(0).getEndTime() == response.getRecordList().get(0).getSysDate()) {
                        requestRecord(lotteryId, num, needResponse, showTips);
                    } else {
                        // The remaining time is end time minus system time, both taken from the
                        // same record.
                        view.showCountdown(response.getRecordList().get(0).getPeriodNo(),
                                response.getRecordList().get(0).getEndTime() - response.getRecordList().get(0).getSysDate(),
                                showTips);
                        view.refreshAll();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if(TextUtils.isEmpty(msg)) {
                    ToastUtils.show(StringRes.request_failed, context);
                }else{
                    ToastUtils.show(msg, context);
                }
            }

            @Override
            public void onBind(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onRequestDone() {

            }
        });
    }

    @Override
    public void submitBets(int multiple, double totalMoney, List<LotteryRecord2> items, boolean autoStop) {
        BettingRoomInfo bri = new BettingRoomInfo();
        List<BettingInfo> biList = new ArrayList<>();
        List<LotteryRecordQuery2> brqList = new ArrayList<>();
        // Odds are sent with at most three fraction digits and no grouping separators.
        final NumberFormat numberFormat = NumberFormatUtils.getNumberFormat();
        numberFormat.setMaximumFractionDigits(3);
        numberFormat.setGroupingUsed(false);

        // Relies on setBetItems having been called. Orders with a null or empty odds list add
        // nothing.
        for (BetOrder order : betItems) {
            //组合赔率，每个赔率对应一个号码
            if (order.getOddsList() != null && order.getOddsList().size() > 1) {
                // Combined odds: the comma-separated numbers are paired by position with the odds,
                // one BettingInfo each.
                String[] nos = order.getLotteryNumber().split(",");
                int i = 0;
                for (final BetOption odds : order.getOddsList()) {
                    final BettingInfo bi = new BettingInfo();
                    bi.setLotteryId(order.getLotteryId());
                    bi.setLotteryPlayId(order.getLotteryPlayId());
                    bi.setLotteryBettingId(order.getLotteryBettingId());
                    final double tempTotalRebate = odds.getMaxOdds() - odds.getMinOdds();
                    // Worked example of the formula: maxOdds 2.0, minOdds 1.9 and rebate 0.05 give
                    // oddsProgress 50, so a progress of 25 yields 2.0 - 0.1 × 25/50 = 1.95. The
                    // int cast truncates, so a rebate below 0.001 gives 0 and falls back to
                    // maxOdds.
                    final int oddsProgress = new Double(odds.getRebate() * 1000).intValue();
                    double currentOdds;
                    if(oddsProgress > 0)
                        currentOdds = NumberFormatUtils.parse(Double.toString(odds.getMaxOdds() -
                                tempTotalRebate * (odds.getProgress() / (double)oddsProgress)));
                    else
                        currentOdds = odds.getMaxOdds();

                    bi.setOdds(numberFormat.format(currentOdds));
                    // If there are fewer numbers than odds, the extra entries get no lottery
                    // number.
                    if(i < nos.length)
                        bi.setLotteryNumber(nos[i]);

                    // A number equal to either pipe-only string stops the whole submission after a
                    // toast. Nothing is posted, and the view stays open.
                    if ("||||".equals(bi.getLotteryNumber()) || "|||||||||".equals(bi.getLotteryNumber())) {
                        ToastUtils.show(StringRes.invalid_lottery_number, context);
                        return;
                    }

                    bi.setRebate(order.getRebate());
                    bi.setAutoStop(autoStop ? "1" : "0");
                    // The order amount is spread evenly over its count. For example, 6 over 3
                    // gives 2 per entry, each with a betting count of 1.
                    bi.setBettingMoney(order.getBetAmount() / order.getBetCount());
                    bi.setBettingNum(1);

                    bi.setOrderFollow(0);
                    biList.add(bi);

                    i++;
                }


            }//普通赔率，单个赔率
            else if (order.getOddsList() != null && order.getOddsList().size() > 0) {
                // A single odds value keeps the order whole: full amount and full count in one
                // entry.
                final BettingInfo bi = new BettingInfo();
                bi.setLotteryId(order.getLotteryId());
                bi.setLotteryPlayId(order.getLotteryPlayId());
                bi.setLotteryBettingId(order.getLotteryBettingId());
                //当前赔率 = 最大赔率 - （最大赔率-最小赔率）* 进度 / （返点*1000）
                final double tempTotalRebate = order.getOddsList().get(0).getMaxOdds() - order.getOddsList().get(0).getMinOdds();
                final int oddsProgress = new Double(order.getOddsList().get(0).getRebate() * 1000).intValue();

                if(oddsProgress == 0)
                    bi.setOdds(numberFormat.format(order.getOddsList().get(0).getMaxOdds()));
                else
                    bi.setOdds(numberFormat.format(NumberFormatUtils.parse(Double.toString(order.getOddsList().get(0).getMaxOdds() -
                           tempTotalRebate * (order.getOddsList().get(0).getProgress() / (double)oddsProgress)))));

                bi.setLotteryNumber(order.getLotteryNumber());

                if ("||||".equals(bi.getLotteryNumber()) || "|||||||||".equals(bi.getLotteryNumber())) {
                    ToastUtils.show(StringRes.invalid_lottery_number, context);
                    return;
                }
                bi.setRebate(order.getRebate());
                bi.setAutoStop(autoStop ? "1" : "0");
                bi.setBettingMoney(order.getBetAmount());
                bi.setBettingNum(order.getBetCount());

                bi.setOrderFollow(0);
                biList.add(bi);
            }
        }

        for(LotteryRecord2 r : items) {
            // Only periods with a positive multiple become part of the tracking record list.
            if(r.getMultiple() > 0) {
                LotteryRecordQuery2 brq = new LotteryRecordQuery2();
                brq.setLotteryRecordId(r.getLotteryRecordId());
                brq.setPeriodNo(r.getPeriodNo());
                brq.setNum(r.getMultiple());

                brqList.add(brq);
            }
        }

        bri.setBettingInfoList(biList);
        bri.setBettingRecordList(brqList);
        // The total is the one reported by the screen; it is not recomputed from the entries.
        bri.setTotalMoney(totalMoney);
        ApiClient.getInstance().getService().placeBet(context.getString(StringRes.request_param), RequestHeaders.getUserHeaders(context), bri)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<Double>(false, context){

            @Override
            public void onSuccess(Double result) {
                ToastUtils.show(StringRes.bet_success, context);
                AppConfig.BALANCE.put(NumberFormatUtils.format(result), context);
                BalanceChangeEvent event = new BalanceChangeEvent();
                event.setBalance(NumberFormatUtils.format(result));
                EventBus.getDefault().post(event);
            }

            @Override
            public void onRequestDone() {
                view.finishWithSuccess();
            }

            @Override
            public void onFailure(String msg) {
                if(TextUtils.isEmpty(msg)) {
                    ToastUtils.show(StringRes.request_failed, context);
                }else{
                    ToastUtils.show(msg, context);
                }
            }

            @Override
            public void onBind(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposes every stored subscription and drops the view.
        disposables.dispose();
        view = null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
