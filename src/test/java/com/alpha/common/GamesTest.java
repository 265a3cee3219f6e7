/*
 * Robolectric tests that drive the game-hall, game-record and credit-conversion screens through
 * AppDriver against a StubServer started fresh for each test. setUp points both the saved base
 * link and the process-wide ApiClient at that server, then signs a user in, so every test begins
 * signed in. Most tests first seed server state with direct service calls that block on
 * blockingFirst, so the state exists before any screen asks for it. They then tap and type through
 * the UI and check the shown text, the latest toast, the current activity, or the url extra handed
 * to the full-screen web view.
 */
package com.alpha.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alpha.book.ui.activity.game.ElectronicGameActivityNew;
import com.alpha.book.ui.activity.game.GameMoreActivity;
import com.alpha.book.ui.activity.game.GameMoreDetailActivity;
import com.alpha.common.ui.activity.FullScreenWebViewActivity;
import com.alpha.common.ui.activity.chess.CreditConversionActivity;
import com.alpha.common.ui.activity.creditConversion.CreditConversionRecordActivity;
import com.alpha.common.ui.activity.game.GameListActivityX;
import com.alpha.tg050201.AppDriver;
import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.PlatformInfo;
import com.obrovan.test.PlayQueryRequest;
import com.obrovan.test.RechargeRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.TransformRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

