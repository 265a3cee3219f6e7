/*
 * Keeps a chat room's list of lottery draws up to date and reports changes to a ChatBetView. The
 * room id, lottery code and draw list are stored through showNotice, showTitle and showMembers,
 * and they must be set before showState does any work. showState either writes a pushed number
 * straight into the matching draw, or collects the draws still lacking a number on a computation
 * thread and asks the server for them. Server numbers are merged into the same item objects, and
 * showBet reports the draw at index 0.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.TextUtils;

import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.LotteryEvent;
import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.LotteryPeriodRequest;
import com.obrovan.test.RequestHeaders;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LotteryPresenterImpl implements ChatMemberView {

    /**
     * Room currently shown; a server answer is kept only when its request was made for this id.
     */
    private String chatId;
    private String lotteryCode;
    private final Context context;
    /**
     * Reset at the start of each request, set during the merge on the IO thread and read in
     * onRequestDone on the main thread.
     */
    private boolean hasNewNumber;
    private ChatBetView view;
    private CompositeDisposable disposables;
    /**
     * Items in this list are updated in place; index 0 is the draw that showBet reports.
     */
    private List<LotteryHistoryItem> lotteries;

    public LotteryPresenterImpl(Context context, ChatBetView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    /**
     * lotteryId is captured, so the room check in onRequestDone compares with the id this request
     * was made for even if showNotice changed chatId meanwhile.
     */
    private void requestLotteryNumbers(String lotteryId, List<String> periodNos) {
        hasNewNumber = false;
        LotteryPeriodRequest request = new LotteryPeriodRequest();
        request.setLotteryId(lotteryId);
        request.setPeriodNo(periodNos);
        ApiClient.getInstance()
                .getService()
                .queryLotteryNumberByPeriod("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<List<LotteryHistoryItem>>>() {
                    @Override
                    public void accept(ApiResponse<List<LotteryHistoryItem>> response) {
                        // Copy the fetched numbers into the cached periods with the same period number
                        if (response != null) {
                            if (response.getData() != null) {
                                List<LotteryHistoryItem> data = response.getData();
                                if (data != null && data.size() > 0) {
                                    for (LotteryHistoryItem item : data) {
                                        if (!TextUtils.isEmpty(item.getLotteryNumber())) {
                                            if (lotteries != null) {
                                                // Any returned number marks the result as new. For
                                                // example, with periods 101 and 102 cached without
                                                // numbers and an answer giving 101 a number, 101 is
                                                // filled and the flag becomes true.
                                                hasNewNumber = true;
                                                for (LotteryHistoryItem e : lotteries) {
                                                    // There is no break, so every cached item with this
                                                    // period gets the number.
                                                    if (item.getPeriodNo().equals(e.getPeriodNo())) {
                                                        e.setLotteryNumber(item.getLotteryNumber());
                                                        e.setPrizeTime(item.getPrizeTime());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<LotteryHistoryItem>>(context, false, false) {

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<LotteryHistoryItem> data) {
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }

                    @Override
                    public void onRequestDone() {
                        // Ignore results for a lottery that is no longer shown
                        if (lotteryId.equals(chatId)) {
                            view.dismissProgress();
                            // Without a new number nothing is redrawn, though the spinner has
                            // already stopped.
                            if (hasNewNumber && lotteries != null && lotteries.size() > 0) {
                                if (!TextUtils.isEmpty(lotteries.get(0).getLotteryNumber())) {
                                    // showBet fires only when the draw at index 0 now has a
                                    // number, for example when period 101 sits at index 0 and was
                                    // just filled.
                                    view.showBet(lotteryCode, lotteries.get(0).getLotteryNumber(), lotteries.get(0).getPrizeTime());
                                }
                                view.showRecords(lotteries);
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing, and leaves the spinner running, when the list is missing or empty or periodNo
     * is empty.
     */
    private void applyLotteryNumber(String periodNo, String prizeNumber, long prizeTime) {
        if (lotteries != null && lotteries.size() > 0 && !TextUtils.isEmpty(periodNo)) {
            // Only a number for the draw at index 0 goes through showBet; older draws are just
            // updated.
            if (periodNo.equals(lotteries.get(0).getPeriodNo())) {
                view.showBet(lotteryCode, prizeNumber, prizeTime);
            }
            for (LotteryHistoryItem item : lotteries) {
                if (periodNo.equals(item.getPeriodNo())) {
                    item.setLotteryNumber(prizeNumber);
                    item.setPrizeTime(prizeTime);
                    // Stops at the first matching period, unlike the merge of server results.
                    break;
                }
            }
            view.dismissProgress();
            view.showRecords(lotteries);
        }
    }

    @Override
    public void showMembers(List<LotteryHistoryItem> members) {
        // Stores the given list object itself, so later updates change the list the caller passed.
        lotteries = members;
    }

    @Override
    public String getRoomId() {
        // An unset code is returned as an empty string rather than null.
        if (lotteryCode == null) {
            return "";
        } else {
            return lotteryCode;
        }
    }

    @Override
    public void showNotice(String id) {
        chatId = id;
    }

    @Override
    public List<LotteryHistoryItem> getMembers() {
        // The fresh empty list is not stored, so a later showMembers is still needed to give the
        // presenter a list to update.
        if (lotteries == null) {
            return new ArrayList<>();
        } else {
            return lotteries;
        }
    }

    @Override
    public void onDestroy() {
        // Called from the fragment's onDestroyView.
        disposables.clear();
        view = null;
    }

    @Override
    public void showState(LotteryEvent event) {
        // Without an event or a non-empty list nothing happens, and the spinner is left as it is.
        if (event != null && lotteries != null && lotteries.size() > 0) {
            // An updated event already carries the number, so it is applied without a request.
            if (event.isUpdated()) {
                applyLotteryNumber(event.getPeriodNo(), event.getLotteryNumber(), event.getPrizeTime());
            } else {
                // Collect the periods that still have no number
                disposables.add(Observable.create(new ObservableOnSubscribe<List<String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<String>> emitter) {
                        // Reads the list on a computation thread; the collected period numbers are
                        // used on the main thread.
                        List<String> periodNos = new ArrayList<>();
                        for (LotteryHistoryItem item : lotteries) {
                            if (TextUtils.isEmpty(item.getLotteryNumber())) {
                                periodNos.add(item.getPeriodNo());
                            }
                        }
                        emitter.onNext(periodNos);
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<String>>() {
                            @Override
                            public void accept(List<String> periodNos) {
                                // An empty list means every draw already has a number, so only the
                                // spinner is stopped.
                                if (periodNos != null && periodNos.size() > 0) {
                                    // The request is skipped when exactly one draw lacks a number
                                    // and the event fully covers it. With missing periods [205],
                                    // an event for 205 with a number and a prize time above 0 is
                                    // applied directly; with [204, 205], the server is asked for
                                    // both.
                                    if (periodNos.size() == 1 && !TextUtils.isEmpty(event.getPeriodNo()) && periodNos.contains(event.getPeriodNo()) && !TextUtils.isEmpty(event.getLotteryNumber())
                                            && event.getPrizeTime() > 0) {
                                        applyLotteryNumber(event.getPeriodNo(), event.getLotteryNumber(), event.getPrizeTime());
                                    } else {
                                        requestLotteryNumbers(chatId, periodNos);
                                    }
                                } else view.dismissProgress();
                            }
                        }));
            }
        }
    }

    @Override
    public void showTitle(String chatCode) {
        // Returned by getRoomId and passed as the first argument of showBet.
        lotteryCode = chatCode;
    }
}
