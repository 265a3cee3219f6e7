/*
 * Runs a withdrawal screen for one CashRecordView. It fetches the user's bound accounts and
 * withdrawal settings from the API, caches the response, and decides which fee or time-window hint
 * to show. Each request runs on the io scheduler, delivers on the main scheduler, and adds its
 * subscription to one CompositeDisposable that onDestroy disposes. loadCashInfo or
 * setSubmitEnabled must succeed before refreshView does anything, and before getAccountInfo or
 * getCashConfig return non-null. The quantities and poundage settings kept in fields feed the
 * getters and onAmountChanged, which computes the fee as the user types an amount.
 */
package com.alpha.common.ui.activity.takeCash;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.ColorIds;
import com.alpha.common.StringIds;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.MainThreadSchedulers;
import com.obrovan.test.DateUtils;
import com.obrovan.test.AppConfig;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.SpanUtils;
import com.obrovan.test.WithdrawRequest;
import com.obrovan.test.BankInfo;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ColorTextItem;
import com.obrovan.test.LotUserBank;
import com.obrovan.test.TakeCashInfo;
import com.obrovan.test.DigiccyInfo;
import com.obrovan.test.LutfcWeb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements TakeCashView by holding plain fields written from network callbacks on the main
 * scheduler. Because of that, every getter returns whatever the most recent successful response
 * left behind.
 */
public class TakeCashPresenterImpl implements TakeCashView {

    /**
     * Set to null in onDestroy, so any use after that point would throw.
     */
    private CashRecordView view;
    /**
     * Chooses the digiccy unit and colour in buildWithdrawAmountText, and the exchange-rate
     * conversion in onAmountChanged. It is written by setLoading and by loadCashInfo for pay type
     * "03". isAgreementChecked reads it back.
     */
    private boolean isDigiccyMode = false;

    /**
     * Used for string and colour lookups, headers, the token and toasts in every request and text
     * builder.
     */
    private final Context context;

    /**
     * Copied from a response only when its recharge quantity is positive and larger than its play
     * quantity. Otherwise the previous values stay, starting at 0.
     */
    private double rechargeCodeQuantity, playCodeQuantity;
    /**
     * Derived by dividing the matching quantity by the configured exchange rate in
     * getAvailableMoney and getMinAmount. Each is recomputed on every call.
     */
    private double rechargeCodeValue, playCodeValue;
    /**
     * Set through setAmount. onAmountChanged multiplies a digiccy-mode entry by it before applying
     * the poundage.
     */
    private double exchangeRate;
    /**
     * A fraction rather than a percentage: the toast multiplies it by 100, so 0.02 is shown as 2.
     */
    private double poundagePercent;
    /**
     * Upper bound on the computed poundage in onAmountChanged, in the same unit as the converted
     * amount.
     */
    private double poundageMax;
    /**
     * True only when the response's isPoundage field equals "1". While false, onAmountChanged
     * always clears the fee text.
     */
    private boolean isPoundage;

    /**
     * Last full response from queryLotUserBankInfo. refreshView needs it for the time window and
     * poundage settings, and skips its update while it is null.
     */
    private TakeCashInfo takeCashInfo;

    /**
     * Configuration block of the cached response, returned by getCashConfig; null until a full
     * load succeeds.
     */
    private LutfcWeb lutfcWeb;

    /**
     * Collects every request subscription through onBind, so onDestroy can cancel all of them at
     * once.
     */
    private final CompositeDisposable compositeDisposable;

