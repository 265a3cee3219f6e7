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
import com.obrovan.test.BetCartViewHolder;
import com.obrovan.test.BetItem;
import com.obrovan.test.BetOption;
import com.obrovan.test.BetOrder;
import com.obrovan.test.BetSlip;
import com.obrovan.test.BettingRoomInfo;
import com.obrovan.test.BettingInfo;
import com.obrovan.test.BallEntity;
import com.obrovan.test.BallGroup;
import com.obrovan.test.ColorTextItem;
import com.google.gson.Gson;
import com.obrovan.test.LayoutItem;
import com.obrovan.test.LotteryBean;
import com.obrovan.test.LotteryDetail;
import com.obrovan.test.LotteryEvent;
import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.LotteryPlayNode;
import com.obrovan.test.LotteryDetailRequest;
import com.obrovan.test.LotteryRecord2;
import com.obrovan.test.LotteryRecord3;
import com.obrovan.test.LotteryRecordQuery2;
import com.obrovan.test.LotteryRequest;
import com.obrovan.test.LotteryUtils;
import com.obrovan.test.Logger2;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.LotteryHistory;
import com.obrovan.test.PlayConfig2;
import com.obrovan.test.LotteryPeriodRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.SpanUtils;
import com.obrovan.test.ToastUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

/**
 * Holds all betting state for one chat room and implements the TrackingSettingsView callbacks.
 * Many of those callbacks return or set a field whose name differs from the method name (for
 * example getPeriod returns playGroupIndex and getStatus returns multi), so check the method body
 * before relying on the name. State is changed on the main thread: background work is routed back
 * with observeOn(AndroidSchedulers.mainThread()) before any field or view is touched, except the
 * doOnNext steps, which run on the io scheduler.
 */
public class BetPresenter implements TrackingSettingsView {

    /**
     * Set to null by onDestroy; several callbacks check for null before use, but many paths call
     * it directly, so those paths must not run after destroy.
     */
    private ChatMessageView view;
    /**
     * The Android context used for string resources, AppConfig lookups, toasts and the cart
     * dialog.
     */
    private final Context context;
    //当前投注信息
    private int betNumber = 0;
    /**
     * Ratio read from AppConfig.YARD_LIMIT in the constructor; multiplied by the play's total note
     * count it caps how many bets one selection may hold. It stays 0 when the setting is empty or
     * not a number, and every limit check tests yardLimit > 0 first, so 0 turns the cap off.
     */
    private double yardLimit;
    /**
     * Holds the network subscriptions and the retry timers so that onDestroy can cancel them
     * together.
     */
    private CompositeDisposable disposables;
    /**
     * Disposed together with disposables in onDestroy.
     */
    private CompositeDisposable disposables2;
    /**
     * Bet multiplier; showBetAmount multiplies the displayed total by it, showDetail sets it, and
     * clearSelection resets it to 1 unless banker mode is on. refreshList also passes it to the
     * cart dialog as the count.
     */
    private int multi = 1;
    /**
     * Index into playList; in fixed-play mode it is the only index used.
     */
    private int playGroupIndex = 0;  // 玩法大类
    /**
     * Second-level index, used only when isFixedPlay is false.
     */
    private int playIndex = 0;     // 玩法小类
    /**
     * Third-level index, used only when isFixedPlay is false; getRecordCount returns it.
     */
    private int subPlayIndex = 0;  // 玩法
    /**
     * Shared by submitOrder's retryWhen and retryFetchPeriod, so both kinds of retry together are
     * limited to 10 until a live period resets it to 0.
     */
    private int retryCount = 0;
    // 重试间隔
    private int retryDelay = 0;
    /**
     * Passed to the cart dialog as tempMulti and zeroed by resetBetState.
     */
    private int multiplier;
    /**
     * Recent draws, newest first; it is replaced wholesale by submitOrder and patched in place by
     * settlePrize and fetchPrizeNumbers. getOptions lazily creates an empty list so the view never
     * receives null.
     */
    private List<LotteryHistoryItem> prizeHistory;
    /**
     * Parsed layout configuration of the current play, or null before the first layout and after a
     * failed play-detail request.
     */
    private PlayConfig2 playInfo;
    /**
     * One BallGroup per layout row, rebuilt by applyPlayLayout; the list object is reused and
     * cleared, so references held by the view stay valid.
     */
    private List<BallGroup> ballRows;
    /**
     * Maps a ball's text to its own BetOption; balls without an entry fall back to the first entry
     * of playInfo.getRates().
     */
    private Map<String, BetOption> ballRates;
    /**
     * Row of the last tapped ball as given to setPeriodAndMultiple; -1 means no specific ball.
     */
    private int rowIndex;
    /**
     * Index of the last tapped ball inside rowIndex; -1 means no specific ball.
     */
    private int ballIndex;
    /**
     * Play tree of the current lottery as returned by getLotteryDetailV2.
     */
    private List<LotteryPlayNode> playList;
    private String chatRoomId;
    private String ryRoomId;
    private String lotteryCode;
    private boolean periodLoaded;
    private int progressCount;
    private String bankerId;
    /**
     * The period bets are placed against; set by submitOrder to the first open record, or to an
     * empty LotteryRecord3 when the server lists none.
     */
    private LotteryRecord3 currentPeriod;
    /**
     * Milliseconds added to currentPeriod.getSysDate() to approximate the present server time:
     * onRefresh adds 1000 per call and a newly loaded period resets it to 0.
     */
    private long timeOffset;
    /**
     * Cost per bet as the layout delivered it, so clearSelection can undo a setValueAmount change
     * after a successful bet.
     */
    private double costAmountBackup;
    private boolean isBankerMode = false;//是否是代投
    private boolean isFixedPlay;//是否为固定玩法
    /**
     * Lottery header from the detail response; its id and code are copied into each BetOrder.
     */
    private BetSlip lottery;
    /**
     * Orders waiting for confirmation; both builders insert at index 0, so the newest order is
     * first.
     */
    private ArrayList<BetOrder> betCart;
    /**
     * Set through setTitle; the value "2" makes refreshList demand a complete current period
     * before betting.
     */
    private String gameMode;
    private boolean autoStop; // 追号
    /**
     * Time of the last accepted confirm tap, used to ignore repeated taps within one second.
     */
    private long lastClickTime;
    /**
     * Total money of betCart as computed by calcBetTotals; submitBet sends this as the request
     * total.
     */
    private double betAmount;
    /**
     * Total number of bets in betCart as computed by calcBetTotals; shown in the cart dialog
     * summary.
     */
    private int betCount;

