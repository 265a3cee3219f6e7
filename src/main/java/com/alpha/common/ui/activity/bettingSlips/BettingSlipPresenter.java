/*
 * Drives a betting slip: it keeps the bet the slip was opened for, the odds for each ball and the
 * current period, builds pending single-ball bets, totals the slip and submits it to the server.
 * The screen's setters fill shared fields first. prepareBet and updateBetCount then build
 * pendingBet from currentBet, calculateTotal sets totalAmount, betCount and estimatedWin, and
 * submitBets reads totalAmount for the limit check and the request. Results go back through the
 * BettingSlipCallback, mostly on the main thread. Network subscriptions are held in disposables so
 * onDestroy can cancel them.
 */
package com.alpha.common.ui.activity.bettingSlips;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.alpha.common.ColorIds;
import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BetOption;
import com.obrovan.test.BetOrder;
import com.obrovan.test.BettingInfo;
import com.obrovan.test.BettingRecord;
import com.obrovan.test.BettingRoomInfo;
import com.obrovan.test.ColorTextItem;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.DeviceUtils3;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.LayoutItem;
import com.obrovan.test.LotteryRecord3;
import com.obrovan.test.LotteryRecordQuery2;
import com.obrovan.test.LotteryRequest;
import com.obrovan.test.LotteryUtils;
import com.obrovan.test.Logger2;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.RecordListResponse;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.SpanUtils;
import com.obrovan.test.ToastUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BettingSlipPresenter implements BettingSlipView {
    /**
     * Passed as the first argument to the page's bettingAmount JavaScript function; null or empty
     * becomes an empty string there.
     */
    private String bettingKey;
    private final CompositeDisposable disposables;
    /**
     * Count and last delay of I/O retries for the latest loadPeriod; every retry in that chain
     * shares them, and each new load resets them.
     */
    private int retryCount = 0;
    private int retryDelay = 0;
    private BettingSlipCallback view;
    /**
     * Slip total, reset and recomputed by calculateTotal and rounded to two places; submitBets
     * checks it against betLimit and sends it as the total money, so calculateTotal must finish
     * before a submission.
     */
    private double totalAmount;
    /**
     * Period that bets are placed into; filled by setCurrentPeriod or loadPeriod, and when it is
     * null submitBets sends an empty period list.
     */
    private LotteryRecord3 currentPeriod;
    /**
     * The bet the slip was opened for; prepareBet copies its play, rebate, cost and layout into
     * each pending bet, and its first odds option gives the progress value that cached odds take.
     */
    private BetOrder currentBet;
    /**
     * Odds options keyed by ball, filled on a computation thread by cacheOdds; a later option with
     * the same ball replaces the earlier one.
     */
    private Map<String, BetOption> oddsMap;
    private int betCount;
    /**
     * Single-ball bet built by prepareBet, then given its count and amount by updateBetCount
     * before it is shown.
     */
    private BetOrder pendingBet;
    /**
     * Highest total allowed per submission; zero or less turns the check off.
     */
    private double betLimit;
    /**
     * Chooses how formatLotteryNumber joins balls and positions; only "1" to "4" produce output.
     */
    private String playType;
    /**
     * Sum of odds times cost over the slip, computed alongside betCount in calculateTotal.
     */
    private double estimatedWin;
    private double rebateRate;
    private ArrayList<LayoutItem> playPositions;
    private boolean multiMode;
    private final Context context;
    private boolean skipFormatting = false;
    /**
     * Read once from the device in the constructor; it selects the alternate currency unit, drops
     * the balance prefix from the title and skips the bet limit.
     */
    private final boolean isAlternate;

    public BettingSlipPresenter(Context context, BettingSlipCallback view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.isAlternate = DeviceUtils3.isAlternateMode(context);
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
        // Cancels every tracked request so its callbacks stop; the view is then cleared, and the
        // calculateTotal and prepareBet completions check it for null.
        disposables.dispose();
        view = null;
    }

    @Override
    public void updateTitle() {
        String title = AppConfig.BALANCE.get(context);
        // The cached balance string is passed both raw and wrapped with currency text.
        view.setTitle(title, buildTitleText(title));
    }

    @Override
    public void setCurrentBet(BetOrder bet) {
        this.currentBet = bet;
    }

    @Override
    public void setSkipFormatting(boolean skip) {
        this.skipFormatting = skip;
    }

    @Override
    public void setPlayPositions(ArrayList<LayoutItem> positions) {
        this.playPositions = positions;
    }

    @Override
    public void setCurrentPeriod(LotteryRecord3 lotteryRecord) {
        this.currentPeriod = lotteryRecord;
        // The countdown starts at once only when end minus system time is above 1000, e.g. end
        // 61000 and sys 1000 give 60000; a null period, or 1000 or less, falls through to a fresh
        // request.
        if (currentPeriod != null && currentPeriod.getEndTime() - currentPeriod.getSysDate() > 1000) {
            view.startCountdown(currentPeriod.getPeriodNo(), currentPeriod.getEndTime() - currentPeriod.getSysDate(), false);
        } else {
            // The slip's own load of the current period: the period has not turned while the slip is open.
            loadPeriod(view.getLotteryId(), 1, false, false);
        }
    }

    @Override
    public void submitBets(List<BetOrder> betOrders) {
        final boolean isDemo = isAlternate;
        // The limit applies only when it is positive and outside alternate mode, and it uses the
        // totalAmount left by the last calculateTotal.
        if (betLimit > 0 && !isDemo) {
            if (totalAmount > betLimit) {
                ToastUtils.show(StringRes.betLimitExceeded, context);
                return;
            }
        }

        // One formatter for every odds string: at most three decimals and no grouping, so
        // 1234.5678 is sent as 1234.568.
        NumberFormat nf = NumberFormatUtils.getNumberFormat();
        nf.setMaximumFractionDigits(3);
        nf.setGroupingUsed(false);

        BettingRoomInfo bettingRequest = new BettingRoomInfo();

        List<BettingInfo> bettingInfoList = new ArrayList<>();
        List<LotteryRecordQuery2> bettingRecordList = new ArrayList<>();
        for (BetOrder betOrder : betOrders) {
            // Orders with no amount are left out; orders whose odds list is null or empty match
            // neither branch below and are also left out.
            if (betOrder.getBetAmount() <= 0) {
                continue;
            }
            // An order with several odds options, unless it is a 6hc type, is split into one
            // request entry per option, pairing the option at index i with the i-th
            // comma-separated number.
            if (betOrder.getOddsList() != null && betOrder.getOddsList().size() > 1 && !LotteryUtils.is6hcType(betOrder.getCode())) {
                String[] lotteryNumbers = betOrder.getLotteryNumber().split(",");
                int i = 0;
                for (BetOption oddsVo : betOrder.getOddsList()) {
                    BettingInfo bettingInfo = new BettingInfo();
                    bettingInfo.setLotteryId(betOrder.getLotteryId());
                    bettingInfo.setLotteryPlayId(betOrder.getLotteryPlayId());
                    bettingInfo.setLotteryBettingId(betOrder.getLotteryBettingId());
                    double oddsSpread = oddsVo.getMaxOdds() - oddsVo.getMinOdds();
                    // Rebate times 1000, truncated, is the divisor for progress; e.g. rebate 0.1
                    // gives 100.
                    int priority = Double.valueOf(oddsVo.getRebate() * 1000).intValue();
                    // With a positive divisor, odds slide from max toward min by progress over the
                    // divisor: max 2.0, min 1.9, progress 50 and divisor 100 give 2.0 - 0.1 × 0.5
                    // = 1.95. A zero divisor keeps the max odds.
                    double odds = priority > 0 ? NumberFormatUtils.parse(Double.toString(oddsVo.getMaxOdds() - oddsSpread * (oddsVo.getProgress() / (double) priority))) : oddsVo.getMaxOdds();
                    bettingInfo.setOdds(nf.format(odds));
                    // When there are fewer numbers than odds options, entries past the last number
                    // get no number set here.
                    if (i < lotteryNumbers.length) {
                        bettingInfo.setLotteryNumber(lotteryNumbers[i]);
                    }
                    // A number made only of position separators means no ball was picked in any
                    // position; the whole submission stops with a toast and nothing is sent, not
                    // even entries already built.
                    if ("||||".equals(bettingInfo.getLotteryNumber()) || "|||||||||".equals(bettingInfo.getLotteryNumber())) {
                        ToastUtils.show(StringRes.invalidBetNumber, context);
                        return;
                    }
                    bettingInfo.setRebate(betOrder.getRebate());
                    bettingInfo.setAutoStop("0");
                    // The order's amount is shared evenly and each entry counts as one bet: amount
                    // 6 over count 3 gives 2 per entry.
                    bettingInfo.setBettingMoney(betOrder.getBetAmount() / betOrder.getBetCount());
                    bettingInfo.setBettingNum(1);
                    bettingInfo.setOrderFollow(0);
                    bettingInfoList.add(bettingInfo);
                    i++;
                }
            } else if (betOrder.getOddsList() != null && betOrder.getOddsList().size() > 0) {
                BettingInfo bettingInfo = new BettingInfo();
                bettingInfo.setLotteryId(betOrder.getLotteryId());
                bettingInfo.setLotteryPlayId(betOrder.getLotteryPlayId());
                bettingInfo.setLotteryBettingId(betOrder.getLotteryBettingId());
                double oddsSpread = betOrder.getOddsList().get(0).getMaxOdds() - betOrder.getOddsList().get(0).getMinOdds();
                int priority = Double.valueOf(betOrder.getOddsList().get(0).getRebate() * 1000).intValue();
                // Plays 706, 708/709 and the 7070 family get their odds string the same way in
                // both branches; only the ordinary case depends on the divisor.
                if (priority == 0) {
                    if (LotteryUtils.isLotteryId706(betOrder.getLotteryPlayId())) {
                        bettingInfo.setOdds(LotteryUtils.computeCombinedOdds(betOrder.getOddsList()));
                    } else if (LotteryUtils.isLotteryId708Or709(betOrder.getLotteryPlayId())) {
                        bettingInfo.setOdds(LotteryUtils.formatOddsRange(betOrder.getOddsList(), ","));
                    } else if (LotteryUtils.isLotteryId7070Family(betOrder.getLotteryPlayId())) {
                        // These plays send a "max,min" pair instead of a single value.
                        bettingInfo.setOdds(nf.format(betOrder.getOddsList().get(0).getMaxOdds()) + "," + nf.format(betOrder.getOddsList().get(0).getMinOdds()));
                    } else {
                        bettingInfo.setOdds(nf.format(betOrder.getOddsList().get(0).getMaxOdds()));
                    }
                } else {
                    if (LotteryUtils.isLotteryId706(betOrder.getLotteryPlayId())) {
                        bettingInfo.setOdds(LotteryUtils.computeCombinedOdds(betOrder.getOddsList()));
                    } else if (LotteryUtils.isLotteryId708Or709(betOrder.getLotteryPlayId())) {
                        bettingInfo.setOdds(LotteryUtils.formatOddsRange(betOrder.getOddsList(), ","));
                    } else if (LotteryUtils.isLotteryId7070Family(betOrder.getLotteryPlayId())) {
                        bettingInfo.setOdds(nf.format(betOrder.getOddsList().get(0).getMaxOdds()) + "," + nf.format(betOrder.getOddsList().get(0).getMinOdds()));
                    } else {
                        // Same interpolation as the split path, using only the first option.
                        bettingInfo.setOdds(nf.format(NumberFormatUtils.parse(Double.toString((betOrder.getOddsList().get(0).getMaxOdds() - oddsSpread * (betOrder.getOddsList().get(0).getProgress() / (double) priority))))));
                    }
                }
                bettingInfo.setLotteryNumber(betOrder.getLotteryNumber());
                if ("||||".equals(bettingInfo.getLotteryNumber()) || "|||||||||".equals(bettingInfo.getLotteryNumber())) {
                    ToastUtils.show(StringRes.invalidBetNumber, context);
                    return;
                }
                bettingInfo.setRebate(betOrder.getRebate());
                bettingInfo.setAutoStop("0");
                bettingInfo.setBettingMoney(betOrder.getBetAmount());
                bettingInfo.setBettingNum(betOrder.getBetCount());
                bettingInfo.setOrderFollow(0);
                bettingInfoList.add(bettingInfo);
            }
        }
        // All entries are placed on the one current period, once.
        if (currentPeriod != null) {
            BettingRecord bettingRecord = new BettingRecord();
            bettingRecord.setLotteryRecordId(currentPeriod.getLotteryRecordId());
            bettingRecord.setPeriodNo(currentPeriod.getPeriodNo());
            bettingRecord.setNum(1);
            bettingRecordList.add(bettingRecord);
        }
        bettingRequest.setBettingInfoList(bettingInfoList);
        bettingRequest.setBettingRecordList(bettingRecordList);
        bettingRequest.setTotalMoney(totalAmount);

        // The request runs on the I/O scheduler and its callbacks run on the main thread; onBind
        // adds the subscription to disposables.
        ApiClient.getInstance().getService().placeBet(context.getString(StringRes.apiBaseUrl), RequestHeaders.getUserHeaders(context), bettingRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Double>(false,context) {

                    @Override
                    public void onSuccess(Double result) {
                        // The server returns the new balance; it is stored formatted and posted on
                        // the EventBus as a BalanceChangeEvent.
                        ToastUtils.show(StringRes.betSuccess, context);
                        AppConfig.BALANCE.put(NumberFormatUtils.format(result), context);
                        BalanceChangeEvent balanceChangeEvent=new BalanceChangeEvent();
                        balanceChangeEvent.setBalance(NumberFormatUtils.format(result));
                        EventBus.getDefault().post(balanceChangeEvent);

                    }

                    @Override
                    public void onRequestDone() {
                        view.closeSlip();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An empty error message falls back to the generic failure text.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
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
    public void updateBetCount(int count,String oddsRange) {

        // The count is emitted on the main thread, where prepareBet also builds pendingBet, so the
        // update and the showBetInfo call after it run there.
        Observable.<Integer>create(emitter -> {
            emitter.onNext(count);
            emitter.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer value) {
                // Amount is count times currentBet's unit cost, rounded half up to two places:
                // count 7 at cost 0.333 gives 2.331, stored as 2.33. Without a pending bet nothing
                // changes, and showBetInfo still receives pendingBet, null included.
                if (pendingBet != null) {
                    pendingBet.setBetCount(value);
                    BigDecimal bigDecimal = new BigDecimal(value * currentBet.getCostAmount());
                    pendingBet.setBetAmount(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }

            @Override
            public void onComplete() {
                view.showBetInfo(pendingBet);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void setBettingKey(String key) {
        this.bettingKey = key;
    }

    @Override
    public void loadPeriod(String lotteryId, int num, final boolean showLoading, final boolean isRealTimer) {
        // Each load starts with a fresh budget of ten retries.
        retryCount = 0;
        retryDelay = 0;

        LotteryRequest lotteryRequest = new LotteryRequest();
        lotteryRequest.setLotteryId(lotteryId);
        lotteryRequest.setNum(num);
        // A failed request is subscribed again through applyRetry; the error reaches onFailure
        // only once retrying stops.
        ApiClient.getInstance().getService().queryLotteryRecordList(context.getString(StringRes.apiBaseUrl), RequestHeaders.getUserHeaders(context), lotteryRequest)
                .retryWhen(errors -> applyRetry(errors)
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RecordListResponse>(context,false, showLoading) {

                    @Override
                    public void onSuccess(RecordListResponse result) {
                        // The loading indicator is hidden on any success; with an empty list the
                        // period and countdown stay as they were.
                        view.hideLoading();
                        if (result != null && result.getRecordList() != null && result.getRecordList().size() > 0) {
                            // The period object is created lazily and then updated in place, so a
                            // reference taken earlier through getCurrentPeriod sees the new
                            // values.
                            if (currentPeriod == null) {
                                currentPeriod = new LotteryRecord3();
                            }
                            // A period that has already ended is requested again
                            if (result.getRecordList().get(0).getEndTime() == result.getRecordList().get(0).getSysDate()) {
                                // The new call resets the retry counters and keeps the same
                                // loading and timer flags.
                                loadPeriod(lotteryId, num, showLoading, isRealTimer);
                            } else {
                                currentPeriod.setLotteryRecordId(result.getRecordList().get(0).getLotteryRecordId());
                                currentPeriod.setPeriodNo(result.getRecordList().get(0).getPeriodNo());
                                currentPeriod.setPrizeTime(result.getRecordList().get(0).getPrizeTime());
                                currentPeriod.setBeginTime(result.getRecordList().get(0).getBeginTime());
                                currentPeriod.setEndTime(result.getRecordList().get(0).getEndTime());
                                currentPeriod.setSysDate(result.getRecordList().get(0).getSysDate());
                                // Countdown length is the record's end time minus its system time,
                                // e.g. end 1,060,000 and sys 1,000,000 give 60000, with the
                                // caller's timer flag.
                                view.startCountdown(currentPeriod.getPeriodNo(), currentPeriod.getEndTime() - currentPeriod.getSysDate(), isRealTimer);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.requestFailed, context);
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
    public void setPlayType(String playType) {
        this.playType = playType;
    }

    @Override
    public void setBetLimit(double limit) {
        this.betLimit = limit;
    }

    @Override
    public void calculateTotal(List<BetOrder> betOrders) {
        // All three totals are reset before the pass: betCount and estimatedWin are summed on the
        // computation thread, while totalAmount is summed from the emitted amounts on the main
        // thread.
        totalAmount = 0;
        betCount = 0;
        estimatedWin = 0;
        Observable.<Double>create(emitter -> accumulateTotals(betOrders, emitter))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Double>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Double value) {
                // Each value is one order's bet amount; e.g. 2.0, 4.5 and 0.333 add up to 6.833.
                totalAmount += value;
            }

            @Override
            public void onComplete() {
                BigDecimal bigDecimal = new BigDecimal(totalAmount);
                // Rounded half up to two places once at the end, so 6.833 becomes 6.83, which is
                // the value submitBets checks and sends.
                totalAmount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                SpannableStringBuilder totalText = buildTotalText(totalAmount);
                // onDestroy may have cleared the view while the pass ran; in that case nothing is
                // shown.
                if (totalText != null && view != null) {
                    view.showTotalText(totalText);
                    // The estimated win line appears only for 6hc-type bets or in multi mode, the
                    // same cases in which the total text includes the bet count.
                    if (currentBet != null && (LotteryUtils.is6hcType(currentBet.getCode()) || multiMode)) {
                        view.showWinText(buildWinText());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void setRebateRate(double rebateRate) {
        this.rebateRate = rebateRate;
    }

    @Override
    public BetOrder getCurrentBet() {
        return currentBet;
    }

    @Override
    public double getTotalAmount() {
        return totalAmount;
    }

    @Override
    public LotteryRecord3 getCurrentPeriod() {
        return currentPeriod;
    }

    @Override
    public void prepareBet(final String ballNumber) {
        Observable.<String>create(emitter -> {
            emitter.onNext(ballNumber);
            emitter.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                // A new order is built for every ball, so updateBetCount and showBetInfo work on
                // the latest ball only.
                pendingBet = new BetOrder();
                pendingBet.setLotteryId(currentBet.getLotteryId());
                pendingBet.setLotteryBettingId(currentBet.getLotteryBettingId());
                pendingBet.setLotteryPlayId(currentBet.getLotteryPlayId());
                List<BetOption> oddsList = new ArrayList<>();
                // Odds come from the ball's own cached option, otherwise from whichever key the
                // HashMap yields first; with no map the odds list stays empty.
                if (oddsMap != null && oddsMap.get(ballNumber) != null) {
                    oddsList.add(oddsMap.get(ballNumber));
                } else if (oddsMap != null) {
                    String key = oddsMap.keySet().iterator().next();
                    oddsList.add(oddsMap.get(key));
                }
                pendingBet.setOddsList(oddsList);
                // With position rows the ball string is reformatted without spaces around
                // separators; otherwise it is used as given.
                if (playPositions != null && playPositions.size() > 0) {
                    pendingBet.setLotteryNumber(formatLotteryNumber(ballNumber, false));
                } else {
                    pendingBet.setLotteryNumber(ballNumber);
                }
                pendingBet.setRebate(currentBet.getRebate());
                pendingBet.setPlayParentName(currentBet.getPlayParentName());
                pendingBet.setPlayChildName(currentBet.getPlayChildName());
                pendingBet.setCostAmount(currentBet.getCostAmount());
                // Current and original cost both start at currentBet's cost.
                pendingBet.setOriginCostAmount(currentBet.getCostAmount());
                pendingBet.setCode(currentBet.getCode());
                pendingBet.setMulti(currentBet.getMulti());
                pendingBet.setOptBalls(currentBet.getOptBalls());
                pendingBet.setLayoutRowEntityArrayList(currentBet.getLayoutRowEntityArrayList());
                pendingBet.setFormat(currentBet.getFormat());
                pendingBet.setHasPositionBar(currentBet.isHasPositionBar());
                pendingBet.setItemLimit(currentBet.getItemLimit());
            }

            @Override
            public void onComplete() {
                // The page is asked for the bet amount only while a view is attached.
                if (view != null) {
                    callBetAmountJs(ballNumber);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void setOddsMap(final List<BetOption> oddsList) {
        // The existing map is cleared rather than replaced, so a null list leaves it empty;
        // filling happens on a computation thread after this method returns.
        if (oddsMap == null) {
            oddsMap = new HashMap<>();
        } else {
            oddsMap.clear();
        }
        if (oddsList != null) {
            Observable.<BetOption>create(emitter -> cacheOdds(oddsList, emitter))
                    .subscribeOn(Schedulers.computation()).subscribe();
        }
    }

    @Override
    public double getRebateRate() {
        return rebateRate;
    }

    @Override
    public int getBetCount() {
        return betCount;
    }

    @Override
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /**
     * Runs on a computation thread: it adds each order's count to betCount and its odds times cost
     * to estimatedWin, then emits its bet amount for calculateTotal to sum. A null list just
     * completes, which leaves all totals at zero.
     */
    private void accumulateTotals(List<BetOrder> betOrders, ObservableEmitter<Double> emitter) throws Exception {
        if (betOrders != null) {
            for (BetOrder betOrder : betOrders) {
                betCount += betOrder.getBetCount();
                // Play 706 uses the combined odds string, parsed as a number.
                if (LotteryUtils.isLotteryId706(betOrder.getLotteryPlayId())) {
                    String odds = LotteryUtils.computeCombinedOdds(betOrder.getOddsList());
                    estimatedWin += Double.parseDouble(odds) * betOrder.getCostAmount();
                } else if (LotteryUtils.isLotteryId708Or709(betOrder.getLotteryPlayId())) {
                    // Plays 708/709 use the first value of the comma-separated range, e.g.
                    // "3.2,1.8" adds 3.2 times cost.
                    String oddsrange = LotteryUtils.formatOddsRange(betOrder.getOddsList(), ",");
                    String[] odds = oddsrange.split(",");
                    estimatedWin += Double.parseDouble(odds[0]) * betOrder.getCostAmount();
                } else if (LotteryUtils.isLotteryId7070Family(betOrder.getLotteryPlayId())) {
                    // These plays need a non-empty odds list and use the first option's maxOdds:
                    // maxOdds 1.95 at cost 2 adds 3.9.
                    estimatedWin += betOrder.getOddsList().get(0).getMaxOdds() * betOrder.getCostAmount();
                } else {
                    estimatedWin += betOrder.getOddsList().get(0).getMaxOdds() * betOrder.getCostAmount();
                }
                emitter.onNext(betOrder.getBetAmount());
            }
        }
        emitter.onComplete();
    }

    // IO failures are retried up to 10 times, waiting one second longer each time
    private Observable retryOnIoError(Throwable throwable) throws Exception {
        // Every error is logged, whether or not it is retried.
        Logger2.log(throwable.toString());
        if (throwable instanceof IOException && retryCount < 10) {
            retryCount++;
            // The first retry waits 2000 ms and the tenth 11000 ms; an eleventh I/O error, or any
            // error that is not I/O, is passed on and ends the request.
            retryDelay = 1000 + retryCount * 1000;
            return Observable.just(1).delay(retryDelay, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }

    private Observable applyRetry(Observable<Throwable> source) throws Exception {
        // Each error from the request becomes either a delayed signal, which makes retryWhen
        // subscribe again, or an error, which ends the chain.
        return source.flatMap(e -> retryOnIoError(e));
    }

    private void cacheOdds(List<BetOption> oddsList, ObservableEmitter<BetOption> emitter) throws Exception {
        for (BetOption betOption : oddsList) {
            // Every cached option takes the progress of currentBet's first option, so submitBets
            // interpolates every ball's odds with that one value; without a current bet, options
            // keep their own progress.
            if (currentBet != null && currentBet.getOddsList() != null && currentBet.getOddsList().size() > 0) {
                betOption.setProgress(currentBet.getOddsList().get(0).getProgress());
            }
            // Keyed by ball; for duplicate balls the last option wins.
            oddsMap.put(betOption.getBall(), betOption);
        }
    }

    private void callBetAmountJs(String ballNumber) {
        Logger2.log("callBetAmountJs:" + ballNumber);
        String key = TextUtils.isEmpty(bettingKey) ? "" : bettingKey;
        // Builds a javascript: URL that calls bettingAmount with the key and the ball as quoted
        // string arguments, for the callback to evaluate.
        view.evaluateJs("javascript:bettingAmount('" + key + "','" + ballNumber + "')");
    }

    // Rebuilds each position of the number, shortening balls to their first character where required
    private String formatLotteryNumber(String lotteryNumber, boolean space) {
        // With no positions, or with skipFormatting set, the number is returned as given.
        if (playPositions == null || playPositions.size() == 0) {
            return lotteryNumber;
        }
        if (skipFormatting) {
            return lotteryNumber;
        }
        StringBuilder formatNum = new StringBuilder();
        // Padding each separator with spaces keeps empty positions through split, which drops
        // trailing empty strings: "01|" becomes "01 | " and splits into "01 " and " ", so the last
        // position survives as an empty segment.
        lotteryNumber = lotteryNumber.replaceAll("\\|", " | ");
        String[] lotteryNumbers = lotteryNumber.split("\\|");
        int i = 0;
        for (String num : lotteryNumbers) {
            StringBuilder positionText = new StringBuilder();
            // Needs at least as many position entries as segments; isCharAtOne on position i cuts
            // each ball there to its first character.
            boolean isCharAtOne = playPositions.get(i).isCharAtOne();
            for (String ball : num.trim().split(",")) {
                // Types 1 and 2 join the balls of a position with commas and types 3 and 4 with
                // spaces; any other type adds nothing.
                if ("1".equals(playType)) {
                    if (isCharAtOne) {
                        positionText.append(ball.substring(0, 1));
                    } else {
                        positionText.append(ball);
                    }
                    positionText.append(",");
                } else if ("2".equals(playType)) {
                    if (isCharAtOne) {
                        positionText.append(ball.substring(0, 1));
                    } else {
                        positionText.append(ball);
                    }
                    positionText.append(",");
                } else if ("3".equals(playType)) {
                    if (isCharAtOne) {
                        positionText.append(ball.substring(0, 1));
                    } else {
                        positionText.append(ball);
                    }
                    positionText.append(" ");
                } else if ("4".equals(playType)) {
                    if (isCharAtOne) {
                        positionText.append(ball.substring(0, 1));
                    } else {
                        positionText.append(ball);
                    }
                    positionText.append(" ");
                }
            }
            String temp = positionText.toString();
            Logger2.log("temp:" + temp);
            // Drops the one trailing separator added after the last ball.
            if (!TextUtils.isEmpty(temp) && (temp.endsWith(",") || temp.endsWith(" "))) {
                temp = temp.substring(0, temp.length() - 1);
            }
            // Only types 2 and 4 put a separator between positions, "|" or " | " when space is
            // set; other types join positions directly. For example, "01,02|03" stays "01,02|03"
            // under type 2 but becomes "01 0203" under type 3.
            if (i < lotteryNumbers.length - 1) {
                if ("2".equals(playType)) {
                    if (space) {
                        formatNum.append(temp).append(" | ");
                    } else {
                        formatNum.append(temp).append("|");
                    }
                } else if ("4".equals(playType)) {
                    if (space) {
                        formatNum.append(temp).append(" | ");
                    } else {
                        formatNum.append(temp).append("|");
                    }
                } else {
                    formatNum.append(temp);
                }
            } else {
                formatNum.append(temp);
            }
            i++;
        }
        if (!TextUtils.isEmpty("")) {
            lotteryNumber = "|" + formatNum.toString();
        } else {
            lotteryNumber = formatNum.toString();
        }
        return lotteryNumber;
    }

    private SpannableStringBuilder buildTitleText(String title) {
        // Alternate mode shows the balance and the alternate unit with no prefix; otherwise it
        // shows the prefix, the balance and the standard unit.
        if (isAlternate) {
            SpannableStringBuilder builder = new SpannableStringBuilder(title + AppConfig.ALT_CURRENCY_UNIT.get(context));
            return builder;
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(StringRes.balancePrefix) + title + AppConfig.CURRENCY_UNIT.get(context));
            return builder;
        }
    }

    private SpannableStringBuilder buildTotalText(final double totalAmount) {
        String unit;
        if (isAlternate) {
            unit = AppConfig.ALT_CURRENCY_UNIT.get(context);
        } else {
            unit = AppConfig.CURRENCY_UNIT.get(context);
        }
        List<ColorTextItem> totalTexts = new ArrayList<>();
        // For 6hc types or multi mode the text has five parts, including the bet count; otherwise
        // it has three. Each string uses the color at the same index, so both arrays must stay the
        // same length.
        if (currentBet != null && (LotteryUtils.is6hcType(currentBet.getCode()) || multiMode)) {
            String[] strings = new String[]{context.getString(StringRes.totalPrefix), String.valueOf(betCount), context.getString(StringRes.betCountSuffix), NumberFormatUtils.format(totalAmount), unit};
            int[] colors = new int[]{ColorIds.colorTextNormal, ColorIds.colorTextHighlight, ColorIds.colorTextNormal, ColorIds.colorTextHighlight, ColorIds.colorTextNormal};
            for (int i = 0; i < strings.length; i++) {
                ColorTextItem colorTextEntity = new ColorTextItem();
                colorTextEntity.setStr(strings[i]);
                colorTextEntity.setTextColorId(colors[i]);
                totalTexts.add(colorTextEntity);
            }
        } else {
            String[] strings = new String[]{context.getString(StringRes.totalPrefix), NumberFormatUtils.format(totalAmount), unit};
            int[] colors = new int[]{ColorIds.colorTextNormal, ColorIds.colorTextHighlight, ColorIds.colorTextNormal};
            for (int i = 0; i < strings.length; i++) {
                ColorTextItem colorTextEntity = new ColorTextItem();
                colorTextEntity.setStr(strings[i]);
                colorTextEntity.setTextColorId(colors[i]);
                totalTexts.add(colorTextEntity);
            }
        }
        return SpanUtils.build(totalTexts, context);
    }

    private SpannableStringBuilder buildWinText() {
        String unit;
        if (isAlternate) {
            unit = AppConfig.ALT_CURRENCY_UNIT.get(context);
        } else {
            unit = AppConfig.CURRENCY_UNIT.get(context);
        }
        // estimatedWin, last set by calculateTotal, is formatted through NumberFormatUtils and
        // placed between the prefix and the unit.
        String[] winText = {context.getString(StringRes.estimatedWinPrefix), NumberFormatUtils.format(estimatedWin, 2, 4), unit};
        int[] winTextColors = {ColorIds.colorTextNormal, ColorIds.colorTextHighlight, ColorIds.colorTextNormal};
        List<ColorTextItem> winTexts = new ArrayList<>();
        for (int i = 0; i < winText.length; i++) {
            ColorTextItem winTextEntity = new ColorTextItem();
            winTextEntity.setStr(winText[i]);
            winTextEntity.setTextColorId(winTextColors[i]);
            winTexts.add(winTextEntity);
        }
        return SpanUtils.build(winTexts, context);
    }
}
