/*
 * Presenter that issues account, withdrawal and transfer requests through the API client and
 * reports results to a ContentView2. showMessage loads the saved account lists and derives a tip
 * and a fee note. showOrderAmount checks an entered amount and the fund-password flag,
 * showOrderDetail submits a takeFee request, and showRateMessage submits a yebTransform request.
 * Each request runs on the io scheduler, delivers on the main thread and registers its Disposable,
 * so onDestroy can cancel all of them before dropping the view.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class RechargeWithdrawPresenter implements BettingView2 {
    private final Context context;
    private ContentView2 view;
    private CompositeDisposable disposables;
    /**
     * Fee settings copied from the latest account-info response; poundagePercent is a fraction, so
     * 0.02 is multiplied to 2 before formatting.
     */
    private boolean poundageEnabled;
    private double poundagePercent;
    private double poundageMax;

    public RechargeWithdrawPresenter(Context context, @NonNull ContentView2 view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Builds a five-part tip that alternates grey text with red amounts: the played amount, then
     * what remains of the required total. For example, total 500 and current 200 show 200 and 300,
     * each followed by the currency unit.
     */
    private SpannableStringBuilder buildRechargeTips(Context context, double total, double current) {
        String currency = AppConfig.CURRENCY_UNIT.get(context);
        String[] texts = {
                context.getString(R.string.charge_quantity_tip1),
                NumberFormatUtils.format(current) + currency,
                context.getString(R.string.charge_quantity_tip2),
                NumberFormatUtils.format(total - current) + currency,
                context.getString(R.string.charge_quantity_tip3)
        };
        int[] colorIds = {
                R.color.black_989899,
                R.color.red_e12b2b,
                R.color.black_989899,
                R.color.red_e12b2b,
                R.color.black_989899
        };
        ArrayList<ColorTextItem> items = new ArrayList<>();
        // The bound of 5 matches both arrays, so adding a segment means extending texts and
        // colorIds together.
        for (int i = 0; i < 5; i++) {
            ColorTextItem item = new ColorTextItem();
            item.setStr(texts[i]);
            item.setTextColorId(colorIds[i]);
            items.add(item);
        }
        return SpanUtils.build(items, context);
    }

    /**
     * Uses the same grey-red-grey layout as the amount tip, with the formatted start and end times
     * as the two red parts.
     */
    private SpannableStringBuilder buildOverTimeTips(Context context, String start, String end) {
        String[] texts = {
                context.getString(R.string.charge_over_time_tip1),
                start,
                context.getString(R.string.to),
                end,
                context.getString(R.string.charge_over_time_tip2)
        };
        int[] colorIds = {
                R.color.black_989899,
                R.color.red_e12b2b,
                R.color.black_989899,
                R.color.red_e12b2b,
                R.color.black_989899
        };
        ArrayList<ColorTextItem> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ColorTextItem item = new ColorTextItem();
            item.setStr(texts[i]);
            item.setTextColorId(colorIds[i]);
            items.add(item);
        }
        return SpanUtils.build(items, context);
    }

    /**
     * Both paths end in view.onItems, so the view receives either the list or null.
     */
    private void dispatchBankList(List<LotUserBank> items) {
        if (items != null) {
            showBankList(items);
        } else {
            showEmptyList();
        }
    }

    private void showBankList(List<LotUserBank> items) {
        view.onItems(items);
    }

    private void showEmptyList() {
        view.onItems(null);
    }

    /**
     * parseDouble throws NumberFormatException on empty or non-numeric input, so the caller passes
     * a numeric string. An amount above maxAmount shows an insufficient-amount toast; otherwise
     * the stored fund-password flag picks onStart when it is set and onStop when it is not.
     */
    @Override
    public void showOrderAmount(String amount, double maxAmount) {
        if (Double.parseDouble(amount) > maxAmount) {
            ToastUtils.show(R.string.yubao_total_amount_insufficient, context);
        } else if (AppConfig.FUND_PASSWORD_SET.load(context)) {
            view.onStart();
        } else {
            view.onStop();
        }
    }

    @Override
    public void showOrderDetail(String userBankId, String amount, String payPwd, String takeType) {
        WithdrawRequest request = new WithdrawRequest();
        request.setUserBankId(userBankId);
        request.setTotalFee(amount);
        // The pay password goes through PasswordEncryptor before it is placed in the request; type
        // is always "1" here.
        request.setPayPwd(PasswordEncryptor.encrypt(payPwd));
        request.setType("1");
        request.setTakeType(takeType);

        ApiClient.getInstance()
                .getService()
                .takeFee("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribe(new ApiObserver<BaseResponse>(false, context) {
                    // Success only calls view.onClear; the response content is not inspected.
                    @Override
                    public void onSuccess(BaseResponse response) {
                        view.onClear();
                    }

                    // An empty failure message falls back to a generic network-error toast; every
                    // observer in this class follows the same rule.
                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    // Registering the Disposable lets onDestroy cancel this request if the screen
                    // closes before it completes.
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
     * type chooses which list reaches the view: "00" the bank list, "01" the getLotUserWechatList
     * result and "02" the getLotUserAlipayList result. Any other value skips the list but still
     * updates the tip and the fee note.
     */
    @Override
    public void showMessage(String type) {
        ApiClient.getInstance()
                .getService()
                .queryLotUserBankInfo("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribe(new ApiObserver<TakeCashInfo>(context) {
                    @Override
                    public void onSuccess(TakeCashInfo response) {
                        if (response != null) {
                            switch (type) {
                                case "00":
                                    dispatchBankList(response.getLotUserBankList());
                                    break;
                                case "01":
                                    dispatchBankList(response.getLotUserWechatList());
                                    break;
                                case "02":
                                    dispatchBankList(response.getLotUserAlipayList());
                                    break;
                            }
                            // When codeQuantityStatus is "1" and the recharge quantity is positive
                            // and above the played quantity, the remaining-amount tip wins. In
                            // every other case the time tip is shown only while currentTime lies
                            // strictly between positive start and end times; otherwise the tip is
                            // hidden. For example, recharge 500 and played 200 show the amount tip
                            // even inside a time window.
                            if (response.getLutfcWeb() != null) {
                                if ("1".equals(response.getLutfcWeb().getCodeQuantityStatus())) {
                                    if (response.getRechargeCodeQuantity() > 0 && response.getRechargeCodeQuantity() > response.getPlayCodeQuantity()) {
                                        view.showText(true,
                                                buildRechargeTips(context, response.getRechargeCodeQuantity(), response.getPlayCodeQuantity()));
                                    } else {
                                        if (response.getLutfcWeb().getStartTime() > 0 && response.getLutfcWeb().getEndTime() > 0
                                                && response.getCurrentTime() > response.getLutfcWeb().getStartTime()
                                                && response.getCurrentTime() < response.getLutfcWeb().getEndTime()) {
                                            // new Date treats start and end as epoch milliseconds,
                                            // and only the time of day is shown.
                                            view.showText(true,
                                                    buildOverTimeTips(context,
                                                            DateUtils.format(new Date(response.getLutfcWeb().getStartTime()), "HH:mm:ss"),
                                                            DateUtils.format(new Date(response.getLutfcWeb().getEndTime()), "HH:mm:ss")));
                                        } else {
                                            view.showText(false, null);
                                        }
                                    }
                                } else {
                                    if (response.getLutfcWeb().getStartTime() > 0 && response.getLutfcWeb().getEndTime() > 0
                                            && response.getCurrentTime() > response.getLutfcWeb().getStartTime()
                                            && response.getCurrentTime() < response.getLutfcWeb().getEndTime()) {
                                        view.showText(true,
                                                buildOverTimeTips(context,
                                                        DateUtils.format(new Date(response.getLutfcWeb().getStartTime()), "HH:mm:ss"),
                                                        DateUtils.format(new Date(response.getLutfcWeb().getEndTime()), "HH:mm:ss")));
                                    } else {
                                        view.showText(false, null);
                                    }
                                }
                            } else {
                                view.showText(false, null);
                            }
                            // The fee note appears only when isPoundage is "1"; when it is not,
                            // the percent and max keep values from any earlier response.
                            poundageEnabled = "1".equals(response.getIsPoundage());
                            if (poundageEnabled) {
                                poundagePercent = response.getPoundagePercent();
                                poundageMax = response.getPoundageMax();
                                // Wraps the note in full-width parentheses around the take label,
                                // the percent and the fee label.
                                view.onError("（" + context.getString(R.string.take_cash_take) +
                                        NumberFormatUtils.format(poundagePercent * 100) + "%" +
                                        context.getString(R.string.take_cash_poundage) + "）");
                            }
                        } else {
                            // A null body on a successful call shows a no-data toast and leaves
                            // the view unchanged.
                            ToastUtils.show(R.string.no_data_respond, context);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(message, context);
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
    public void showRateMessage(double amount, String payPassword) {
        // Nothing is sent unless the view reports ready, and nothing tells the user when it is
        // not.
        if (view.isReady()) {
            YebTransformRequest request = new YebTransformRequest();
            request.setType("02");
            // Formats the amount and parses it back, so the request carries the value as
            // NumberFormatUtils formats it; the type is fixed at "02".
            request.setMoney(Double.parseDouble(NumberFormatUtils.format(amount)));
            request.setPassword(PasswordEncryptor.encrypt(payPassword));

            ApiClient.getInstance()
                    .getService()
                    .yebTransform("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadSchedulers.getMainScheduler())
                    .subscribe(new ApiObserver<BaseResponse>(context) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            view.onClear();
                        }

                        @Override
                        public void onFailure(String message) {
                            if (TextUtils.isEmpty(message)) {
                                ToastUtils.show(R.string.network_error, context);
                            } else {
                                ToastUtils.show(message, context);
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
    public void onDestroy() {
        // Cancels every registered request and drops the view; the other methods use view, so they
        // must not be called after this.
        disposables.dispose();
        view = null;
    }
}
