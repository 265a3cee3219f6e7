/*
 * Exercises the app's lottery and betting features end to end against a StubServer restarted for
 * each test, using a fresh signed-up demo account. Some tests call presenters directly with small
 * callback objects that store results in fields (records, order, draws, types, trend, closed),
 * which the until() helper polls in 250 ms settles. Other tests drive real screens through
 * AppDriver by id name or visible text and check balances, toasts and screen text. Many expected
 * balances are 2000 less the amounts bet. ballOneIs builds the standard single bet used
 * throughout, and roomSheet, chase and ownSlipPlacesBet hold setups that several tests share.
 */
package com.alpha.tg050201;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.FragmentActivity;

import com.alpha.book.ui.fragment.chat.BettingRecordModel;
import com.alpha.book.ui.fragment.chat.ChatOrderDialogFragment;
import com.alpha.common.ui.activity.bettingSlips.BettingSlipCallback;
import com.alpha.common.ui.activity.bettingSlips.BettingSlipPresenter;
import com.alpha.common.ui.activity.bettingSlips.BettingSlipsActivity;
import com.alpha.common.ui.activity.tracking.IntelligentTrackingActivity;
import com.alpha.common.ui.activity.trend.TrendMenuActivity;
import com.alpha.book.ui.activity.personalCenter.betSet.BetSetPresenterImpl;
import com.alpha.common.ui.activity.lottery.LotteryPresenterImpl;
import com.alpha.common.ui.activity.orderItem.OrderItemPresenterImpl;
import com.alpha.common.ui.activity.orderItem.OrderItemView;
import com.alpha.common.ui.activity.tracking.TrackingPresenterImpl;
import com.alpha.common.ui.activity.tracking.TrackingView;
import com.alpha.common.ui.activity.trend.TrendPresenterImpl;
import com.alpha.common.ui.activity.trend.TrendView;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BetOption;
import com.obrovan.test.BetOrder;
import com.obrovan.test.BettingRecord;
import com.obrovan.test.BettingRecord2;
import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.LotteryRecord2;
import com.obrovan.test.LotteryRecord3;
import com.obrovan.test.LotteryRequest;
import com.obrovan.test.LotteryType;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.TrendDisplayResponse;
import com.obrovan.test.TrendLotteryData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The lottery and betting jobs, through the app's presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    private StubServer server;
    private long started;
    /**
     * Set by any presenter callback that finishes a screen (closeSlip, finishWithSuccess,
     * finishWithResult); tests that wait on it twice must reset it to false in between.
     */
    private boolean closed;
    /**
     * records, trend, order, draws and types are filled in by presenter callbacks; null means the
     * answer has not arrived yet.
     */
    private List<BettingRecord> records;
    private TrendLotteryData trend;
    private BettingRecord2 order;
    private List<LotteryHistoryItem> draws;
    private List<LotteryType> types;

    @Before
    public void setUp() throws Exception {
        System.setProperty("stub.periodSeconds", "300");   // no draw closes a period while a test bets on it
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");   // the device id header
        // The API client is created only when no instance exists yet, so an existing one is
        // reused.
        if (ApiClient.getInstance() == null) ApiClient.init(app);
        server = LaunchApp.startBackend();
        // The start time is passed to driver.afterFirstDraw, so draw waits count from this
        // server's start.
        started = System.currentTimeMillis();
        driver.signUp("bettor", "09");   // a demo account starts with a credit of 2000
    }

    @After
    public void tearDown() {
        // The driver is closed before the server stops, and the period property is cleared last,
        // so a test that changed it (recordRowsOpenTheirOwnBets) does not leak it into the next
        // test.
        driver.close();
        server.stop();
        System.clearProperty("stub.periodSeconds");
    }

    /** Settles until the condition holds, up to 8 s. */
    private void until(java.util.function.BooleanSupplier done) {
        // 32 rounds of 250 ms make the 8 s limit. It returns quietly on timeout, so callers assert
        // afterwards to get a readable failure.
        for (int i = 0; i < 32 && !done.getAsBoolean(); i++) driver.settle(250);
    }

    /** Settles until a view of this id name or text is shown, up to 8 s. */
    private void shown(String idOrText) {
        until(() -> {
            try {
                // driver.find throws AssertionError while nothing matches, which here only means
                // to keep waiting.
                return driver.find(idOrText) != null;
            } catch (AssertionError e) {
                return false;
            }
        });
    }

    /** My bet records of lottery 1, as the records page loads them. */
    private List<BettingRecord> records() {
        // Cleared first so the wait below sees this load's answer, not a list from an earlier
        // call.
        records = null;
        // The callback keeps only the list, ignoring the total and refresh flag; the arguments ask
        // for lottery "1", page 1, 10 rows.
        new BettingRecordModel(app, (total, list, refresh) -> records = list).onBet("", null, null, "1", 1, 10, true);
        until(() -> records != null);
        return records;
    }

    private BettingSlipPresenter slip() {
        // Only closeSlip has an effect (it sets closed), and getLotteryId always answers "1";
        // every other callback is ignored.
        return new BettingSlipPresenter(app, new BettingSlipCallback() {
            public void setTitle(String title, SpannableStringBuilder text) { }
            public void showBetInfo(BetOrder currentBet) { }
            public void showWinText(SpannableStringBuilder winText) { }
            public void closeSlip() { closed = true; }
            public void startCountdown(String periodNo, long delta, boolean isRealTimer) { }
            public String getLotteryId() { return "1"; }
            public void showTotalText(SpannableStringBuilder totalText) { }
            public void evaluateJs(String netUrl) { }
            public void hideLoading() { }
        });
    }

    /**
     * Builds one note on lottery "1", play "1-p1", with 9.8 as both the lowest and highest odds.
     * The list is mutable, so callers can edit the bet or add more bets.
     */
    private List<BetOrder> ballOneIs(String number, double amount) {
        BetOption odds = new BetOption();
        odds.setMaxOdds(9.8);
        odds.setMinOdds(9.8);
        BetOrder order = new BetOrder();
        order.setLotteryId("1");
        order.setLotteryPlayId("1-p1");
        order.setLotteryBettingId("1-p1");
        order.setCode("ssc");
        order.setLotteryNumber(number);
        order.setBetCount(1);
        order.setBetAmount(amount);
        order.setOddsList(List.of(odds));
        List<BetOrder> orders = new ArrayList<>();
        orders.add(order);
        return orders;
    }

    /** Job 2: a bet on the current period reaches the stand-in, the balance drops and my records list it. */
    @Test
    public void betLowersBalanceAndShowsInRecords() {
        // Lets lottery 1 pass its first draw, counted from started, before betting on the current
        // period.
        driver.afterFirstDraw(started, 1);
        BettingSlipPresenter presenter = slip();
        // The period is loaded and given 500 ms before submitting, so the bets go on a known
        // period.
        presenter.loadPeriod("1", 1, false, true);
        driver.settle(500);
        presenter.submitBets(ballOneIs("7", 10));
        // 2000 less the 10 bet gives 1990.00.
        driver.assertBalance("1990.00");
        assertTrue(closed);
        assertEquals(1, records().size());
        assertNotNull(records.get(0).getUserBettingRecordId());
    }

    /** Job 2: a bet above the balance is refused with the stand-in's message and costs nothing. */
    @Test
    public void betAboveBalanceIsRefused() {
        String before = AppConfig.BALANCE.get(app);
        // 5000 is more than the 2000 demo credit, so the server refuses the bet.
        slip().submitBets(ballOneIs("3", 5000));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        // The stored balance must equal the value read before the bet, meaning nothing was
        // charged.
        assertEquals(before, AppConfig.BALANCE.get(app));
    }

    /** Job 6: an open bet's order detail is shown, and cancelling it closes the order as cancelled. */
    @Test
    public void openBetCanBeCancelled() {
        driver.afterFirstDraw(started, 1);
        slip().submitBets(ballOneIs("5", 20));
        until(() -> closed);
        // Reset because the slip's closeSlip set it; the wait after cancelling needs
        // finishWithResult's own signal.
        closed = false;
        // Only one bet was placed, so the first record is that bet.
        String id = records().get(0).getUserBettingRecordId();
        OrderItemPresenterImpl presenter = new OrderItemPresenterImpl(app, new OrderItemView() {
            public void showOrderDetail(BettingRecord2 detail) { order = detail; }
            public void setShareVisible(boolean visible) { }
            public void finishWithResult() { closed = true; }
        });
        presenter.loadOrder(id);
        until(() -> order != null);
        // "0" is the status of a bet not yet drawn; after cancelling, the same order must read
        // "3".
        assertEquals("0", order.getStatus());
        presenter.cancelOrder(id);
        until(() -> closed);
        assertTrue(closed);
        presenter.loadOrder(id);
        // order is not cleared before this reload, so the loop keeps polling until the reloaded
        // detail replaces it with status "3".
        until(() -> "3".equals(order.getStatus()));
        assertEquals("3", order.getStatus());
    }

    /** Job 6: my bet records screen lists the placed bet; its order detail cancels it, and it leaves the records. */
    @Test
    public void recordsScreenOpensAndCancelsOrder() {
        driver.afterFirstDraw(started, 1);
        slip().submitBets(ballOneIs("7", 10));
        until(() -> closed);
        driver.start(new Intent(app, com.alpha.book.ui.activity.lotteryOrder.LotteryOrderActivity.class));
        until(() -> driver.text().contains("Waiting for the draw"));
        driver.tap("Waiting for the draw");
        // The detail's text is matched as a whole, so amount, prize and status must appear in this
        // order.
        until(() -> driver.text().contains("Bet money: 10.00\nPrize money: 0.00\nWaiting for the draw"));
        assertTrue(driver.text(), driver.text().contains("Bet money: 10.00\nPrize money: 0.00\nWaiting for the draw"));
        driver.tap("order_item_cancel");
        until(() -> driver.current() instanceof com.alpha.book.ui.activity.lotteryOrder.LotteryOrderActivity);
        assertTrue(driver.current() instanceof com.alpha.book.ui.activity.lotteryOrder.LotteryOrderActivity);
        driver.start(new Intent(app, com.alpha.book.ui.activity.lotteryOrder.LotteryOrderActivity.class));
        // The first records screen may still be in the view tree, so only text after the last
        // "Reset" (the newest screen) counts, and "Data empty" must come after it.
        until(() -> driver.text().lastIndexOf("Data empty") > driver.text().lastIndexOf("Reset"));
        String reopened = driver.text().substring(driver.text().lastIndexOf("Reset"));   // the newest records screen
        assertTrue(reopened, reopened.contains("Data empty") && !reopened.contains("Waiting for the draw"));
    }

    /** Job 6: my bet records screen made again (a turn of the phone) keeps one records page, and Back closes it. */
    @Test
    public void recordsScreenRecreatedKeepsOnePage() {
        // setup() runs the full lifecycle, and recreate() then rebuilds the activity as a rotation
        // would.
        org.robolectric.android.controller.ActivityController<com.alpha.book.ui.activity.lotteryOrder.LotteryOrderActivity> screen =
                Robolectric.buildActivity(com.alpha.book.ui.activity.lotteryOrder.LotteryOrderActivity.class).setup().recreate();
        // Runs pending main-thread work, so fragment transactions posted during recreation are
        // done before counting.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one fragment means recreation did not add a second records page over the
        // restored one.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        // The controller is closed through AppDriver because this activity was built outside
        // driver.start.
        AppDriver.close(screen);
    }

    /** Job 6: Sum Big and Small placed together and drawn: in game records the Won tab's row opens its own bet (won, its prize), the Lost tab's its own. */
    @Test
    public void recordRowsOpenTheirOwnBets() throws Exception {
        List<BetOrder> bets = new ArrayList<>();
        // Two 2.00 bets on the sum play, Big and Small, so after the draw exactly one wins and one
        // loses.
        for (String side : new String[] {"Big", "Small"}) {
            BetOrder bet = ballOneIs(side, 2).get(0);
            bet.setLotteryPlayId("1-sum");
            bet.setLotteryBettingId("1-sum");
            bets.add(bet);
        }
        // The server is restarted with 10 s periods; since the new server knows no account, a new
        // sign-up follows. The server field is replaced, so tearDown stops the new one.
        server.stop();   // again with 10 s periods: the bets' period is drawn soon, whichever it is on a slow machine
        System.setProperty("stub.periodSeconds", "10");
        server = LaunchApp.startBackend();
        driver.signUp("bettor", "09");
        // Both bets go in one call, so they share one order.
        slip().submitBets(bets);   // one placement: the two bets share its order
        until(() -> closed);
        // Polls for up to 60 rounds of 500 ms (each records() call may wait too) until no record
        // is waiting for the draw.
        for (int i = 0; i < 60 && records().stream().anyMatch(r -> "Waiting for the draw".equals(r.getStatusDesc())); i++) driver.settle(500);   // drawn: one side won, the other lost
        driver.start(new Intent(app, com.alpha.common.ui.activity.gameRecord.GameRecordActivity.class));
        // Each tab is paired with the prize its row must show; 3.96 is the 2.00 stake times the
        // 1.98 that the sum play's Big shows in roomSheetBetsSumPlay.
        for (String[] tab : new String[][] {{"Won", "3.96"}, {"Lost", "0.00"}}) {
            driver.tap(tab[0]);
            String detail = "Bet money: 2.00\nPrize money: " + tab[1] + "\n" + tab[0];
            until(() -> {
                try {
                    // The tap is retried inside the wait because the row may not be listed yet;
                    // once the detail opens, the text check ends the loop.
                    driver.tap("2.00");   // the tab's one row, once its page shows it
                } catch (AssertionError loading) {
                    // the page is still asking for its rows
                }
                return driver.text().contains(detail);
            });
            assertTrue(driver.text(), driver.text().contains(detail));
            // Back returns to the records screen, so the next tab's tap finds its tab.
            driver.back();
        }
    }

    /** Job 4: a chase over three periods with growing multiples places one order per period. */
    @Test
    public void chaseCoversSeveralPeriods() {
        // Multiples 1, 2 and 3 of a 10 stake cost 10 + 20 + 30 = 60, so 2000 becomes 1940.00.
        chase("7", 1, true, 60);   // from the next period on
        driver.assertBalance("1940.00");
        assertTrue(closed);
        assertEquals(3, records().size());
    }

    /** Chases ball 1 = number over three periods of lottery 1 from the given one (0: the current), multiples 1, 2, 3 or all 1. */
    private void chase(String number, int from, boolean growing, double total) {
        LotteryRequest request = new LotteryRequest();
        request.setLotteryId("1");
        // Four periods are asked for, so periods from 1 to 3 still exist when the current one
        // (index 0) is skipped; a shorter list makes subList throw.
        request.setNum(4);
        List<LotteryRecord2> periods = ApiClient.getInstance().getService().queryLotteryRecordList(app.getString(R.string.apiBase),
                new java.util.HashMap<>(), request).blockingFirst().getData().getRecordList().subList(from, from + 3);
        // With growing set the multiples are 1, 2, 3; otherwise every period bets a multiple of 1.
        for (int k = 0; k < 3; k++) periods.get(k).setMultiple(growing ? k + 1 : 1);
        TrackingPresenterImpl presenter = new TrackingPresenterImpl(app, new TrackingView() {
            public void refreshAll() { }
            // finishWithSuccess is the only callback that records anything, by setting closed.
            public void finishWithSuccess() { closed = true; }
            public void showCountdown(String periodNo, long timeRemain, boolean showTip) { }
            public String getLotteryId() { return "1"; }
            public void markNeedRefresh() { }
        });
        presenter.setBetItems(new ArrayList<>(ballOneIs(number, 10)));
        // total must match the periods' multiples and stake, e.g. 60 for 10 × (1 + 2 + 3).
        presenter.submitBets(1, total, periods, true);
    }

    /** Job 7: a lottery's draw history lists the stand-in's drawn periods with their numbers. */
    @Test
    public void drawHistoryLists() {
        // Page 1 of size 10 should give ten draws, each a five-ball number separated by commas.
        new LotteryPresenterImpl(app, (lottery, items, more) -> draws = items).requestPage("1", 1, 10, false);
        until(() -> draws != null);
        assertEquals(10, draws.size());
        assertEquals(5, draws.get(0).getLotteryNumber().split(",").length);
    }

    /** Job 9: the bet settings page lists the lottery types with their lotteries. */
    @Test
    public void betSettingsListLotteryTypes() {
        new BetSetPresenterImpl(app, list -> types = list).onCreate(null);
        until(() -> types != null);
        assertEquals(5, types.size());
        // The first type's first lottery must be Fast 5-Ball, the lottery the other tests bet on.
        assertEquals("Fast 5-Ball", types.get(0).getLotterys().get(0).getLotteryName());
    }

    /** Job 7: the trend table of a lottery is built from the stand-in's draws. */
    @Test
    public void trendBuildsFromDraws() {
        new TrendPresenterImpl(app, new TrendView() {
            public void showError() { }
            public void showContent() { }
            public void showDisplays(List<TrendDisplayResponse.DisplayItem> items) { }
            public void ensureLoaded() { }
            public void setNumber(String number) { }
            // Only showTrendData keeps anything; the other callbacks are ignored.
            public void showTrendData(TrendLotteryData data) { trend = data; }
        }).loadTrend("1", "ssc", "");
        until(() -> trend != null);
        // If no trend arrived, the latest toast is the failure message, which usually carries the
        // error shown.
        assertNotNull(ShadowToast.getTextOfLatestToast(), trend);
        assertTrue(trend.getRecords().size() > 0);
        assertNotNull(trend.getTrendLotteryPEntity());
    }

    private void openSlip() {
        driver.afterFirstDraw(started, 1);
        // The slip opens on lottery "1" with an empty LotteryRecord3 and one 10.00 bet on 7, the
        // same bet ballOneIs builds.
        driver.start(new Intent(app, BettingSlipsActivity.class).putExtra("id", "1").putExtra("record", new LotteryRecord3())
                .putParcelableArrayListExtra("data", new ArrayList<>(ballOneIs("7", 10))));
        driver.settle(800);
    }

    /** Job 1: the hall shows the lottery types as tabs, each page its lotteries with interval and countdown; a lottery opens the picker. */
    @Test
    public void hallOpensLotteryPicker() {
        // The hall fragment is hosted in a bare FragmentActivity, and commitNow attaches it before
        // the wait starts.
        FragmentActivity hall = (FragmentActivity) driver.start(new Intent(app, FragmentActivity.class));
        hall.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.obrovan.test.LotteryTabsFragment.newInstance(null, true)).commitNow();
        until(() -> driver.text().contains("Every 300s"));
        assertTrue(driver.text(), driver.text().contains("Five balls"));
        assertTrue(driver.text(), driver.text().contains("Fast 5-Ball\nEvery 300s"));
        // getGlobalVisibleRect returns true only when part of the row lies inside the visible
        // screen.
        assertTrue(driver.find("Fast 5-Ball").getGlobalVisibleRect(new android.graphics.Rect()));   // the list's rows lie on the screen
        driver.tap("Fast 5-Ball");
        driver.settle(800);
        // Tapping a lottery must open the number picker with the lottery's code, here "ssc".
        assertTrue(driver.current() instanceof com.alpha.common.ui.activity.betting.BettingActivity);
        assertEquals("ssc", driver.current().getIntent().getStringExtra("code"));
    }

    /** Job 2: from the home's lottery, the number picker loads the plays, the picked numbers go to the slip, which shows
     *  the current period and lists them between its header and its buttons, and places them on that period and closes. */
    @Test
    public void pickerHandsNumbersToSlip() {
        driver.afterFirstDraw(started, 1);
        driver.launch();
        driver.tap("Fast 5-Ball");   // the home's lottery entry opens the hall
        shown("Every 300s");
        driver.tap("Fast 5-Ball");
        // The wait ends once a ball labelled 3 is shown, meaning the plays have loaded.
        shown("3");
        Activity picker = driver.current();
        driver.tap("betting_submit");
        // Submitting with nothing picked only shows the toast; the picker stays open.
        assertEquals("No bet selected", ShadowToast.getTextOfLatestToast());
        // Eight balls picked make eight bet lines on the slip.
        for (String ball : new String[] {"0", "1", "2", "3", "4", "5", "6", "7"}) driver.tap(ball);
        driver.tap("betting_submit");
        until(() -> driver.text().matches("(?s).*Period \\d+ closes in.*"));
        assertTrue(driver.text(), driver.current() instanceof BettingSlipsActivity && driver.text().matches("(?s).*Period \\d+ closes in.*"));
        assertEquals("No bet selected", ShadowToast.getTextOfLatestToast());   // opening the slip is no turn of the period
        assertTrue(driver.text(), driver.text().contains("Balance: 2000.00"));   // the home's balance load keeps the app's two decimals
        driver.tap("layout_submit");   // eight lines: the list scrolls, the button stays on the screen
        // 2000 less eight lines at 2.00 each gives 1984.00.
        driver.assertBalance("1984.00");
        // The slip closes after placing, so the same picker instance must be current again.
        assertTrue(driver.current() == picker);
    }

    /** Job 2 for a Mark Six (6hc) lottery: the picker hands the number to the Liuhe slip screen, whose confirm places it. */
    @Test
    public void liuheSlipPlacesBet() {
        // Taps the amount, then the 50000 chip, the amount again and the 100 chip; 2000 less the
        // 100 stake leaves 1900.00.
        ownSlipPlacesBet("1", "6hc", com.alpha.common.ui.activity.bettingSlips.BettingSlipsLiuheActivity.class, "tv_confirm",
                "1900.00", "tv_slip_amount", "50000", "tv_slip_amount", "100");   // the line's amount opens the six stake chips, each labelled: 100 is picked
    }

    /** Job 2 for a PC egg (pcdd) lottery: the picker hands the number to the pcdd slip screen, whose confirm places it. */
    @Test
    public void pcddSlipPlacesBet() {
        // With no taps the default stake is placed: 2000 less 2 gives 1998.00.
        ownSlipPlacesBet("4", "pcdd", com.alpha.common.ui.activity.bettingSlips.BettingSlipsPcddActivity.class, "rl_confirm", "1998.00");
    }

    /** Picks 7 in the lottery's picker; its own slip screen opens, the taps given are made there, and its confirm places the bet; back at the picker. */
    private void ownSlipPlacesBet(String lottery, String code, Class<? extends Activity> slip, String confirm, String balance, String... taps) {
        // The draw wait uses the lottery's own id, parsed from the given string.
        driver.afterFirstDraw(started, Integer.parseInt(lottery));
        Activity picker = driver.start(new Intent(app, com.alpha.common.ui.activity.betting.BettingActivity.class)
                .putExtra("id", lottery).putExtra("code", code));
        shown("7");
        driver.tap("7");
        driver.tap("betting_submit");
        driver.settle(800);
        assertTrue(slip.isInstance(driver.current()));
        for (String tap : taps) driver.tap(tap);
        // The last tap is the chip that sets the stake, e.g. "100" becomes "100.00"; with no taps
        // there is nothing to check.
        String stake = taps.length > 0 ? taps[taps.length - 1] + ".00" : null;   // the line shows the stake its last chip set
        // The wait ends at once when stake is null, so the pcdd case skips the check.
        until(() -> stake == null || stake.equals(((android.widget.TextView) driver.find("tv_slip_amount")).getText().toString()));
        if (stake != null) assertEquals(stake, ((android.widget.TextView) driver.find("tv_slip_amount")).getText().toString());
        driver.tap(confirm);
        driver.assertBalance(balance);
        // The slip finishes after placing, so the picker started here must be current again.
        assertTrue(driver.current() == picker);
    }

    /** Job 2: a slip open at its period's end turns to the next period and places the bet there, though the stand-in's clock lags (here: stopped). */
    @Test
    public void slipTurnsPeriodAtItsEnd() {
        // With the clock stopped, the period turns only when a request arrives after the period's
        // end.
        server.stopClock();   // no tick turns the periods: only the requests that come after a period's end
        driver.start(new Intent(app, BettingSlipsActivity.class).putExtra("id", "1").putExtra("record", new LotteryRecord3())
                .putParcelableArrayListExtra("data", new ArrayList<>(ballOneIs("7", 10))));
        until(() -> driver.text().contains(" closes in"));
        driver.afterFirstDraw(started, 1);   // the slip's first period has ended (unless it opened late, on the next)
        // Formatted like period numbers (14 digits, year first), so plain string comparison orders
        // them in time; e.g. a period ending at 20240101120500 is later than a now of
        // 20240101120000.
        String now = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        // The number between "Period " and " closes in" is pulled out; if the text has no match,
        // replaceAll returns the whole text and the comparison means nothing until it does.
        until(() -> driver.text().replaceAll("(?s).*Period (\\d+) closes in.*", "$1").compareTo(now) > 0);
        assertTrue(driver.text() + " at " + now, driver.text().replaceAll("(?s).*Period (\\d+) closes in.*", "$1").compareTo(now) > 0);   // a period is numbered by its end
        driver.tap("layout_submit");
        // 2000 less 10 gives 1990.00, showing the bet was placed rather than refused.
        driver.assertBalance("1990.00");   // placed on the open period, not refused as closed
    }

    /** Job 2: an empty bet slip is refused on the screen, before any request; the balance stays. */
    @Test
    public void emptySlipIsRefused() {
        String before = AppConfig.BALANCE.get(app);
        // The slip opens with no "data" extra, so it holds no bets.
        driver.start(new Intent(app, BettingSlipsActivity.class).putExtra("id", "1"));
        driver.tap("layout_submit");
        assertEquals("No bet selected", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppConfig.BALANCE.get(app));
        // The refusal keeps the slip open rather than finishing it.
        assertTrue(driver.current() instanceof BettingSlipsActivity);
    }

    /** Job 4: from the bet slip, the intelligent chase bets the slip on the coming five periods. */
    @Test
    public void intelligentChaseFromSlip() {
        openSlip();
        driver.tap("btn_tracking");
        driver.settle(1000);
        assertTrue(driver.current() instanceof IntelligentTrackingActivity);
        driver.type("edit_count", "0");   // a chase of 0 periods lists none, and the screen refuses it
        // The line reads multiples and cost; 0 periods cost 0.00, which the submit refuses with
        // the toast below.
        until(() -> driver.text().contains("Multiples: 0 0.00"));
        driver.tap("submit_layout");
        assertEquals("Set a multiple above 0 for at least one period to chase.", ShadowToast.getTextOfLatestToast());
        driver.type("edit_count", "5");
        // Five periods at multiple 1 of a 10 stake cost 50.00, so the balance drops from 2000 to
        // 1950.00 and five records appear.
        until(() -> driver.text().contains("Multiples: 5 50.00"));
        driver.settle(1000);   // the button takes the first tap of each second
        driver.tap("submit_layout");
        driver.assertBalance("1950.00");
        assertEquals(5, records().size());
    }

    /** Job 4: on the intelligent chase's doubling page, a long number pasted into the start multiple is refused, not read past an int. */
    @Test
    public void pastedLongMultipleIsRefused() {
        openSlip();
        driver.tap("btn_tracking");
        driver.settle(1000);
        driver.tap("Doubling");
        driver.settle(500);
        // 123456789012 is larger than Integer.MAX_VALUE (2147483647), so the field must stay empty
        // rather than hold a value that does not fit an int.
        driver.type("edit_gold", "123456789012");
        driver.settle(500);
        assertEquals("", ((android.widget.TextView) driver.find("edit_gold")).getText().toString());
        assertTrue(driver.current() instanceof IntelligentTrackingActivity);
    }

    /** Job 4: a chase set to stop on a win ends at its first winning period; the later periods are refunded. */
    @Test
    public void chaseStopsOnWin() {
        // Three periods at multiple 1 of 10 cost 30; every number of ball 1 is bet, so the first
        // period must win.
        chase("0,1,2,3,4,5,6,7,8,9", 0, false, 30);   // every number of ball 1, a sure win, from the current period, drawn first
        until(() -> closed);
        driver.afterFirstDraw(started, 1);   // the current period is drawn
        // Of three records, the two later periods must turn Cancelled once the first wins.
        until(() -> records().stream().filter(r -> "Cancelled".equals(r.getStatusDesc())).count() == 2);
        assertEquals(3, records.size());
        assertEquals(2, records.stream().filter(r -> "Cancelled".equals(r.getStatusDesc())).count());
    }

    /** Job 2: on the slip, a random pick asks the play's script for balls and adds them as one more bet. */
    @Test
    public void randomPickAddsBet() throws Exception {
        driver.afterFirstDraw(started, 1);
        driver.start(new Intent(app, com.alpha.common.ui.activity.betting.BettingActivity.class).putExtra("id", "1").putExtra("code", "ssc"));
        shown("3");
        driver.tap("3");
        driver.tap("betting_submit");
        driver.settle(800);
        // The slip's web view runs the play's script; it is read before tapping so its shadow can
        // be driven.
        android.webkit.WebView page = driver.current().findViewById(R.id.web_view);
        driver.tap("btn_random");
        // The play's script picks a ball and counts its notes, answering through the page's bridge.
        ShadowScriptWebView.of(page).idle();
        driver.settle(300);
        assertTrue(ShadowScriptWebView.of(page).urls().stream().anyMatch(url -> url.startsWith("javascript:randomBalls(")));
        ShadowScriptWebView.of(page).idle();
        driver.settle(300);
        driver.tap("layout_submit");
        // 2000 less two 2.00 bets (the picked 3 and the random pick) gives 1996.00.
        driver.assertBalance("1996.00");
    }

    /** Job 7: the trend screen's lottery picker lists the lotteries by type and hands the picked one back. */
    @Test
    public void trendPickerReturnsLottery() {
        Activity picker = driver.start(new Intent(app, TrendMenuActivity.class).putExtra("id", "1"));
        driver.settle(800);
        driver.tap("Fast 5-Ball");
        assertTrue(picker.isFinishing());
        // The picker finishes with the picked lottery's id "1" in its result intent.
        assertEquals("1", Shadows.shadowOf(picker).getResultIntent().getStringExtra("id"));
    }

    /** Job 7: the lottery hall's trend bar opens the trend charts of the default lottery, its draws in the first tab. */
    @Test
    public void hallOpensTrendCharts() {
        driver.start(new Intent(app, com.alpha.book.ui.activity.lottery.LotteryActivity.class).putExtra("title", "Lottery"));
        driver.settle(800);
        driver.tap("layout_trend_chart");
        until(() -> driver.text().contains("Draw numbers"));
        assertTrue(driver.current() instanceof com.alpha.book.ui.activity.ContainerActivity);
        // The pattern needs a digit, ": " and a digit somewhere in the text, which a draw row has.
        assertTrue(driver.text(), driver.text().contains("Draw numbers") && driver.text().matches("(?s).*\\d: \\d.*"));   // a draw's row
    }

    /** Job 6: the room's order dialog (opened from the chat room) lists my open bets in its first tab. */
    @Test
    public void orderDialogListsOpenBets() {
        driver.afterFirstDraw(started, 1);
        slip().submitBets(ballOneIs("5", 20));
        until(() -> closed);
        // A bare FragmentActivity hosts the dialog; its text then appears among the driver's
        // roots.
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatOrderDialogFragment.newInstance().show(room.getSupportFragmentManager(), "order");
        // The open bet must show its number, stake and status in this order.
        until(() -> driver.text().contains("5\n20.00\nWaiting for the draw"));
        assertTrue(driver.text(), driver.text().contains("5\n20.00\nWaiting for the draw"));
    }

    /** From the room list into the Fast 5-Ball hall's room, whose bet sheet is opened on Fast 5-Ball; answers the room. */
    private Activity roomSheet() {
        driver.afterFirstDraw(started, 1);
        // USER_TYPE "0" is stored before the room screens open, since they read it when created.
        AppConfig.USER_TYPE.put("0", app);   // an ordinary member, as the room screens read it
        FragmentActivity list = (FragmentActivity) driver.start(new Intent(app, FragmentActivity.class));
        list.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.alpha.book.ui.fragment.chat.ChatRoomListFragment.newInstance()).commitNow();
        shown("Fast 5-Ball hall");
        driver.tap("Fast 5-Ball hall");
        driver.settle(1000);
        Activity room = driver.current();
        assertTrue(room instanceof com.alpha.book.ui.activity.chat.ChatRoomActivity);
        driver.tap("bet_button");
        driver.settle(1000);
        // Picks Fast 5-Ball in the opened sheet; callers wait for its balls before tapping them.
        driver.tap("Fast 5-Ball");
        return room;
    }

    /** Job 3: from the room list into a lottery room, its bet sheet: pick a lottery and a ball, bet; the balance drops. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")   // room enough for the sheet's ball grid
    public void roomBetSheetPlacesBet() throws Exception {
        Activity room = roomSheet();
        until(() -> driver.text().contains("Max odds: 9.80\n"));
        assertTrue(driver.text(), driver.text().contains("Max odds: 9.80\n"));   // the play's tip
        // A ball's text is its number and odds on two lines, so "7\n9.8" is ball 7.
        driver.tap("7\n9.8");
        android.webkit.WebView page = room.findViewById(R.id.webview_betting);
        ShadowScriptWebView.of(page).idle();   // the play's script counts the notes and answers through the page's bridge
        // The page's last loaded URL must call bettingAmount with ball 7, meaning the note count
        // was asked of the script.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().contains("bettingAmount('','7"));
        driver.settle(300);
        // Opens the confirm dialog; the confirm button places the 2.00 bet, leaving 1998.00.
        driver.tap("text_chat_bet_login");
        driver.tap("btn_dialog_simple_confirm_bet");
        driver.assertBalance("1998.00");
    }

    /** The bet sheet's controls say what they are: More opens its menu, Recent draws the last draws; Plays opens the play picker, where the Sum tab shows the Sum play, picked there its Big ball is bet. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")   // room enough for the sheet's ball grid
    public void roomSheetBetsSumPlay() throws Exception {
        Activity room = roomSheet();
        shown("7\n9.8");
        driver.tap(app.getString(R.string.more));
        // Once the menu opens, Back closes it before the next control is tapped.
        shown(app.getString(R.string.betting_game_play));   // the menu: trend, recent draws, my bets, how to play
        driver.back();
        driver.tap(app.getString(R.string.betting_recent_lottery));
        // Fourteen digits followed by " period" marks a drawn period's row.
        until(() -> driver.text().matches("(?s).*\\d{14} period.*"));   // a drawn period's row, its period light on the dark panel
        java.util.regex.Matcher drawn = java.util.regex.Pattern.compile("\\d{14} period").matcher(driver.text());
        assertTrue(drawn.find());
        int ink = ((android.widget.TextView) driver.find(drawn.group())).getCurrentTextColor();
        // The panel's background must be a ColorDrawable, or the cast throws.
        int panel = ((android.graphics.drawable.ColorDrawable) room.findViewById(R.id.frame_chat_bet_container).getBackground()).getColor();
        // The contrast ratio (L1 + 0.05) / (L2 + 0.05) of text over panel must exceed 3, so the
        // light period text stays readable on the dark panel.
        assertTrue((android.graphics.Color.luminance(ink) + .05) / (android.graphics.Color.luminance(panel) + .05) > 3);
        driver.tap(app.getString(R.string.chat_bet_plays));
        // The tab and the play share the text "Sum"; after the tab is tapped, the last matching
        // view is the play.
        driver.tap("Sum");   // the tab; its play is the last "Sum" shown
        ArrayList<android.view.View> sums = new ArrayList<>();
        room.getWindow().getDecorView().findViewsWithText(sums, "Sum", android.view.View.FIND_VIEWS_WITH_TEXT);
        driver.touch(sums.get(sums.size() - 1));
        shown("Big\n1.98");
        driver.tap("Big\n1.98");
        ShadowScriptWebView.of(room.findViewById(R.id.webview_betting)).idle();
        driver.settle(300);
        driver.tap("text_chat_bet_login");
        driver.tap("btn_dialog_simple_confirm_bet");
        driver.assertBalance("1998.00");
        // The newest record must come from the Sum play, not from ball 7 shown first.
        assertEquals("Sum", records().get(0).getPlayName());
    }

    /** Job 6: share on a placed order's detail sends it to the listed rooms; a member of room101 receives it over IM. */
    @Test
    public void orderSharedToRoomArrives() throws Exception {
        // The IM token belongs to the account signed up in setUp, which joins room101 before
        // another account takes over.
        String member = ApiClient.getInstance().getService().getRongyunToken(app.getString(R.string.apiBase),
                RequestHeaders.getUserHeaders(app)).blockingFirst().getData().getToken();
        im("joinChatRoom", "{\"token\":\"" + member + "\",\"roomId\":\"room101\"}");
        // A second sign-up switches the app to a new account, so the share comes from a user other
        // than the listening member.
        driver.signUp("bettor", "09");   // another user places and shares the order
        slip().submitBets(ballOneIs("7", 10));
        until(() -> closed);
        String id = records().get(0).getUserBettingRecordId();
        driver.start(new Intent(app, com.alpha.common.ui.activity.orderItem.OrderItemActivity.class).putExtra("id", id));
        driver.settle(800);
        driver.tap("order_item_share");
        shown("shareCount");
        driver.tap("shareCount");
        String got = "";
        // Polls the server's IM endpoint up to 32 times, 250 ms apart, until the answer mentions
        // the order id.
        for (int i = 0; i < 32 && !got.contains(id); i++, driver.settle(250)) got = im("poll", "{\"token\":\"" + member + "\",\"after\":0}");
        // The received message must be of type TG:ShareBetMsg and carry the shared order's id.
        assertTrue(got, got.contains("TG:ShareBetMsg") && got.contains(id));
    }

    private String im(String op, String json) throws Exception {
        // Posts the JSON body straight to the server's im/ endpoint named by op and returns the
        // response body as text, bypassing the app.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "im/" + op).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Picks a lottery in the trend screen's picker (the last row of that name: a type may share it); the picker hands it back. */
    private void pickTrend(String name) {
        driver.tap("text_home_trend_name");
        shown(name);
        Activity menu = driver.current();
        ArrayList<android.view.View> rows = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(rows, name, android.view.View.FIND_VIEWS_WITH_TEXT);
        // The last matching view is used, because a type's heading may share the lottery's name.
        android.view.View row = rows.get(rows.size() - 1);
        while (!row.isClickable()) row = (android.view.View) row.getParent();
        driver.touch(row);
        driver.settle(500);
    }

    /** Job 7: each trend tab renders its table: Fast 5-Ball's double-side stats and streaks, Lucky 28's, Dice 3's and Digits 3's (qtcp) draw rows. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")   // room for the picker's whole list
    public void trendTabsRenderPerLottery() {
        // The container opens on trend code 1, Fast 5-Ball's charts.
        driver.start(new Intent(app, com.alpha.book.ui.activity.ContainerActivity.class).putExtra("code", 1));
        until(() -> driver.text().contains("Ball 1："));
        // Requires a double-side row ("Ball 1" followed by two spaces) and a streak row ("Ball n"
        // with a full-width colon).
        assertTrue(driver.text(), driver.text().matches("(?s).*\nBall 1  .*\nBall \\d：.*"));   // a double-side row, a streak row
        pickTrend("Lucky 28");
        // A pcdd row: period, optional H suffix, three balls added to a sum, then more text.
        String pcdd = "(?s).*\\n\\d+(H\\d+)?: \\d \\+ \\d \\+ \\d = \\d+ .*";   // balls, sum, band and wave colour
        until(() -> driver.text().matches(pcdd));
        assertTrue(driver.text(), driver.text().matches(pcdd));
        pickTrend("Dice 3");
        // A Dice 3 row: the sum, Big or Small, Odd or Even, then three faces from 1 to 6.
        String ksan = "(?s).*\\n\\d+(H\\d+)?: \\d+ (Big|Small) (Odd|Even) [1-6] [1-6] [1-6]\\n.*";   // the faces' sum, band, parity and names
        until(() -> driver.text().matches(ksan));
        assertTrue(driver.text(), driver.text().matches(ksan));
        driver.tap("Odd/even");   // Dice 3's tabs switch the rows shown
        // On the odd/even tab the number rows disappear, and the Numbers tab brings them back.
        assertFalse(driver.text(), driver.text().matches(ksan));
        driver.tap("Numbers");
        assertTrue(driver.text(), driver.text().matches(ksan));
        pickTrend("Digits 3");
        // A Digits 3 row: three balls, the sum, the span and the big:small count.
        String qtcp = "(?s).*\\n\\d+(H\\d+)?: \\d \\d \\d  \\d+  \\d  \\d:\\d.*";   // balls, sum, span and big:small
        until(() -> driver.text().matches(qtcp));
        assertTrue(driver.text(), driver.text().matches(qtcp));
    }

    /** Jobs 3, 4: in a room's bet sheet the amount set on its settings page is each note's stake; its chase page bets the pick on three periods. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")   // room enough for the sheet's ball grid
    public void roomSheetChasesAtSetAmount() throws Exception {
        Activity room = roomSheet();
        shown("7\n9.8");
        driver.tap("image_chat_bet_set");
        driver.type("edit_chat_bet_set_money", "5");
        // A typed 5, then the 10 chip, then 5 typed again checks that the last typed amount wins
        // over the chip.
        driver.tap("10");   // a chip over a typed amount clears it; an amount typed then replaces the chip
        driver.type("edit_chat_bet_set_money", "5");
        driver.tap("btn_chat_bet_set_sure");
        driver.tap("7\n9.8");
        ShadowScriptWebView.of(room.findViewById(R.id.webview_betting)).idle();   // the play's script counts one note
        driver.settle(300);
        driver.tap("image_chat_bet_tracking");
        driver.tap("text_chat_tracking_period_add");
        driver.tap("text_chat_tracking_period_add");
        // Three periods at 5 each cost 15.00, so the balance drops from 2000 to 1985.00 and three
        // records appear.
        until(() -> driver.text().contains("15.00"));
        driver.tap("image_chat_tracking_confirm");
        driver.tap("btn_dialog_simple_confirm_bet");
        driver.assertBalance("1985.00");
        assertEquals(3, records().size());
    }

    /** Job 8: the plan page names the lottery's plan; its explain button shows the plan's description. */
    @Test
    public void planPageExplainsPlan() {
        driver.start(new Intent(app, com.alpha.book.ui.activity.chat.ChatPlanActivity.class));
        until(() -> driver.text().contains("Hot ball"));
        driver.tap("image_chat_plan_explain");
        // The explanation must name the plan and give Ball 1's most-drawn rule with some number of
        // draws.
        assertTrue(driver.text(), driver.text().contains("Hot ball\n") && driver.text().matches("(?s).*Ball 1 is the ball drawn most often in the last \\d+ draws.*"));
    }

    /** The lottery hall's info entry, which says Notices, opens the information centre; its announcements entry lists the notices. */
    @Test
    public void hallInfoOpensAnnouncements() {
        driver.start(new Intent(app, com.alpha.book.ui.activity.lottery.LotteryActivity.class).putExtra("title", "Lottery"));
        // The entry is found by its string resource, so the test follows the app's own label.
        driver.tap(app.getString(R.string.lottery_notices));
        driver.tap("announcement_entry");
        until(() -> driver.text().contains("Announcement\nWelcome"));
        assertTrue(driver.current() instanceof com.alpha.common.ui.activity.personalCenter.infoNotice.NoticeActivity);
        assertTrue(driver.text(), driver.text().contains("Announcement\nWelcome"));
    }

    /** The lottery hall's banker rooms control, reached from the home's lottery banner, says Banker rooms and opens the banker rooms. */
    @Test
    public void hallBankerRoomsOpen() {
        // A registered account is needed, since the banker rooms are not open to demo accounts.
        driver.signUp("player", null);   // a registered account: the banker rooms are not open to demo accounts
        driver.launch();
        driver.settle(1500);
        // The home's lottery banner leads to the hall, whose banker rooms control is found by its
        // label.
        driver.tap("image_game_banner");
        shown(app.getString(R.string.lottery_banker_rooms));
        driver.tap(app.getString(R.string.lottery_banker_rooms));
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof com.alpha.book.ui.activity.banker.BankerActivity);
    }
}