    /**
     * Creates no requests; nothing is fetched until one of the load methods is called.
     */
    public TakeCashPresenterImpl(Context context, @NonNull CashRecordView view) {

        this.context = context;
        this.view = view;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Passes the list through unchanged, including an empty one; only showListOrEmpty checks it
     * for null.
     */
    private void showListOrEmptyList(List<LotUserBank> payTypeItemList) {

        view.showAccounts(payTypeItemList);
    }

    /**
     * Needs both the account list and the digiccy info list. If either is null, the view gets
     * showAccounts(null) instead of showCards.
     */
    private void showDigiccyList(List<LotUserBank> payTypeItemList, List<DigiccyInfo> digiccyInfoList, String verifydigiccy) {

        if (payTypeItemList == null || digiccyInfoList == null) {
            showEmptyList();
            return;
        }

        view.showCards(payTypeItemList, digiccyInfoList, verifydigiccy);
    }

    /**
     * verifydigiccy becomes true only for "1", so null or any other value is passed on as false.
     */
    private void showAllPayTypes(List<LotUserBank> payTypeItemList, List<DigiccyInfo> digiccyInfoList, String isDigiccy, String isWechat,
                                 String isAlipay, String isBank, String unBindBanks, String verifydigiccy, List<BankInfo> bankInfoList) {

        view.showCashRecords(payTypeItemList, digiccyInfoList, isDigiccy, isWechat, isAlipay, isBank, unBindBanks, "1".equals(verifydigiccy), bankInfoList);
    }

    /**
     * Signals "no accounts" with a null list rather than an empty one.
     */
    private void showEmptyList() {
        view.showAccounts(null);
    }

    /**
     * Builds the hint "label, start, separator, end, suffix" as five coloured spans, with the two
     * times highlighted. The strs and colorIds arrays are indexed together and must stay the same
     * length.
     */
    private SpannableStringBuilder buildTimeRangeText(Context context, String startTime, String endTime) {

        String[] strs = new String[]{
                context.getString(StringIds.timeRangeLabel),
                startTime,
                context.getString(StringIds.timeRangeSeparator),
                endTime,
                context.getString(StringIds.timeRangeSuffix)
        };

        int[] colorIds;

        // Overseas and custom-theme builds share the themed palette; only the domestic default
        // theme uses the plain one.
        if (DeviceUtils3.isOverseas(context) || DeviceUtils3.isCustomTheme(context)) {
            colorIds = new int[]{
                    ColorIds.tipTextThemed,
                    ColorIds.highlightTextThemed,
                    ColorIds.tipTextThemed,
                    ColorIds.highlightTextThemed,
                    ColorIds.tipTextThemed
            };
        } else {
            colorIds = new int[]{
                    ColorIds.tipText,
                    ColorIds.highlightText,
                    ColorIds.tipText,
                    ColorIds.highlightText,
                    ColorIds.tipText
            };
        }

        List<ColorTextItem> colorTextItems = new ArrayList<>();

        // colorIds is read with the index of strs, so a string added without a matching colour
        // would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < strs.length; i++) {

            ColorTextItem colorTextItem = new ColorTextItem();
            colorTextItem.setStr(strs[i]);
            colorTextItem.setTextColorId(colorIds[i]);
            colorTextItems.add(colorTextItem);
        }

        return SpanUtils.build(colorTextItems, context);
    }

    /**
     * Renders the poundage as three spans: the unitYuan string, the formatted amount, and a unit
     * from AppConfig. The unit and colours depend on region, theme and isDigiccyMode.
     */
    private SpannableStringBuilder buildWithdrawAmountText(Context context, double amount) {

        String[] strs;
        int[] colorIds;

        // Region and theme are checked on the field context, while the strings are looked up on
        // the context argument.
        if (DeviceUtils3.isOverseas(this.context)) {

            // The overseas custom-theme case builds its own span list and returns early, so the
            // shared loop at the end never sees it.
            if (DeviceUtils3.isCustomTheme(this.context)) {

                if (!isDigiccyMode) {

                    strs = new String[]{
                            context.getString(StringIds.unitYuan),
                            NumberFormatUtils.format(amount),
                            AppConfig.OVERSEAS_CASH_UNIT.get(context)
                    };

                    colorIds = new int[]{
                            ColorIds.labelText,
                            ColorIds.highlightText,
                            ColorIds.labelText
                    };
                } else {

                    strs = new String[]{
                            context.getString(StringIds.unitYuan),
                            NumberFormatUtils.format(amount),
                            AppConfig.OVERSEAS_DIGICCY_UNIT.get(this.context)
                    };

                    colorIds = new int[]{
                            ColorIds.labelText,
                            ColorIds.digiccyHighlight,
                            ColorIds.labelText
                    };
                }

                List<ColorTextItem> colorTextItems = new ArrayList<>();

                for (int i = 0; i < strs.length; i++) {

                    ColorTextItem colorTextItem = new ColorTextItem();
                    colorTextItem.setStr(strs[i]);
                    colorTextItem.setTextColorId(colorIds[i]);
                    colorTextItems.add(colorTextItem);
                }

                return SpanUtils.build(colorTextItems, context);
            }

            // Overseas without a custom theme ignores isDigiccyMode: it always shows the cash
            // unit, with the overseas label colour.
            strs = new String[]{
                    context.getString(StringIds.unitYuan),
                    NumberFormatUtils.format(amount),
                    AppConfig.OVERSEAS_CASH_UNIT.get(context)
            };

            colorIds = new int[]{
                    ColorIds.overseasLabelText,
                    ColorIds.highlightText,
                    ColorIds.overseasLabelText
            };

        } else {

            // Domestic builds pick the cash or the digiccy unit by mode; digiccy mode also
            // switches the amount to the digiccy highlight colour.
            if (!isDigiccyMode) {

                strs = new String[]{
                        context.getString(StringIds.unitYuan),
                        NumberFormatUtils.format(amount),
                        AppConfig.DOMESTIC_CASH_UNIT.get(context)
                };

                colorIds = new int[]{
                        ColorIds.labelText,
                        ColorIds.highlightText,
                        ColorIds.labelText
                };

            } else {

                strs = new String[]{
                        context.getString(StringIds.unitYuan),
                        NumberFormatUtils.format(amount),
                        AppConfig.DOMESTIC_DIGICCY_UNIT.get(this.context)
                };

                colorIds = new int[]{
                        ColorIds.labelText,
                        ColorIds.digiccyHighlight,
                        ColorIds.labelText
                };
            }
        }

        // Shared span assembly for the overseas default-theme and domestic branches.
        List<ColorTextItem> colorTextItems = new ArrayList<>();

        for (int i = 0; i < strs.length; i++) {

            ColorTextItem colorTextItem = new ColorTextItem();
            colorTextItem.setStr(strs[i]);
            colorTextItem.setTextColorId(colorIds[i]);
            colorTextItems.add(colorTextItem);
        }

        return SpanUtils.build(colorTextItems, context);
    }

