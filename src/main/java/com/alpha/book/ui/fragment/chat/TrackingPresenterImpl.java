/*
 * Presents a multi-period tracking bet: it loads upcoming lottery periods, gives each a multiple
 * and unit stake, totals the stake, and submits every stored bet order against the chosen periods.
 * Orders come in through setRecords, the multiple and unit stake through setCount and setValue,
 * and the room ids through setRoomAndTarget. updateCountAndValue fetches periods and hands them to
 * the view, while showSelection and updateItems recompute totalAmount and the summary.
 * submitTracking shows a confirmation dialog whose confirm button passes that total to placeBets,
 * and a successful bet closes the tracking view and broadcasts the new balance. Network
 * subscriptions are gathered in one composite that onDestroy disposes.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.origin.widget.ConfirmDialog;
import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BaseRecyclerAdapter;
import com.obrovan.test.BetCartAdapter;
import com.obrovan.test.BetDetail;
import com.obrovan.test.BettingInfo;
import com.obrovan.test.BetOption;
import com.obrovan.test.BetOrder;
import com.obrovan.test.LotteryRecordQuery2;
import com.obrovan.test.BettingRoomInfo;
import com.obrovan.test.ColorTextItem;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.LotteryRecord2;
import com.obrovan.test.LotteryRequest;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.RecordListResponse;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.SpanUtils;
import com.obrovan.test.ToastUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements the TrackingView contract and reports back through a TrackingInfoView, with results
 * delivered to the view on the Android main thread.
 */
public class TrackingPresenterImpl implements TrackingView {
    private final Context context;
    /**
     * Set to null by onDestroy; the completion handlers of showSelection and updateItems check for
     * null before using it.
     */
    private TrackingInfoView view;
    /**
     * Collects the network subscriptions handed over through ApiObserver.onBind so onDestroy can
     * dispose them together.
     */
    private CompositeDisposable disposables;
    /**
     * Orders supplied by setRecords; submitTracking refuses to proceed while this is null or
     * empty, and placeBets turns each into one or more BettingInfo entries.
     */
    private ArrayList<BetOrder> betOrders;
    /**
     * Sent as the chat room id on every bet; ryRoomId below is added to the request only when
     * non-empty.
     */
    private String roomId;
    private String ryRoomId;
    /**
     * Multiple applied per period, stored by setCount; it drives the bet counts in both summaries
     * and the bet number placeBets receives.
     */
    private int count;
    /**
     * Per-period unit stake from setValue, copied into each fetched record's slips amount, so it
     * has to be set before updateCountAndValue runs.
     */
    private double unitAmount;
    /**
     * Time of the last accepted confirm click; clicks within 1000 ms of it are ignored so one tap
     * cannot send two bets.
     */
    private long lastClickTime;
    /**
     * Scratch BigDecimal reused by updateItems and the confirm handler for two-decimal half-up
     * rounding.
     */
    private BigDecimal amount;
    /**
     * Running sum of each period's rounded stake, rebuilt from zero by every updateItems call and
     * read by submitTracking as the amount to bet.
     */
    private double totalAmount;
    /**
     * Subscription of the latest updateItems run; disposed at the start of the next call so an
     * older run cannot keep adding to totalAmount.
     */
    private Disposable updateDisposable;

