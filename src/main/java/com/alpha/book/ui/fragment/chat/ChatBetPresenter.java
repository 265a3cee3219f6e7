/*
 * Drives the follow-bet panel of a chat or banker room. placeBet fetches the current period's
 * lottery info for a bet, retrying network errors, and keeps it in lotteryInfo. submitBet then
 * fills in amounts and sends that info as a follow-bet request. Callers set the bet, multiplier,
 * room ids and banker flag beforehand, because submitBet and onAmountChanged read them. Each
 * request subscription is collected in disposables, which onDestroy disposes before dropping the
 * view.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;

import com.alpha.book.ui.activity.banker.GrabBankerRoomActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BettingRoomInfo;
import com.obrovan.test.BettingInfo;
import com.obrovan.test.BettingRecord;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.FollowBetRequest;
import com.obrovan.test.LotteryBetInfo;
import com.obrovan.test.LotteryInfo;
import com.obrovan.test.Logger2;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ChatBetPresenter implements FollowBetPresenter {
    private final Context context;
    private FollowBetView view;
    /**
     * Bet being followed, set by setCurrentBet; its bettingNum scales the displayed and submitted
     * amounts.
     */
    private LotteryBetInfo currentBet;
    /**
     * Bet multiple: it multiplies the displayed and submitted totals and is copied into each
     * betting record's num.
     */
    private int multiplier;
    /**
     * Latest successful response from placeBet; while it is null, submitBet fetches instead of
     * submitting.
     */
    private LotteryInfo lotteryInfo;
    /**
     * Retry counter shared by all placeBet calls; it is reset to 0 only when a response succeeds.
     */
    private int retryCount = 0;
    private int retryDelay = 0;
    private CompositeDisposable disposables;
    /**
     * Selects the banker-room handling in submitBet: banker checks, orderFollow 4, and
     * lotteryRoomId plus bankerId in place of chatRoomId.
     */
    private boolean isBanker;
    private String roomId;
    /**
     * Optional extra room id, added to follow-bet requests only when non-empty.
     */
    private String ryRoomId;

    public ChatBetPresenter(Context context, FollowBetView view) {
        this.context = context;
        this.view = view;

        disposables = new CompositeDisposable();
    }

    @Override
    public void setMultiplier(int n) {
        this.multiplier = n;
    }

    @Override
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public void setBanker(boolean isBanker) {
        this.isBanker = isBanker;
    }


    @Override
    public void setRyRoomId(String ryRoomId) {
        this.ryRoomId = ryRoomId;
    }

    /**
     * Copies the bet into a BettingRoomInfo request, with the money normalised through
     * NumberFormatUtils. On success it stores the returned info for submitBet and pushes a
     * countdown to the view.
     */
    public void placeBet(LotteryBetInfo betInfo, boolean showLoading) {
        BettingRoomInfo request = new BettingRoomInfo();
        request.setLotteryId(betInfo.getLotteryId());
        request.setLotteryPlayId(betInfo.getLotteryPlayId());
        request.setLotteryNumber(betInfo.getLotteryNumber());
        request.setBettingMoney(NumberFormatUtils.format(betInfo.getBettingMoney()));
        request.setBettingUserId(betInfo.getUserId());
        request.setBonusGroupId(betInfo.getBonusGroupId());
        request.setOdds(betInfo.getOdds());
        request.setRebate(betInfo.getRebate());
        request.setBettingNum(betInfo.getBettingNum());


        ApiClient.getInstance().getService().bet("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableFlowable) throws Exception {
                        return throwableFlowable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                Logger2.log(throwable.toString());
                                // Retry network failures up to 10 times with a growing delay
                                if (throwable instanceof IOException && retryCount < 10) {
                                    retryCount++;
                                    // The delay grows by one second per attempt: retry 1 waits
                                    // 2000 ms and retry 10 waits 11000 ms. Any non-IO error, or an
                                    // IO failure once ten retries are used, ends the stream with
                                    // that error.
                                    retryDelay = retryCount * 1000 + 1000;
                                    return Observable.just(1).delay(retryDelay, TimeUnit.MILLISECONDS);
                                } else {
                                    return Observable.error(throwable);
                                }

                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LotteryInfo>(context, false, showLoading) {
                    @Override
                    public void onSuccess(LotteryInfo info) {
                        // Clearing the shared counter gives the next call the full ten retries
                        // again.
                        retryCount = 0;

                        if (info != null) {
                            lotteryInfo = info;

                            // By server time the period has already closed, so the info is stale;
                            // it is requested again at once and no countdown is shown.
                            if (info.getCloseTime() <= info.getSysTime()) {
                                placeBet(betInfo, showLoading);
                                return;
                            } else if (view != null && info.getBettingRecordList() != null && info.getBettingRecordList().size() > 0) {
                                // The countdown uses the first record's period number and the
                                // remaining time, e.g. closeTime 5000 with sysTime 3000 gives
                                // 2000.
                                view.updateCountdown(info.getBettingRecordList().get(0).getPeriodNo(), info.getCloseTime() - info.getSysTime(), false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // An empty message means the server sent no text, so a generic network
                        // error is shown instead.
                        if (TextUtils.isEmpty(errMsg)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(errMsg, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        // Registers the request so that onDestroy can dispose it.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The collected subscriptions are disposed first; view is then set to null, which
        // placeBet's success path checks before updating.
        disposables.dispose();

        view = null;
    }

    /**
     * Shows the total for the typed per-bet amount: amount × bettingNum × multiplier, with at most
     * two decimals and no grouping. For example, "2.5" with bettingNum 3 and multiplier 2 shows
     * 15. Empty input shows 0, nothing changes without a current bet, and unparsable text is only
     * logged.
     */
    @Override
    public void onAmountChanged(Editable money) {
        if (TextUtils.isEmpty(money)) {
            view.showTitle("0");
        } else {
            try {
                if (currentBet == null) {
                    return;
                }
                BigDecimal two = new BigDecimal(money.toString());
                NumberFormat format = NumberFormat.getInstance();
                format.setMaximumFractionDigits(2);
                format.setGroupingUsed(false);
                view.showTitle(format.format(two.doubleValue() * currentBet.getBettingNum() * multiplier));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a follow bet built from lotteryInfo. money is the per-bet amount the user typed; a
     * value of 0 or less keeps the server's amounts.
     */
    @Override
    public void submitBet(double money) {
        // No period info yet, so the info is fetched with a loading indicator instead; nothing is
        // submitted on this call.
        if (lotteryInfo == null) {
            if (currentBet != null) {
                placeBet(currentBet, true);
            }
        } else {

            if (lotteryInfo.getBettingInfoList() != null) {

                // Entries are changed in place, before the banker checks below, so an early return
                // still leaves the new amounts in lotteryInfo.
                for (BettingInfo bettingInfo : lotteryInfo.getBettingInfoList()) {
                    // An entry whose number is exactly four or exactly nine pipe characters aborts
                    // the whole submission with an error toast.
                    if ("||||".equals(bettingInfo.getLotteryNumber()) || "|||||||||".equals(bettingInfo.getLotteryNumber())) {
                        ToastUtils.show(R.string.betting_number_error, context);
                        return;
                    }

                    if (money > 0) {
                        // Splits money × bettingNum evenly over the entries: money 10, bettingNum
                        // 3 and two entries give 15 each.
                        bettingInfo.setBettingMoney(NumberFormatUtils.format(Double.toString(money * currentBet.getBettingNum() / lotteryInfo.getBettingInfoList().size())));
                    }
                    if (isBanker) {
                        bettingInfo.setOrderFollow(4);
                    }
                }
            }

            // A banker room needs a current banker, and that banker cannot follow their own bet;
            // both checks read the static currentTargetId (the banker's user id) on GrabBankerRoomActivity.
            if (isBanker && TextUtils.isEmpty(GrabBankerRoomActivity.currentTargetId)) {
                ToastUtils.show(R.string.banker_no_banker_betting_tip, context);
                return;
            }

            if (isBanker && AppConfig.USER_ID.get(context).equals(GrabBankerRoomActivity.currentTargetId)) {
                ToastUtils.show(R.string.banker_can_not_follow_tip, context);
                return;
            }

            // Every record carries the current multiplier as its num.
            if (lotteryInfo.getBettingRecordList() != null) {
                for (BettingRecord bettingRecord : lotteryInfo.getBettingRecordList()) {
                    bettingRecord.setNum(multiplier);
                }
            }

            FollowBetRequest request = new FollowBetRequest();
            request.setBettingInfoList(lotteryInfo.getBettingInfoList());
            request.setBettingRecordList(lotteryInfo.getBettingRecordList());

            // The total is money × bettingNum × multiplier, e.g. 10 × 3 × 2 = 60. Without a typed
            // amount or a current bet, the server's totalMoney is sent back as is.
            if (money > 0 && currentBet != null) {
                request.setTotalMoney(NumberFormatUtils.format(Double.toString(money * currentBet.getBettingNum() * multiplier)));
            } else {
                request.setTotalMoney(NumberFormatUtils.format(Double.toString(lotteryInfo.getTotalMoney())));
            }

            // Banker rooms send roomId as lotteryRoomId along with the banker id; other rooms send
            // it as chatRoomId.
            if (isBanker) {
                request.setLotteryRoomId(roomId);
                request.setBankerId(GrabBankerRoomActivity.currentTargetId);
            } else {
                request.setChatRoomId(roomId);
            }

            if (!TextUtils.isEmpty(ryRoomId)) {
                request.setRyRoomId(ryRoomId);
            }
            ApiClient.getInstance().getService().followBet("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Double>(context) {
                        @Override
                        public void onSuccess(Double money) {
                            // The response value is the new balance; it is stored formatted before
                            // the panel is closed.
                            AppConfig.BALANCE.put(NumberFormatUtils.format(money), context);
                            view.onCloseRequested();
                            ToastUtils.show(R.string.chat_follow_bet_success, context);
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            if (TextUtils.isEmpty(errMsg)) {
                                // Failures here use a different message from placeBet's network
                                // error.
                                ToastUtils.show(R.string.network_error_to_record, context);
                            } else {
                                ToastUtils.show(errMsg, context);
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
    }

    @Override
    public void setCurrentBet(LotteryBetInfo info) {
        currentBet = info;
    }

    /**
     * Waits 200 ms off the main thread, then calls placeBet on the main thread. The timer is added
     * to disposables so that onDestroy disposes it too.
     */
    @Override
    public void scheduleBet(LotteryBetInfo bet, boolean showLoading) {
        disposables.add(
                Observable.just(1)
                        .delay(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) {
                                placeBet(bet, showLoading);
                            }
                        })
        );
    }


}