    /**
     * A null list is shown as empty; a non-null list, even an empty one, goes to the view as it
     * is.
     */
    private void showListOrEmpty(List<LotUserBank> payTypeItemList) {
        if (payTypeItemList != null) {
            showListOrEmptyList(payTypeItemList);
        } else {
            showEmptyList();
        }
    }

    /**
     * Returns rechargeCodeQuantity divided by the exchange rate, since x raised to the power -1 is
     * 1/x. For example, a quantity of 200 at a rate of 4 gives 50.
     */
    @Override
    public double getAvailableMoney() {

        try {

            AppConfig.OVERSEAS_DIGICCY_UNIT.get(context);
            // A rate of 0 does not throw here; the double division gives Infinity, or NaN when the
            // quantity is also 0.
            rechargeCodeValue = rechargeCodeQuantity * Math.pow(AppConfig.EXCHANGE_RATE.get(context), -1);

        } catch (Exception e) {

            e.printStackTrace();
        }

        // If the rate lookup throws, the stack trace is printed and the value from the previous
        // successful call is returned.
        return rechargeCodeValue;
    }

    /**
     * When nothing is cached yet, this starts a full load and still returns null this time. The
     * response fills the cache for later calls.
     */
    @Override
    public TakeCashInfo getAccountInfo() {

        if (takeCashInfo == null) {
            setSubmitEnabled(false);
        }

        return takeCashInfo;
    }