/** The game-hall jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit 4 builds a new test instance for every test method, so each test gets its own driver,
     * and tearDown closes it.
     */
    private final AppDriver driver = new AppDriver();
    private StubServer server;
    /**
     * Wall-clock time taken at setUp and handed to afterFirstDraw in gameRecordsByDate; it is
     * taken before the server starts.
     */
    private long started;

    @Before
    public void setUp() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");   // the device id header
        // ApiClient is a singleton that outlives a single test, so it is only initialised when
        // absent; the lines below retarget it instead of rebuilding it.
        if (ApiClient.getInstance() == null) ApiClient.init(app);
        started = System.currentTimeMillis();
        // The server is given port 0, and every later use reads the address back from baseUrl(),
        // so no test depends on a fixed port; it shares the app's own encrypt key.
        server = StubServer.start(0, AppConfig.ENCRYPT_KEY.get(app));
        // Both the saved base link and the live client's base URL are replaced, since the
        // singleton client may still hold a previous test's server address.
        AppConfig.baseLink.put(server.baseUrl(), app);
        ApiClient.getInstance().setBaseUrl(server.baseUrl());
        // Signs in a user named gamer, so the recharges, bets and transfers in the tests run under
        // that session.
        driver.signUp("gamer", "01");
    }

    @After
    public void tearDown() {
        // The driver is closed while the server is still running, and only then is the server
        // stopped.
        driver.close();
        server.stop();
    }

    /**
     * Depth-first, pre-order search for the first EditText that isShown() (visible together with
     * all its ancestors). It returns null when there is none. creditConversion uses it to reach
     * the amount field without an id.
     */
    private static EditText firstEdit(View v) {
        if (v instanceof EditText && v.isShown()) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Job 1: from the game-hall tab, a platform's games, a search by name, and a tapped game opens its loopback URL full screen. */
    @Test
    public void searchAndLaunchGame() {
        driver.launch();
        driver.tap("main_tab_game");
        driver.settle(1500);
        driver.tap("Slots Hall games");   // the first game type's page lists its platform
        driver.settle(1000);
        // The message argument prints the actual current activity, so a failure shows where the
        // tap led instead.
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof GameListActivityX);
        assertTrue(driver.text(), driver.text().contains("Slots Hall game 1"));
        driver.type("etSearch", "game 3");
        driver.enter("etSearch");   // the keyboard's own action key: search
        // Asserted straight after enter with no settle in between, so the filtered list must
        // already be in place once enter returns.
        assertFalse(driver.text().contains("Slots Hall game 1"));
        driver.tap(app.getString(R.string.label_clear));   // the clear-search control says Clear; the whole list is back
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Slots Hall game 1"));
        // Game 3 is tapped once the full list is back, so the launch below uses the unfiltered
        // list.
        driver.tap("Slots Hall game 3");
        driver.settle(1000);
        Activity web = driver.current();
        assertTrue(String.valueOf(web), web instanceof FullScreenWebViewActivity);
        String url = web.getIntent().getStringExtra("url");
        // Game ids in these tests follow the platform: Slots Hall game 3 is 103, Card Hall game 2
        // is 202 and Live Hall game 1 is 301.
        assertTrue(url, url.contains("/game/play?platform=SLOT&game=103"));
    }

    /** Job 4: game records open on today's lottery bets; the second tab lists the game-platform bets. */
    @Test
    public void gameRecordsByTab() {
        // Started straight from an Intent, without launching the main screen first.
        driver.start(new Intent(app, com.alpha.common.ui.activity.gameRecord.GameRecordActivity.class));
        driver.settle(1000);
        // Formatted with the JVM default zone and locale, so it only matches if the screen formats
        // the current date the same way.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The default range shows today as both start and end, on consecutive lines.
        assertTrue(driver.text(), driver.text().contains(today + "\n" + today));
        driver.tap("Games");
        driver.settle(800);
        // No game-platform bet was placed, so the second tab shows the empty-data text.
        assertTrue(driver.text(), driver.text().contains(app.getString(R.string.data_empty)));
    }

    /** Job 4: game records by date: today's bet is listed (its total and win summed above) until the picked range ends before today. */
    @Test
    public void gameRecordsByDate() {
        driver.afterFirstDraw(started, 1);   // the bets' period stays open while one is cancelled
        String base = app.getString(R.string.apiBase);
        RechargeRequest recharge = new RechargeRequest();
        // Recharges 100, enough for both bets below (10 + 2).
        recharge.setTotalFee("100");
        ApiClient.getInstance().getService().recharge(base, RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        com.obrovan.test.BettingInfo bet = new com.obrovan.test.BettingInfo();
        bet.setLotteryId("1");
        bet.setBettingMoney("10");
        com.obrovan.test.FollowBetRequest request = new com.obrovan.test.FollowBetRequest();
        // List.of keeps a reference to bet, so changing its money to "2" below and sending the
        // same request again places a second bet of 2.
        request.setBettingInfoList(java.util.List.of(bet));
        ApiClient.getInstance().getService().followBet(base, RequestHeaders.getUserHeaders(app), request).blockingFirst();
        bet.setBettingMoney("2");
        ApiClient.getInstance().getService().followBet(base, RequestHeaders.getUserHeaders(app), request).blockingFirst();
        driver.start(new Intent(app, com.alpha.common.ui.activity.gameRecord.GameRecordActivity.class));
        driver.settle(1000);
        driver.tap("2.00");   // the 2.00 bet's order detail cancels it: its stake no longer stands
        driver.tap("order_item_cancel");
        // Restarted so the list is loaded again after the cancel.
        driver.start(new Intent(app, com.alpha.common.ui.activity.gameRecord.GameRecordActivity.class));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Fast 5-Ball"));
        // (?s) lets .* cross line breaks. Bet shows only 10.00: of the 12 placed, the cancelled 2
        // no longer counts. Won accepts any amount with two decimals, since the draw is not fixed.
        assertTrue(driver.text(), driver.text().matches("(?s).*\nBet: 10\\.00 +Won: \\d+\\.\\d\\d\n.*"));   // today's standing bet and win
        // A start date three days back still includes today's bet.
        pickDate("startDateLayout", -3);
        assertTrue(driver.text(), driver.text().contains("Fast 5-Ball"));
        // An end date two days back makes the range stop before today, so the bet must drop out.
        pickDate("endDateLayout", -2);
        driver.tap("Won");   // each tab asks again with the picked range when shown
        driver.tap("Lost");
        driver.settle(1000);
        assertFalse(driver.text(), driver.text().contains("Fast 5-Ball"));
    }

    /**
     * Taps a date field, finds the DatePicker in the newest window, sets it to today plus
     * daysFromToday and confirms. Calendar.add rolls across month and year boundaries: on the 1st,
     * -3 lands in the previous month. Calendar.MONTH is zero-based, as updateDate expects, so it
     * is passed through unchanged.
     */
    private void pickDate(String field, int daysFromToday) {
        driver.tap(field);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, daysFromToday);
        // The last of the driver's roots is taken as the window the tap just opened.
        View root = driver.roots().get(driver.roots().size() - 1);
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.List.of(root));
        // Breadth-first walk that stops as soon as the head of the queue is a DatePicker; the
        // dialog must contain one.
        while (!(todo.peek() instanceof android.widget.DatePicker)) {
            View v = todo.poll();
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        ((android.widget.DatePicker) todo.peek()).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        // The confirm label comes from com.alpha.common.StringRes, not from R.string.
        driver.tap(app.getString(com.alpha.common.StringRes.confirm));
        driver.settle(1000);
    }

    /** Job 3: wallet to platform and back; an amount above the wallet's or the platform's credit is refused; the records list both. */
    @Test
    public void creditConversion() {
        RechargeRequest recharge = new RechargeRequest();
        // The wallet starts at 500 for the transfer sums below.
        recharge.setTotalFee("500");
        ApiClient.getInstance().getService().recharge(app.getString(R.string.apiBase), RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        driver.start(new Intent(app, CreditConversionActivity.class));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains(app.getString(R.string.game_wallet_balance, NumberFormatUtils.format(500.0))));
        // A platform row reads its name, two spaces and its formatted balance; tapping the row
        // with 0 selects Slots Hall.
        driver.tap("Slots Hall  " + NumberFormatUtils.format(0.0));
        firstEdit(driver.current().getWindow().getDecorView()).setText("100");
        driver.tap(app.getString(R.string.game_transfer_in));
        driver.settle(1000);
        // 100 in: the platform shows 100 and the wallet 500 - 100 = 400.
        assertTrue(driver.text(), driver.text().contains("Slots Hall  " + NumberFormatUtils.format(100.0)));
        assertTrue(driver.text().contains(app.getString(R.string.game_wallet_balance, NumberFormatUtils.format(400.0))));
        // 600 is more than the wallet's 400, so the transfer in is refused.
        firstEdit(driver.current().getWindow().getDecorView()).setText("600");
        driver.tap(app.getString(R.string.game_transfer_in));
        driver.settle(1000);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        // 150 out is more than the platform's 100, so the refusal names the platform.
        firstEdit(driver.current().getWindow().getDecorView()).setText("150");
        driver.tap(app.getString(R.string.game_transfer_out));
        driver.settle(1000);
        assertEquals("Insufficient balance on Slots Hall", ShadowToast.getTextOfLatestToast());
        firstEdit(driver.current().getWindow().getDecorView()).setText("40");
        driver.tap(app.getString(R.string.game_transfer_out));
        driver.settle(1000);
        // 40 out leaves 100 - 40 = 60 on the platform.
        assertTrue(driver.text(), driver.text().contains("Slots Hall  " + NumberFormatUtils.format(60.0)));
        driver.start(new Intent(app, CreditConversionRecordActivity.class));
        driver.settle(1000);
        // The records name each transfer by platform codes, in both directions.
        assertTrue(driver.text(), driver.text().contains("SLOT -> MAIN"));
        assertTrue(driver.text(), driver.text().contains("MAIN -> SLOT"));
    }

    /** Job 2: one page per open platform (a closed one before the asked index shifts it), its games and balance; a game opens. */
    @Test
    public void electronicGamePages() {
        RechargeRequest recharge = new RechargeRequest();
        recharge.setTotalFee("500");
        String base = app.getString(R.string.apiBase);
        ApiClient.getInstance().getService().recharge(base, RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        // Puts 80 of the 500 on the CARD platform; the page later shows it as 80.0.
        ApiClient.getInstance().getService().transformGameCoins(base, RequestHeaders.getUserHeaders(app), new TransformRequest("CARD", "80", "1")).blockingFirst();
        // The platform list comes from the server and is copied into an ArrayList, the type
        // putParcelableArrayListExtra takes.
        ArrayList<PlatformInfo> platforms = new ArrayList<>(ApiClient.getInstance().getService()
                .queryPlayIndex(base, RequestHeaders.getUserHeaders(app), new PlayQueryRequest()).blockingFirst().getData());
        // Closes the first platform. With it skipped, index 1 is the first open page, which the
        // asserts expect to be Card Hall.
        platforms.get(0).setPlatformStatus("2");
        driver.start(new Intent(app, ElectronicGameActivityNew.class).putParcelableArrayListExtra("dataChess", platforms).putExtra("number", 1));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Card Hall:"));
        assertTrue(driver.text(), driver.text().contains("80.0"));
        driver.tap("Card Hall game 2");
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof FullScreenWebViewActivity);
        assertTrue(driver.current().getIntent().getStringExtra("url").contains("platform=CARD&game=202"));
    }

    /** Job 2: asked for the last platform while it is closed, the screen opens on the open platform before it. */
    @Test
    public void electronicGameLastPlatformClosed() {
        ArrayList<PlatformInfo> platforms = new ArrayList<>(ApiClient.getInstance().getService()
                .queryPlayIndex(app.getString(R.string.apiBase), RequestHeaders.getUserHeaders(app), new PlayQueryRequest()).blockingFirst().getData());
        int last = platforms.size() - 1;
        // The new status closes the last platform, which is also the asked index.
        platforms.get(last).setPlatformStatus("3");
        driver.start(new Intent(app, ElectronicGameActivityNew.class).putParcelableArrayListExtra("dataChess", platforms).putExtra("number", last));
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof ElectronicGameActivityNew);
        // The screen falls back to the platform just before it, at last - 1.
        assertTrue(driver.text(), driver.text().contains(platforms.get(last - 1).getPlatformName() + ":"));
    }

    /** Job 2 from the home menu: its game platforms entry opens a page per game platform with its games; a game's Bind leaves it. */
    @Test
    public void homeMenuOpensPlatformPages() {
        driver.launch();
        driver.settle(1500);
        driver.tap(app.getString(R.string.home_menu_full_mode));
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof ElectronicGameActivityNew);
        assertTrue(driver.text(), driver.text().contains("Slots Hall:"));
        driver.tap("Slots Hall game 1");
        driver.settle(1000);
        driver.tap("Bind");
        driver.tap("Confirm");
        driver.settle(1000);
        // Robolectric clears toasts between tests, so null means no toast was shown at all during
        // this test.
        assertEquals(null, ShadowToast.getTextOfLatestToast());   // bound: no failure toast
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof ElectronicGameActivityNew);
    }

    /** Job 1 (more games) from the V2 home's top bar: the platform grid opens a platform's games, and the main one the lotteries. */
    @Test
    public void moreGamesFromHomeTopBar() {
        // The V2 home is started directly, because its top bar carries the platform entry.
        driver.start(new Intent(app, com.alpha.book.ui.activity.MainActivityV2.class));
        driver.settle(1500);
        driver.tap(app.getString(R.string.top_bar_platform));
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof GameMoreActivity);
        driver.tap("Live Hall");
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof GameMoreDetailActivity);
        assertTrue(driver.text(), driver.text().contains("Live Hall game 1"));
        // Back on the platform grid, the main entry opens the lotteries.
        driver.back();
        driver.tap("Lottery");
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof com.alpha.book.ui.activity.lottery.LotteryActivity);
    }

    /** Job 1 (more games): a platform's game types and their games; RESTRICTED blocks the launch, else the game opens. */
    @Test
    public void moreGamesLaunchUnlessRestricted() {
        // The platform code and display name are passed as extras, as the grid would pass them.
        driver.start(new Intent(app, GameMoreDetailActivity.class).putExtra("data", "VIDEO").putExtra("name", "Live Hall"));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Live Hall games"));
        // Saved before the tap, so this launch is the one that is blocked; it is set back to false
        // below, so the same row then opens.
        AppConfig.RESTRICTED.save(true, app);
        driver.tap("Live Hall game 1");
        driver.settle(1000);
        assertEquals(app.getString(R.string.restrictedTip), ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof GameMoreDetailActivity);
        AppConfig.RESTRICTED.save(false, app);
        driver.tap("Live Hall game 1");
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof FullScreenWebViewActivity);
        assertTrue(driver.current().getIntent().getStringExtra("url").contains("platform=VIDEO&game=301"));
    }

    /** A demo (free-trial) account is held back from credit conversion in the me tab (V2 edition: the X edition's menu shows no entry). */
    @Test
    public void demoAccountHeldBackFromCreditConversion() {
        // A second signUp replaces the setUp user with one named demo.
        driver.signUp("demo", "09");
        // commit() writes synchronously, so the flag is stored before the activity below reads it.
        com.obrovan.test.PreferenceHelper.getPreferences(app).edit().putBoolean("isVx", false).commit();
        driver.start(new Intent(app, com.alpha.book.ui.activity.MainActivityV2.class));   // as a login opens it in this edition
        driver.tap("main_tab_me");
        driver.settle(1000);
        driver.tap("tv_credit_conversion");
        assertEquals(app.getString(R.string.please_free_trial_limit), ShadowToast.getTextOfLatestToast());
        // After the toast the screen stays where it was and credit conversion never opens.
        assertFalse(String.valueOf(driver.current()), driver.current() instanceof CreditConversionActivity);
    }

    /** Job 2 from the home tab: its balance opens the platforms' balances; a platform tapped puts its balance there. */
    @Test
    public void homeBalanceListsPlatforms() {
        String base = app.getString(R.string.apiBase);
        RechargeRequest recharge = new RechargeRequest();
        recharge.setTotalFee("500");
        ApiClient.getInstance().getService().recharge(base, RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        // The CARD platform holds 80 after the 500 recharge.
        ApiClient.getInstance().getService().transformGameCoins(base, RequestHeaders.getUserHeaders(app), new TransformRequest("CARD", "80", "1")).blockingFirst();
        driver.launch();
        driver.tap("rl_balance");
        driver.settle(1000);
        // Tapping a platform on the balances screen carries its balance back to the home balance.
        driver.tap("Card Hall");
        // The home balance shows the currency symbol directly followed by the formatted amount.
        assertEquals(AppConfig.CURRENCY_SYMBOL.get(app) + NumberFormatUtils.format(80.0),
                ((android.widget.TextView) driver.find("text_homepage_balance")).getText().toString());
    }
}