    public TrackingPresenterImpl(Context context, TrackingInfoView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Builds one BettingRoomInfo from the stored orders and the periods with a positive multiple,
     * then posts it. The amount argument is the already rounded total and becomes the request's
     * total money. Orders whose odds list is null or empty match neither branch and contribute
     * nothing.
     */
    private void placeBets(int bettingNum, double amount, List<LotteryRecord2> recordList, boolean autoStop) {
        BettingRoomInfo request = new BettingRoomInfo();
        List<BettingInfo> betInfoList = new ArrayList<>();
        List<LotteryRecordQuery2> betRecordList = new ArrayList<>();
        String number;
        BettingInfo betInfo;
        LotteryRecordQuery2 betRecord;
        int index;
        // Odds go out as text with at most three decimals and no grouping, e.g. 1234.5678 becomes
        // "1234.568".
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(3);  // 保留3位小数
        numberFormat.setGroupingUsed(false);  // 禁止数字的分组
        // Orders are converted in list order; the first invalid lottery number ends both the loop
        // and the method.
        for (BetOrder betOrder : this.betOrders) {
            // An order with several odds options becomes one BettingInfo per option. The options are
            // matched by position to the comma-separated numbers in getLotteryNumber.
            if (betOrder.getOddsList() != null && betOrder.getOddsList().size() > 1) {
                number = betOrder.getLotteryNumber();
                //投注项和赔率项一对一关联
                String[] betNumbs = number.split(",");
                index = 0;
                for (BetOption betOption : betOrder.getOddsList()) {
                    betInfo = new BettingInfo();
                    betInfo.setLotteryId(betOrder.getLotteryId());
                    betInfo.setLotteryPlayId(betOrder.getLotteryPlayId());
                    betInfo.setLotteryBettingId(betOrder.getLotteryBettingId());
                    // Odds slide from the maximum toward the minimum as progress grows against the
                    // scaled rebate: max 2.0, min 1.9 and rebate 0.05 give a scaled rebate of 50,
                    // and progress 25 yields 2.0 - 0.1 * 25 / 50 = 1.95.
                    double diffOdds = betOption.getMaxOdds() - betOption.getMinOdds();
                    int progress = betOption.getProgress();
                    // Scaling by 1000 then truncating means a rebate of 0.0125 becomes 12, not
                    // 12.5.
                    int rebate = new Double(betOption.getRebate() * 1000).intValue();
                    double odds = betOption.getMaxOdds() - diffOdds * (progress / (double) rebate);
                    BigDecimal bigDecimal = NumberFormatUtils.parseNumber(Double.toString(odds));
                    String result = numberFormat.format(bigDecimal);
                    betInfo.setOdds(result);
                    // When the order has fewer comma-separated numbers than odds options, the
                    // surplus entries are added without a lottery number being set.
                    if (index < betNumbs.length) {
                        betInfo.setLotteryNumber(betNumbs[index]);
                    }
                    // A number made only of four or nine pipe characters aborts the whole
                    // submission: a toast appears and nothing is sent, even for entries already
                    // built.
                    if ("||||".equals(betInfo.getLotteryNumber()) || "|||||||||".equals(betInfo.getLotteryNumber())) {
                        ToastUtils.show(R.string.betting_number_error, this.context);
                        return;
                    }
                    betInfo.setRebate(betOrder.getRebate());
                    betInfo.setAutoStop(autoStop ? "1" : "0");
                    // Each per-option entry counts as one bet; its money is multi times the
                    // order's cost amount, e.g. multi 2 and cost 5 give 10.
                    betInfo.setBettingMoney(betOrder.getMulti() * betOrder.getCostAmount());
                    betInfo.setBettingNum(1);
                    betInfo.setOrderFollow(2);
                    betInfoList.add(betInfo);
                    index++;
                }
            } else if (betOrder.getOddsList() != null && betOrder.getOddsList().size() > 0) {
                betInfo = new BettingInfo();
                betInfo.setLotteryId(betOrder.getLotteryId());
                betInfo.setLotteryPlayId(betOrder.getLotteryPlayId());
                betInfo.setLotteryBettingId(betOrder.getLotteryBettingId());
                double diffOdds = betOrder.getOddsList().get(0).getMaxOdds() - betOrder.getOddsList().get(0).getMinOdds();
                int progress = betOrder.getOddsList().get(0).getProgress();
                int rebate = new Double(betOrder.getOddsList().get(0).getRebate() * 1000).intValue();
                // When the scaled rebate truncates to zero the maximum odds are sent unchanged,
                // which avoids dividing progress by zero.
                if (rebate == 0) {
                    String result = numberFormat.format(betOrder.getOddsList().get(0).getMaxOdds());
                    betInfo.setOdds(result);
                } else {
                    double odds = betOrder.getOddsList().get(0).getMaxOdds() - diffOdds * (progress / (double) rebate);
                    BigDecimal bigDecimal = NumberFormatUtils.parseNumber(Double.toString(odds));
                    String result = numberFormat.format(bigDecimal);
                    betInfo.setOdds(result);
                }
                betInfo.setLotteryNumber(betOrder.getLotteryNumber());
                if ("||||".equals(betInfo.getLotteryNumber()) || "|||||||||".equals(betInfo.getLotteryNumber())) {
                    ToastUtils.show(R.string.betting_number_error, this.context);
                    return;
                }
                betInfo.setRebate(betOrder.getRebate());
                betInfo.setAutoStop(autoStop ? "1" : "0");
                // Money here is multi times the bet amount, e.g. multi 3 and bet amount 4 give 12.
                betInfo.setBettingMoney(betOrder.getMulti() * betOrder.getBetAmount());
                betInfo.setBettingNum(betOrder.getBetCount());
                betInfo.setOrderFollow(2);
                betInfoList.add(betInfo);
            }
        }
        // Only periods with a positive multiple become tracking records; those left at 0 are
        // dropped from the request.
        for (LotteryRecord2 lotteryRecord2 : recordList) {
            if (lotteryRecord2.getMultiple() > 0) {
                betRecord = new LotteryRecordQuery2();
                betRecord.setLotteryRecordId(lotteryRecord2.getLotteryRecordId());
                betRecord.setPeriodNo(lotteryRecord2.getPeriodNo());
                betRecord.setNum(lotteryRecord2.getMultiple());
                betRecordList.add(betRecord);
            }
        }
        request.setBettingInfoList(betInfoList);
        request.setBettingRecordList(betRecordList);
        request.setTotalMoney(amount);
        if (!TextUtils.isEmpty(this.ryRoomId)) {
            request.setRyRoomId(this.ryRoomId);
        }
        request.setChatRoomId(this.roomId);
        // The response payload is the new balance; the subscription is handed to onBind so it
        // joins the composite disposed in onDestroy.
        ApiClient.getInstance().getService().placeBet("lottery-api-tg0502", RequestHeaders.getUserHeaders(this.context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Double>(false, this.context) {
                    @Override
                    public void onSuccess(Double data) {
                        // On success the tracking view closes, the formatted balance is saved in
                        // AppConfig and the same text goes out in a BalanceChangeEvent on the
                        // default EventBus.
                        view.onTrackingClosed();
                        ToastUtils.show(R.string.betting_success, context);
                        AppConfig.BALANCE.put(NumberFormatUtils.format(data), context);
                        BalanceChangeEvent event = new BalanceChangeEvent();
                        event.setBalance(NumberFormatUtils.format(data));
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailure(String error) {
                        // An empty error message falls back to the generic network-error text.
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(error, context);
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

    /**
     * Builds the count, unit word, amount and currency as coloured spans; values and colors are
     * paired by index, so both arrays must keep the same length.
     */
    private SpannableStringBuilder buildSummary(int betCount, double amount) {
        String[] values = new String[]{String.valueOf(betCount), context.getString(R.string.unit_zhu), NumberFormatUtils.format(amount), AppConfig.CURRENCY_UNIT.get(context)};
        int[] colors = new int[]{R.color.orange_ca5e14, R.color.black_c7c7c7, R.color.orange_ca5e14, R.color.black_c7c7c7};
        ArrayList<ColorTextItem> textItemList = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            ColorTextItem textItem = new ColorTextItem();
            textItem.setStr(values[i]);
            textItem.setTextColorId(colors[i]);
            textItemList.add(textItem);
        }
        return SpanUtils.build(textItemList, context);
    }

    /**
     * Ten index-paired pieces: a lead-in label, total bets, unit, spacer, total value, currency,
     * spacer, tracking label, period count and period unit. The three-space spacers carry the
     * transparent colour, while counts and value get the primary colour.
     */
    private SpannableStringBuilder buildBetSummary(int totalCount, String totalValue, int totalPeriod) {
        String[] values = new String[]{context.getString(R.string.supply), String.valueOf(totalCount), context.getString(R.string.unit_zhu), "   ", totalValue, AppConfig.CURRENCY_UNIT.get(context),
                "   ", context.getString(R.string.betting_zhui), String.valueOf(totalPeriod), context.getString(R.string.unit_period)};
        int[] colors = new int[]{R.color.black_989899, R.color.colorPrimary, R.color.black_989899, R.color.transparent, R.color.colorPrimary, R.color.black_989899, R.color.transparent,
                R.color.black_989899, R.color.colorPrimary, R.color.black_989899};
        ArrayList<ColorTextItem> textItemList = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            ColorTextItem textItem = new ColorTextItem();
            textItem.setStr(values[i]);
            textItem.setTextColorId(colors[i]);
            textItemList.add(textItem);
        }
        return SpanUtils.build(textItemList, context);
    }

    /**
     * Hands null to the view; called when the query fails or returns no record list.
     */
    private void clearRecords() {
        this.view.setItems(null);
    }

    private void showRecords(List<LotteryRecord2> recordList) {
        this.view.setItems(recordList);
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list are seen by
     * submitTracking and placeBets.
     */
    @Override
    public void setRecords(ArrayList<BetOrder> betOrders) {
        this.betOrders = betOrders;
    }

    /**
     * On a computation thread, gives every selected period the given multiple and sets canCallBack
     * false, emitting no items, only completion. On the main thread it then refreshes the adapter
     * and recomputes totals through updateItems; after onDestroy the null view skips both.
     */
    @Override
    public void showSelection(int count, List<LotteryRecord2> selectionList) {
        Observable.create(new ObservableOnSubscribe<LotteryRecord2>() {
            @Override
            public void subscribe(ObservableEmitter<LotteryRecord2> emitter) throws Exception {
                for (LotteryRecord2 record : selectionList) {
                    record.setCanCallBack(false);
                    record.setMultiple(count);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LotteryRecord2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LotteryRecord2 lotteryRecord2) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.refreshAdapter();
                            updateItems(selectionList);
                        }
                    }
                });
    }

    /**
     * Fetches the period list; the roomId argument goes out as the request's lottery id and
     * lotteryId as its num. A returned list is shown, while a missing list or a failure clears the
     * view.
     */
    @Override
    public void updateCountAndValue(int count, String roomId, int lotteryId) {
        LotteryRequest request = new LotteryRequest();
        request.setLotteryId(roomId);
        request.setNum(lotteryId);
        ApiClient.getInstance().getService().queryLotteryRecordList("lottery-api-tg0502", RequestHeaders.getUserHeaders(this.context), request)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<RecordListResponse>>() {
                    @Override
                    public void accept(ApiResponse<RecordListResponse> response) throws Exception {
                        // Runs on the io thread ahead of observeOn, so records reach the main
                        // thread already carrying the multiple, canCallBack false and unitAmount
                        // as slips amount.
                        if (response != null && response.getData() != null) {
                            for (LotteryRecord2 record : response.getData().getRecordList()) {
                                record.setMultiple(count);
                                record.setCanCallBack(false);
                                record.setSlipsAmount(unitAmount);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RecordListResponse>(this.context) {
                    @Override
                    public void onSuccess(RecordListResponse data) {
                        if (data != null && data.getRecordList() != null) {
                            showRecords(data.getRecordList());
                        } else {
                            clearRecords();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(error, context);
                        }
                        clearRecords();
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
    public void setCount(int count) {
        // Only stores the multiple; totals reflect it on the next updateItems or showSelection
        // call.
        this.count = count;
    }

    @Override
    public void setValue(double amount) {
        // Only stores the unit stake; records fetched afterwards receive it as their slips amount.
        this.unitAmount = amount;
    }

    /**
     * Needs stored orders and at least one period, otherwise only a toast appears. The dialog
     * lists one row per order per period, so 2 orders over 3 periods give 6 rows, each pairing the
     * order's multi with the period's multiple as trackMulti. Bet figures use the count field from
     * setCount and totalAmount from the last updateItems, not the count or betCount arguments.
     */
    @Override
    public void submitTracking(int count, int betCount, boolean autoStop, List<LotteryRecord2> recordList) {
        if (this.betOrders != null && this.betOrders.size() > 0 && recordList != null && recordList.size() > 0) {
            final List<BetDetail> cartItems = new ArrayList<>();
            for (BetOrder betOrder : this.betOrders) {
                BetDetail cartItem;
                for (LotteryRecord2 lotteryRecord2 : recordList) {
                    cartItem = new BetDetail();
                    cartItem.setLotteryNumber(betOrder.getLotteryNumber());
                    cartItem.setPlayChildName(betOrder.getPlayChildName());
                    cartItem.setBetCount(betOrder.getBetCount());
                    cartItem.setCostAmount(betOrder.getCostAmount());
                    cartItem.setMulti(betOrder.getMulti());
                    cartItem.setTrackMulti(lotteryRecord2.getMultiple());
                    cartItem.setPeriodNo(lotteryRecord2.getPeriodNo());
                    cartItems.add(cartItem);
                }
            }
            final ConfirmDialog dialog = new ConfirmDialog(this.context);
            final View view = View.inflate(this.context, R.layout.layout_dialog_chat_bet_cart, null);
            dialog.setCancelable(true);
            dialog.setCustomView(view);
            dialog.show();
            view.findViewById(R.id.image_dialog_simple_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing is guarded by the static ConfirmDialog.showing flag.
                    if (ConfirmDialog.showing) {
                        dialog.close();
                    }
                }
            });
            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_dialog_simple_bet);
            TextView textSimpleAmount = (TextView) view.findViewById(R.id.text_dialog_simple_amount);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            BaseRecyclerAdapter mAdapter = new BetCartAdapter();
            mAdapter.setData(cartItems);
            recyclerView.setAdapter(mAdapter);
            view.findViewById(R.id.btn_dialog_simple_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ConfirmDialog.showing) {
                        dialog.close();
                    }
                }
            });
            view.findViewById(R.id.btn_dialog_simple_confirm_bet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first click, or one more than 1000 ms after the last accepted click,
                    // proceeds; clicks at 0 ms and 600 ms send only one bet.
                    if (lastClickTime == 0 || (System.currentTimeMillis() - lastClickTime) > 1000) {
                        lastClickTime = System.currentTimeMillis();
                        // Without a stored user token nothing is sent; the user is asked to log in
                        // and the dialog closes.
                        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(context))) {
                            // The bet number is periods times the stored multiple, e.g. 3 periods
                            // at multiple 2 give 6; the dialog closes as soon as the request
                            // starts, not when it succeeds.
                            amount = new BigDecimal(totalAmount);
                            placeBets(recordList.size() * TrackingPresenterImpl.this.count, amount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), recordList, autoStop);
                            if (ConfirmDialog.showing) {
                                dialog.close();
                            }
                        } else {
                            ToastUtils.show(R.string.please_login, context);
                            if (ConfirmDialog.showing) {
                                dialog.close();
                            }
                        }
                    }
                }
            });
            // Shows count times periods as bets, e.g. multiple 2 over 3 periods shows 6 bets
            // across 3 periods.
            textSimpleAmount.setText(buildBetSummary(this.count * recordList.size(), NumberFormatUtils.format(totalAmount), recordList.size()));
        } else {
            ToastUtils.show(R.string.betting_no_selected_number, this.context);
        }
    }

    @Override
    public void setRoomAndTarget(String roomId, String roomJid) {
        this.roomId = roomId;
        this.ryRoomId = roomJid;
    }

    @Override
    public void updateItems(final List<LotteryRecord2> recordList) {
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        totalAmount = 0;
        Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(ObservableEmitter<Double> emitter) throws Exception {
                for (LotteryRecord2 record : recordList) {
                    amount = new BigDecimal(record.getSlipsAmount() * record.getMultiple());
                    emitter.onNext(amount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Double>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        updateDisposable = d;
                    }

                    @Override
                    public void onNext(Double aDouble) {
                        totalAmount += aDouble;
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // The sum is rounded again because adding doubles can leave binary
                        // residue, e.g. 0.1 + 0.2 gives 0.30000000000000004, which rounds back to
                        // 0.3.
                        amount = new BigDecimal(totalAmount);
                        if (view != null) {
                            view.showSummary(buildSummary(count * (recordList == null ? 0 : recordList.size()),
                                    amount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        this.disposables.dispose();
        this.view = null;
    }
}
