/*
 * Runs the app's red-envelope, envelope-war and banker-room screens under Robolectric against a
 * StubServer that is started fresh for every test, and checks each outcome both on screen through
 * AppDriver (start, tap, type, settle) and through direct ApiClient calls. setUp fixes the device
 * id, sets 20 s draw periods and calls startServer, which points AppConfig and ApiClient at the
 * new server's URL; tearDown closes the driver, stops the server and clears the property. login
 * registers a user and saves that login, so the most recent login is the user that screens and
 * getUserHeaders act for; balance only reads and never switches users. Waits on draws and pushes
 * are polling loops of settle calls with fixed caps, so each wait has a bounded length.
 */
package com.alpha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alpha.book.iMlib.ChatMessageManager;
import com.alpha.book.ui.activity.banker.GrabBankerRoomActivity;
import com.alpha.book.ui.activity.redEnvelope.EnvelopeEntranceActivity;
import com.alpha.book.ui.activity.redEnvelope.RedEnvelopeWarActivity;
import com.alpha.book.ui.fragment.chat.ChatRoomListFragment;
import com.alpha.expansion.iMlib.ImManager;
import com.google.gson.JsonObject;
import com.obrovan.test.BecomeBankerRequest;
import com.obrovan.test.UpdateNickNameRequest;
import io.rong.imkit.RongIM;
import com.alpha.book.ui.activity.banker.BankerActivity;
import com.alpha.book.ui.activity.banker.BankerChooseRoomActivity;
import com.alpha.book.ui.activity.banker.BankerDetailActivity;
import com.alpha.book.ui.activity.banker.BankerRankListActivity;
import com.alpha.book.ui.activity.chat.ChatRoomActivity;
import com.alpha.book.ui.activity.chat.EnvelopesDetailActivity;
import com.alpha.book.ui.activity.chat.SendGroupEnvelopesActivity;
import com.alpha.book.ui.activity.redEnvelope.EnvelopeWarDetailActivity;
import com.alpha.book.ui.fragment.chat.RedPacketDialog;
import com.alpha.book.ui.fragment.chat.RedpacketDialogFragment;
import com.alpha.tg050201.AppDriver;
import com.alpha.tg050201.ShadowScriptWebView;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BankerProfitRequest;
import com.obrovan.test.BankerQueueRequest;
import com.obrovan.test.HbRedpacketRequest;
import com.obrovan.test.LoginRequest;
import com.obrovan.test.PayPasswordRequest;
import com.obrovan.test.RechargeRequest;
import com.obrovan.test.RedPacketItem;
import com.obrovan.test.RedPacketMessage2;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RoomBankerInfoRequest;
import com.obrovan.test.SendRedpacketRequest;
import com.obrovan.test.UserIdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