    /**
     * Needs the view before any other call, since almost every method reports to it. yardLimit is
     * parsed only here, so a later change to the stored setting takes effect only in a new
     * presenter.
     */
    public BetPresenter(Context mContext, ChatMessageView mView) {
        context = mContext;
        view = mView;
        disposables = new CompositeDisposable();
        disposables2 = new CompositeDisposable();
        // The value is read twice, once for the empty test and once for parsing; a parse failure
        // is printed and leaves yardLimit at 0, which turns the cap off.
        if (!TextUtils.isEmpty(AppConfig.YARD_LIMIT.get(context))) {
            try {
                yardLimit = Double.parseDouble(AppConfig.YARD_LIMIT.get(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the money limit of the current play node truncated to a whole number (2.5 becomes
     * 2.0), or 0 before playList is loaded. submitBet rejects a total above it only when the
     * result is positive.
     */
    private double getItemLimit2() {
        if (playList != null) {
            double minOdds = 0;
            if (!isFixedPlay) {
                minOdds = (int) playList.get(playGroupIndex).getLotteryPlayList()
                        .get(playIndex).getLotteryPlayList()
                        .get(subPlayIndex).getItemLimit();
            } else {
                minOdds = (int) playList.get(playGroupIndex).getItemLimit();
            }
            return minOdds;
        }
        return 0;
    }

    /**
     * Recomputes betCount and betAmount from the given orders; each order adds its count and count
     * × cost × multi. For orders (5 bets, 2.0, ×1) and (1 bet, 2.0, ×3) the result is 6 bets and
     * 16.0. A null list leaves both at 0.
     */
    private void calcBetTotals(List<BetOrder> orders) {
        betCount = 0;
        betAmount = 0;
        if (orders != null) {
            for (BetOrder order : orders) {
                betCount += order.getBetCount();
                betAmount += order.getBetCount() * order.getCostAmount() * order.getMulti();
            }
        }
    }

    /**
     * Hands the view a javascript: URL calling bettingAmount with an empty first argument and the
     * escaped selection text; what the page computes is outside this class.
     */
    private void updateBettingAmount(String chooseBallText) {
        view.showTip("javascript:bettingAmount('','" + escapeJsString(chooseBallText) + "')");
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Quotes and backslashes get a backslash prefix so they cannot end the literal.
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Shows a toast and returns false when there is no bet count, no period, or the period has not
     * begun yet. The start test compares beginTime with sysDate + timeOffset, e.g. beginTime
     * 10000, sysDate 7000 and three onRefresh calls (offset 3000) still fail because 10000 > 10000
     * is false only from the fourth call on.
     */
    private boolean checkBetValid() {
        if (betNumber == 0) {
            ToastUtils.show(R.string.betting_choose_number, context);
            return false;
        }
        if (currentPeriod == null) {
            ToastUtils.show(R.string.betting_has_no_period, context);
            return false;
        }
        if (currentPeriod.getBeginTime() > currentPeriod.getSysDate() + timeOffset) {
            ToastUtils.show(R.string.betting_period_not_start, context);
            return false;
        }
        return true;
    }

    /**
     * Turns the checked balls into one or more BetOrder entries at the front of betCart, choosing
     * the shape from the play's rate type, betting format and lottery id. Only the checks on
     * ballRows.get(0) protect the loops, so every row must have a non-null ball list. Uses
     * betNumber as the order's bet count in every shape except the per-ball one, where each order
     * counts as 1.
     */
    private void buildBetsFromRows(double costAmount, boolean isClear) {
        if (playInfo == null) {
            return;
        }
        if (betCart == null) {
            betCart = new ArrayList<>();
        }
        // An empty ballRows list would throw on get(0), so callers must only reach this after a
        // layout with at least one row.
        if (ballRows != null && ballRows.get(0) != null) {
            if (ballRows.get(0).getBallEntityList() == null) {
                return;
            }
            if (isClear) {
                dismiss();
            }
            // Split by ball is used when the rate type is "1" or the play has several rates;
            // otherwise the final else builds one order from the formatted selection text.
            if ("1".equals(playInfo.getRateType()) || (playInfo.getRates() != null && playInfo.getRates().size() > 1)) {
                // For these plays every checked ball across all rows is joined with commas into
                // one order, and each ball contributes its own rate in the same order, e.g. balls
                // 3 and 7 give "3,7" with two rates.
                if (LotteryUtils.isLotteryId708Or709(getRoomId())) {
                    List<BetOption> tempRates = new ArrayList<>();
                    String tempNumber = "";
                    for (BallGroup group : ballRows) {
                        for (BallEntity ballEntity : group.getBallEntityList()) {
                            if (ballEntity.isChecked()) {
                                tempNumber += ballEntity.getText() + ",";
                                if (ballRates.get(ballEntity.getText()) != null) {
                                    tempRates.add(ballRates.get(ballEntity.getText()));
                                } else {
                                    tempRates.add(playInfo.getRates().get(0));
                                }
                            }
                        }
                    }
                    // Removes the trailing comma the loop leaves behind; with nothing checked the
                    // number stays empty.
                    if (tempNumber.endsWith(",")) {
                        tempNumber = tempNumber.substring(0, tempNumber.length() - 1);
                    }
                    BetOrder temp = new BetOrder();
                    fillBet(temp, tempRates, tempNumber, costAmount, betNumber);
                    betCart.add(0, temp);
                } else {
                    // Format "2" builds a single order that records which row each ball came from.
                    if ("2".equals(playInfo.getBettingFormat())) {
                        List<BetOption> tempRates = new ArrayList<>();
                        String tempNumber = "";
                        // Takes only the first checked ball of each row and separates rows with
                        // "|", placed after every row except the last even if that row had no
                        // checked ball: rows [1], [none], [3] give "1||3".
                        if (LotteryUtils.isLotteryId706(getRoomId())) {
                            int position = 0;
                            for (BallGroup group : ballRows) {
                                for (BallEntity ballEntity : group.getBallEntityList()) {
                                    if (ballEntity.isChecked()) {
                                        tempNumber += ballEntity.getText();
                                        if (ballRates.get(ballEntity.getText()) != null) {
                                            tempRates.add(ballRates.get(ballEntity.getText()));
                                        } else {
                                            tempRates.add(playInfo.getRates().get(0));
                                        }
                                        // Stops at the first checked ball so each row contributes
                                        // at most one number and one rate.
                                        break;
                                    }
                                }
                                if (position < ballRows.size() - 1) {
                                    tempNumber += "|";
                                }
                                position++;
                            }
                        } else {
                            for (BallGroup group : ballRows) {
                                for (BallEntity ballEntity : group.getBallEntityList()) {
                                    if (ballEntity.isChecked()) {
                                        // Prefixes each ball with its row name and separates
                                        // entries with spaces, e.g. rows "A" and "B" with balls 1
                                        // and 3 give "A1 B3" after the trailing space is cut.
                                        tempNumber += group.getRowName() + ballEntity.getText() + " ";
                                        if (ballRates.get(ballEntity.getText()) != null) {
                                            tempRates.add(ballRates.get(ballEntity.getText()));
                                        } else {
                                            tempRates.add(playInfo.getRates().get(0));
                                        }
                                    }
                                }
                            }
                            if (tempNumber.endsWith(" ")) {
                                tempNumber = tempNumber.substring(0, tempNumber.length() - 1);
                            }
                        }
                        BetOrder temp = new BetOrder();
                        fillBet(temp, tempRates, tempNumber, costAmount, betNumber);
                        betCart.add(0, temp);
                    } else if ("1".equals(playInfo.getBettingFormat())) {
                        List<BetOption> tempRates = new ArrayList<>();
                        String tempNumber = "";
                        tempRates.add(playInfo.getRates().get(0));
                        for (BallGroup group : ballRows) {
                            for (BallEntity ballEntity : group.getBallEntityList()) {
                                if (ballEntity.isChecked()) {
                                    tempNumber += ballEntity.getText() + ",";
                                }
                            }
                        }
                        if (tempNumber.endsWith(",")) {
                            tempNumber = tempNumber.substring(0, tempNumber.length() - 1);
                        }
                        BetOrder temp = new BetOrder();
                        fillBet(temp, tempRates, tempNumber, costAmount, betNumber);
                        betCart.add(0, temp);
                    } else {
                        // Any other format makes one order per checked ball, each with its own
                        // rate and a bet count of 1.
                        for (BallGroup rows : ballRows) {
                            for (BallEntity ballEntity : rows.getBallEntityList()) {
                                if (ballEntity.isChecked()) {
                                    List<BetOption> tempRates = new ArrayList<>();
                                    if (ballRates.get(ballEntity.getText()) != null) {
                                        tempRates.add(ballRates.get(ballEntity.getText()));
                                    } else {
                                        tempRates.add(playInfo.getRates().get(0));
                                    }
                                    BetOrder temp = new BetOrder();
                                    fillBet(temp, tempRates, ballEntity.getText(), costAmount, 1);
                                    betCart.add(0, temp);
                                }
                            }
                        }
                    }
                }
            } else {
                // Plays with a single rate use the formatted selection text from
                // buildChooseBallText, including any position-bar operators.
                List<BetOption> tempRates = new ArrayList<>();
                tempRates.add(playInfo.getRates().get(0));
                BetOrder temp = new BetOrder();
                fillBet(temp, tempRates, buildChooseBallText(false), costAmount, betNumber);
                betCart.add(0, temp);
            }
        }
    }

    /**
     * Builds the selection string from LotteryUtils.buildSelectedBallInfo and, when the play has a
     * position bar, prefixes the operators of the selected position items joined by commas and a
     * "|". For selected operators "a" and "c" and balls "1,2" the result is "a,c|1,2". With no
     * selected operators the ball text is returned unchanged, and an empty result is what callers
     * treat as "no selection".
     */
    private String buildChooseBallText(boolean isSubmit) {
        String chooseBall = LotteryUtils.buildSelectedBallInfo(ballRows, isSubmit, playInfo).getChooseBall();
        String operators = "";
        if (playInfo.getPositionbar() != null
                && playInfo.getPositionbar().getBtns() != null
                && playInfo.getPositionbar().getBtns().size() > 0) {
            if (view.getMessages() != null && view.getMessages().size() > 0) {
                for (BetItem betItem : view.getMessages()) {
                    if (betItem.isSelected()) {
                        if (!TextUtils.isEmpty(operators)) {
                            operators += "," + betItem.getOperator();
                        } else {
                            operators = betItem.getOperator();
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(operators)) {
            chooseBall = operators + "|" + chooseBall;
        }
        return chooseBall;
    }

    /**
     * Adds one order at the front of betCart for the current play node, using the given rates and
     * count rather than scanning the balls. totalAmount is rounded half-up to two decimals for the
     * stored bet amount, e.g. 3.456 becomes 3.46. The number text is filled only when the play has
     * a layout; otherwise the order carries no lottery number.
     */
    private void addSingleBet(double costAmount, int count, List<BetOption> rates, double totalAmount, double rebate, int tempMulti) {
        if (betCart == null) {
            betCart = new ArrayList<>();
        }
        BetOrder asObject = new BetOrder();
        // Needs lottery from setTargetId; before that this line throws.
        asObject.setLotteryId(lottery.getLotteryId());
        if (!isFixedPlay) {
            asObject.setLotteryPlayId(playList.get(playGroupIndex).getLotteryPlayList()
                    .get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayId());
            asObject.setLotteryBettingId(playList.get(playGroupIndex).getLotteryPlayList()
                    .get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryBettingId());
        } else {
            asObject.setLotteryPlayId(playList.get(playGroupIndex).getLotteryPlayId());
            asObject.setLotteryBettingId(playList.get(playGroupIndex).getLotteryBettingId());
        }
        asObject.setOddsList(rates);
        if (playInfo.getLayout() != null) {
            asObject.setLotteryNumber(buildChooseBallText(false));
        }
        asObject.setRebate(rebate);
        asObject.setCostAmount(costAmount);
        asObject.setOriginCostAmount(costAmount);
        asObject.setBetCount(count);
        asObject.setMulti(tempMulti);
        double newAmount = new BigDecimal(totalAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        asObject.setBetAmount(newAmount);
        asObject.setPlayParentName(playList.get(playGroupIndex).getPlayName());
        if (!isFixedPlay) {
            asObject.setPlayChildName(playList.get(playGroupIndex).getLotteryPlayList()
                    .get(playIndex).getLotteryPlayList().get(subPlayIndex).getPlayName());
        } else {
            asObject.setPlayChildName(playList.get(playGroupIndex).getPlayName());
        }
        betCart.add(0, asObject);
    }

    /**
     * Builds the idle summary shown when no bets are selected: a label, the stored balance and the
     * currency, each in its own colour. The two arrays must keep the same length and order, since
     * the loop pairs them by index.
     */
    private SpannableStringBuilder buildBalanceSpannable() {
        String[] texts = {context.getString(R.string.charge_balance_label),
                AppConfig.BALANCE.get(context),
                AppConfig.CURRENCY.get(context)};
        int[] color = {R.color.black_c7c7c7, R.color.orange_ca5e14, R.color.black_c7c7c7};
        List<ColorTextItem> items = new ArrayList<>();
        for (int j = 0; j < color.length; j++) {
            ColorTextItem colorTextItem = new ColorTextItem();
            colorTextItem.setStr(texts[j]);
            colorTextItem.setTextColorId(color[j]);
            items.add(colorTextItem);
        }
        return SpanUtils.build(items, context);
    }

    /**
     * Builds the running summary "count unit amount currency" with the count and the amount
     * highlighted; the amount is passed through NumberFormatUtils.format.
     */
    private SpannableStringBuilder buildBetSpannable(int count, double sum) {
        String[] texts = {String.valueOf(count), context.getString(R.string.unit_zhu),
                NumberFormatUtils.format(sum),
                AppConfig.CURRENCY.get(context)};
        int[] color = {R.color.orange_ca5e14, R.color.black_c7c7c7, R.color.orange_ca5e14, R.color.black_c7c7c7};
        List<ColorTextItem> items = new ArrayList<>();
        for (int j = 0; j < color.length; j++) {
            ColorTextItem colorTextItem = new ColorTextItem();
            colorTextItem.setStr(texts[j]);
            colorTextItem.setTextColorId(color[j]);
            items.add(colorTextItem);
        }
        return SpanUtils.build(items, context);
    }

    /**
     * Builds the cart dialog summary; the four-space element coloured transparent only adds a gap
     * between the bet count and the sum.
     */
    private SpannableStringBuilder buildSupplySpannable(int noteCount, String sum) {
        String[] texts = {context.getString(R.string.supply), String.valueOf(noteCount), context.getString(R.string.unit_zhu), "   ", sum, AppConfig.CURRENCY.get(context)};
        int[] color = {R.color.black_989899, R.color.colorPrimary, R.color.black_989899, R.color.transparent, R.color.colorPrimary, R.color.black_989899};
        List<ColorTextItem> items = new ArrayList<>();
        for (int j = 0; j < color.length; j++) {
            ColorTextItem colorTextItem = new ColorTextItem();
            colorTextItem.setStr(texts[j]);
            colorTextItem.setTextColorId(color[j]);
            items.add(colorTextItem);
        }
        return SpanUtils.build(items, context);
    }

    /**
     * Returns the total note count of the current play node, or 0 before playList is loaded; the
     * bet cap is this value times yardLimit.
     */
    private int getTotalNote3() {
        if (playList != null) {
            int minOdds;
            if (!isFixedPlay) {
                minOdds = playList.get(playGroupIndex).getLotteryPlayList()
                        .get(playIndex).getLotteryPlayList()
                        .get(subPlayIndex).getTotalNote();
            } else {
                minOdds = playList.get(playGroupIndex).getTotalNote();
            }
            return minOdds;
        }
        return 0;
    }

    /**
     * Shows the drawn numbers through showExpiry when they are known; otherwise shows a popup with
     * one "?" per ball of the current period, or with no balls when there is no period yet.
     */
    private void notifyPrizeNumber(String code, String lotteryNumber, long prizeNumber) {
        if (!TextUtils.isEmpty(lotteryNumber)) {
            showExpiry(code, lotteryNumber, prizeNumber);
        } else {
            if (view != null) {
                if (currentPeriod != null) {
                    List<String> strings = new ArrayList<>();
                    for (int j = 0; j < currentPeriod.getOpenBallsCount(); j++) {
                        strings.add("?");
                    }
                    view.showPopup(false, false, "", strings, prizeNumber);
                } else {
                    view.showPopup(false, false, "", null, prizeNumber);
                }
            }
        }
    }

    /**
     * Asks the server for the numbers of the given periods and merges them into prizeHistory by
     * period number. input is the value of view.getInput() when the request was made; the result
     * is applied to the screen only if the view still reports the same value, so a reply that
     * arrives after the user moved on changes only the history list.
     */
    private void fetchPrizeNumbers(final String input, List<String> periodNos) {
        // Cleared before the request so that onRequestDone refreshes the screen only when this
        // reply carried at least one drawn number.
        periodLoaded = false;
        LotteryPeriodRequest prizeNumberRequest = new LotteryPeriodRequest();
        prizeNumberRequest.setLotteryId(input);
        prizeNumberRequest.setPeriodNo(periodNos);
        ApiClient.getInstance().getService().queryLotteryNumberByPeriod("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), prizeNumberRequest)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<List<LotteryHistoryItem>>>() {
                    @Override
                    public void accept(ApiResponse<List<LotteryHistoryItem>> listApiResponse) {
                        if (listApiResponse != null && listApiResponse.getData() != null) {
                            List<LotteryHistoryItem> beans = listApiResponse.getData();
                            if (beans != null && beans.size() > 0) {
                                for (LotteryHistoryItem bean : beans) {
                                    if (!TextUtils.isEmpty(bean.getLotteryNumber())
                                            && prizeHistory != null) {
                                        // Set as soon as any returned item has a number, even if
                                        // its period is not in prizeHistory.
                                        periodLoaded = true;
                                        for (LotteryHistoryItem lotteryHistoryItem : prizeHistory) {
                                            if (bean.getPeriodNo().equals(lotteryHistoryItem.getPeriodNo())) {
                                                lotteryHistoryItem.setLotteryNumber(bean.getLotteryNumber());
                                                lotteryHistoryItem.setPrizeTime(bean.getPrizeTime());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<List<LotteryHistoryItem>>(context, false, false) {
                    @Override
                    public void onRequestDone() {
                        // Shows the newest entry's numbers only when it now has them, then asks
                        // the view to redraw the history.
                        if (input.equals(view.getInput()) && periodLoaded && prizeHistory != null && prizeHistory.size() > 0) {
                            if (!TextUtils.isEmpty(prizeHistory.get(0).getLotteryNumber())) {
                                showExpiry(lotteryCode, prizeHistory.get(0).getLotteryNumber(), prizeHistory.get(0).getPrizeTime());
                            }
                            view.onRetry();
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<LotteryHistoryItem> beans) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Loads the layout and limits of one play and copies them into the current node of playList
     * before rebuilding the ball area. roomId is sent as the lottery id and playId as the play id.
     * On failure the current selection is cleared and playInfo becomes null, so later calls that
     * dereference playInfo without a check must not run until a layout loads again.
     */
    private void fetchPlayDetail(final String roomId, String playId) {
        LotteryBean bean = new LotteryBean();
        bean.setLotteryId(roomId);
        bean.setLotteryPlayId(playId);
        ApiClient.getInstance().getService()
                .queryPlayLayoutByBettingId("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<LotteryPlayNode>(context, true) {
                    @Override
                    public void onSuccess(LotteryPlayNode playNode) {
                        if (playNode != null) {
                            // The same fields are copied on either branch; only the path to the
                            // node differs. The limits copied here are what getItemLimit2,
                            // getTotalNote3 and getCount read later.
                            if (!isFixedPlay) {
                                playList.get(playGroupIndex).getLotteryPlayList()
                                        .get(playIndex).getLotteryPlayList()
                                        .get(subPlayIndex).setLotteryBettingId(playNode.getLotteryBettingId());
                                playList.get(playGroupIndex).getLotteryPlayList()
                                        .get(playIndex).getLotteryPlayList()
                                        .get(subPlayIndex).setPlayDesc(playNode.getPlayDesc());
                                playList.get(playGroupIndex).getLotteryPlayList()
                                        .get(playIndex).getLotteryPlayList()
                                        .get(subPlayIndex).setPrizeDesc(playNode.getPrizeDesc());
                                playList.get(playGroupIndex).getLotteryPlayList()
                                        .get(playIndex).getLotteryPlayList()
                                        .get(subPlayIndex).setBettingExample(playNode.getBettingExample());
                                playList.get(playGroupIndex).getLotteryPlayList()
                                        .get(playIndex).getLotteryPlayList()
                                        .get(subPlayIndex).setSingleLimit(playNode.getSingleLimit());
                                playList.get(playGroupIndex).getLotteryPlayList()
                                        .get(playIndex).getLotteryPlayList()
                                        .get(subPlayIndex).setItemLimit(playNode.getItemLimit());
                                playList.get(playGroupIndex).getLotteryPlayList()
                                        .get(playIndex).getLotteryPlayList()
                                        .get(subPlayIndex).setTotalNote(playNode.getTotalNote());
                                view.setHint(playList.get(playGroupIndex).getPlayName() + "-" + playList.get(playGroupIndex).getLotteryPlayList()
                                        .get(playIndex).getLotteryPlayList()
                                        .get(subPlayIndex).getPlayName());
                            } else {
                                playList.get(playGroupIndex).setLotteryBettingId(playNode.getLotteryBettingId());
                                playList.get(playGroupIndex).setPlayDesc(playNode.getPlayDesc());
                                playList.get(playGroupIndex).setPrizeDesc(playNode.getPrizeDesc());
                                playList.get(playGroupIndex).setBettingExample(playNode.getBettingExample());
                                playList.get(playGroupIndex).setSingleLimit(playNode.getSingleLimit());
                                playList.get(playGroupIndex).setItemLimit(playNode.getItemLimit());
                                playList.get(playGroupIndex).setTotalNote(playNode.getTotalNote());
                                view.setHint(playList.get(playGroupIndex).getPlayName());
                            }
                            // Clears the view's position items before applyPlayLayout builds the
                            // new rows.
                            view.clearMessages();
                            applyPlayLayout(playNode.getLayout());
                        }
                    }

                    @Override
                    public void onRequestDone() {
                        // onCancelled belongs to ApiObserver; it is called both when the request
                        // ends and on failure.
                        onCancelled();
                    }

                    @Override
                    public void onFailure(String msg) {
                        onCancelled();
                        BetPresenter.this.dismiss();
                        // Set after dismiss so its completion step sees null and shows a cost of
                        // 0.
                        playInfo = null;
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }


    /**
     * Asks the page to run randomBalls with the ball list of the first layout row, or with
     * playInfo.getOptballs() when the play has no layout rows. Does nothing before a play is
     * loaded.
     */
    private void randomizeBallsJs() {
        String allBallJs = "javascript:randomBalls('";
        if (playInfo != null) {
            if (playInfo.getLayout() != null
                    && playInfo.getLayout().size() > 0
                    && playInfo.getLayout().get(0) != null) {
                allBallJs += escapeJsString(playInfo.getLayout().get(0).getBalls());
            } else {
                allBallJs += escapeJsString(playInfo.getOptballs());
            }
            allBallJs += "')";
            view.showTip(allBallJs);
        }
    }

    // 遍历球列表 并判断是否选中
    private void toggleFirstUnchecked(int position) {
        int i = 0;
        for (BallEntity ballEntity : ballRows.get(position).getBallEntityList()) {
            if (ballIndex != i) {
                if (ballEntity.isChecked()) {
                    break;
                }
            }
            i++; // 指针+1
        }
        if (ballRows.get(position).getBallEntityList().size() > i) {
            ballRows.get(position).getBallEntityList().get(i).setChecked(!ballRows.get(position).getBallEntityList().get(i).isChecked());
            // The one-item observable only moves the view update to a later turn of the main
            // thread, after the current call has finished changing ballRows.
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) {
                    emitter.onNext(1);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) {
                    view.updateMedia(position, ballRows);
                    String chooseBallText = buildChooseBallText(false);
                    if (!TextUtils.isEmpty(chooseBallText)) {
                        updateBettingAmount(chooseBallText);
                    } else {
                        betNumber = 0;
                        showBetAmount(betNumber, playInfo
                                .getCostAmount());
                    }
                }
            });
        }
    }

    /**
     * Validates the cart and posts it as one request: bodies built from each order, headers built
     * from the tracking records or the current period, and the rounded total. Each failed check
     * shows a toast and returns without sending. The banker-user check runs only after the request
     * body has been built, so a refused request still did that work.
     */
    private void submitBet(final double tempSum, final int count, List<LotteryRecord2> record, final List<BetOrder> betOrders, final boolean autoStopTracking) {
        if (isBankerMode) {
            if (TextUtils.isEmpty(bankerId)) {
                ToastUtils.show(R.string.banker_no_banker_betting_tip, context);
                return;
            }
        }
        // count is the value the dialog was opened with; refreshList passes multi here, so a
        // multiplier below 1 blocks the bet.
        if (count < 1) {
            ToastUtils.show(R.string.betting_simple_bet_track_null_tip, context);
            return;
        }
        double itemLimit2 = getItemLimit2();
        if (itemLimit2 > 0) {
            if (tempSum > itemLimit2) {
                ToastUtils.show(R.string.betting_slips_balance_exceeding, context);
                return;
            }
        }
        int totalNote3 = getTotalNote3();
        // The cap is yardLimit × totalNote; e.g. 0.8 × 10 allows 8 bets, and 9 is refused. The
        // toast shows yardLimit × 10 truncated, which is 8 for 0.8.
        if (totalNote3 > 0 && yardLimit > 0) {
            if (betNumber > yardLimit * totalNote3) {
                ToastUtils.show(String.format(Locale.SIMPLIFIED_CHINESE,
                        context.getString(R.string.betting_yard_limit_format), (int) (yardLimit * 10)), context);
                return;
            }
        }
        BettingRoomInfo lotteryForm2 = new BettingRoomInfo();
        List<BettingInfo> orderBetBodyList = new ArrayList<>();
        List<LotteryRecordQuery2> orderBetHeaderList = new ArrayList<>();
        // Odds are sent as text with at most three decimals and no grouping separators, so
        // 1234.5678 becomes "1234.568".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        nf.setGroupingUsed(false);
        for (BetOrder betRound : betOrders) {
            BettingInfo bettingInfo;
            // Orders with a zero or negative bet amount produce no body.
            if (betRound.getBetAmount() > 0) {
                // Orders with several rates (outside the 6hc type) are split into one body per
                // rate; the order's number text is split on commas and the p-th number is paired
                // with the p-th rate. Each body carries the order's cost amount and a bet count of
                // 1.
                if (betRound.getOddsList() != null && betRound.getOddsList().size() > 1 && !LotteryUtils.is6hcType(lotteryCode)) {
                    String[] bets = betRound.getLotteryNumber().split(",");
                    int p = 0;
                    double maxOdds;
                    for (BetOption rate : betRound.getOddsList()) {
                        bettingInfo = new BettingInfo();
                        bettingInfo.setLotteryId(betRound.getLotteryId());
                        bettingInfo.setLotteryPlayId(betRound
                                .getLotteryPlayId());
                        bettingInfo.setLotteryBettingId(betRound
                                .getLotteryBettingId());
                        double oddsDiff = rate.getMaxOdds()
                                - rate.getMinOdds();
                        // The rebate is scaled by 1000 and truncated; progress then picks a point
                        // between max and min odds: odds = max − (max − min) × progress / rebate.
                        // With max 9.8, min 9.5, rebate 0.05 (50) and progress 25 the odds are 9.8
                        // − 0.3 × 0.5 = 9.65. A zero rebate keeps the max odds and avoids dividing
                        // by zero.
                        int rebate = Double.valueOf(rate.getRebate() * 1000).intValue();
                        if (rebate > 0) {
                            maxOdds = rate.getMaxOdds()
                                    - oddsDiff
                                    * ((double) rate.getProgress() / rebate);
                            maxOdds = NumberFormatUtils.parse(Double.toString(maxOdds));
                        } else {
                            maxOdds = (double) rate.getMaxOdds();
                        }
                        bettingInfo.setOdds(nf.format(maxOdds));
                        // If the number text has fewer parts than there are rates, the extra
                        // bodies have no lottery number.
                        if (p < bets.length) {
                            bettingInfo.setLotteryNumber(bets[p]);
                        }
                        bettingInfo.setRebate(betRound.getRebate());
                        bettingInfo.setAutoStop(autoStopTracking ? "1" : "0");
                        bettingInfo.setBettingMoney(new BigDecimal(betRound.getCostAmount())
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        bettingInfo.setBettingNum(1);
                        // Banker mode sends order-follow 3, ordinary bets send 2.
                        if (isBankerMode) {
                            bettingInfo.setOrderFollow(3);
                        } else {
                            bettingInfo.setOrderFollow(2);
                        }
                        orderBetBodyList.add(bettingInfo);
                        p++;
                    }
                } else {
                    // Orders with one rate, or any 6hc order, become a single body; orders without
                    // rates are skipped.
                    if (betRound.getOddsList() != null && betRound.getOddsList()
                            .size() > 0) {
                        bettingInfo = new BettingInfo();
                        bettingInfo.setLotteryId(betRound.getLotteryId());
                        bettingInfo.setLotteryPlayId(betRound
                                .getLotteryPlayId());
                        bettingInfo
                                .setLotteryBettingId(betRound
                                        .getLotteryBettingId());
                        double oddsDiff = betRound.getOddsList().get(0)
                                .getMaxOdds()
                                - betRound.getOddsList().get(0).getMinOdds();
                        int rebate = Double.valueOf(betRound.getOddsList().get(0).getRebate() * 1000)
                                .intValue();
                        // The rebate-0 and rebate-positive branches differ only in the final else:
                        // with a positive rebate the single-value odds use the same max-to-min
                        // interpolation as the split case.
                        if (rebate == 0) {
                            // These branches test the order's play id with the LotteryUtils
                            // predicates; the combined, range and max,min forms are sent as they
                            // are, independent of the rebate.
                            if (LotteryUtils.isLotteryId706(betRound.getLotteryPlayId())) {
                                bettingInfo.setOdds(LotteryUtils.computeCombinedOdds(betRound.getOddsList()));
                            } else if (LotteryUtils.isLotteryId708Or709(betRound.getLotteryPlayId())) {
                                bettingInfo.setOdds(LotteryUtils.formatOddsRange(betRound.getOddsList(), ","));
                            } else if (LotteryUtils.isLotteryId7070Family(betRound.getLotteryPlayId())) {
                                bettingInfo.setOdds(nf.format(betRound.getOddsList().get(0).getMaxOdds())
                                        + "," + nf.format(betRound.getOddsList().get(0).getMinOdds()));
                            } else {
                                bettingInfo.setOdds(nf.format(betRound
                                        .getOddsList().get(0).getMaxOdds()));
                            }
                        } else {
                            if (LotteryUtils.isLotteryId706(betRound.getLotteryPlayId())) {
                                bettingInfo.setOdds(LotteryUtils.computeCombinedOdds(betRound.getOddsList()));
                            } else if (LotteryUtils.isLotteryId708Or709(betRound.getLotteryPlayId())) {
                                bettingInfo.setOdds(LotteryUtils.formatOddsRange(betRound.getOddsList(), ","));
                            } else if (LotteryUtils.isLotteryId7070Family(betRound.getLotteryPlayId())) {
                                bettingInfo.setOdds(nf.format(betRound.getOddsList().get(0).getMaxOdds())
                                        + "," + nf.format(betRound.getOddsList().get(0).getMinOdds()));
                            } else {
                                bettingInfo
                                        .setOdds(nf
                                                .format(NumberFormatUtils
                                                        .parse(Double
                                                                .toString(betRound
                                                                        .getOddsList()
                                                                        .get(0)
                                                                        .getMaxOdds()
                                                                        - oddsDiff
                                                                        * ((double) betRound
                                                                        .getOddsList()
                                                                        .get(0)
                                                                        .getProgress() / rebate)))));
                            }
                        }
                        bettingInfo.setLotteryNumber(betRound
                                .getLotteryNumber());
                        bettingInfo.setRebate(betRound.getRebate());
                        bettingInfo.setAutoStop(autoStopTracking ? "1" : "0");
                        // Single bodies carry the order's total bet amount and bet count, unlike
                        // split bodies, which carry the cost per bet and a count of 1.
                        bettingInfo.setBettingMoney(new BigDecimal(betRound.getBetAmount())
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        bettingInfo.setBettingNum(betRound.getBetCount());
                        if (isBankerMode) {
                            bettingInfo.setOrderFollow(3);
                        } else {
                            bettingInfo.setOrderFollow(2);
                        }
                        orderBetBodyList.add(bettingInfo);
                    }
                }
            }
        }
        // Tracking records, when given, each become a header with their own period and multiple;
        // otherwise one header for the current period uses count as its number. refreshList's path
        // passes null, so it always uses the current period.
        if (record != null && record.size() > 0) {
            for (LotteryRecord2 r : record) {
                LotteryRecordQuery2 lotteryRecordHeader = new LotteryRecordQuery2();
                lotteryRecordHeader.setLotteryRecordId(r
                        .getLotteryRecordId());
                lotteryRecordHeader.setPeriodNo(r.getPeriodNo());
                lotteryRecordHeader.setNum(r.getMultiple());
                orderBetHeaderList.add(lotteryRecordHeader);
            }
        } else {
            if (currentPeriod != null) {
                LotteryRecordQuery2 lotteryRecordHeader = new LotteryRecordQuery2();
                lotteryRecordHeader.setLotteryRecordId(currentPeriod
                        .getLotteryRecordId());
                lotteryRecordHeader.setPeriodNo(currentPeriod.getPeriodNo());
                lotteryRecordHeader.setNum(count);
                orderBetHeaderList.add(lotteryRecordHeader);
            }
        }
        lotteryForm2.setBettingInfoList(orderBetBodyList);
        lotteryForm2.setBettingRecordList(orderBetHeaderList);
        // The request total is tempSum rounded to two decimals, not a sum of the bodies built
        // above.
        lotteryForm2.setTotalMoney(new BigDecimal(tempSum)
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        // Banker mode needs a banker other than the logged-in user and sends the room id as the
        // lottery room; normal bets send it as the chat room.
        if (isBankerMode) {
            String id = AppConfig.USER_ID.get(context);
            if (id.equals(bankerId)) {
                ToastUtils.show(R.string.banker_can_not_bet_tip, context);
                return;
            }
            lotteryForm2.setLotteryRoomId(chatRoomId);
            lotteryForm2.setBankerId(bankerId);
        } else {
            lotteryForm2.setChatRoomId(chatRoomId);
        }
        if (!TextUtils.isEmpty(ryRoomId)) {
            lotteryForm2.setRyRoomId(ryRoomId);
        }
        ApiClient.getInstance().getService()
                .placeBet("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), lotteryForm2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<Double>(false, context) {

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    // The server returns the new balance; it is stored in AppConfig and posted on
                    // the EventBus so other screens can update.
                    @Override
                    public void onSuccess(Double x) {
                        // 投注成功
                        if (view != null) {
                            view.finishLoading();
                        }
                        // clearSelection unchecks the balls, resets the multiplier state and shows
                        // the success toast.
                        clearSelection();
                        AppConfig.BALANCE.put(NumberFormatUtils.format(x), context);
                        BalanceChangeEvent balanceChangeEvent = new BalanceChangeEvent();
                        balanceChangeEvent.setBalance(NumberFormatUtils.format(x));
                        EventBus.getDefault().post(balanceChangeEvent);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error_to_record, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }
                });
    }

    /**
     * Schedules another submitOrder after a growing delay, up to 10 attempts shared with
     * submitOrder's own network retries. Once retryCount reaches 10 nothing is scheduled and the
     * presenter stops polling until something resets the counter.
     */
    private void retryFetchPeriod(final String lotteryId, final int count, final boolean shouldToast, final boolean autoStopTracking) {
        if (retryCount < 10) {
            retryCount += 1;
            retryDelay = retryCount * 1000 + 1000;
            disposables.add(Observable.just(1).delay(retryDelay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            submitOrder(lotteryId, count, shouldToast, autoStopTracking);
                        }
                    }));
        }
    }

    /**
     * Fills an order from the current play node. Despite its name, the multi argument becomes the
     * order's bet count and the order's multiplier is always 1; the bet amount is count × cost
     * rounded half-up to two decimals, e.g. cost 2 and count 5 give 10.0.
     */
    private void fillBet(BetOrder sample, List<BetOption> betOptions, String selected, double amount, int multi) {
        sample.setLotteryId(lottery.getLotteryId());
        sample.setCode(lotteryCode);
        if (!isFixedPlay) {
            sample.setLotteryPlayId(playList.get(playGroupIndex).getLotteryPlayList()
                    .get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayId());
            sample.setLotteryBettingId(playList.get(playGroupIndex).getLotteryPlayList()
                    .get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryBettingId());
        } else {
            sample.setLotteryPlayId(playList.get(playGroupIndex)
                    .getLotteryPlayId());
            sample.setLotteryBettingId(playList.get(playGroupIndex)
                    .getLotteryBettingId());
        }
        sample.setOddsList(betOptions);
        sample.setLotteryNumber(selected);
        // The rebate is the first option's rebate × 100, except for the Pcdd type or when there
        // are no options, which send 0.
        if (betOptions != null && betOptions.size() > 0) {
            if (LotteryUtils.isPcddType(lotteryCode)) {
                sample.setRebate(0);
            } else {
                sample.setRebate(betOptions.get(0).getRebate() * 100);
            }
        } else {
            sample.setRebate(0);
        }
        BigDecimal bd = new BigDecimal(amount);
        sample.setCostAmount(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        sample.setOriginCostAmount(sample.getCostAmount());
        sample.setBetCount(multi);
        sample.setBetAmount(multi * bd.setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue());
        sample.setPlayParentName(playList.get(playGroupIndex).getPlayName());
        sample.setMulti(1);
        if (!isFixedPlay) {
            sample.setPlayChildName(playList.get(playGroupIndex)
                    .getLotteryPlayList().get(playIndex).getLotteryPlayList()
                    .get(subPlayIndex).getPlayName());
        } else {
            sample.setPlayChildName(playList.get(playGroupIndex).getPlayName());
        }
    }

    /**
     * The total shown is count × unit × multi, e.g. 3 bets of 2.0 at ×1 show 6.0; with no bets the
     * balance line is shown instead.
     */
    private void showBetAmount(int count, double unit) {
        if (view != null) {
            if (count > 0) //如果有注数
            {
                view.showRichText(count, buildBetSpannable(count, count * unit * multi));
            } else {
                view.showRichText(count, buildBalanceSpannable());
            }
        }
    }

    /**
     * Parses the play's layout JSON into playInfo and rebuilds ballRates and ballRows, then picks
     * how the view shows them. Empty input or JSON that parses to null leaves the previous play in
     * place. On success the position bar is collapsed, the view is told the play id and the bet
     * count returns to 0.
     */
    private void applyPlayLayout(String input) {
        Logger2.logInfo(input);
        PlayConfig2 temp = null;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        nf.setGroupingUsed(false);
        if (!TextUtils.isEmpty(input)) {
            temp = new Gson().fromJson(input, PlayConfig2.class);
            if (temp != null) {
                Logger2.logInfo("bettingFormat:" + temp.getBettingFormat()); // 玩法
                playInfo = temp;
                // Kept so clearSelection can restore the original cost after setValueAmount
                // changed it.
                costAmountBackup = playInfo.getCostAmount();
                if (playInfo.getLayout() != null) {
                    boolean isZodiac = playInfo.isZodiac();
                    if (!isZodiac) {
                        // The lottery-id check can only turn the zodiac flag on, never off.
                        isZodiac = LotteryUtils.isLotteryId707Family(getRoomId());
                    }
                    playInfo.setZodiac(isZodiac);
                    Logger2.logInfo("isZodiac:" + isZodiac);
                    boolean temp2 = false;
                    // temp2 marks plays that have several rates outside the 6hc type; their rows
                    // later get four columns and the collapsible display.
                    if (playInfo.getRates() != null && playInfo.getRates().size() > 0) {
                        if (playInfo.getRates().size() > 1) { // 玩法赔率 min-max
                            temp2 = !LotteryUtils.is6hcType(lotteryCode);
                            showMaxOddsTip(String.format(Locale.SIMPLIFIED_CHINESE,
                                    context.getString(R.string.betting_chat_bet_max_odds_format),
                                    LotteryUtils.formatMaxOdds(playInfo.getRates())));
                        } else {
                            showMaxOddsTip(String.format(Locale.SIMPLIFIED_CHINESE,
                                    context.getString(R.string.betting_chat_bet_max_odds_format),
                                    NumberFormatUtils.format(playInfo
                                            .getRates().get(0).getMaxOdds())));
                        }
                    } else {
                        view.setLoadingMore(false);
                    }
                    // Both collections are reused instead of replaced, so the view's references to
                    // ballRows keep pointing at the current rows.
                    if (ballRates == null) {
                        ballRates = new HashMap<>();
                    } else {
                        ballRates.clear();
                    }
                    if (playInfo.getRates() != null) {
                        for (BetOption rate : playInfo.getRates()) {
                            ballRates.put(rate.getBall(), rate);
                        }
                    }
                    if (ballRows == null) {
                        ballRows = new ArrayList<>();
                    } else {
                        ballRows.clear();
                    }
                    Map<String, String> tempShengxiaoMap = new HashMap<>();
                    // Zodiac plays attach a number list to each ball: from the first layout row's
                    // balls for the 7013 family, otherwise from a calendar map keyed on the play
                    // id and the current period's end time (0 when no period is loaded).
                    if (isZodiac) {
                        if (LotteryUtils.isLotteryId7013Family(playInfo
                                .getRulefile()) && playInfo.getLayout().size() > 0) {
                            String tempBall = playInfo
                                    .getLayout().get(0).getBalls();
                            tempShengxiaoMap = LotteryUtils
                                    .buildNumberLinesMap(tempBall.split("\\|"));
                        } else {
                            long endTime;
                            if (currentPeriod != null) {
                                endTime = currentPeriod.getEndTime();
                            } else {
                                endTime = 0;
                            }
                            tempShengxiaoMap = LotteryUtils.buildZodiacCalendarMap(getRoomId(), endTime);
                        }
                    }
                    for (LayoutItem item : playInfo.getLayout()) {
                        List<BallEntity> ballEntities = new ArrayList<>();
                        if (!TextUtils.isEmpty(item.getBalls())) {
                            for (String ball : item.getBalls().split("\\|")) {
                                BallEntity ballEntity = new BallEntity();
                                ballEntity.setText(ball);
                                // A ball's own rate wins over the first play rate; the 7070 family
                                // shows both max and min odds separated by a comma.
                                if (ballRates.get(ball) != null) {
                                    if (LotteryUtils.isLotteryId7070Family(playInfo
                                            .getRulefile())) {
                                        ballEntity.setOdds(nf
                                                .format(ballRates.get(ball)
                                                        .getMaxOdds())
                                                + ","
                                                + nf.format(ballRates.get(ball)
                                                .getMinOdds()));
                                    } else {
                                        ballEntity.setOdds(nf
                                                .format(ballRates.get(ball)
                                                        .getMaxOdds()));
                                    }
                                } else if (playInfo.getRates() != null && playInfo.getRates().size() > 0) {
                                    if (LotteryUtils.isLotteryId7070Family(playInfo
                                            .getRulefile())) {
                                        ballEntity.setOdds(nf.format(playInfo
                                                .getRates().get(0).getMaxOdds())
                                                + ","
                                                + nf.format(playInfo.getRates()
                                                .get(0).getMinOdds()));
                                    } else {
                                        ballEntity.setOdds(nf.format(playInfo
                                                .getRates().get(0).getMaxOdds()));
                                    }
                                }
                                ballEntity.setChecked(false);
                                if (isZodiac) {
                                    // 设置号码
                                    String numbers = tempShengxiaoMap.get(ball);
                                    ballEntity.setNumbers(numbers);
                                }
                                // Rates on balls are shown only while view.isSending() is true;
                                // the same test decides whether the max-odds title is shown.
                                if (view.isSending()) {
                                    ballEntity.setShowRate(true);
                                } else {
                                    ballEntity.setShowRate(false);
                                }
                                ballEntities.add(ballEntity);
                            }
                        }
                        BallGroup ballRow = new BallGroup();
                        ballRow.setRowName(item.getName());
                        ballRow.setBallEntityList(ballEntities);
                        if (playInfo.getToolbar() != null) {
                            ballRow.setBtnEntityList(playInfo.getToolbar().getBtns());
                        }
                        if (LotteryUtils.is6hcType(lottery.getCode())) {
                            if (view.isSending()) {
                                ballRow.setIsShowRate(true);
                            } else {
                                ballRow.setIsShowRate(false);
                            }
                            ballRow.setIsShowTop(true);
                            ballRow.setNumColumns(8);
                        } else {
                            // Column count: 10 balls or fewer per row with toolbar buttons (12
                            // balls give 10 columns, 6 give 6), otherwise 6 for a named row and 7
                            // for an unnamed one.
                            int tempColumn = 10;
                            if (ballRow.getBtnEntityList() != null) {
                                tempColumn = ballRow.getBallEntityList().size() > 10 ? 10 : ballRow.getBallEntityList().size();
                            } else {
                                if (!TextUtils.isEmpty(ballRow.getRowName())) {
                                    tempColumn = 6;
                                } else {
                                    tempColumn = 7;
                                }
                            }
                            ballRow.setNumColumns(tempColumn);
                            ballRow.setIsShowRate(false);
                            ballRow.setIsShowTop(false);
                        }
                        // Later rules override earlier ones: temp2 sets four columns, the 702
                        // family sets four columns with rates inside the ball, and the Ksan play
                        // "2060102" sets seven.
                        if (!LotteryUtils.is6hcType(lottery.getCode())) {
                            if (temp2) {
                                if (view.isSending()) {
                                    ballRow.setIsShowRate(true);
                                } else {
                                    ballRow.setIsShowRate(false);
                                }
                                ballRow.setNumColumns(4);
                            }
                        }
                        if (LotteryUtils.isLotteryId702Family(playInfo.getRulefile())) { // 内赔
                            ballRow.setIsRateInside(true);
                            ballRow.setNumColumns(4);
                        } else {
                            ballRow.setIsRateInside(false);
                        }
                        if (LotteryUtils.isKsanType(lotteryCode) && "2060102".equals(getRoomId())) {
                            ballRow.setNumColumns(7);
                        }
                        ballRows.add(ballRow);
                    }
                    // 一行属性 是否折叠
                    if (isFixedPlay) { // 固定玩法 不显示折叠
                        // Fixed plays and the Ksan play "2060102" are always shown expanded;
                        // otherwise temp2 and zodiac plays start collapsed at position 0 and plays
                        // with a position bar pass its buttons to the view.
                        view.showMessages(false, ballRows, null, getTotalNote3() > 0 ? yardLimit : 0);
                    } else {
                        if (LotteryUtils.isKsanType(lotteryCode) && "2060102".equals(getRoomId())) {
                            view.showMessages(false, ballRows, null, getTotalNote3() > 0 ? yardLimit : 0);
                        } else if (temp2) {
                            // temp2 plays are marked as zodiac here, so isValid reports true for
                            // them as well.
                            playInfo.setZodiac(true);
                            view.insertMedia(ballRows, 0, 0); // 0 position 默认折叠状态
                        } else if (isZodiac) {
                            view.insertMedia(ballRows, 0, 0);
                        } else {
                            if (playInfo.getPositionbar() != null
                                    && playInfo.getPositionbar().getBtns() != null
                                    && playInfo.getPositionbar().getBtns().size() > 0) {
                                view.showMessages(true, ballRows, playInfo.getPositionbar().getBtns(), getTotalNote3() > 0 ? yardLimit : 0);
                            } else {
                                view.showMessages(false, ballRows, null, getTotalNote3() > 0 ? yardLimit : 0);
                            }
                        }
                    }
                } else {
                    view.setLoadingMore(true);
                    showMaxOddsTip(String.format(Locale.SIMPLIFIED_CHINESE,
                            context.getString(R.string.betting_chat_bet_max_odds_format),
                            NumberFormatUtils.format(playInfo
                                    .getRates().get(0).getMaxOdds())));
                    view.hideInput();
                }
                // The collapse position is reset to 0 for every new play.
                progressCount = 0;
                view.removeMessage(Math.abs(progressCount)); //折叠
                if (!isFixedPlay) {
                    view.showName(playList.get(playGroupIndex)
                            .getLotteryPlayList().get(playIndex)
                            .getLotteryPlayList().get(subPlayIndex)
                            .getLotteryPlayId());
                } else {
                    view.showName(playList.get(playGroupIndex).getLotteryPlayId());
                }
                betNumber = 0;
                showBetAmount(betNumber, playInfo.getCostAmount());
            }
        }
    }

    /**
     * Opens the confirmation dialog for betCart; count is forwarded to submitBet as the count
     * checked there and used for the period header. Totals are computed before the user can tap
     * confirm, and the confirm tap is ignored within one second of the previous accepted one. With
     * an empty cart only a toast is shown.
     */
    private void showBetCartDialog(final int count, final int tempMulti, final boolean autoStopTracking) {
        if (betCart != null && betCart.size() > 0) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            final View view = View.inflate(context, R.layout.layout_dialog_chat_bet_cart, null);
            dialog.setCancelable(true);
            dialog.setCustomView(view);
            dialog.show();
            view.findViewById(R.id.image_dialog_simple_close)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ConfirmDialog.showing guards each close so a dialog that is already
                            // closed is not closed again.
                            if (!ConfirmDialog.showing) return;
                            dialog.close();
                        }
                    });
            RecyclerView recyclerView = view.findViewById(R.id.recycler_dialog_simple_bet);
            TextView textDialogAmount = view.findViewById(R.id.text_dialog_simple_amount);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            BaseRecyclerAdapter<BetOrder, BetCartViewHolder> adapter = new BetCartAdapter();
            adapter.setData(betCart);
            recyclerView.setAdapter(adapter);
            view.findViewById(R.id.btn_dialog_simple_cancel)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ConfirmDialog.showing) return;
                            dialog.close();
                        }
                    });
            view.findViewById(R.id.btn_dialog_simple_confirm_bet)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((lastClickTime == 0) || System.currentTimeMillis() - lastClickTime > 1000) {
                                lastClickTime = System.currentTimeMillis();
                                // Bets are only submitted while view.isSending() is true;
                                // otherwise the login toast is shown and the dialog closes.
                                if (BetPresenter.this.view.isSending()) {
                                    submitBet(betAmount, count, null, betCart, autoStopTracking);
                                    if (!ConfirmDialog.showing) return;
                                    dialog.close();
                                } else {
                                    ToastUtils.show(R.string.please_login, context);
                                    if (!ConfirmDialog.showing) return;
                                    dialog.close();
                                }
                            }
                        }
                    });
            // Runs after the listeners are set but before any tap can occur, so submitBet receives
            // the betAmount of this cart.
            calcBetTotals(betCart);
            textDialogAmount.setText(buildSupplySpannable(betCount,
                    NumberFormatUtils.format(betAmount)));
        } else {
            ToastUtils.show(R.string.betting_no_selected_number, context);
        }
    }

    /**
     * Shows the odds text as the title only while view.isSending() is true; otherwise the title
     * area is switched off.
     */
    private void showMaxOddsTip(String message) {
        if (view.isSending()) {
            view.setLoadingMore(true);
            view.setTitleText(message);
        } else {
            view.setLoadingMore(false);
        }
    }

    /**
     * Applies a drawn result for period input: if it is the newest period the result popup is
     * shown, and the matching history entry gets the number and time. Nothing happens when
     * prizeHistory is empty or input is empty.
     */
    private void settlePrize(String input, String result, long time) {
        if (prizeHistory != null
                && prizeHistory.size() > 0) {
            if (!TextUtils.isEmpty(input)) {
                if (input.equals(prizeHistory.get(0).getPeriodNo())) { //期号标记
                    showExpiry(lotteryCode, result, time);
                }
                for (LotteryHistoryItem temp : prizeHistory) {
                    if (input.equals(temp.getPeriodNo())) {
                        temp.setLotteryNumber(result);
                        temp.setPrizeTime(time);
                        break;
                    }
                }
                view.onRetry();
            }
        }
    }

    /**
     * Returns the third-level play index.
     */
    @Override
    public int getRecordCount() {
        return subPlayIndex;
    }

    /**
     * Returns the current collapse position set by selectItem and applyPlayLayout.
     */
    @Override
    public int getMultiplier() {
        return progressCount;
    }

    /**
     * Receives the bet count for the current selection. When the play has a cap (total notes and
     * yardLimit both positive) and the last tap was on a ball, it first checks whether the tap
     * went over the cap and, if so, unchecks one surplus ball instead of storing the count.
     * Otherwise it stores the count in betNumber and updates the summary on the next main-thread
     * turn.
     */
    @Override
    public void setSelectedType(final int count) {
        Logger2.logInfo("betCount:" + count); // 投注的注数
        int tempYardLimit = getTotalNote3();
        if (rowIndex > -1 && ballIndex > -1 && tempYardLimit > 0 && yardLimit > 0) {
            if (ballRows != null && ballRows.size() > rowIndex) {
                if (ballRows.get(rowIndex).getBtnEntityList() == null
                        || ballRows.get(rowIndex).getBtnEntityList().size() <= 0) {
                    // The cap is yardLimit × totalNote, e.g. 0.8 × 10 gives 8; a count of 9 takes
                    // the undo path.
                    if (count > yardLimit * tempYardLimit) {
                        int temp = 0;
                        if (playInfo != null
                                && playInfo.getLayout() != null
                                && playInfo.getLayout().size() > 0
                                && !playInfo.getLayout().get(rowIndex).isRepeatable()
                                && !playInfo.getLayout().get(rowIndex).isMuti()) { // 不可重复 不可多选
                            for (int j = 0; j < ballRows.size(); j++) {
                                if (j != rowIndex) { // 清除其他列多余选择的号码
                                    toggleFirstUnchecked(j);
                                    return;
                                }
                            }
                        } else {
                            // Otherwise the first checked ball in the tapped row other than the
                            // tapped one is flipped, which undoes the oldest selection rather than
                            // the new tap.
                            for (BallEntity ballEntity : ballRows.get(rowIndex).getBallEntityList()) { // 遍历号码
                                if (ballIndex != temp) {
                                    if (ballEntity.isChecked()) {
                                        break;
                                    }
                                }
                                temp++;
                            }
                            if (ballRows.get(rowIndex).getBallEntityList().size() > temp) {
                                ballRows.get(rowIndex).getBallEntityList().get(temp).setChecked(!ballRows.get(rowIndex).getBallEntityList().get(temp).isChecked());
                                Observable.create(new ObservableOnSubscribe<Integer>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Integer> emitter) {
                                        emitter.onNext(1);
                                        emitter.onComplete();
                                    }
                                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) {
                                        view.updateMedia(rowIndex, ballRows);
                                        String chooseBallText = buildChooseBallText(false);
                                        if (!TextUtils.isEmpty(chooseBallText)) {
                                            updateBettingAmount(chooseBallText);
                                        } else {
                                            betNumber = 0;
                                            showBetAmount(betNumber, playInfo.getCostAmount());
                                        }
                                    }
                                });
                                return;
                            }
                        }
                    }
                } else {
                    // Rows with toolbar buttons use a per-row cap instead: row size × yardLimit,
                    // truncated; 10 balls at 0.8 allow 8 checked balls. The count argument is not
                    // compared in this branch.
                    int ellipsisCount = ballRows.get(rowIndex).getBallEntityList() == null ? 0 : (int) (ballRows.get(rowIndex).getBallEntityList().size() * yardLimit); // 折叠内数量
                    int tempOverCount = -1;
                    int j = 0;
                    int tempSelectedCount = 0;
                    for (BallEntity ballEntity : ballRows.get(rowIndex).getBallEntityList()) {
                        if (ballEntity.isChecked()) {
                            tempSelectedCount++;
                            // Records only the first checked ball other than the tapped one; if
                            // the tapped ball is the only one checked, nothing is undone.
                            if (tempOverCount == -1) { //只取第一个
                                if (ballIndex != j) {
                                    tempOverCount = j;
                                }
                            }
                        }
                        j++;
                    }
                    if (tempSelectedCount > ellipsisCount) {
                        if (tempOverCount > -1) {
                            ballRows.get(rowIndex).getBallEntityList().get(tempOverCount).setChecked(!ballRows.get(rowIndex).getBallEntityList().get(tempOverCount).isChecked());
                            Observable.create(new ObservableOnSubscribe<Integer>() {
                                @Override
                                public void subscribe(ObservableEmitter<Integer> emitter) {
                                    emitter.onNext(1);
                                    emitter.onComplete();
                                }
                            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) {
                                    view.updateMedia(rowIndex, ballRows);
                                    String chooseBallText = buildChooseBallText(false);
                                    if (!TextUtils.isEmpty(chooseBallText)) {
                                        updateBettingAmount(chooseBallText);
                                    } else {
                                        betNumber = 0;
                                        showBetAmount(betNumber, playInfo.getCostAmount());
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
        // 当前注数 倍数 钱
        betNumber = count;
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                emitter.onNext(1);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                showBetAmount(count, playInfo.getCostAmount());
            }
        });
    }

    /**
     * Returns the live cart list, not a copy.
     */
    @Override
    public ArrayList<BetOrder> getRecords() {
        return betCart;
    }

    @Override
    public BetSlip getTrackingConfig() {
        return lottery;
    }

    /**
     * Loads the lottery detail for the given id and selects its default play. The io-thread step
     * sets isFixedPlay and the play indices before onSuccess runs on the main thread, and
     * onSuccess then stores lottery, playList and lotteryCode and builds the layout of the
     * selected node.
     */
    @Override
    public void setTargetId(String code) {
        LotteryDetailRequest request = new LotteryDetailRequest();
        request.setLotteryId(code);
        request.setExSinglePlay("1");
        ApiClient.getInstance().getService().getLotteryDetailV2("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request).subscribeOn(Schedulers.io()).doOnNext(new Consumer<ApiResponse<LotteryDetail>>() {
            @Override
            public void accept(ApiResponse<LotteryDetail> lotteryDetailApiResponse) throws Exception {
                if (lotteryDetailApiResponse != null) {
                    if (lotteryDetailApiResponse.getData() != null) {
                        LotteryDetail tempBean = lotteryDetailApiResponse.getData();
                        // When the response has no default play id, the indices and isFixedPlay
                        // keep their earlier values and onSuccess uses them against the new list.
                        if (tempBean.getDefaulPlay() != null
                                && !TextUtils.isEmpty(tempBean.getDefaulPlay().getLotteryPlayId())) { // 玩法不为空
                            if (tempBean.getLotteryPlayList() != null
                                    && tempBean.getLotteryPlayList().size() > 0) {
                                List<LotteryPlayNode> play = tempBean.getLotteryPlayList();
                                // The Pcdd type uses a one-level play list; the last node whose id
                                // equals the default play id becomes playGroupIndex, and if none
                                // matches the previous index stays.
                                if (play.get(0) != null && LotteryUtils.isPcddType(tempBean.getLottery().getCode())) {
                                    isFixedPlay = true;
                                    int i = 0;
                                    for (LotteryPlayNode temp : tempBean.getLotteryPlayList()) {
                                        if (tempBean.getDefaulPlay().getLotteryPlayId().equals(temp.getLotteryPlayId())) {
                                            playGroupIndex = i;
                                        }
                                        i++;
                                    }
                                    // The default play's descriptions are copied into the chosen
                                    // node so the view can show them without another request.
                                    tempBean.getLotteryPlayList().get(playGroupIndex).setPlayDesc(tempBean.getDefaulPlay().getPlayDesc());
                                    tempBean.getLotteryPlayList().get(playGroupIndex).setPrizeDesc(tempBean.getDefaulPlay().getPrizeDesc());
                                    tempBean.getLotteryPlayList().get(playGroupIndex).setBettingExample(tempBean.getDefaulPlay().getBettingExample());
                                } else {
                                    isFixedPlay = false;
                                    // Other types search the three-level tree; the helper returns
                                    // the group, play and sub-play positions in that order.
                                    int[] positions = LotteryUtils.findLotteryPlayPosition(tempBean.getLotteryPlayList(), tempBean.getDefaulPlay().getLotteryPlayId());
                                    playGroupIndex = positions[0];
                                    playIndex = positions[1];
                                    subPlayIndex = positions[2];
                                    tempBean.getLotteryPlayList().get(playGroupIndex).getLotteryPlayList().get(playIndex).getLotteryPlayList().get(subPlayIndex).setPlayDesc(tempBean.getDefaulPlay().getPlayDesc());
                                    tempBean.getLotteryPlayList().get(playGroupIndex).getLotteryPlayList().get(playIndex).getLotteryPlayList().get(subPlayIndex).setPrizeDesc(tempBean.getDefaulPlay().getPrizeDesc());
                                    tempBean.getLotteryPlayList().get(playGroupIndex).getLotteryPlayList().get(playIndex).getLotteryPlayList().get(subPlayIndex).setBettingExample(tempBean.getDefaulPlay().getBettingExample());
                                }
                            }
                        }
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<LotteryDetail>(context) {
            @Override
            public void onSuccess(LotteryDetail bean) {
                // A response whose play list is null only shows the no-data toast; lottery and
                // playList keep their previous values.
                if (bean != null && bean.getLotteryPlayList() != null) {
                    lottery = bean.getLottery();
                    playList = bean.getLotteryPlayList();
                    if (bean.getLottery() != null) {
                        lotteryCode = bean.getLottery().getCode();
                    }
                    if (isFixedPlay) { //固定玩法
                        view.setHint(playList.get(playGroupIndex).getPlayName());
                        applyPlayLayout(playList.get(playGroupIndex).getLayout());
                    } else {
                        view.setHint(playList.get(playGroupIndex).getPlayName() + "-"
                                + playList.get(playGroupIndex).getLotteryPlayList().get(playIndex).getLotteryPlayList().get(subPlayIndex).getPlayName());
                        applyPlayLayout(playList.get(playGroupIndex).getLotteryPlayList().get(playIndex).getLotteryPlayList().get(subPlayIndex).getLayout());
                    }
                } else {
                    ToastUtils.show(R.string.betting_no_data, context);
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

    /**
     * Records the tapped cell and applies it to the balls; (-1, -1), or either index -1, only
     * recomputes the selection text. A row marked choose-all inverts every ball in every row, not
     * just that row. Otherwise the tapped ball is flipped and the row's repeat and multi-pick
     * rules are enforced before the new selection text goes to the page.
     */
    @Override
    public void setPeriodAndMultiple(int rowIndex, int ballIndex) {
        this.rowIndex = rowIndex;
        this.ballIndex = ballIndex;
        if (!(rowIndex == -1 || ballIndex == -1)) {
            if (ballRows != null) {
                // playInfo.getLayout().get(rowIndex) assumes the layout has at least rowIndex + 1
                // rows, which holds while ballRows was built from this layout.
                if (playInfo != null
                        && playInfo.getLayout() != null
                        && playInfo.getLayout().size() > 0
                        && (playInfo.getLayout().get(rowIndex).isChooseAll())) {
                    // 全选
                    Flowable
                            .fromIterable(ballRows)
                            .flatMap(new Function<BallGroup, Publisher<BallEntity>>() {
                                @Override
                                public Publisher<BallEntity> apply(BallGroup ballGroup) throws Exception {
                                    return Flowable.fromIterable(ballGroup.getBallEntityList());
                                }
                            })
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BallEntity>() {
                                @Override
                                public void accept(BallEntity ballEntity) throws Exception {
                                    // Flips each ball, so a second tap on a choose-all row clears
                                    // what the first one set.
                                    ballEntity.setChecked(!ballEntity.isChecked());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Exception {
                                    Logger2.logInfo(e.getMessage());
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {
                                    view.setMedia(ballRows);
                                    String chooseBallText = buildChooseBallText(false);
                                    if (!TextUtils.isEmpty(chooseBallText)) {
                                        updateBettingAmount(chooseBallText);
                                    } else {
                                        betNumber = 0;
                                        showBetAmount(betNumber, playInfo.getCostAmount());
                                    }
                                }
                            });
                } else {
                    ballRows.get(rowIndex).getBallEntityList().get(ballIndex).setChecked(!ballRows.get(rowIndex).getBallEntityList().get(ballIndex).isChecked());
                    // 重复
                    if (playInfo != null
                            && playInfo.getLayout() != null
                            && playInfo.getLayout().size() > 0
                            && !playInfo.getLayout().get(rowIndex).isRepeatable()) {
                        if (ballRows.get(rowIndex).getBallEntityList().get(ballIndex).isChecked()) {
                            for (int i = 0; i < ballRows.size(); i++) {
                                if (i != rowIndex) {
                                    ballRows.get(i).getBallEntityList().get(ballIndex).setChecked(false);
                                }
                            }
                            view.setMedia(ballRows);
                        }
                    }
                    // 多选
                    if (playInfo != null
                            && playInfo.getLayout() != null
                            && playInfo.getLayout().size() > 0
                            && !playInfo.getLayout().get(rowIndex).isMuti()) {
                        if (ballRows.get(rowIndex).getBallEntityList().get(ballIndex).isChecked()) {
                            for (int i = 0; i < ballRows.get(rowIndex).getBallEntityList().size(); i++) {
                                if (i != ballIndex) {
                                    ballRows.get(rowIndex).getBallEntityList().get(i).setChecked(false);
                                }
                            }
                            view.updateMedia(rowIndex, ballRows);
                        }
                    }
                    String chooseBallText = buildChooseBallText(false);
                    if (!TextUtils.isEmpty(chooseBallText)) {
                        updateBettingAmount(chooseBallText);
                    } else {
                        betNumber = 0;
                        showBetAmount(betNumber, playInfo.getCostAmount());
                    }
                }
            }
        } else {
            String chooseBallText = buildChooseBallText(false);
            if (!TextUtils.isEmpty(chooseBallText)) {
                updateBettingAmount(chooseBallText);
            } else {
                betNumber = 0;
                showBetAmount(betNumber, playInfo.getCostAmount());
            }
        }
    }

    /**
     * Rebuilds betCart from the current selection before the cart dialog opens; the name does not
     * describe this. The 6hc type and fixed plays split the selection per ball or row through
     * buildBetsFromRows. Other plays produce one order costing cost × betNumber, carrying all
     * rates when the rate type is "1", the rates of the checked balls when there are several
     * rates, and the play's rate list otherwise.
     */
    @Override
    public void showLoading() {
        if (betCart != null) {
            betCart.clear();
        }
        if (LotteryUtils.is6hcType(lotteryCode)) {
            buildBetsFromRows(playInfo.getCostAmount(), false);
        } else {
            if (!isFixedPlay) {
                if (playInfo.getRates() != null && playInfo.getRates().size() > 1) {
                    if ("1".equals(playInfo.getRateType())) {
                        addSingleBet(playInfo.getCostAmount(), betNumber, playInfo.getRates(), playInfo.getCostAmount() * betNumber, 0, multi);
                    } else {
                        // Checked balls without their own rate are skipped here, so the order can
                        // carry fewer rates than checked balls.
                        List<BetOption> tempRates = new ArrayList<>();
                        for (BallGroup rows : ballRows) {
                            for (BallEntity ballEntity : rows.getBallEntityList()) {
                                if (ballEntity.isChecked()) {
                                    if (ballRates.get(ballEntity.getText()) != null) {
                                        tempRates.add(ballRates.get(ballEntity.getText()));
                                    }
                                }
                            }
                        }
                        addSingleBet(playInfo.getCostAmount(), betNumber, tempRates, playInfo.getCostAmount() * betNumber, 0, multi);
                    }
                } else {
                    addSingleBet(playInfo.getCostAmount(), betNumber, playInfo.getRates(), playInfo.getCostAmount() * betNumber, 0, multi);
                }
            } else {
                buildBetsFromRows(playInfo.getCostAmount(), false);
            }
        }
    }

    /**
     * Redisplays the current summary; uses a cost of 0 when no play is loaded.
     */
    @Override
    public void hideLoading() {
        showBetAmount(betNumber, playInfo == null ? 0 : playInfo.getCostAmount());
    }

    /**
     * Starts the bet flow: in game mode "2" it first demands a period with a record id, a period
     * number and an end time. After checkBetValid passes, the cart is rebuilt and the confirmation
     * dialog opens with multi as its count, but only while view.isSending() is true.
     */
    @Override
    public void refreshList() {
        if ("2".equals(gameMode)) {
            if (currentPeriod == null || TextUtils.isEmpty(currentPeriod.getLotteryRecordId())
                    || TextUtils.isEmpty(currentPeriod.getPeriodNo())
                    || currentPeriod.getEndTime() == 0) {
                ToastUtils.show(R.string.betting_down_time, context);
                return;
            }
        }
        if (checkBetValid()) {
            showLoading();
            if (view.isSending()) {
                showBetCartDialog(multi, multiplier, autoStop);
            } else {
                ToastUtils.show(R.string.please_login, context);
            }
        }
    }

    /**
     * True when the loaded play is marked zodiac, which applyPlayLayout also sets for plays with
     * several rates.
     */
    @Override
    public boolean isValid() {
        return playInfo != null && playInfo.isZodiac();
    }

    /**
     * Stores the banker id used in banker mode; submitBet refuses banker bets while it is empty or
     * equals the logged-in user.
     */
    @Override
    public void showMessage(String id) {
        bankerId = id;
    }

    @Override
    public String getTargetId() {
        return lotteryCode;
    }

    /**
     * Resets the panel after a successful bet: restores the original cost, resets multi to 1
     * outside banker mode, unchecks all balls, shows the success toast and empties the cart. The
     * cart is cleared here directly; dismiss only unchecks balls and position items.
     */
    @Override
    public void clearSelection() {
        if (costAmountBackup > 0 && playInfo != null) {
            playInfo.setCostAmount(costAmountBackup);
        }
        if (!isBankerMode) {
            multi = 1;
        }
        dismiss();
        ToastUtils.show(R.string.betting_success, context);
        resetBetState();
        if (betCart != null) {
            betCart.clear();
        }
    }

    /**
     * Unchecks every ball and every selected position item. The unchecking is delivered on the
     * main thread, and only after the last ball is cleared are betNumber reset, the summary
     * redrawn and the rows handed back to the view at the current collapse position, so the view
     * never redraws half-cleared rows.
     */
    @Override
    public void dismiss() {
        if (ballRows != null) {
            Flowable
                    .fromIterable(ballRows)
                    .flatMap(new Function<BallGroup, Publisher<BallEntity>>() {
                        @Override
                        public Publisher<BallEntity> apply(BallGroup ballGroup) throws Exception {
                            return Flowable.fromIterable(ballGroup.getBallEntityList());
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BallEntity>() {
                        @Override
                        public void accept(BallEntity item) throws Exception {
                            item.setChecked(false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            betNumber = 0;
                            showBetAmount(0, playInfo == null ? 0 : playInfo.getCostAmount());
                            if (view != null) {
                                view.addMedia(ballRows, 0, progressCount);
                            }
                        }
                    });
            // Position items are cleared only for plays with a position bar, and the view is
            // scrolled to the bottom when that finishes.
            if (playInfo != null
                    && playInfo.getPositionbar() != null
                    && playInfo.getPositionbar().getBtns() != null
                    && playInfo.getPositionbar().getBtns().size() > 0) {
                if (view != null && view.getMessages() != null && view.getMessages().size() > 0) {
                    Flowable
                            .fromIterable(view.getMessages())
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BetItem>() {
                                @Override
                                public void accept(BetItem item) throws Exception {
                                    item.setSelected(false);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {
                                    view.scrollToBottom();
                                }
                            });

                }
            }
        }
    }

    /**
     * Returns the first-level play index.
     */
    @Override
    public int getPeriod() {
        return playGroupIndex;
    }

    /**
     * Returns the cost per bet of the loaded play, or 0 when none is loaded.
     */
    @Override
    public double getValue() {
        return playInfo == null ? 0 : playInfo.getCostAmount();
    }

    /**
     * Changes the cost per bet for the loaded play and redraws the summary; clearSelection
     * restores the layout's original cost after a successful bet.
     */
    @Override
    public void setValueAmount(double value) {
        if (playInfo != null) {
            playInfo.setCostAmount(value);
            showBetAmount(betNumber, playInfo.getCostAmount());
        }
    }

    @Override
    public void setTitle(String title) {
        gameMode = title;
    }

    /**
     * 是否是代投 是指是否是代投  如果是代投 取bankerId
     *
     * @param checked 是
     */
    @Override
    public void setChecked(boolean checked) {
        isBankerMode = checked;
    }

    /**
     * Asks the server for the open period list and the prize history of lotteryId. IOExceptions
     * are retried inside the request after the shared delay; other errors and closed periods go
     * through retryFetchPeriod. Both paths advance the same retryCount, so together they stop
     * after 10 retries until an open period resets the counter.
     */
    @Override
    public void submitOrder(final String lotteryId, final int number, final boolean shouldToast, final boolean autoStopTracking) {
        LotteryRequest request = new LotteryRequest();
        request.setLotteryId(lotteryId);
        request.setNum(number);
        ApiClient.getInstance().getService()
                .queryLotteryRecordListV2("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) {
                return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) {
                        Logger2.logInfo(throwable.toString());
                        if (throwable instanceof IOException && retryCount < 10) {
                            retryCount += 1;
                            retryDelay = retryCount * 1000 + 1000;
                            return Observable.just(1).delay(retryDelay, TimeUnit.MILLISECONDS);
                        } else {
                            // Errors other than IOException, and IOExceptions once the counter
                            // reaches 10, are passed on to onFailure.
                            return Observable.error(throwable);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<LotteryHistory>(context, false, shouldToast) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(LotteryHistory data) {
                        if (data != null) {
                            if (data.getRecordList() != null
                                    && data.getRecordList().size() > 0) {
                                // A first record whose end time is not after the server time is
                                // already closed, so the request is repeated later instead of
                                // betting on it.
                                if (data.getRecordList().get(0).getEndTime() <= data.getRecordList().get(0).getSysDate()) {
                                    retryFetchPeriod(lotteryId, number, shouldToast, autoStopTracking);
                                } else {
                                    // An open period resets the retry state and the clock offset,
                                    // since sysDate now comes fresh from the server.
                                    retryCount = 0;
                                    retryDelay = 0;
                                    timeOffset = 0;

                                    currentPeriod = data.getRecordList().get(0);
                                    if (view != null) {
                                        // The view receives the period number and the remaining
                                        // time in milliseconds, endTime − sysDate.
                                        view.sendMessage(currentPeriod.getPeriodNo(),
                                                currentPeriod.getEndTime() - currentPeriod.getSysDate(), autoStopTracking);
                                    }
                                }
                            } else {
                                // With no records an empty period object is stored; checkBetValid
                                // then passes the null test but the game-mode "2" check in
                                // refreshList still needs its fields.
                                currentPeriod = new LotteryRecord3();
                                if ("2".equals(gameMode)) {
                                    view.setSendEnabled(true);
                                }
                            }
                            if (view != null) {
                                // The newest draw becomes the title; its numbers are shown when
                                // present, otherwise placeholders.
                                if (data.getPrizeHistoryList() != null && data.getPrizeHistoryList().size() > 0) {
                                    view.showTitle(data.getPrizeHistoryList().get(0).getPeriodNo());
                                    if (!TextUtils.isEmpty(data.getPrizeHistoryList().get(0).getLotteryNumber())) {
                                        notifyPrizeNumber(lotteryCode, data.getPrizeHistoryList().get(0).getLotteryNumber(),
                                                data.getPrizeHistoryList().get(0).getPrizeTime());
                                    } else {
                                        notifyPrizeNumber(lotteryCode, "", 0);
                                    }
                                } else {
                                    notifyPrizeNumber(lotteryCode, "", 0);
                                }
                                // Replaces the history list, including with null when the server
                                // sends none; getOptions and the other readers test for null.
                                prizeHistory = data.getPrizeHistoryList();
                                view.onRetry();
                            }
                        } else {
                            retryFetchPeriod(lotteryId, number, shouldToast, autoStopTracking);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (shouldToast) {
                            if (TextUtils.isEmpty(msg)) {
                                ToastUtils.show(R.string.network_error, context);
                            } else {
                                ToastUtils.show(msg, context);
                            }
                        }
                        retryFetchPeriod(lotteryId, number, shouldToast, autoStopTracking);
                    }
                });
    }

    /**
     * Sets the room ids and the multiplier together, unlike setRoomAndTargetId, which leaves multi
     * unchanged.
     */
    @Override
    public void showDetail(String chatRoomId, String ryRoomId, int multi) {
        this.chatRoomId = chatRoomId;
        this.ryRoomId = ryRoomId;
        this.multi = multi;
    }

    @Override
    public void setRoomAndTargetId(String chatRoomId, String ryRoomId) {
        this.chatRoomId = chatRoomId;
        this.ryRoomId = ryRoomId;
    }

    /**
     * Shows drawn numbers in the popup, choosing how to split them and which summary line to add
     * by lottery type: the 6hc type splits with splitPlusExpression and sets the first flag; the
     * Pcdd, Ksan and Ssc types split on commas and add their own summary text; others split on
     * commas with no summary.
     */
    @Override
    public void showExpiry(String code, String number, long prizeTime) {
        if (view != null) {
            if (LotteryUtils.is6hcType(code)) {
                view.showPopup(true, false, "", LotteryUtils.splitPlusExpression(number), prizeTime);
            } else if (LotteryUtils.isPcddType(code)) {
                List<String> tempBalls = LotteryUtils.splitCommaList(number);
                view.showPopup(false, false, LotteryUtils.formatSumDetail(context, tempBalls), tempBalls, prizeTime);
            } else if (LotteryUtils.isKsanType(code)) {
                List<String> tempBalls = LotteryUtils.splitCommaList(number);
                view.showPopup(false, false, LotteryUtils.formatSizeParityLine(context, tempBalls), tempBalls, prizeTime);
            } else if (LotteryUtils.isSscType(code)) {
                List<String> tempStrings = LotteryUtils.splitCommaList(number);
                view.showPopup(false, false, LotteryUtils.formatSumSizeParity(context, tempStrings), tempStrings, prizeTime);
            } else {
                view.showPopup(false, false, "", LotteryUtils.splitCommaList(number), prizeTime);
            }
        }
    }

    /**
     * Returns the multiplier multi.
     */
    @Override
    public int getStatus() {
        return multi;
    }

    /**
     * Clears the tracking state; multi is handled separately in clearSelection.
     */
    public void resetBetState() {
        multiplier = 0;
        autoStop = false;
    }

    @Override
    public List<LotteryHistoryItem> getOptions() {
        if (prizeHistory == null) {
            prizeHistory = new ArrayList<>();
        }
        return prizeHistory;
    }

    /**
     * Only recomputes the selection text and summary; position is not used.
     */
    @Override
    public void removeAt(int position) {
        String chooseBallText = buildChooseBallText(false);
        if (!TextUtils.isEmpty(chooseBallText)) {
            updateBettingAmount(chooseBallText);
        } else {
            betNumber = 0;
            showBetAmount(betNumber, playInfo.getCostAmount());
        }
    }

    @Override
    public List<LotteryPlayNode> getItems() {
        return playList;
    }


    /**
     * Returns true, after showing the cap toast, when betNumber exceeds yardLimit × totalNote and
     * both factors are positive; the name does not describe this. With 0.8 × 10 a count of 9
     * returns true.
     */
    @Override
    public boolean isLoggedIn() {
        int yardLimit2 = getTotalNote3();
        boolean isYardLimit = betNumber > yardLimit * yardLimit2 && yardLimit2 > 0 && yardLimit > 0;
        if (isYardLimit) {
            ToastUtils.show(String.format(Locale.SIMPLIFIED_CHINESE, context.getString(R.string.betting_yard_limit_format), (int) (yardLimit * 10)), context);
        }
        return isYardLimit;
    }

    /**
     * Only stores the three play indices; the layout is not reloaded until setErrorText or
     * setTargetId runs.
     */
    @Override
    public void setTimeRange(int rowIndex, int playIndex, int subPlayIndex) {
        this.playGroupIndex = rowIndex;
        this.playIndex = playIndex;
        this.subPlayIndex = subPlayIndex;
    }

    /**
     * Advances the local clock by one second per call; checkBetValid compares the period's begin
     * time against sysDate + timeOffset.
     */
    @Override
    public void onRefresh() {
        timeOffset += 1000;
    }

    /**
     * Stores the absolute collapse position at once and asks the view to collapse on the next
     * main-thread turn.
     */
    @Override
    public void selectItem(final int rowNo) {
        progressCount = Math.abs(rowNo);
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                view.removeMessage(Math.abs(rowNo)); //折叠
            }
        });
    }

    /**
     * Returns isFixedPlay.
     */
    @Override
    public boolean isEnabled() {
        return isFixedPlay;
    }

    /**
     * Cancels the tracked requests and timers and drops the view. The one-shot main-thread hops
     * and the Flowable walks are not in either container, so a callback already queued can still
     * run after this.
     */
    @Override
    public void onDestroy() {
        disposables.dispose();
        disposables2.dispose();
        view = null;
    }

    @Override
    public LotteryRecord3 getSummary() {
        return currentPeriod;
    }

    /**
     * 设置玩法的号码
     *
     * @param content
     */
    @Override
    public void showToast(final String content) {
        // Applies text-entered numbers to the balls. A play without layout rows just passes the
        // text to the page and the draft field. Otherwise the text is split into groups on "|" and
        // each group is matched to one row in order.
        if (playInfo.getLayout() == null) {
            // 已选
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) {
                    emitter.onNext(1);
                    emitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) {
                    updateBettingAmount(content);
                    view.setDraft(content);
                }
            });
        } else {
            // Spacing each "|" before splitting keeps empty groups: "1,2||3" becomes ["1,2 ", "
            // ", " 3"], which trim to "1,2", "" and "3", so the middle row is cleared.
            final String[] numberGroups = content.replaceAll("\\|", " | ").split("\\|");
            // zip pairs the n-th ball list with the n-th group and stops at the shorter stream, so
            // surplus groups are ignored and rows without a group keep their current state.
            Observable
                    .zip(Observable
                            .create(new ObservableOnSubscribe<List<BallEntity>>() {
                                @Override
                                public void subscribe(ObservableEmitter<List<BallEntity>> emitter) throws Exception {
                                    // With a position bar, an empty list is emitted first so the
                                    // first group is matched to the position items instead of the
                                    // first ball row.
                                    if (playInfo.getPositionbar() != null && playInfo.getPositionbar().getBtns() != null && playInfo.getPositionbar().getBtns().size() > 0) {
                                        emitter.onNext(new ArrayList<BallEntity>());
                                    }
                                    for (BallGroup ballRow : ballRows) {
                                        emitter.onNext(ballRow.getBallEntityList());
                                    }
                                    emitter.onComplete();
                                }
                            }).subscribeOn(Schedulers.computation()),
                            Observable
                                    .create(new ObservableOnSubscribe<String>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                            for (String group : numberGroups) {
                                                // 预览号码列表
                                                emitter.onNext(group.trim());
                                            }
                                            emitter.onComplete();
                                        }
                                    }).subscribeOn(Schedulers.computation()), new BiFunction<List<BallEntity>, String, Integer>() {
                                @Override
                                public Integer apply(List<BallEntity> ballItems, String number) throws Exception {
                                    // 投注区球列表重设状态
                                    int errorCount = 0;
                                    if (playInfo.getPositionbar() != null && playInfo.getPositionbar().getBtns() != null && playInfo.getPositionbar().getBtns().size() > 0) {
                                        // 有位置栏
                                        if (ballItems.size() == 0) {
                                            if (!TextUtils.isEmpty(number) && view.getMessages() != null && view.getMessages().size() > 0) {
                                                String[] positions = number.split(",");
                                                for (BetItem tempPosition : view.getMessages()) {
                                                    tempPosition.setSelected(false);
                                                    for (String position : positions) {
                                                        if (tempPosition.getOperator().equals(position)) {
                                                            tempPosition.setSelected(true);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // 有小球
                                            if (!TextUtils.isEmpty(number)) {
                                                String[] tempBalls = number.split(",");
                                                for (BallEntity ballEntity : ballItems) {
                                                    ballEntity.setChecked(false);
                                                    for (String tempText : tempBalls) {
                                                        if (ballEntity.getText().equals(tempText)) { // 如果左侧球有匹配项 则选中
                                                            // Counts matched balls; a ball text listed twice in
                                                            // the group is counted twice.
                                                            errorCount++;
                                                            ballEntity.setChecked(true);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // 有小球
                                                for (BallEntity ballEntity : ballItems) {
                                                    ballEntity.setChecked(false);
                                                }
                                            }
                                        }
                                    } else { // 无位置栏
                                        if (!TextUtils.isEmpty(number)) {
                                            String[] tempBalls = number.split(",");
                                            for (BallEntity ballEntity : ballItems) {
                                                ballEntity.setChecked(false);
                                                for (String tempText : tempBalls) {
                                                    if (ballEntity.getText().equals(tempText)) { // 如果左侧球有匹配项 则选中
                                                        errorCount++;
                                                        ballEntity.setChecked(true);
                                                    }
                                                }
                                            }
                                        } else {
                                            for (BallEntity ballEntity : ballItems) {
                                                ballEntity.setChecked(false);
                                            }
                                        }
                                    }
                                    return errorCount;
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Integer errorCount) {
                            // The view is told the match count of each row that matched at least
                            // one ball.
                            if (errorCount > 0
                                    && view != null) {
                                view.setMode(errorCount);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        // After all rows are processed the selection text goes to the page and the
                        // rows are redrawn; even an empty text is sent here.
                        @Override
                        public void onComplete() {
                            if (view != null) {
                                if (playInfo.getPositionbar() != null && playInfo.getPositionbar().getBtns() != null && playInfo.getPositionbar().getBtns().size() > 0) {
                                    view.scrollToBottom();
                                }
                                String chooseBallText = buildChooseBallText(false);
                                updateBettingAmount(chooseBallText);
                                view.setMedia(ballRows);
                            }
                        }
                    });
        }
    }

    /**
     * Handles a draw event. An updated event is applied directly through settlePrize. Otherwise
     * the periods still missing numbers are collected: if the event fills the only one, it is
     * applied directly, and in every other case the missing periods are fetched from the server.
     * Nothing happens while prizeHistory is empty.
     */
    @Override
    public void setOrder(LotteryEvent temp) {
        if (temp != null) {
            if (prizeHistory != null
                    && prizeHistory.size() > 0) {
                if (temp.isUpdated()) {
                    settlePrize(temp.getPeriodNo(), temp.getLotteryNumber(), temp.getPrizeTime());
                } else {
                    disposables.add(Observable
                            .create(new ObservableOnSubscribe<List<String>>() {
                                @Override
                                public void subscribe(ObservableEmitter<List<String>> emitter) {
                                    List<String> emptyTimes = new ArrayList<>();
                                    for (LotteryHistoryItem lotteryHistoryItem : prizeHistory) {
                                        if (TextUtils.isEmpty(lotteryHistoryItem.getLotteryNumber())) {
                                            emptyTimes.add(lotteryHistoryItem.getPeriodNo());
                                        }
                                    }
                                    emitter.onNext(emptyTimes);
                                    emitter.onComplete();
                                }
                            })
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<String>>() {
                                @Override
                                public void accept(List<String> strings) {
                                    if (strings != null && strings.size() > 0) {
                                        // The direct path needs the event's period number, a
                                        // number and a positive prize time; anything less falls
                                        // back to the server request.
                                        if (strings.size() == 1 && !TextUtils.isEmpty(temp.getPeriodNo())
                                                && strings.contains(temp.getPeriodNo())
                                                && !TextUtils.isEmpty(temp.getLotteryNumber())
                                                && temp.getPrizeTime() > 0) {
                                            settlePrize(temp.getPeriodNo(), temp.getLotteryNumber(), temp.getPrizeTime());
                                        } else {
                                            fetchPrizeNumbers(view.getInput(), strings);
                                        }
                                    }
                                }
                            }));
                }
            }
        }
    }

    @Override
    public int getPlayIndex() {
        return playIndex;
    }

    /**
     * Returns the single-bet limit of the current play node truncated to int, or 0 before playList
     * is loaded.
     */
    @Override
    public int getCount() {
        if (playList != null) {
            double tempYardLimit;
            if (!isFixedPlay) {
                tempYardLimit = playList.get(playGroupIndex).getLotteryPlayList()
                        .get(playIndex).getLotteryPlayList()
                        .get(subPlayIndex).getSingleLimit();
            } else {
                tempYardLimit = playList.get(playGroupIndex).getSingleLimit();
            }
            return (int) tempYardLimit;
        }
        return 0;
    }

    @Override
    public void setRoomId(String code) {
        lotteryCode = code;
    }


    /**
     * Returns the id of the current play node, or an empty string before playList is loaded;
     * several LotteryUtils checks take this value.
     */
    @Override
    public String getRoomId() {
        if (playList != null) {
            if (!isFixedPlay) {
                return playList.get(playGroupIndex)
                        .getLotteryPlayList().get(playIndex)
                        .getLotteryPlayList().get(subPlayIndex)
                        .getLotteryPlayId();
            } else {
                return playList.get(playGroupIndex).getLotteryPlayId();
            }
        }
        return "";
    }

    /**
     * Returns the current bet count.
     */
    @Override
    public int getPosition() {
        return betNumber;
    }

    /**
     * Reloads the layout of the current play node, sending playId as the lottery id and the node's
     * own id as the play id.
     */
    @Override
    public void setErrorText(String playId) {
        if (!isFixedPlay) {
            // 当期房间 设置投注编号
            fetchPlayDetail(playId, playList.get(playGroupIndex).getLotteryPlayList()
                    .get(playIndex).getLotteryPlayList()
                    .get(subPlayIndex).getLotteryPlayId());
        } else {
            // 当期房间 设置投注编号
            fetchPlayDetail(playId, playList.get(playGroupIndex)
                    .getLotteryPlayId());
        }
    }

    /**
     * Only triggers the random ball pick on the page.
     */
    @Override
    public void hideKeyboard() {
        randomizeBallsJs();
    }

}