    /**
     * Sends the withdrawal request to the takeFee endpoint. The observer is built with false and
     * the context; it updates no cached state.
     */
    @Override
    public void setSelectedAccount(WithdrawRequest withdrawRequest) {

        ApiClient.getInstance().getService()
                .takeFee(
                        context.getString(StringIds.tokenKey),
                        RequestHeaders.getUserHeaders(context),
                        withdrawRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribe(new ApiObserver<BaseResponse>(false, context) {
                    // Registering the subscription lets onDestroy cancel a request that is still
                    // in flight.
                    @Override
                    public void onBind(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    // On success, a toast confirms submission and the view's loading indicator is
                    // dismissed.
                    @Override
                    public void onSuccess(BaseResponse response) {

                        ToastUtils.show(StringIds.submitSuccess, context);
                        view.dismissLoading();
                    }

                    // Falls back to the generic network error string when the server message is
                    // null or empty.
                    @Override
                    public void onFailure(String errorMessage) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(StringIds.networkErrorMessage, context);
                        } else {
                            ToastUtils.show(errorMessage, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * Returns the raw recharge quantity, not the rate-converted value from getAvailableMoney.
     */
    @Override
    public double getFee() {

        AppConfig.DOMESTIC_DIGICCY_UNIT.get(context);
        return rechargeCodeQuantity;
    }

    /**
     * Only stores the flag in isDigiccyMode. That changes the unit chosen by
     * buildWithdrawAmountText and whether onAmountChanged applies the exchange rate.
     */
    @Override
    public void setLoading(boolean loading) {

        isDigiccyMode = loading;
    }

    /**
     * Builds the five-span hint "fee title, fee, actual-amount title, gold minus fee, suffix",
     * with the unit appended to both numbers. It uses the same theme palette rule as
     * buildTimeRangeText.
     */
    @Override
    public SpannableStringBuilder buildFeeText(Context context, double gold, double fee, String unit) {
        // With gold 100, fee 2.5 and unit U, the second segment is the formatted 2.5 followed by
        // U. The fourth segment is the formatted 97.5 followed by U.
        String[] strs = new String[]{
                context.getString(StringIds.feeTitle),
                NumberFormatUtils.format(3, fee) + unit,
                context.getString(StringIds.actualAmountTitle),
                NumberFormatUtils.format(3, gold - fee) + unit,
                context.getString(StringIds.feeSuffixTitle)
        };

        int[] colorIds;

        if (DeviceUtils3.isOverseas(context) || DeviceUtils3.isCustomTheme(context)) {
            colorIds = new int[]{
                    ColorIds.tipTextThemed,
                    ColorIds.highlightTextThemed,
                    ColorIds.tipTextThemed,
                    ColorIds.highlightTextThemed,
                    ColorIds.tipTextThemed
            };
        } else {
            colorIds = new int[]{
                    ColorIds.tipText,
                    ColorIds.highlightText,
                    ColorIds.tipText,
                    ColorIds.highlightText,
                    ColorIds.tipText
            };
        }

        List<ColorTextItem> colorTextItems = new ArrayList<>();

        for (int i = 0; i < strs.length; i++) {

            ColorTextItem colorTextItem = new ColorTextItem();
            colorTextItem.setStr(strs[i]);
            colorTextItem.setTextColorId(colorIds[i]);
            colorTextItems.add(colorTextItem);
        }

        return SpanUtils.build(colorTextItems, context);
    }

    /**
     * Converts playCodeQuantity the same way getAvailableMoney converts the recharge quantity. For
     * example, a quantity of 30 at a rate of 3 gives 10; if the lookup throws, the last value is
     * kept.
     */
    @Override
    public double getMinAmount() {

        try {
            playCodeValue = playCodeQuantity * Math.pow(AppConfig.EXCHANGE_RATE.get(context), -1);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return playCodeValue;
    }

    /**
     * Fetches the full account and settings response, chooses the fee hint, records poundage
     * settings, caches the response, and shows the accounts for one pay type. The hint choice is
     * repeated in refreshView and setSubmitEnabled, so all three must change together.
     */
    @Override
    public void loadCashInfo(String payType) {

        ApiClient.getInstance().getService()
                .queryLotUserBankInfo(
                        context.getString(StringIds.tokenKey),
                        RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribe(new ApiObserver<TakeCashInfo>(context) {
                    @Override
                    public void onBind(Disposable disposable) {

                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(TakeCashInfo takeCashInfo) {

                        // A null body counts as a load failure and only shows the load-failed
                        // toast; the cache and hint stay as they were.
                        if (takeCashInfo != null) {

                            if (takeCashInfo.getLutfcWeb() != null) {

                                // The quantity-based hint is considered only when the config's
                                // codeQuantityStatus is "1". Otherwise only the time window can
                                // produce a hint.
                                if ("1".equals(takeCashInfo.getLutfcWeb().getCodeQuantityStatus())) {

                                    // For recharge 50 and play 10, the fee text shows 10 as the
                                    // fee and 40 as the actual amount, and both quantities are
                                    // stored. For recharge 10 and play 10, the condition fails and
                                    // the time window is checked instead.
                                    if (takeCashInfo.getRechargeCodeQuantity() > 0 && takeCashInfo.getRechargeCodeQuantity() > takeCashInfo.getPlayCodeQuantity()) {

                                        view.setFeeHint(true, buildFeeText(context, takeCashInfo.getRechargeCodeQuantity(), takeCashInfo.getPlayCodeQuantity(), AppConfig.DOMESTIC_DIGICCY_UNIT.get(context)));
                                        rechargeCodeQuantity = takeCashInfo.getRechargeCodeQuantity();
                                        playCodeQuantity = takeCashInfo.getPlayCodeQuantity();
                                    } else if (takeCashInfo.getLutfcWeb().getStartTime() > 0 && takeCashInfo.getLutfcWeb().getEndTime() > 0 &&
                                            takeCashInfo.getCurrentTime() > takeCashInfo.getLutfcWeb().getStartTime() &&
                                            takeCashInfo.getCurrentTime() < takeCashInfo.getLutfcWeb().getEndTime()) {

                                        // The window test is strict on both ends and needs both
                                        // bounds positive. With start 1000, end 5000 and current
                                        // 3000, the hint shows; at current 5000 it does not. The
                                        // times are epoch milliseconds, as new Date(long) takes
                                        // them.
                                        view.setFeeHint(true, buildTimeRangeText(context, DateUtils.format(new Date(takeCashInfo.getLutfcWeb().getStartTime()), "HH:mm:ss"), DateUtils.format(new Date(takeCashInfo.getLutfcWeb().getEndTime()), "HH:mm:ss")));
                                    } else {

                                        view.setFeeHint(false, null);
                                    }
                                } else {

                                    // Without codeQuantityStatus "1", the hint depends only on
                                    // whether the current time lies inside the configured window.
                                    if (takeCashInfo.getLutfcWeb().getStartTime() > 0 && takeCashInfo.getLutfcWeb().getEndTime() > 0 &&
                                            takeCashInfo.getCurrentTime() > takeCashInfo.getLutfcWeb().getStartTime() &&
                                            takeCashInfo.getCurrentTime() < takeCashInfo.getLutfcWeb().getEndTime()) {

                                        view.setFeeHint(true, buildTimeRangeText(context, DateUtils.format(new Date(takeCashInfo.getLutfcWeb().getStartTime()), "HH:mm:ss"), DateUtils.format(new Date(takeCashInfo.getLutfcWeb().getEndTime()), "HH:mm:ss")));
                                    } else {

                                        view.setFeeHint(false, null);
                                    }
                                }
                            } else {

                                // Without a config block, no hint is shown at all.
                                view.setFeeHint(false, null);
                            }

                            // When isPoundage is not "1", the previous percent and max are left
                            // untouched. They are unused anyway while isPoundage is false.
                            isPoundage = "1".equals(takeCashInfo.getIsPoundage());

                            if (isPoundage) {

                                poundagePercent = takeCashInfo.getPoundagePercent();
                                poundageMax = takeCashInfo.getPoundageMax();

                                // The rate is shown as a percentage between full-width
                                // parentheses. For example, poundagePercent 0.015 is formatted
                                // from 1.5.
                                view.showToast("（" + context.getString(StringIds.poundageLabel) + NumberFormatUtils.format(poundagePercent * 100) + "%" + context.getString(StringIds.unitYuan) + "）");
                            }

                            lutfcWeb = takeCashInfo.getLutfcWeb();

                            // Caching happens before the pay-type dispatch, so getAccountInfo and
                            // refreshView see this response even if the switch matches no case.
                            TakeCashPresenterImpl.this.takeCashInfo = takeCashInfo;

                            // "00" bank, "01" wechat, "02" alipay, "03" digital currency
                            switch (payType) {

                                // The switch on a String throws NullPointerException if payType is
                                // null. Any code other than the four listed shows no list.
                                case "00":

                                    showListOrEmpty(takeCashInfo.getLotUserBankList());

                                    break;

                                case "01":

                                    showListOrEmpty(takeCashInfo.getLotUserWechatList());
                                    break;

                                case "02":

                                    showListOrEmpty(takeCashInfo.getLotUserAlipayList());
                                    break;

                                case "03":

                                    showDigiccyList(takeCashInfo.getLotUserDigiccyList(), takeCashInfo.getDigiccyInfoList(), takeCashInfo.getVerifydigiccy());
                                    // The flag is set after the view is handed the digiccy lists,
                                    // and it stays true for later amount edits.
                                    isDigiccyMode = true;

                                    break;
                            }
                        } else {
                            // The null-body case only shows a toast; unlike setSubmitEnabled, it
                            // leaves the list display unchanged.
                            ToastUtils.show(StringIds.loadFailedMessage, context);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(StringIds.networkErrorMessage, context);
                        } else {
                            ToastUtils.show(errorMessage, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * Returns null until loadCashInfo or setSubmitEnabled has received a non-null response.
     */
    @Override
    public LutfcWeb getCashConfig() {

        return lutfcWeb;
    }

    /**
     * Re-reads only the code quantities and rebuilds the fee hint. The time window and poundage
     * settings still come from the cached full response, which this method never replaces.
     */
    @Override
    public void refreshView() {

        ApiClient.getInstance().getService()
                .queryLotUserCodeQuantity(
                        context.getString(StringIds.tokenKey),
                        RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribe(new ApiObserver<TakeCashInfo>(context) {
                    @Override
                    public void onBind(Disposable disposable) {

                        compositeDisposable.add(disposable);
                    }

                    // Nothing happens unless a full response is cached and the fresh one has play
                    // quantity at least 0 and recharge quantity above 0. For example, recharge 0
                    // is ignored entirely and the old hint stays.
                    @Override
                    public void onSuccess(TakeCashInfo takeCashInfo) {

                        // Only the code quantities come from the refresh; time window and poundage stay from the cached info
                        if (TakeCashPresenterImpl.this.takeCashInfo != null && takeCashInfo != null && takeCashInfo.getPlayCodeQuantity() >= 0 && takeCashInfo.getRechargeCodeQuantity() > 0) {

                            // The config block is checked on the cached response, not on the fresh
                            // one.
                            if (TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb() != null) {

                                // Here the status flag is read from the top level of the fresh
                                // response, while loadCashInfo reads it from the config block.
                                if ("1".equals(takeCashInfo.getCodeQuantityStatus())) {

                                    // Only this branch updates the stored quantities. For recharge
                                    // 80 and play 20, the hint shows a fee of 20 and an actual
                                    // amount of 60.
                                    if (takeCashInfo.getRechargeCodeQuantity() > 0 && takeCashInfo.getRechargeCodeQuantity() > takeCashInfo.getPlayCodeQuantity()) {

                                        view.setFeeHint(true, buildFeeText(context, takeCashInfo.getRechargeCodeQuantity(), takeCashInfo.getPlayCodeQuantity(), AppConfig.DOMESTIC_DIGICCY_UNIT.get(context)));
                                        rechargeCodeQuantity = takeCashInfo.getRechargeCodeQuantity();
                                        playCodeQuantity = takeCashInfo.getPlayCodeQuantity();
                                    } else if (TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getStartTime() > 0 && TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getEndTime() > 0 &&
                                            TakeCashPresenterImpl.this.takeCashInfo.getCurrentTime() > TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getStartTime() &&
                                            TakeCashPresenterImpl.this.takeCashInfo.getCurrentTime() < TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getEndTime()) {

                                        // The window and the current time both come from the
                                        // cached response, so the test uses the time of the last
                                        // full load, not of this refresh.
                                        view.setFeeHint(true, buildTimeRangeText(context, DateUtils.format(new Date(TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getStartTime()), "HH:mm:ss"), DateUtils.format(new Date(TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getEndTime()), "HH:mm:ss")));
                                    } else {

                                        view.setFeeHint(false, null);
                                    }
                                } else {

                                    if (TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getStartTime() > 0 && TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getEndTime() > 0 &&
                                            TakeCashPresenterImpl.this.takeCashInfo.getCurrentTime() > TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getStartTime() &&
                                            TakeCashPresenterImpl.this.takeCashInfo.getCurrentTime() < TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getEndTime()) {

                                        view.setFeeHint(true, buildTimeRangeText(context, DateUtils.format(new Date(TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getStartTime()), "HH:mm:ss"), DateUtils.format(new Date(TakeCashPresenterImpl.this.takeCashInfo.getLutfcWeb().getEndTime()), "HH:mm:ss")));
                                    } else {

                                        view.setFeeHint(false, null);
                                    }
                                }
                            } else {

                                view.setFeeHint(false, null);
                            }

                            // Poundage is re-read from the cached response, so the toast repeats
                            // the rate already shown at load time.
                            isPoundage = "1".equals(TakeCashPresenterImpl.this.takeCashInfo.getIsPoundage());

                            if (isPoundage) {

                                poundagePercent = TakeCashPresenterImpl.this.takeCashInfo.getPoundagePercent();
                                poundageMax = TakeCashPresenterImpl.this.takeCashInfo.getPoundageMax();

                                view.showToast("（" + context.getString(StringIds.poundageLabel) + NumberFormatUtils.format(poundagePercent * 100) + "%" + context.getString(StringIds.unitYuan) + "）");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(StringIds.networkErrorMessage, context);
                        } else {
                            ToastUtils.show(errorMessage, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * Returns isDigiccyMode, the same flag set by setLoading and by the "03" pay type.
     */
    @Override
    public boolean isAgreementChecked() {
        return isDigiccyMode;
    }

    /**
     * Recomputes the poundage for the typed amount on every edit and shows it, capped at
     * poundageMax. It clears the fee text when poundage is off, the field is empty, or the input
     * cannot be parsed.
     */
    @Override
    public void onAmountChanged(Editable editable) {

        if (isPoundage) {

            if (!TextUtils.isEmpty(editable)) {

                try {
                    // Text that is not a number, such as "12a" or ".", makes parseDouble throw,
                    // and the catch clears the fee text.
                    double gold = Double.parseDouble(editable.toString());

                    // In digiccy mode the entry is converted first. With exchangeRate 7 and
                    // poundagePercent 0.02, entering 10 gives 70 and then a poundage of 1.4.
                    double amount = isDigiccyMode ? gold * exchangeRate : gold;

                    double poundage = amount * poundagePercent;

                    // The poundage is capped at the configured maximum
                    if (poundage > poundageMax) {

                        poundage = poundageMax;
                    }

                    // For input 300, percent 0.02 and max 5 outside digiccy mode, the raw poundage
                    // is 6, which the cap turns into 5.
                    view.showFeeText(buildWithdrawAmountText(context, poundage));

                } catch (Exception e) {

                    view.showFeeText(null);
                }
            } else {
                view.showFeeText(null);
            }

        } else {

            view.showFeeText(null);
        }
    }

    /**
     * Returns the raw play quantity last stored by a response that passed the
     * recharge-greater-than-play check.
     */
    @Override
    public double getCashRate() {

        return playCodeQuantity;
    }

    /**
     * The start, resume, pause and stop hooks do nothing; only onDestroy releases resources.
     */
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

    /**
     * Disposing first stops queued responses from reaching their callbacks, which would
     * dereference view after it is set to null.
     */
    @Override
    public void onDestroy() {

        compositeDisposable.dispose();

        view = null;
    }

    /**
     * Fetches the same endpoint as loadCashInfo, applies the same hint and poundage logic, and
     * fills the same cache. It then shows every pay type together instead of just one. The
     * argument goes to the ApiObserver constructor as its third parameter.
     */
    @Override
    public void setSubmitEnabled(boolean loading) {

        ApiClient.getInstance().getService()
                .queryLotUserBankInfo(
                        context.getString(StringIds.tokenKey),
                        RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribe(new ApiObserver<TakeCashInfo>(context, false, loading) {
                    @Override
                    public void onBind(Disposable disposable) {

                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(TakeCashInfo takeCashInfo) {

                        if (takeCashInfo != null) {

                            if (takeCashInfo.getLutfcWeb() != null) {

                                if ("1".equals(takeCashInfo.getLutfcWeb().getCodeQuantityStatus())) {

                                    if (takeCashInfo.getRechargeCodeQuantity() > 0 && takeCashInfo.getRechargeCodeQuantity() > takeCashInfo.getPlayCodeQuantity()) {

                                        view.setFeeHint(true, buildFeeText(context, takeCashInfo.getRechargeCodeQuantity(), takeCashInfo.getPlayCodeQuantity(), AppConfig.DOMESTIC_DIGICCY_UNIT.get(context)));
                                        rechargeCodeQuantity = takeCashInfo.getRechargeCodeQuantity();
                                        playCodeQuantity = takeCashInfo.getPlayCodeQuantity();
                                    } else if (takeCashInfo.getLutfcWeb().getStartTime() > 0 && takeCashInfo.getLutfcWeb().getEndTime() > 0 &&
                                            takeCashInfo.getCurrentTime() > takeCashInfo.getLutfcWeb().getStartTime() &&
                                            takeCashInfo.getCurrentTime() < takeCashInfo.getLutfcWeb().getEndTime()) {

                                        view.setFeeHint(true, buildTimeRangeText(context, DateUtils.format(new Date(takeCashInfo.getLutfcWeb().getStartTime()), "HH:mm:ss"), DateUtils.format(new Date(takeCashInfo.getLutfcWeb().getEndTime()), "HH:mm:ss")));
                                    } else {

                                        view.setFeeHint(false, null);
                                    }
                                } else {

                                    if (takeCashInfo.getLutfcWeb().getStartTime() > 0 && takeCashInfo.getLutfcWeb().getEndTime() > 0 &&
                                            takeCashInfo.getCurrentTime() > takeCashInfo.getLutfcWeb().getStartTime() &&
                                            takeCashInfo.getCurrentTime() < takeCashInfo.getLutfcWeb().getEndTime()) {

                                        view.setFeeHint(true, buildTimeRangeText(context, DateUtils.format(new Date(takeCashInfo.getLutfcWeb().getStartTime()), "HH:mm:ss"), DateUtils.format(new Date(takeCashInfo.getLutfcWeb().getEndTime()), "HH:mm:ss")));
                                    } else {

                                        view.setFeeHint(false, null);
                                    }
                                }
                            } else {

                                view.setFeeHint(false, null);
                            }

                            isPoundage = "1".equals(takeCashInfo.getIsPoundage());

                            if (isPoundage) {

                                poundagePercent = takeCashInfo.getPoundagePercent();
                                poundageMax = takeCashInfo.getPoundageMax();

                                view.showToast("（" + context.getString(StringIds.poundageLabel) + NumberFormatUtils.format(poundagePercent * 100) + "%" + context.getString(StringIds.unitYuan) + "）");
                            }

                            lutfcWeb = takeCashInfo.getLutfcWeb();

                            TakeCashPresenterImpl.this.takeCashInfo = takeCashInfo;

                            // Every pay type gets an entry; a bare type code stands in where no account is bound
                            List<LotUserBank> payTypeItems = new ArrayList<>();

                            // Only the first bound bank account is added, while every wechat,
                            // alipay and digiccy account is added. A missing or empty list adds a
                            // placeholder built from the type code instead.
                            if (takeCashInfo.getLotUserBankList() != null && takeCashInfo.getLotUserBankList().size() > 0) {
                                payTypeItems.add(takeCashInfo.getLotUserBankList().get(0));
                            } else {

                                payTypeItems.add(new LotUserBank("00"));
                            }

                            // For no bank and two wechat accounts with no others, the list
                            // becomes: placeholder "00", both wechat entries, placeholder "02",
                            // placeholder "03". That is five entries in a fixed type order.
                            if (takeCashInfo.getLotUserWechatList() != null && takeCashInfo.getLotUserWechatList().size() > 0) {
                                payTypeItems.addAll(takeCashInfo.getLotUserWechatList());
                            } else {

                                payTypeItems.add(new LotUserBank("01"));
                            }

                            if (takeCashInfo.getLotUserAlipayList() != null && takeCashInfo.getLotUserAlipayList().size() > 0) {
                                payTypeItems.addAll(takeCashInfo.getLotUserAlipayList());
                            } else {

                                payTypeItems.add(new LotUserBank("02"));
                            }

                            // The placeholders make sure each of the four types appears at least
                            // once in the list passed to the view.
                            if (takeCashInfo.getLotUserDigiccyList() != null && takeCashInfo.getLotUserDigiccyList().size() > 0) {
                                payTypeItems.addAll(takeCashInfo.getLotUserDigiccyList());
                            } else {

                                payTypeItems.add(new LotUserBank("03"));
                            }

                            // An empty international bank list is passed as null, so the view sees
                            // only null or a non-empty list.
                            if (takeCashInfo.getInternatBankList() != null && takeCashInfo.getInternatBankList().size() > 0) {

                                showAllPayTypes(payTypeItems, takeCashInfo.getDigiccyInfoList(), takeCashInfo.getIsDigiccy(), takeCashInfo.getIsWechat(),
                                        takeCashInfo.getIsAlipay(), takeCashInfo.getIsBank(), takeCashInfo.getUnBindBank(),
                                        takeCashInfo.getVerifydigiccy(), takeCashInfo.getInternatBankList());

                            } else {

                                showAllPayTypes(payTypeItems, takeCashInfo.getDigiccyInfoList(), takeCashInfo.getIsDigiccy(), takeCashInfo.getIsWechat(),
                                        takeCashInfo.getIsAlipay(), takeCashInfo.getIsBank(), takeCashInfo.getUnBindBank(),
                                        takeCashInfo.getVerifydigiccy(), null);
                            }
                        } else {
                            // Unlike loadCashInfo, a null body here also clears the list display.
                            ToastUtils.show(StringIds.loadFailedMessage, context);

                            showEmptyList();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // The list is cleared before the error toast, so stale accounts do not
                        // stay visible after a failed load.
                        showEmptyList();
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(StringIds.networkErrorMessage, context);
                        } else {
                            ToastUtils.show(errorMessage, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * Shows the message as a toast; the view itself is not involved.
     */
    @Override
    public void showError(String message) {
        ToastUtils.show(message, context);
    }

    /**
     * Despite its parameter name, this sets the exchange rate that onAmountChanged multiplies
     * digiccy-mode amounts by. getAvailableMoney and getMinAmount read the rate from AppConfig
     * instead.
     */
    @Override
    public void setAmount(double amount) {
        exchangeRate = amount;
    }
}
