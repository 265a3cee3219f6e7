package com.alpha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.iMlib.ChatMessageManager;
import com.alpha.book.ui.activity.chat.ChatConversationListActivity;
import com.alpha.book.ui.activity.chat.ChatMoreRoomActivity;
import com.alpha.book.ui.activity.chat.ChatPlanActivity;
import com.alpha.book.ui.activity.chat.ChatRoomActivity;
import com.alpha.book.ui.activity.chat.PrivateChatActivity;
import com.alpha.book.ui.fragment.chat.ChatRankingDialogFragment;
import com.alpha.book.ui.fragment.chat.ChatRoomListFragment;
import com.alpha.book.ui.fragment.chat.ChatSignSuccessDialog;
import com.alpha.book.ui.fragment.chat.PrivateChatListFragment;
import com.alpha.book.ui.fragment.chat.PrivateChatListFragment2;
import com.alpha.book.ui.fragment.chat.RoomPasswordDialogFragment;
import com.alpha.book.widget.MarqueeView;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.expansion.iMlib.CustomizeMessage;
import com.alpha.expansion.iMlib.ImManager;
import com.alpha.expansion.iMlib.MessageReceiver;
import com.alpha.origin.storage.ChatRoom;
import com.alpha.origin.storage.ChatRoomRepository;
import com.alpha.origin.storage.ChatRoomRepositoryFactory;
import com.alpha.tg050201.AppDriver;
import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BettingRoomInfo;
import com.obrovan.test.ChatRankRequest;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.LotteryAdapter2;
import com.obrovan.test.LotteryRequest;
import com.obrovan.test.LotteryTabViewHolder;
import com.obrovan.test.QuickTalkDialog;
import com.obrovan.test.RechargeRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RoomListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import stubserver.StubServer;