/** Red envelopes and banker rooms, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    /**
     * Passed as the first argument of every service call in this class.
     */
    private static final String API = "lottery-api-tg0502";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One driver per test instance, owned by the test and closed in tearDown before the server
     * stops.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * Replaced by startServer. The two tests that restart it stop the old one first, so only one
     * server runs at a time.
     */
    private StubServer server;
    /**
     * Wall-clock time at which the current server started. afterFirstDraw receives it, so it has
     * to be reset on every restart, which startServer does.
     */
    private long started;

    @Before
    public void setUp() throws Exception {
        // Gives the device id a fixed value before the server, the client or any screen is set up.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        // Set before startServer so the server is created with these short periods.
        System.setProperty("stub.periodSeconds", "20");   // these tests keep 20 s periods: a period's end comes soon
        startServer();
    }

    /** Starts the stand-in (a draw every stub.periodSeconds) and points the app at it. */
    private void startServer() throws Exception {
        // Port 0 asks for any free port. The server is given the app's encryption key, read from
        // AppConfig.
        server = StubServer.start(0, AppConfig.ENCRYPT_KEY.get(app));
        started = System.currentTimeMillis();
        // The port changes with each server, so both the stored base link and the client's base
        // URL are rewritten every time. ApiClient is initialised only when no instance exists yet,
        // because the instance outlives a single test.
        AppConfig.baseLink.put(server.baseUrl(), app);
        if (ApiClient.getInstance() == null) ApiClient.init(app);
        ApiClient.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        // The driver closes before the server stops, so screens still running never call a server
        // that has gone.
        driver.close();
        server.stop();
        // Keeps one test's period setting from leaking into the next.
        System.clearProperty("stub.periodSeconds");
    }

    /** Registers and logs in; with money, it is recharged and given the fund password 1234. */
    private void login(String code, String money) {
        // Every test runs on a fresh server, so user codes only have to be unique within one test.
        // The registration's returned data is saved as the current login, and later user headers
        // are built from it.
        RegisterRequest request = new RegisterRequest();
        request.setUserCode(code);
        request.setPassword("pass1234");
        request.setUserType("01");
        ActivityHelper.saveLogin(app, ApiClient.getInstance().getService().registerUser(API, RequestHeaders.getGuestHeaders(app), request).blockingFirst().getData());
        // A null money gives a user with no recharge, no fund password and a zero balance, as the
        // grabber accounts need.
        if (money == null) return;
        RechargeRequest recharge = new RechargeRequest();
        recharge.setTotalFee(money);
        recharge.setRechargeType("1");
        ApiClient.getInstance().getService().recharge(API, RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        AppConfig.BALANCE.put(money, app);   // as the wallet's refresh saves it
        // The fund password 1234 set here is the one that sendEnvelope and the send screens type.
        PayPasswordRequest pwd = new PayPasswordRequest();
        pwd.setPayPwd("1234");
        pwd.setPayPwdType("1");
        ApiClient.getInstance().getService().setPayPassword(API, RequestHeaders.getUserHeaders(app), pwd).blockingFirst();
        // Marks the fund password as set locally too, matching the server-side change made just
        // above.
        AppConfig.FUND_PASSWORD_SET.save(true, app);
    }

    /**
     * Logs in again through the API without saving the result, so the current user stays the same.
     * Compares to expected values within 0.001 after parsing the balance string.
     */
    private double balance(String code) {
        LoginRequest request = new LoginRequest();
        request.setUserCode(code);
        request.setPassword("pass1234");
        return Double.parseDouble(ApiClient.getInstance().getService().login(API, RequestHeaders.getGuestHeaders(app), request)
                .blockingFirst().getData().getBalance());
    }

    /** Job 2: a normal group envelope is sent with the fund password; a wrong one is refused. */
    @Test
    public void sendGroupEnvelopeWithFundPassword() {
        // Starts with 500. The wrong password must leave 500, and the right one must leave 500 −
        // 100 = 400.
        login("sender1", "500");
        driver.start(new Intent(app, SendGroupEnvelopesActivity.class).putExtra("id", "101").putExtra("targetId", "room101"));
        driver.settle(800);
        driver.type("edit_send_group_envelopes_amount", "100");
        driver.type("edit_send_group_envelopes_count", "2");
        driver.tap("btn_send_group_envelopes");
        // No confirm tap follows, because the flow relies on the fourth digit typed to submit the
        // password.
        driver.type("gpv_red_packet_password_pwd", "9999");
        driver.settle(1500);
        assertEquals("Wrong fund password", ShadowToast.getTextOfLatestToast());
        assertEquals(500.0, balance("sender1"), 0.001);

        // The same form is sent again, because the refusal left the amount and count in place.
        driver.tap("btn_send_group_envelopes");
        driver.type("gpv_red_packet_password_pwd", "1234");
        driver.settle(1500);
        // Leaving the send screen is the sign of success, checked before the balance.
        assertTrue(!(driver.current() instanceof SendGroupEnvelopesActivity));
        assertEquals(400.0, balance("sender1"), 0.001);
    }

    /** Job 1: grab from the room's red-packet list (credited), a second open is refused, the detail lists the grab. */
    @Test
    public void grabEnvelopeThenSeeDetail() {
        // sender2 sends 50 through the API and keeps the envelope id for the dialog and detail
        // later on.
        login("sender2", "500");
        String id = sendEnvelope("50", "Luck");

        // grabber2 becomes the current user with a balance of 0, so a successful grab reads
        // exactly 50.
        login("grabber2", null);
        // The unclaimed list comes straight from the API and is handed to the dialog, as a room
        // would pass it.
        ArrayList<RedPacketItem> items = new ArrayList<>(ApiClient.getInstance().getService()
                .queryUnclaimedRedpacket(API, RequestHeaders.getUserHeaders(app), new UserIdRequest()).blockingFirst().getData().getUnclaimedRedpacketRsp());
        // A bare FragmentActivity hosts the dialogs, so no room screen is needed.
        FragmentActivity host = (FragmentActivity) driver.start(new Intent(app, FragmentActivity.class));
        RedPacketDialog.newInstance("1", items, "Grab it", "101").show(host.getSupportFragmentManager(), "rp");
        driver.settle(300);
        // Touching the first row grabs the only envelope on the list.
        driver.touch(((ViewGroup) driver.find("recycler_red_packet")).getChildAt(0));
        driver.settle(1500);
        assertEquals(50.0, balance("grabber2"), 0.001);
        assertTrue(driver.text(), driver.text().contains("Claimed 50.0"));   // the grabbed row

        // The open dialog needs the envelope id and a message model with a status set. The second
        // open checks that a repeat grab is refused.
        RedPacketMessage2 info = new RedPacketMessage2();
        info.setRedpacketStatus("00");
        Bundle args = new Bundle();
        args.putString("envelopeId", id);
        args.putParcelable("rpInfoModel", info);
        RedpacketDialogFragment open = new RedpacketDialogFragment();
        open.setArguments(args);
        open.show(host.getSupportFragmentManager(), "open");
        driver.settle(300);
        driver.tap("iv_open");
        driver.settle(1500);
        assertEquals("You already grabbed this one", ShadowToast.getTextOfLatestToast());

        // The detail must show both the grabber's code and the envelope's remark sent earlier.
        driver.start(new Intent(app, EnvelopesDetailActivity.class).putExtra("id", id).putExtra("type", true));
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("grabber2") && driver.text().contains("Luck"));
    }

    /** Job 4: banker hall, a zone's lotteries, the lottery's rooms; a room's banker queue lists who joined. */
    @Test
    public void bankerZoneRoomsAndQueue() {
        login("banker1", "500");
        openLotteryRooms();
        assertTrue(driver.current() instanceof BankerChooseRoomActivity);
        // The zone's rooms come from the server, so Room 104 must be listed and Room 102 must not.
        assertTrue(driver.text(), driver.text().contains("Rooms are open all day") && driver.text().contains("Room 104")
                && !driver.text().contains("Room 102"));

        // Joins room 101's banker queue through the API. With banker1 the only member, the rank
        // list must show rank 1.
        BankerQueueRequest join = new BankerQueueRequest();
        join.setRoomId("101");
        join.setType("1");
        ApiClient.getInstance().getService().joinOrQuitBankerQueue(API, RequestHeaders.getUserHeaders(app), join).blockingFirst();
        driver.start(new Intent(app, BankerRankListActivity.class).putExtra("id", "101"));
        driver.settle(1000);
        assertEquals("1", ((TextView) driver.find("text_banker_rank_rank")).getText().toString());
        assertTrue(driver.text(), driver.text().contains("banker1"));
    }

    /** Job 4: the banker zone's title goes back to the banker hall. */
    @Test
    public void bankerZoneTitleGoesBack() {
        login("zoneback", null);
        // Goes from the hall into the zone and back by its title, which must end on BankerActivity
        // again.
        driver.start(new Intent(app, BankerActivity.class));
        driver.settle(800);
        driver.tap("image_banker_zone");
        driver.settle(1000);
        driver.tap("text_banker_zone_title");
        assertTrue(driver.text(), driver.current() instanceof BankerActivity);
    }

    /** Job 4: "Grab banker" on a lottery's rooms takes an amount and opens my banker room; its detail opens; at the period's end I give the seat up
     *  and the deposit comes back. */
    @Test
    public void grabBankerSeatThenGiveUp() {
        // A 5000 balance less the 1000 deposit gives 4000 once the seat is taken, and 5000 again
        // once it is given up.
        login("grab4", "5000");
        openLotteryRooms();
        driver.tap("text_banker_choose_room_grab");
        driver.settle(300);
        driver.type("et_amount", "1000");
        driver.tap("btn_confirm");
        driver.settle(1500);
        assertTrue(driver.current() instanceof GrabBankerRoomActivity);
        assertEquals(4000.0, balance("grab4"), 0.001);
        RoomBankerInfoRequest room = new RoomBankerInfoRequest();
        // The room number is read from the grab-banker room's intent before leaving that screen,
        // for the banker check at the end.
        room.setRoomNo(driver.current().getIntent().getStringExtra("number"));
        driver.tap("image_grab_banker_room_list");
        driver.settle(1000);
        assertTrue(driver.current() instanceof BankerDetailActivity);
        // The new banker's detail has no records yet, which shows as the "No data" toast.
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        driver.back();
        // Polls for up to 80 × 500 ms = 40 s, long enough to span the rest of one 20 s period plus
        // another.
        for (int i = 0; i < 80 && !driver.text().contains("Give up"); i++) driver.settle(500);   // the period's end: 6 s in, or a 20 s period later
        driver.tap("Give up");
        driver.settle(1000);
        // Once the seat is given up, the room has no banker user, and the deposit is back: 4000 +
        // 1000 = 5000.
        assertEquals(null, ApiClient.getInstance().getService().queryLotteryRoomBankerInfo(API, RequestHeaders.getUserHeaders(app), room)
                .blockingFirst().getData().getUserId());
        assertEquals(5000.0, balance("grab4"), 0.001);
    }

    /** Job 5: a room picked from the room list opens the grab-banker room with its banker and current period. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")   // the start command's screen
    public void grabBankerRoomShowsBankerAndPeriod() throws Exception {
        // Restarts the server after clearing the property, so the new server uses its default
        // periods.
        server.stop();   // again with the stand-in's own periods: with 20 s ones, under load the room's ask 15 s after a draw came after the next
        String period = System.clearProperty("stub.periodSeconds");
        startServer();
        // Puts back the property state saved before the restart. tearDown clears it in any case.
        if (period == null) System.clearProperty("stub.periodSeconds"); else System.setProperty("stub.periodSeconds", period);
        login("banker5", "500");
        // banker5 takes a nickname and becomes room 101's banker through the API, so the room can
        // show "Lucky Five".
        UpdateNickNameRequest nick = new UpdateNickNameRequest();
        nick.setNickName("Lucky Five");
        ApiClient.getInstance().getService().updateNickName(API, RequestHeaders.getUserHeaders(app), nick).blockingFirst();
        BecomeBankerRequest become = new BecomeBankerRequest();
        become.setRoomId("101");
        ApiClient.getInstance().getService().becomeRoomBanker(API, RequestHeaders.getUserHeaders(app), become).blockingFirst();

        // player5 is a separate user who only views the room that banker5 holds.
        login("player5", null);
        openLotteryRooms();
        driver.tap("Room 101");
        driver.settle(2000);
        assertTrue(driver.current() instanceof GrabBankerRoomActivity);
        driver.afterFirstDraw(started, 1);   // the room drops its banker at a period's end and asks again 15 s on
        // Polls for up to 240 × 500 ms = 120 s. The banker's row appears only while the room has a
        // banker again.
        for (int i = 0; i < 240 && !driver.text().contains("Lucky Five"); i++) driver.settle(500);   // its answer (the banker row shows only with a banker); under load the room's clock lags
        TextView name = (TextView) driver.find("text_grab_banker_room_banker_name");
        assertEquals("Lucky Five", name.getText().toString());
        // The screen qualifiers on this test fix the size, so each view must be visible without
        // scrolling.
        for (String shown : new String[] {"text_grab_banker_room_banker_name", "text_grab_banker_room_recognizance", "image_grab_banker_rush"}) {
            assertTrue(shown + " below the fold", driver.find(shown).getGlobalVisibleRect(new android.graphics.Rect()));   // seen without scrolling
        }
        // The period view must contain at least four digits in a row.
        assertTrue(driver.text(), ((TextView) driver.find("text_grab_banker_room_period")).getText().toString().matches(".*\\d{4}.*"));
    }

    /** Job 5: in a banker room reached from the room list, the bet sheet places a bet; after the draw the banker's detail lists its stake. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")   // room enough for the sheet's ball grid
    public void betInBankerRoom() throws Exception {
        // The room's "Today" stake is read after the bet: both fall on one day (a run at 23:59 read the next day's empty total).
        while (java.time.LocalTime.now().isAfter(java.time.LocalTime.of(23, 57))) Thread.sleep(5000);
        // Same restart as in the previous test, saving and restoring the period property around
        // it.
        server.stop();   // again with the stand-in's own periods, as a person has them
        String period = System.clearProperty("stub.periodSeconds");
        startServer();
        if (period == null) System.clearProperty("stub.periodSeconds"); else System.setProperty("stub.periodSeconds", period);
        // banker55 gets 5000 and takes room 101's seat. player55 gets 500, so a 2 bet leaves 498.
        login("banker55", "5000");
        BecomeBankerRequest become = new BecomeBankerRequest();
        become.setRoomId("101");
        ApiClient.getInstance().getService().becomeRoomBanker(API, RequestHeaders.getUserHeaders(app), become).blockingFirst();
        login("player55", "500");
        AppConfig.USER_TYPE.put("0", app);   // an ordinary member, as the room screens read it
        // The room's chat connection is made before the room opens.
        connectIm();
        openLotteryRooms();
        driver.tap("Room 101");
        // The bet sheet takes the banker from the room, which drops it when a period ends and asks again some 15 s later.
        driver.afterFirstDraw(started, 1);
        // Polls for up to 160 × 250 ms = 40 s, until the banker row shows and the room displays
        // the server's open period.
        for (int i = 0; i < 160 && !(bankerShown() && roomPeriodLeft() > 0); i++) driver.settle(250);
        // The bet must land inside this period, so at least 20 s of it has to remain.
        assertTrue(driver.text(), roomPeriodLeft() >= 20000);   // time left to bet once the room has its banker again
        driver.tap("image_speak_bet");
        for (int i = 0; i < 20 && !driver.text().contains("9.8"); i++) driver.settle(250);   // the sheet loads its plays
        // Taps the cell whose text is 7 over 9.8, the text the loop above waited for.
        driver.tap("7\n9.8");
        android.webkit.WebView page = driver.current().findViewById(com.alpha.tg050201.R.id.webview_betting);
        ShadowScriptWebView.of(page).idle();   // the play's script counts the notes and answers through the page's bridge
        driver.settle(300);
        driver.tap("text_chat_bet_login");
        driver.tap("btn_dialog_simple_confirm_bet");
        // 500 − 498 = 2, which is the stake the banker detail must later show.
        driver.assertServerBalance(498.0);

        BankerProfitRequest drawn = new BankerProfitRequest();
        drawn.setRoomId("101");
        // The banker profit total stays 0 until the period is drawn. Polls for up to 120 × 500 ms
        // = 60 s.
        for (int i = 0; i < 120 && ApiClient.getInstance().getService().queryBankerProfitRecord(API, RequestHeaders.getUserHeaders(app), drawn)
                .blockingFirst().getData().getTotal() == 0; i++) driver.settle(500);   // until the period is drawn
        driver.start(new Intent(app, BankerDetailActivity.class).putExtra("id", "101").putExtra("targetId", "1"));
        // The stake shows as "2.00", matching the 2 bet above.
        for (int i = 0; i < 20 && !driver.text().contains("Today\n2.00\n"); i++) driver.settle(250);
        assertTrue(driver.text(), driver.text().contains("Today\n2.00\n"));   // the period's stake in the room
        driver.tap("text_banker_detail_select_day");
        driver.tap("Today");   // the day menu's Today asks for the whole day again
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("Today\n2.00\n"));
    }

    private boolean bankerShown() {
        // Null when the current activity has no such view, which counts as not shown.
        android.view.View banker = driver.current().findViewById(com.alpha.tg050201.R.id.layout_grab_banker_room_banker);
        return banker != null && banker.isShown();
    }

    /** Fast 5-Ball's open period as the stand-in answers the rooms and the bet sheet (its end and the server's time). */
    private com.obrovan.test.LotteryRecord3 currentPeriod() {
        // Asks for one record of lottery id "1". The first record is taken as the open period,
        // carrying the server's end time and its current time.
        com.obrovan.test.LotteryRequest request = new com.obrovan.test.LotteryRequest();
        request.setLotteryId("1");
        request.setNum(1);
        return ApiClient.getInstance().getService().queryLotteryRecordListV2(API, RequestHeaders.getUserHeaders(app), request)
                .blockingFirst().getData().getRecordList().get(0);
    }

    /** Milliseconds left in the open period when the banker room shows that period (its countdown lags the draws), else 0. */
    private long roomPeriodLeft() {
        com.obrovan.test.LotteryRecord3 open = currentPeriod();
        String shown = ((TextView) driver.find("text_grab_banker_room_period")).getText().toString();
        // Compares the last four characters of the period number with the room's text. For
        // example, period …0123 needs "0123" on screen. Subtracting the server's own time from the
        // end time keeps the device clock out of it: an end of 1 000 060 000 and a sysDate of 1
        // 000 030 000 give 30 000 ms.
        return shown.contains(open.getPeriodNo().substring(open.getPeriodNo().length() - 4)) ? open.getEndTime() - open.getSysDate() : 0;
    }

    /** Job 6: a plan message posted to a chat room opens, when tapped, the follow-bet sheet; following places the bet. */
    @Test
    public void followPlanMessageInRoom() throws Exception {
        login("planner6", null);
        // planner6's IM token is fetched before follower6 logs in, so the plan is posted as
        // planner6 while follower6 is on screen.
        String token = ApiClient.getInstance().getService().getRongyunToken(API, RequestHeaders.getUserHeaders(app)).blockingFirst().getData().getToken();
        login("follower6", "500");
        connectIm();
        enterHall();
        JsonObject plan = new JsonObject();
        plan.addProperty("content", "Plan");
        plan.addProperty("roomId", "101");
        // The plan's bet is 10 (bettingMoney), so following it takes 500 to 490.
        plan.addProperty("extra", "{\"data\":{\"dispContent\":\"Plan: ball 1 is 3\",\"lotteryId\":\"1\",\"lotteryPlayId\":\"1-p1\","
                + "\"lotteryNumber\":\"3\",\"bettingNum\":1,\"buyMoney\":10,\"bettingMoney\":10,\"lotteryName\":\"Fast 5-Ball\"}}");
        postToRoom101(token, "TG:BetplanBotMsg", plan);
        driver.settle(1500);
        // Waits for the first draw after the server started before tapping the message.
        driver.afterFirstDraw(started, 1);
        driver.tap("Plan: ball 1 is 3");
        driver.settle(1000);
        driver.tap("button_follow_bet");
        driver.assertServerBalance(490.0);
    }

    /** Job 1: a red envelope another member posted to a room opens from its message; the detail shows what I got. */
    @Test
    public void openEnvelopeFromItsMessage() throws Exception {
        login("sender8", "500");
        // sender8's token is fetched while sender8 is still the current user, then the envelope of
        // 30 is sent.
        String token = ApiClient.getInstance().getService().getRongyunToken(API, RequestHeaders.getUserHeaders(app)).blockingFirst().getData().getToken();
        String id = sendEnvelope("30", "Lucky room");
        login("grabber8", null);
        connectIm();
        enterHall();
        JsonObject packet = new JsonObject();
        packet.addProperty("content", "Red envelope from sender8");
        // The message's extra carries the envelope id, which the room uses to open the right
        // envelope.
        packet.addProperty("extra", "{\"redpacketChatId\":\"" + id + "\",\"roomId\":\"101\",\"remark\":\"Lucky room\"}");
        postToRoom101(token, "TG:RedPacketMsg", packet);
        driver.settle(1500);
        driver.tap("Red envelope from sender8");
        driver.back();   // Back closes the open-envelope dialog, not the room
        // The topmost root window must be the activity's own decor view, which shows no dialog is
        // left open.
        assertTrue(driver.text(), driver.current() instanceof ChatRoomActivity && driver.roots().get(driver.roots().size() - 1) == driver.current().getWindow().getDecorView());
        driver.tap("Red envelope from sender8");
        driver.settle(1000);
        driver.tap("iv_open");
        driver.settle(1500);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof EnvelopesDetailActivity);
        // grabber8 started at 0, so grabbing the whole single envelope gives 30.
        assertTrue(driver.text(), driver.text().contains("30.0"));   // what I got
        assertEquals(30.0, balance("grabber8"), 0.001);
    }

    /** Job 2: in a room the envelope menu sends a normal envelope (fund password 1234); the room posts it, and it opens from its message. */
    @Test
    public void sendEnvelopeFromRoomMenu() {
        login("menusend", "500");
        connectIm();
        enterHall();
        // The welfare image opens the room's envelope menu.
        driver.tap("image_chat_room_welfare");
        driver.settle(500);
        driver.tap("Send envelope");
        driver.settle(800);
        driver.type("edit_send_group_envelopes_amount", "40");
        driver.type("edit_send_group_envelopes_count", "1");
        driver.tap("btn_send_group_envelopes");
        driver.type("gpv_red_packet_password_pwd", "1234");
        driver.settle(1500);
        // 500 − 40 = 460 after sending a single envelope of 40.
        assertEquals(460.0, balance("menusend"), 0.001);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof ChatRoomActivity);
        driver.settle(1000);   // the room posts the envelope it sent
        driver.tap("Grab the red envelope");
        driver.settle(1000);
        driver.tap("iv_open");
        driver.settle(1500);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof EnvelopesDetailActivity);
        // The sender grabs its own single envelope back: 460 + 40 = 500.
        assertEquals(500.0, balance("menusend"), 0.001);
    }

    /** From the banker hall through its zone to Fast 5-Ball's rooms. */
    /** The signed-in user sends a one-part red envelope (fund password 1234) and gets its id. */
    private String sendEnvelope(String money, String desc) {
        // Uses one part, so a single grab takes the whole amount. The pay password must match the
        // 1234 that login sets.
        SendRedpacketRequest send = new SendRedpacketRequest();
        send.setTotalMoney(money);
        send.setTotalNum(1);
        send.setPayPwd("1234");
        send.setRedpacketDesc(desc);
        return ApiClient.getInstance().getService().sendUserRedpacket(API, RequestHeaders.getUserHeaders(app), send)
                .blockingFirst().getData().getRedpacketChatId();
    }

    /** Enters the Fast 5-Ball hall (room 101) from the chat tab's room list. */
    private void enterHall() {
        // A bare FragmentActivity hosts the chat room list. commitNow adds it at once, so its
        // views exist before the settle and tap.
        FragmentActivity host = (FragmentActivity) driver.start(new Intent(app, FragmentActivity.class));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChatRoomListFragment.newInstance()).commitNow();
        driver.settle(1000);
        driver.tap("Fast 5-Ball hall");
        driver.settle(1500);
    }

    private void openLotteryRooms() {
        // Opens the banker hall, goes into its zone, then taps Fast 5-Ball to reach that lottery's
        // rooms.
        driver.start(new Intent(app, BankerActivity.class));
        driver.settle(800);
        driver.tap("image_banker_zone");
        driver.settle(1000);
        driver.tap("Fast 5-Ball");
        driver.settle(1000);
    }

    /** Points the IM stand-in at the backend and connects the logged-in user. */
    private void connectIm() {
        RongIM.getInstance().disconnect();   // a connection of an earlier test (its stand-in stopped) would read as connected
        RongIM.setServerUrl(server.baseUrl());
        // ImManager is told the account changed, so the current login connects. Waits up to 100 ×
        // 100 ms = 10 s for the connection.
        ImManager.getInstance().onAccountChanged();
        for (int i = 0; i < 100 && !ChatMessageManager.getInstance().isConnected(); i++) driver.settle(100);
    }

    /** The holder of the IM token joins chat room room101 and posts a message there, as the server would. */
    private void postToRoom101(String token, String objectName, JsonObject content) throws Exception {
        // One JsonObject serves both calls: the join body has only token and roomId, and the send
        // body adds the rest to it.
        JsonObject send = new JsonObject();
        send.addProperty("token", token);
        send.addProperty("roomId", "room101");
        relay("joinChatRoom", send);
        send.addProperty("conversationType", "CHATROOM");
        send.addProperty("targetId", "room101");
        send.addProperty("objectName", objectName);
        // The message content travels as a JSON string nested in the body.
        send.addProperty("content", content.toString());
        relay("send", send);
    }

    private void relay(String op, JsonObject body) throws Exception {
        // Posts the JSON body to the server's "im/" path plus op, which assumes baseUrl ends with
        // a slash. Any status other than 200 fails the test, with op as the message.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "im/" + op).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(op, 200, c.getResponseCode());
    }

    /** Job 7: the home menu's Red envelope opens the envelope entrance, which lists a type's rooms; the room tapped opens the envelope war
     *  with its title, period and the count of envelopes sent there. A password room (VIP room, 8888) asks for its password first:
     *  an empty and a wrong one are refused, the right one enters. */
    @Test
    public void envelopeWarRoomFromEntrance() {
        login("warsend7", "500");
        // warsend7 sends a war envelope of 20 in 2 parts to chat 101, so that room must show
        // "Envelopes: 1".
        com.obrovan.test.HbSendRedpacketRequest hb = new com.obrovan.test.HbSendRedpacketRequest();
        hb.setChatId("101");
        hb.setMoney(20);
        hb.setNumbers(2);
        ApiClient.getInstance().getService().sendHbRedpacket(API, RequestHeaders.getUserHeaders(app), hb).blockingFirst();
        login("warroom7", null);
        // Starts from the app's home screen, whose menu holds the Red envelope entry.
        driver.launch();
        for (int i = 0; i < 20 && !driver.text().contains("Red envelope"); i++) driver.settle(250);   // the home's menu
        driver.tap("Red envelope");
        driver.settle(1500);
        driver.tap("Fast 5-Ball hall");
        driver.settle(1500);
        assertTrue(driver.current() instanceof RedEnvelopeWarActivity);
        assertEquals("Fast 5-Ball hall", ((TextView) driver.find("text_envelope_war_title")).getText().toString());
        assertTrue(driver.text(), ((TextView) driver.find("text_envelope_war_period")).getText().toString().matches(".*\\d{4}.*"));
        assertTrue(driver.text(), driver.text().contains("Envelopes: 1"));

        // Back returns to the entrance so the password room can be tried.
        driver.back();
        driver.settle(1000);
        driver.tap("VIP room");
        driver.settle(800);
        assertTrue(driver.text(), driver.text().contains("Enter the room password"));   // the dialog says what it asks for
        // Confirming with an empty field only shows the prompt as a toast.
        driver.tap("tv_sure");
        assertEquals("Enter the room password", ShadowToast.getTextOfLatestToast());
        // A wrong password is refused, and the screen stays on the entrance.
        driver.type("et_password", "1");
        driver.tap("tv_sure");
        driver.settle(1000);
        assertEquals("Wrong room password", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.text(), driver.current() instanceof EnvelopeEntranceActivity);
        // 8888 is the room's password and opens its envelope war.
        driver.type("et_password", "8888");
        driver.tap("tv_sure");
        driver.settle(1500);
        assertTrue(driver.text(), driver.current() instanceof RedEnvelopeWarActivity);
        assertEquals("VIP room", ((TextView) driver.find("text_envelope_war_title")).getText().toString());
    }

    /** Jobs 2-3: a war envelope (thunder digit 5) sent from the send screen, not while its count is typed as a fraction but
     *  once the count is corrected; after a grab its result detail shows the grab. */
    @Test
    public void warEnvelopeSentGrabbedAndDetailed() {
        login("warsend", "500");
        // The extras give the send screen its envelope type, the amount range 1 to 500 and the
        // number and count values it reads.
        driver.start(new Intent(app, SendGroupEnvelopesActivity.class).putExtra("id", "101").putExtra("targetId", "room101")
                .putExtra("type", "02").putExtra("min", 1.0).putExtra("max", 500.0).putExtra("number", 1).putExtra("count", 10));
        driver.type("edit_send_group_envelopes_amount", "30");
        // A count of 2.5 must be refused, leaving the balance at 500.
        driver.type("edit_send_group_envelopes_count", "2.5");
        driver.type("edit_send_group_envelopes_digit", "5");
        driver.tap("btn_send_group_envelopes");
        driver.settle(1200);
        assertEquals(500.0, balance("warsend"), 0.001);
        // Only the count is retyped, then sent again: 500 − 30 = 470.
        driver.type("edit_send_group_envelopes_count", "3");
        driver.tap("btn_send_group_envelopes");
        driver.settle(1500);
        assertEquals(470.0, balance("warsend"), 0.001);

        login("wargrab", null);
        // wargrab takes the first unclaimed envelope, which is the one warsend just sent.
        String id = ApiClient.getInstance().getService().queryUnclaimedRedpacket(API, RequestHeaders.getUserHeaders(app), new UserIdRequest())
                .blockingFirst().getData().getUnclaimedRedpacketRsp().get(0).getRedpacketChatId();
        HbRedpacketRequest grab = new HbRedpacketRequest();
        grab.setMainId(id);
        ApiClient.getInstance().getService().receiveHbRedpacket(API, RequestHeaders.getUserHeaders(app), grab).blockingFirst();
        // The detail is opened with the same type extra the send screen was given.
        driver.start(new Intent(app, EnvelopeWarDetailActivity.class).putExtra("id", id).putExtra("type", "02"));
        driver.settle(1500);
        assertEquals("5", ((TextView) driver.find("text_envelope_war_detail_thunder")).getText().toString());
        // Requires the line "1 of 3 grabbed, <amount> of 30.00" and wargrab's code.
        assertTrue(driver.text(), driver.text().contains("wargrab") && driver.text().matches("(?s).*1 of 3 grabbed, [\\d.]+ of 30\\.00\n.*"));
    }

    /** Job 4: in a banker room the draw records open; the rush button joins the banker queue (its rank list opens, me first); leaving the room quits the queue. */
    @Test
    public void rushJoinsBankerQueueLeavingQuits() {
        login("rush9", "500");
        openLotteryRooms();
        driver.tap("Room 101");
        // Waits for the first draw so the room has a period with records to list.
        driver.afterFirstDraw(started, 1);
        driver.settle(1500);   // the room fetches the new period
        driver.tap("image_grab_banker_room_lottery");   // the room's draw records
        assertTrue(driver.text(), ((ViewGroup) driver.find("recycler_common")).getChildCount() > 0);
        driver.back();   // the records' popup closes first (it takes the keys)
        // Rushing joins the queue, and the rank list that opens must show rush9.
        driver.tap("image_grab_banker_rush");
        driver.settle(1500);
        assertTrue(driver.text(), driver.current() instanceof BankerRankListActivity && driver.text().contains("rush9"));
        assertEquals("Grab banker succeeded", ShadowToast.getTextOfLatestToast());   // queued, not the banker
        // Two backs: the rank list first, then the room, whose leaving must take rush9 out of the
        // queue.
        driver.back();
        driver.back();
        driver.settle(1000);
        com.obrovan.test.RoomIdRequest room = new com.obrovan.test.RoomIdRequest();
        room.setRoomId("101");
        // A result of 0 means rush9 is no longer in room 101's queue.
        assertEquals(0, ApiClient.getInstance().getService().queryExistInBankerQueue(API, RequestHeaders.getUserHeaders(app), room)
                .blockingFirst().getData().getResult());
    }

    /** Job 3: when the war period ends the server pushes its niuniu result into the war room, showing the period's banker and
     *  player wins (one grab: the banker's hand, no player); tapped, it opens the envelope's detail. */
    @Test
    public void niuniuResultMessageOpensDetail() throws Exception {
        login("niubank", "500");
        // niubank's headers are kept before niuview logs in, so the envelope can still be sent as
        // niubank afterwards.
        java.util.Map<String, String> banker = RequestHeaders.getUserHeaders(app);
        login("niuview", null);
        connectIm();
        driver.start(new Intent(app, EnvelopeEntranceActivity.class));
        driver.settle(1500);
        driver.tap("Fast 5-Ball hall");
        driver.settle(1500);
        // Sent once I am in the room: a chat room's members get only what is pushed after they join.
        com.obrovan.test.HbSendRedpacketRequest hb = new com.obrovan.test.HbSendRedpacketRequest();
        hb.setChatId("101");
        hb.setMoney(20);
        hb.setNumbers(2);
        // The send returns the envelope's main id, which is used for the grab and for the detail
        // check.
        String id = ApiClient.getInstance().getService().sendHbRedpacket(API, banker, hb).blockingFirst().getData().getMainId();
        HbRedpacketRequest grab = new HbRedpacketRequest();
        grab.setMainId(id);
        // niuview, the current user, grabs one part of niubank's envelope.
        ApiClient.getInstance().getService().receiveHbRedpacket(API, RequestHeaders.getUserHeaders(app), grab).blockingFirst();
        String period = currentPeriod().getPeriodNo();   // the envelope's period or a later one
        // Polls for up to 240 × 250 ms = 60 s, until the open period number changes.
        for (int i = 0; i < 240 && period.equals(currentPeriod().getPeriodNo()); i++) driver.settle(250);   // until the stand-in draws it and pushes the result
        // Then waits up to 80 × 250 ms = 20 s for the pushed result to appear in the room.
        for (int i = 0; i < 80 && !driver.text().contains("Banker wins"); i++) driver.settle(250);   // the room's next poll
        assertTrue(driver.text(), driver.text().contains("Player wins: 0"));
        driver.tap("Banker wins: 0");
        driver.settle(1500);
        // The detail must open for the same envelope id that the send returned.
        assertTrue(driver.text(), driver.current() instanceof EnvelopeWarDetailActivity && id.equals(driver.current().getIntent().getStringExtra("id")));
    }
}