/** The chat jobs, from the room list and the chat screens, against the backend stand-in and its IM relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final String API = "lottery-api-tg0502";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private long started;
    private final AppDriver driver = new AppDriver();
    private String balance;
    private String otherId;
    private ChatRoomListFragment list;

    @Before
    public void setUp() throws Exception {
        System.setProperty("stub.periodSeconds", "300");   // after the first draws (6-10 s in) none comes while a test runs
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");   // the device id header
        if (ApiClient.getInstance() == null) ApiClient.init(app);
        startServer();
    }

    /** Starts the stand-in (a draw every stub.periodSeconds), points the app at it and signs a fresh account in. */
    private void startServer() throws Exception {
        server = StubServer.start(0, AppConfig.ENCRYPT_KEY.get(app));
        started = System.currentTimeMillis();
        AppConfig.baseLink.put(server.baseUrl(), app);
        ApiClient.getInstance().setBaseUrl(server.baseUrl());
        driver.signUp("guest", null);
    }

    @After
    public void tearDown() {
        driver.close();   // the screens' timers and requests stop, as when the app is left
        server.stop();
        System.clearProperty("stub.periodSeconds");
    }

    @Subscribe
    public void onBalance(BalanceChangeEvent event) {
        balance = event.getBalance();
    }

    /** Job 3: a room entered from the room list is kept among the recent rooms that the room lists read back. */
    @Test
    public void enteredRoomIsStored() throws Exception {
        ChatRoomRepository repository = ChatRoomRepositoryFactory.createRepository(app);
        repository.deleteRooms(repository.getAllRooms().subscribeOn(Schedulers.io()).blockingFirst()).subscribeOn(Schedulers.io()).blockingAwait();   // the database outlives a test
        enterRoom(0);
        ChatRoom saved = until(() -> {
            for (ChatRoom r : repository.getAllRooms().subscribeOn(Schedulers.io()).blockingFirst()) if ("101".equals(r.getRoomId())) return r;
            return null;
        });
        assertEquals("Fast 5-Ball hall", saved.getRoomName());
    }

    /** Job 6: a balance push over IM (the relay's TG:LotteryMsg, type 05) updates the stored balance and is posted. */
    @Test
    public void balancePushReachesApp() {
        EventBus.getDefault().register(this);
        push("{\"type\":\"05\",\"balance\":123.5}");
        EventBus.getDefault().unregister(this);
        assertEquals(AppConfig.BALANCE.get(app), balance);
        assertEquals("123.50", balance);
    }

    /** Job 5: the ranking's first tab (recharge) puts the server's first member into its top slot. */
    @Test
    public void rankingShowsTopMember() throws Exception {
        ChatRankRequest request = new ChatRankRequest();
        request.setType("3");
        String top = ApiClient.getInstance().getService().queryUserChatRank(API, RequestHeaders.getUserHeaders(app), request)
                .blockingFirst().getData().get(0).getUserCode();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ChatRankingDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "rank");
        TextView first = until(() -> ((ChatRankingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rank"))
                .getDialog().getWindow().getDecorView().findViewById(R.id.username_no1));
        until(() -> first.length() > 0);
        assertEquals(top, first.getText().toString());
    }

    /** Job 5: the ranking still turns to its second tab (prizes) after the screen is recreated (a rotation) while it is open. */
    @Test
    public void rankingTabAfterRecreate() throws Exception {
        ChatRankRequest request = new ChatRankRequest();
        request.setType("2");
        String top = ApiClient.getInstance().getService().queryUserChatRank(API, RequestHeaders.getUserHeaders(app), request)
                .blockingFirst().getData().get(0).getUserCode();
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChatRankingDialogFragment.newInstance().show(screen.get().getSupportFragmentManager(), "rank");
        until(() -> ((ChatRankingDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("rank")).getDialog());
        screen.recreate();
        ChatRankingDialogFragment dialog = until(() -> (ChatRankingDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("rank"));
        androidx.viewpager.widget.ViewPager pager = until(() -> dialog.getDialog().getWindow().getDecorView().findViewById(R.id.viewpager_chat_ranking));
        pager.setCurrentItem(1);
        TextView first = until(() -> {
            for (Fragment f : dialog.getChildFragmentManager().getFragments())
                if (f.getArguments().getInt("position") == 1) return f.getView().findViewById(R.id.username_no1);
            return null;
        });
        until(() -> first.length() > 0);
        assertEquals(top, first.getText().toString());
    }

    /** Job 5: the room's tutorial button opens the tools page, whose tiles carry the tools' titles; a tap opens the tool's page. */
    @Test
    public void toolsPageOpensVideo() throws Exception {
        ChatRoomActivity room = enterRoom(0);
        driver.tap("image_chat_room_tutorial");
        touch(until(() -> driver.find("Trend chart")));   // the tile's title, as the stand-in names the tool
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.baseUrl() + "tools/1", next.getStringExtra("url"));   // the stand-in serves the tool's page
        try (java.io.InputStream page = new java.net.URL(next.getStringExtra("url")).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<h3>Trend chart</h3><h4>Fast 5-Ball</h4><p>"));
        }
    }

    /** Job 4: a private message from another member shows in the private chat list and the partner list, which opens the chat. */
    @Test
    public void privateMessageInConversationList() throws Exception {
        String other = otherMember();
        connect();
        send(other, AppConfig.USER_ID.get(app), "RC:TxtMsg", new JSONObject().put("content", "Hi in private"));
        until(() -> !RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, otherId).isEmpty());
        FragmentActivity activity = driver.open(ChatConversationListActivity.class, null);
        UIConversation row = until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof PrivateChatListFragment) return (UIConversation) ((ListView) f.getView()).getAdapter().getItem(0);
            return null;
        });
        assertEquals(otherId, row.getConversationTargetId());
        assertEquals("Hi in private", row.getConversationContent().toString());
        // the records tab (the last) lists the same partner; a tap opens the private chat with them
        com.flyco.tablayout.CommonTabLayout strip = activity.findViewById(R.id.tab_layout);
        touch(strip.getTitleView(strip.getTabCount() - 1));
        touch(until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof PrivateChatListFragment2) return row(f.getView(), R.id.recycler_view, 0);
            return null;
        }));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivateChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(otherId, open.getStringExtra("targetId"));
    }

    /** Jobs 1-2: a room tapped in the room list opens and joins the IM room; another member's text shows; a quick phrase tapped is sent to the room. */
    @Test
    public void roomFromListSendsAndReceives() throws Exception {
        String other = otherMember();
        connect();
        Intent open = tapRoom(0);
        assertEquals(ChatRoomActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("room101", open.getStringExtra("targetId"));
        ChatRoomActivity room = driver.open(ChatRoomActivity.class, open);
        ListView messages = until(() -> room.findViewById(R.id.rc_list));   // the room's message list shows what comes after it
        join(other, "room101");
        send(other, "room101", "RC:TxtMsg", new JSONObject().put("content", "Hi from the other side"));
        until(() -> texts(messages).contains("Hi from the other side"));
        assertTrue(texts("room101").contains("Hi from the other side"));
        assertTrue(room.findViewById(R.id.quick_talk_button).isShown());
        touch(room.findViewById(R.id.quick_talk_button));
        touch(until(() -> row(((QuickTalkDialog) room.getSupportFragmentManager().findFragmentByTag("quick_talk_fragment")).getView(), R.id.recycler_quick_talk, 0)));
        until(() -> poll(other).contains("Hello everyone"));
        assertTrue(texts("room101").contains("Hello everyone"));
    }

    /** Job 1: tapping the password room (stand-in room 104) asks for its password; a wrong one is refused with the server's message, 8888 opens it. */
    @Test
    public void roomPasswordDialogGuardsRoom() throws Exception {
        assertEquals(null, tapRoom(3));
        RoomPasswordDialogFragment dialog = (RoomPasswordDialogFragment) list.getChildFragmentManager().findFragmentByTag("tg_chat_create_room");
        ((TextView) dialog.getView().findViewById(R.id.et_password)).setText("1234");
        touch(dialog.getView().findViewById(R.id.tv_sure));
        until(() -> "Wrong room password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(list.requireActivity()).getNextStartedActivity());
        Thread.sleep(1100);   // past the button's 1 s throttle
        ((TextView) dialog.getView().findViewById(R.id.et_password)).setText("8888");
        touch(dialog.getView().findViewById(R.id.tv_sure));
        assertEquals(ChatRoomActivity.class.getName(), until(() -> shadowOf(list.requireActivity()).getNextStartedActivity()).getComponent().getClassName());
    }

    /** Job 1: a pull on the room list while its first page is still on its way lists each room once, as a later pull does. */
    @Test
    public void roomListPulledDuringFirstLoadListsRoomsOnce() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        list = ChatRoomListFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.chat_room_list_recycler);
        View parent = (View) list.getView().getParent();   // laid out by hand: the main thread's queue, which holds the layout pass, is not run yet
        list.getView().measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY));
        list.getView().layout(0, 0, parent.getWidth(), parent.getHeight());
        AppDriver.pull(list.getView());   // the first page's answer waits on the main thread meanwhile
        settle(3000);
        int once = rows.getAdapter().getItemCount();
        AppDriver.pull(list.getView());
        settle(3000);
        assertEquals(rows.getAdapter().getItemCount(), once);
    }

    /** Job 2: the site's notice, pushed to a member entering a room, scrolls in its announcement bar, and leaving the room by Back takes the screen down. */
    @Test
    public void roomAnnouncementShowsAndRoomIsLeft() throws Exception {
        ChatRoomActivity room = enterRoom(0);
        until(() -> ((MarqueeView) room.findViewById(R.id.announce_marquee)).getText().contains("Welcome to the stand-in server."));
        driver.back();
        assertTrue(room.isDestroyed());
    }

    /** Job 3: in a room, the room name opens the room selector; another room tapped there is joined and named in the title. */
    @Test
    public void roomSelectorSwitchesRoom() throws Exception {
        ChatRoomActivity room = enterRoom(0);
        View next = roomSelector(room, 1);
        String name = ((RoomListAdapter) ((RecyclerView) next.getParent()).getAdapter()).getItem(1).getRoomName();
        touch(next);
        until(() -> name.contentEquals(((TextView) room.findViewById(R.id.tv_room_name)).getText()));
    }

    /** Job 3: the selector's last row opens the more-rooms page; the room picked there is the one the room screen switches to. */
    @Test
    public void moreRoomsPageSwitchesRoom() throws Exception {
        ChatRoomActivity room = enterRoom(0);
        touch(roomSelector(room, -1));
        Intent more = shadowOf(room).getNextStartedActivity();
        assertEquals(ChatMoreRoomActivity.class.getName(), more.getComponent().getClassName());
        ChatMoreRoomActivity page = driver.open(ChatMoreRoomActivity.class, more);
        touch(until(() -> row(page.getWindow().getDecorView(), R.id.rv_rooms, 1)));
        Intent picked = until(() -> shadowOf(page).getResultIntent());
        String name = ((ChatRoomInfo) picked.getParcelableExtra("data")).getRoomName();
        shadowOf(room).receiveResult(more, android.app.Activity.RESULT_OK, picked);
        until(() -> name.contentEquals(((TextView) room.findViewById(R.id.tv_room_name)).getText()));
    }

    /** A room's lottery tab, tapped, pops up the lottery's past draws (the latest one left out). */
    @Test
    public void lotteryTabShowsDrawHistory() throws Exception {
        AppConfig.SHOW_LOTTERY_TABS.save(true, app);   // a site that shows the lottery tabs (off by default: a person sees none)
        ChatRoomActivity room = enterRoom(0);
        settle(AppDriver.untilFirstDraw(started, 5));   // all first draws and their pushes; later ones come 300 s on
        RecyclerView tabs = room.findViewById(R.id.lottery_tab_recycler);
        LotteryTabViewHolder tab = until(() -> (LotteryTabViewHolder) tabs.findContainingViewHolder(tabs.getChildAt(0)));   // the tab shown (the tabs turn by themselves)
        int shown = tab.getAdapterPosition();
        touch(tab.container);
        TextView first = until(() -> row(popup(room), R.id.recycler_common, 0)).findViewById(R.id.item_lottery_period);
        LotteryRequest request = new LotteryRequest();
        request.setLotteryId(((LotteryAdapter2) tabs.getAdapter()).getItem(shown).getLotteryId());
        request.setNum(10);
        String period = ApiClient.getInstance().getService().queryLotteryRecordListV2(API, RequestHeaders.getUserHeaders(app), request)
                .blockingFirst().getData().getPrizeHistoryList().get(1).getPeriodNo();
        assertEquals(period + app.getString(R.string.unit_period), first.getText().toString());
    }

    /** Job 5: the room's sign-in button signs the user in once a day: the success dialog says so, a second sign-in is refused. */
    @Test
    public void dailySignInInRoom() throws Exception {
        ChatRoomActivity room = enterRoom(0);
        touch(room.findViewById(R.id.sign_in_button));
        assertTrue(until(() -> room.getSupportFragmentManager().findFragmentByTag("tg_chat_sign_success")) instanceof ChatSignSuccessDialog);
        until(() -> driver.text().contains("Signed in\n"));   // the dialog's words, not a bare picture
        settle(600);   // past the button's 500 ms throttle
        touch(room.findViewById(R.id.sign_in_button));
        until(() -> "Already signed in today".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 4: a text typed in the private chat with a member reaches that member through the IM relay. */
    @Test
    public void privateChatSendsText() throws Exception {
        String other = otherMember();
        FragmentActivity chat = privateChat(otherId);
        ((TextView) chat.findViewById(R.id.rc_edit_text)).setText("Hi in private");
        touch(chat.findViewById(R.id.rc_send_toggle));
        until(() -> poll(other).contains("Hi in private"));
    }

    /** Job 4: a private message the other side recalls (its control text, type 100) is deleted from the open private chat, here and on the server. */
    @Test
    public void recalledPrivateMessageIsDeleted() throws Exception {
        String other = otherMember();
        FragmentActivity chat = privateChat(otherId);
        String me = AppConfig.USER_ID.get(app);
        String sent = send(other, me, "RC:TxtMsg", new JSONObject().put("content", "Hi in private"));
        ListView messages = chat.findViewById(R.id.rc_list);
        until(() -> messages.getCount() > 0);
        assertEquals("Hi in private", text(messages.getAdapter().getItem(0)));
        String extra = new JSONObject().put("type", "100").put("messageUId", sent.replaceAll("(?s).*\"messageUId\":\"([^\"]+)\".*", "$1")).toString();
        send(other, me, "RC:TxtMsg", new JSONObject().put("content", "").put("extra", extra));
        until(() -> messages.getCount() == 0);
        assertEquals(0, RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, otherId).size());
        assertFalse(poll(token()).contains("Hi in private"));
    }

    /** Job 2: in a room whose members type freely (stand-in room 103), a text with an @mention typed in the input reaches another member. */
    @Test
    public void roomInputSendsMention() throws Exception {
        String other = otherMember();
        ChatRoomActivity room = enterRoom(2);
        join(other, "room103");
        until(() -> room.findViewById(R.id.rc_edit_text).isShown());   // rooms of quick phrases only hide the input
        ((TextView) room.findViewById(R.id.rc_edit_text)).setText("@guest hello");
        touch(room.findViewById(R.id.rc_send_toggle));
        until(() -> poll(other).contains("@guest hello"));
    }

    /** Job 7: a demo (free-trial) account is held back in a room: the red-envelope button and a plan's follow-bet give the trial notice. */
    @Test
    public void demoAccountHeldBackInRoom() throws Exception {
        String other = token();
        driver.signUp("guest", "09");
        ChatRoomActivity room = enterRoom(0);
        touch(room.findViewById(R.id.red_packet_button));
        assertEquals(app.getString(R.string.please_free_trial_limit), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        join(other, "room101");
        JSONObject data = new JSONObject().put("dispContent", "Plan: ball 1 is 3").put("lotteryId", "1").put("lotteryPlayId", "1-p1")
                .put("lotteryNumber", "3").put("bettingNum", 1).put("buyMoney", 10).put("bettingMoney", 10);
        send(other, "room101", "TG:BetplanBotMsg", new JSONObject().put("content", "Plan").put("extra", new JSONObject().put("data", data).toString()));
        View row = until(() -> {
            ArrayList<View> plan = new ArrayList<>();
            room.getWindow().getDecorView().findViewsWithText(plan, "Plan: ball 1 is 3", View.FIND_VIEWS_WITH_TEXT);
            return plan.isEmpty() ? null : plan.get(0);
        });
        while (!row.isClickable()) row = (View) row.getParent();
        touch(row);
        until(() -> app.getString(R.string.please_free_trial_limit).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 4: a private message from one member counts as unread in the user's open private chat with another member. */
    @Test
    public void privateMessageCountsUnread() throws Exception {
        String other = otherMember();
        String partner = AppConfig.USER_ID.get(app);
        driver.signUp("guest", null);
        FragmentActivity chat = privateChat(partner);
        send(other, AppConfig.USER_ID.get(app), "RC:TxtMsg", new JSONObject().put("content", "Hi in private"));
        TextView count = chat.findViewById(R.id.text_private_chat_unread_count);
        until(() -> count.length() > 0);
        assertEquals("1", count.getText().toString());
    }

    /** Job 2: another member's text in the room that @mentions the user (extra type 104) shows it and raises the "@ me" card. */
    @Test
    public void mentionInRoomRaisesCard() throws Exception {
        String other = otherMember();
        ChatRoomActivity room = enterRoom(0);
        join(other, "room101");
        String extra = "{\"type\":\"104\",\"toUser\":[{\"id\":\"" + AppConfig.USER_ID.get(app) + "\"}]}";
        send(other, "room101", "RC:TxtMsg", new JSONObject().put("content", "@you hello").put("extra", extra));
        ArrayList<View> card = until(() -> {
            ArrayList<View> found = new ArrayList<>();
            room.getWindow().getDecorView().findViewsWithText(found, "@" + app.getString(R.string.mention), View.FIND_VIEWS_WITH_TEXT);
            return found.isEmpty() ? null : found;
        });
        assertEquals(1, card.size());
        assertTrue(texts(room.findViewById(R.id.rc_list)).contains("@you hello"));
    }

    /** Job 5: the room's plan button opens the chat plan page, which lists the plan's past periods with room for their texts; its picker lists the plan's type in a colour that shows. */
    @Test
    public void planButtonOpensPlanPage() throws Exception {
        ChatRoomActivity room = enterRoom(0);
        touch(room.findViewById(R.id.image_chat_room_planning));
        Intent plan = shadowOf(room).getNextStartedActivity();
        assertEquals(ChatPlanActivity.class.getName(), plan.getComponent().getClassName());
        FragmentActivity page = driver.open(ChatPlanActivity.class, plan);
        until(() -> ((RecyclerView) page.findViewById(R.id.recycler_chat_plan)).getAdapter().getItemCount() > 0);
        assertTrue(((TextView) page.findViewById(R.id.text_chat_plan_name)).getText().length() > 0);
        settle(500);
        TextView period = page.findViewById(R.id.lottery_plan_period);   // the first row's period has room for its text
        assertTrue(period.getWidth() - period.getTotalPaddingLeft() - period.getTotalPaddingRight() > 0);
        driver.tap("spinner_chat_plan_type");   // the picker's list names the plan's type in a colour that shows
        ArrayList<View> type = new ArrayList<>();
        driver.roots().get(driver.roots().size() - 1).findViewsWithText(type, "Hot ball", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(Color.alpha(((TextView) type.get(0)).getCurrentTextColor()) > 0);
        RecyclerView rows = page.findViewById(R.id.recycler_chat_plan);   // the first row made a won one: its plan number is the drawn one
        com.obrovan.test.BetPlanBody first = ((com.obrovan.test.LotteryPlanAdapter) rows.getAdapter()).getItem(0);
        first.setBetplanNumber(first.getLotteryNumber());
        rows.getAdapter().notifyItemChanged(0);
        settle(500);
        ViewGroup won = (ViewGroup) ((ViewGroup) rows.getChildAt(0).findViewById(R.id.lottery_plan_numbers)).getChildAt(0);
        View ball = won.getChildAt(0);   // the number in a ring, not on a disc
        android.content.res.ColorStateList fill = ((android.graphics.drawable.GradientDrawable) ball.getBackground()).getColor();
        assertTrue(fill == null || Color.alpha(fill.getDefaultColor()) == 0);
        driver.tap("Hot ball");
        driver.tap(app.getString(R.string.chat_plan_explain));   // the explain button says Explain: the plan's description
        until(() -> driver.text().contains("Ball 1 is the ball drawn most often"));
        driver.back();
        driver.tap(app.getString(R.string.chat_plan_pick_lottery));   // the name's arrow says Lotteries: the lottery grid
        driver.tap("Race 10");
        assertEquals("Race 10", ((TextView) page.findViewById(R.id.text_chat_plan_name)).getText().toString());
    }

    /** Job 6: a draw result pushed over IM (type 01) puts the new period and numbers on the room's lottery tab. */
    @Test
    public void drawPushUpdatesLotteryTab() throws Exception {
        ChatRoomActivity room = enterRoom(0);
        settle(AppDriver.untilFirstDraw(started, 5));   // all first draws; the stand-in's own draw push would overwrite the test's
        LotteryAdapter2 adapter = (LotteryAdapter2) ((RecyclerView) room.findViewById(R.id.lottery_tab_recycler)).getAdapter();
        String id = until(() -> adapter.getItem(0).getLotteryId());
        push("{\"type\":\"01\",\"lotteryId\":\"" + id + "\",\"periodNo\":\"99999\",\"lotteryNumber\":\"1,2,3\",\"time\":1}");
        until(() -> "99999".equals(adapter.getItem(0).getPeriodNo()));
        assertEquals("1,2,3", adapter.getItem(0).getLotteryNumber());
    }

    /** Job 6: the speaking ban for all members (push 14) reaches a quick-phrase room, whose phrase bar goes as it rejoins. */
    @Test
    public void speakBanPushHidesQuickPhrases() throws Exception {
        ChatRoomActivity room = enterRoom(0);
        View bar = (View) room.findViewById(R.id.quick_talk_button).getParent();
        until(bar::isShown);
        push("{\"type\":\"14\",\"data\":{\"USER_BANNED_SWITCH\":\"1\"}}");
        until(() -> !bar.isShown());
    }

    /** Job 2: a member's winning bet, once its period is drawn, shows its winner in the room's winners marquee. */
    @Test
    public void roomShowsWinnerOfSettledBet() throws Exception {
        restartWithShortPeriods();
        recharge("100");
        ChatRoomActivity room = enterRoom(0);
        betEveryBall1Number();
        untilDrawn(() -> !shown(room, AppConfig.USER_CODE.get(app) + "  Fast 5-Ball  Ball 1").isEmpty());
    }

    /** Job 5: in a room, the plan the plan bot posts at a draw (sent as the system administrator) is tapped and followed: the plan's bet is placed for the member and posted to the room. */
    @Test
    public void followPlanInRoomPlacesBet() throws Exception {
        restartWithShortPeriods();
        String other = otherMember();
        recharge("100");
        ChatRoomActivity room = enterRoom(0);
        join(other, "room101");
        androidx.fragment.app.DialogFragment follow = untilDrawn(() -> {   // the plan's row, tapped once it is shown (as the list settles)
            for (View row : shown(room, "plan: Ball 1")) {
                while (!row.isClickable()) row = (View) row.getParent();
                touch(row);
            }
            return (androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("tg_chat_follow_plan_bet");
        });
        assertFalse(shown(room, app.getString(R.string.chat_system_administrator)).isEmpty());   // its sender, named as the app names the system
        until(() -> ((TextView) follow.getView().findViewById(R.id.text_buy_money)).length() > 0);
        settle(1500);   // the dialog asks the stand-in for the plan's slip
        touch(follow.getView().findViewById(R.id.button_follow_bet));
        until(() -> app.getString(R.string.chat_follow_bet_success).equals(ShadowToast.getTextOfLatestToast()));
        driver.assertServerBalance(90.0);
        until(() -> poll(other).contains("TG:BettingMsg"));
    }

    /** Starts the stand-in again with a draw every 15 s (a draw comes while the member is in a room). */
    private void restartWithShortPeriods() throws Exception {
        server.stop();
        System.setProperty("stub.periodSeconds", "15");
        startServer();
    }

    /** Bets 10 on every ball 1 number of Fast 5-Ball's open period: one of them wins (9.8). */
    private void betEveryBall1Number() {
        BettingRoomInfo bet = new BettingRoomInfo();
        bet.setLotteryId("1");
        bet.setLotteryPlayId("1-p1");
        bet.setLotteryNumber("0,1,2,3,4,5,6,7,8,9");
        bet.setBettingMoney("10");
        bet.setBettingNum(10);
        ApiClient.getInstance().getService().placeBet(API, RequestHeaders.getUserHeaders(app), bet).blockingFirst();
    }

    /** Credits the signed-in account (a recharge the stand-in credits at once). */
    private void recharge(String money) {
        RechargeRequest recharge = new RechargeRequest();
        recharge.setTotalFee(money);
        recharge.setRechargeType("1");
        ApiClient.getInstance().getService().recharge(API, RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
    }

    /** The shown views of the screen whose text holds this text. */
    private static ArrayList<View> shown(FragmentActivity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown());
        return found;
    }

    /** Settles until the step gives a value (not null nor false), up to 30 s: past the next draw of 15 s periods. */
    private static <T> T untilDrawn(Callable<T> step) throws Exception {
        for (int i = 0; i < 300; i++) {
            T value = step.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            settle(100);
        }
        throw new AssertionError("not shown by the next draw");
    }

    /** Job 5: the room's Ranking and Lottery order buttons open their dialogs across the screen (they were 48 px strips); the ranking's first tab has its column header, its rows their columns on one line. */
    @Test
    public void rankingAndOrderDialogsFillWidth() throws Exception {
        for (int i = 0; i < 3; i++) driver.signUp("guest", null);   // four members: one row below the top three
        recharge("100");
        android.app.Activity room = roomFromLauncher();
        int width = room.getWindow().getDecorView().getWidth();
        driver.tap("Ranking");
        assertEquals(width, until(() -> driver.find("Winnings")).getRootView().getWidth());
        assertShownAmount("100.0");   // the top one's recharges
        assertTrue(driver.text(), driver.text().contains("\nCharge amount\n"));   // the first tab's column header, before any page change
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) driver.find("recycler_common")).getChildAt(0)).getChildAt(0);
        TextView rank = row.findViewById(R.id.text_chat_rank_child_rank);
        assertEquals("04", rank.getText().toString());   // the fourth's row: rank, avatar, name and sum on one line
        for (int i = 0; i < row.getChildCount(); i++)
            assertEquals(rank.getY() + rank.getHeight() / 2f, row.getChildAt(i).getY() + row.getChildAt(i).getHeight() / 2f, 1f);
        assertEquals("100.0 " + AppConfig.CURRENCY.get(app), ((TextView) driver.find("amount_no1")).getText().toString());
        for (String id : new String[]{"avatar_no1", "username_no1", "amount_no1", "avatar_no2", "avatar_no3"}) {   // the top three are seen whole
            View v = driver.find(id);
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(id + " has no area", v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight() && v.getHeight() > 0);
        }
        assertEquals(AppConfig.USER_CODE.get(app), ((TextView) driver.find("username_no1")).getText().toString());
        driver.tap(app.getString(R.string.close));   // each dialog's close says Close
        driver.tap("Lottery order");
        assertEquals(width, until(() -> driver.find("Awaiting draw")).getRootView().getWidth());
        driver.tap(app.getString(R.string.close));
        assertFalse(driver.text(), driver.text().contains("Awaiting draw"));
    }

    /** The ranking's tabs rank on their own sums: recharges, paid prizes, commissions (each showed the balance). */
    @Test
    public void rankingTabsRankOwnSums() throws Exception {
        recharge("100");
        betEveryBall1Number();   // the first period's, drawn 7.5 s in: wins 9.8
        driver.afterFirstDraw(started, 1);
        roomFromLauncher();
        driver.tap("Ranking");
        assertShownAmount("100.0");
        driver.tap("Winnings");
        assertShownAmount("9.8");
        driver.tap("Commission");
        assertShownAmount("0.0");
    }

    /** Waits (5 s) for a shown line that reads this sum in the app's currency, as a ranking slot shows it. */
    private void assertShownAmount(String sum) {
        String line = "\n" + sum + " " + AppConfig.CURRENCY.get(app) + "\n";
        for (int i = 0; i < 50 && !("\n" + driver.text()).contains(line); i++) driver.settle(100);
        assertTrue(driver.text(), ("\n" + driver.text()).contains(line));
    }

    /** Job 3: the room's Bet button opens the bet sheet at one tap, also after Back closed the sheet. */
    @Test
    public void betButtonReopensSheet() throws Exception {
        android.app.Activity room = roomFromLauncher();
        View sheet = room.findViewById(R.id.bet_panel);
        driver.tap("Bet");
        assertTrue(sheet.isShown());
        driver.back();
        assertFalse(sheet.isShown());
        driver.tap("Bet");
        assertTrue(sheet.isShown());
    }

    /** Job 4: a row of the chat tab's Private chats page shows its unread count and opens the private chat with that member, which reads it; its Back leaves it. */
    @Test
    public void privateChatsRowOpensChat() throws Exception {
        String other = otherMember();
        connect();
        send(other, AppConfig.USER_ID.get(app), "RC:TxtMsg", new JSONObject().put("content", "Hi in private"));
        until(() -> !RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, otherId).isEmpty());
        driver.launch();
        driver.tap("main_tab_chat");
        driver.tap("Private chats");
        assertEquals("1", ((TextView) driver.find("rc_unread_message")).getText().toString());   // the row's unread count
        driver.tap("Hi in private");
        assertTrue(driver.current() instanceof PrivateChatActivity);
        assertEquals(otherId, driver.current().getIntent().getStringExtra("targetId"));
        assertFalse(driver.current().findViewById(R.id.text_private_chat_unread_count).isShown());   // read: the header's badge is gone
        driver.tap("Back");
        assertFalse(driver.current() instanceof PrivateChatActivity);
        until(() -> driver.text().contains("Hi in private\n") && !driver.text().contains("Hi in private\n1\n"));   // nor does the row count it
    }

    /** From the launcher: the chat tab, its Chat rooms page, the first room's Enter; answers the room. */
    private android.app.Activity roomFromLauncher() throws Exception {
        connect();
        driver.launch();
        driver.tap("main_tab_chat");
        driver.tap("Chat rooms");
        until(() -> driver.find("Enter"));   // the rooms have loaded
        driver.tap("Enter");
        driver.settle(2000);   // the room joins and loads
        assertTrue(driver.current() instanceof ChatRoomActivity);
        return driver.current();
    }

    /** Hands a TG:LotteryMsg with this extra to the app's IM receiver, as the relay delivers a server push. */
    private void push(String extra) {
        new MessageReceiver(app).onReceived(Message.obtain("system", Conversation.ConversationType.CHATROOM, CustomizeMessage.obtain(extra, "Push")), 0);
    }

    /** Connects the IM stand-in for the signed-in user. */
    private void connect() throws Exception {
        RongIM.init(app, app.getPackageName());
        RongIM.setServerUrl(server.baseUrl());
        ImManager.getInstance().onAccountChanged();
        until(() -> ChatMessageManager.getInstance().isConnected());
    }

    /** Connects the IM stand-in and enters the room at the given row of the room list. */
    private ChatRoomActivity enterRoom(int row) throws Exception {
        connect();
        ChatRoomActivity room = driver.open(ChatRoomActivity.class, tapRoom(row));
        settle(2000);   // the room joins and loads
        return room;
    }

    /** Connects the IM stand-in and opens the private chat with this member. */
    private FragmentActivity privateChat(String partner) throws Exception {
        connect();
        FragmentActivity chat = driver.open(PrivateChatActivity.class, new Intent(app, PrivateChatActivity.class).putExtra("targetId", partner));
        settle(1000);
        return chat;
    }

    /** Opens the room list and taps its row at the given position; answers the activity that starts (null when a dialog asks first). */
    private Intent tapRoom(int row) throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        list = ChatRoomListFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.chat_room_list_recycler);
        until(() -> rows.getChildCount() > 3);   // the stand-in's four rooms, not the loading row
        touch(rows.getChildAt(row));
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || list.getChildFragmentManager().findFragmentByTag("tg_chat_create_room") != null);
        return next[0];
    }

    /** Taps the room's name and answers the row at the given position (-1: the last) of the room selector it pops up. */
    private View roomSelector(ChatRoomActivity room, int position) throws Exception {
        touch(room.findViewById(R.id.tv_room_name));
        return until(() -> {
            RecyclerView rooms = popup(room).findViewById(R.id.recycler_common);
            return rooms.getChildAt(position < 0 ? rooms.getChildCount() - 1 : position);
        });
    }

    /** The popup last opened over the screen. */
    private static View popup(FragmentActivity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** The row at this position of the list with this id under the view, as its window lays it out (null until it is there). */
    private static View row(View parent, int list, int position) {
        return ((RecyclerView) parent.findViewById(list)).getChildAt(position);
    }

    /** Touches the view through the host, as a finger does, and lets the click it makes run. */
    private void touch(View v) {
        driver.touch(v);
        ShadowLooper.idleMainLooper();
    }



    private static void settle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Settles until the step gives a value (not null nor false) without failing, up to 15 s; then fails as the step last did. */
    private static <T> T until(Callable<T> step) throws Exception {
        for (int i = 0; ; i++) {
            try {
                T value = step.call();
                assertTrue("not reached", value != null && !Boolean.FALSE.equals(value));
                return value;
            } catch (Exception | AssertionError e) {
                if (i == 150) throw e;
            }
            settle(100);
        }
    }

    /** The text of a message (or of a shown message). */
    private static String text(Object message) {
        Object content = message instanceof UIMessage ? ((UIMessage) message).getContent() : ((Message) message).getContent();
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : null;
    }

    /** The texts of the messages that the IM layer holds for this room. */
    private static List<String> texts(String roomId) {
        List<String> out = new ArrayList<>();
        for (Message m : RongIM.getInstance().getMessages(Conversation.ConversationType.CHATROOM, roomId)) out.add(text(m));
        return out;
    }

    /** The texts of the messages a message list shows. */
    private static List<String> texts(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) out.add(text(list.getAdapter().getItem(i)));
        return out;
    }

    /** The signed-in user's IM token. */
    private String token() {
        return ApiClient.getInstance().getService().getRongyunToken(API, RequestHeaders.getUserHeaders(app)).blockingFirst().getData().getToken();
    }

    /** Keeps the signed-in user as another member (its id in otherId; answers its IM token) and signs in a fresh account. */
    private String otherMember() {
        String token = token();
        otherId = AppConfig.USER_ID.get(app);
        driver.signUp("guest", null);
        return token;
    }

    /** Another member (by IM token) joins a chat room on the IM relay. */
    private void join(String token, String roomId) throws Exception {
        relay("joinChatRoom", new JSONObject().put("token", token).put("roomId", roomId));
    }

    /** Another member sends a message to a room ("room...") or a user (an id) through the IM relay; answers the relay's reply. */
    private String send(String token, String target, String objectName, JSONObject content) throws Exception {
        return relay("send", new JSONObject().put("token", token).put("conversationType", target.startsWith("room") ? "CHATROOM" : "PRIVATE")
                .put("targetId", target).put("objectName", objectName).put("content", content.toString()));
    }

    /** All that the relay holds for this member. */
    private String poll(String token) throws Exception {
        return relay("poll", new JSONObject().put("token", token).put("after", 0));
    }

    private String relay(String op, JSONObject body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "im/" + op).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        int code = c.getResponseCode();
        assertEquals(op + " " + (c.getErrorStream() == null ? "" : new String(c.getErrorStream().readAllBytes())), 200, code);
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }


    /** Job 4: in a room whose state lets the member chat privately, a long press on another member's portrait opens that member's card, whose button opens the private chat with them. */
    @Test
    public void memberPortraitOpensCard() throws Exception {
        String other = otherMember();
        ChatRoomActivity room = enterRoom(0);
        join(other, "room101");
        send(other, "room101", "RC:TxtMsg", new JSONObject().put("content", "Card me").put("user", new JSONObject().put("id", otherId).put("name", "Card owner")));
        ListView messages = room.findViewById(R.id.rc_list);
        until(() -> texts(messages).contains("Card me"));
        View portrait = until(() -> messages.getChildAt(texts(messages).indexOf("Card me") - messages.getFirstVisiblePosition())).findViewById(R.id.rc_left);   // the row the list shows
        driver.longPress(portrait);
        androidx.fragment.app.DialogFragment card = until(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments())
                if (f instanceof com.alpha.book.ui.fragment.chat.ChatRoomFragment)
                    return (androidx.fragment.app.DialogFragment) f.getChildFragmentManager().findFragmentByTag("tg_chat_user_info");
            return null;
        });
        assertEquals("Card owner", ((TextView) card.getView().findViewById(R.id.text_chat_user_dialog_nick_name)).getText().toString());
        TextView rate = card.getView().findViewById(R.id.text_chat_user_dialog_hit_rate);   // "Hit rate" and the rate, each in a colour the card's ground doesn't share
        int ground = android.graphics.Color.WHITE;
        for (View v = rate; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) v.getBackground()).getAlpha() == 255) { ground = ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor(); break; }
        }
        android.text.Spanned shown = (android.text.Spanned) rate.getText();
        android.text.style.ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), android.text.style.ForegroundColorSpan.class);
        assertEquals(shown.toString(), 2, spans.length);
        assertTrue(shown.toString(), shown.toString().startsWith(app.getString(R.string.chat_betting_accuracy) + " "));   // a space before the rate
        for (android.text.style.ForegroundColorSpan span : spans) assertNotEquals(shown.toString(), ground, span.getForegroundColor());
        View chatButton = card.getView().findViewById(R.id.text_chat_user_dialog_chat);
        assertEquals(View.VISIBLE, chatButton.getVisibility());   // the site lets members chat privately
        touch(chatButton);
        Intent chat = until(() -> shadowOf(room).getNextStartedActivity());
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(otherId, chat.getStringExtra("targetId"));
        settle(200);
    }

    /** The banker room's chat bar follows the member's speak status from the room state: a member who may speak sends a text to the room. */
    @Test
    public void bankerRoomChatSends() throws Exception {
        String other = otherMember();
        connect();
        join(other, "room101");
        android.app.Activity room = driver.open(com.alpha.book.ui.activity.banker.GrabBankerRoomActivity.class, new Intent(app, com.alpha.book.ui.activity.banker.GrabBankerRoomActivity.class)
                .putExtra("value", "101").putExtra("id", "1").putExtra("targetId", "room101").putExtra("number", "101").putExtra("type", "0").putExtra("speakMode", "0"));
        TextView input = until(() -> room.findViewById(R.id.rc_edit_text));
        input.setText("Hi banker room");
        touch(room.findViewById(R.id.rc_send_toggle));
        until(() -> poll(other).contains("Hi banker room"));
    }
}
