package com.alpha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.ui.activity.chat.ChatConversationListActivity;
import com.alpha.book.ui.activity.chat.ChatRoomActivity;
import com.alpha.book.ui.activity.chat.ChatMoreRoomActivity;
import com.alpha.book.ui.fragment.chat.ChatRoomListFragment;
import com.alpha.book.ui.fragment.chat.RoomPasswordDialogFragment;
import com.alpha.book.ui.fragment.chat.ChatRankingDialogFragment;
import com.alpha.book.ui.fragment.chat.ChatToolDialog;
import com.alpha.book.ui.fragment.chat.PrivateChatListFragment;
import com.alpha.book.ui.fragment.chat.PrivateChatListFragment2;
import com.alpha.book.ui.activity.chat.PrivateChatActivity;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.obrovan.test.ChatRankRequest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import static org.robolectric.Shadows.shadowOf;
import com.alpha.book.iMlib.ChatMessageManager;
import com.alpha.expansion.iMlib.ImManager;
import com.obrovan.test.DictItemRequest;
import com.obrovan.test.QuickConversation;
import com.obrovan.test.QuickTalkDialog;
import com.obrovan.test.RequestHeaders;
import io.rong.imkit.RongIM;
import io.rong.message.TextMessage;
import org.robolectric.Robolectric;
import java.util.ArrayList;
import com.alpha.expansion.iMlib.CustomizeMessage;
import com.alpha.expansion.iMlib.MessageReceiver;
import com.alpha.origin.storage.ChatRoom;
import com.alpha.origin.storage.ChatRoomRepository;
import com.alpha.origin.storage.ChatRoomRepositoryFactory;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RoomPasswordPresenter;
import com.obrovan.test.RoomPasswordPresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private String balance;

    @Subscribe
    public void onBalance(BalanceChangeEvent event) {
        balance = event.getBalance();
    }

    /** Job 3: an entered room is kept among the recent rooms that the room lists read back. */
    @Test
    public void enteredRoomIsStored() {
        ChatRoomRepository repository = ChatRoomRepositoryFactory.createRepository(RuntimeEnvironment.getApplication());
        ChatRoom room = new ChatRoom();
        room.setRoomId("r1");
        room.setRoomName("Lobby");
        room.setEnterTime(System.currentTimeMillis());
        repository.save(room).subscribeOn(Schedulers.io()).blockingAwait();
        List<ChatRoom> rooms = repository.getAllRooms().subscribeOn(Schedulers.io()).blockingFirst();
        ChatRoom saved = null;
        for (ChatRoom r : rooms) if ("r1".equals(r.getRoomId())) saved = r;   // rooms entered by other tests may be stored too
        assertEquals("Lobby", saved.getRoomName());
    }

    /** Job 6: a balance push over IM (the relay's TG:LotteryMsg, type 05) updates the stored balance and is posted. */
    @Test
    public void balancePushReachesApp() {
        Context context = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        CustomizeMessage push = CustomizeMessage.obtain("{\"type\":\"05\",\"balance\":123.5}", "Balance 123.5");
        new MessageReceiver(context).onReceived(Message.obtain("system", Conversation.ConversationType.CHATROOM, push), 0);
        EventBus.getDefault().unregister(this);
        assertEquals(AppConfig.BALANCE.get(context), balance);
        assertEquals("123.50", balance);
    }

    /** Job 1: the VIP room (stand-in password 8888) refuses a wrong password with the server's message and admits the right one. */
    @Test
    public void passwordRoomRefusesWrongPassword() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            boolean[] admitted = new boolean[1];
            RoomPasswordPresenter presenter = new RoomPasswordPresenterImpl(app, () -> admitted[0] = true);
            presenter.verifyPassword("104", "1234");
            settle();
            assertFalse(admitted[0]);
            assertEquals("Wrong room password", ShadowToast.getTextOfLatestToast());
            presenter.verifyPassword("104", "8888");
            settle();
            assertTrue(admitted[0]);
        } finally {
            server.stop();
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Job 2: a quick phrase tapped in a room's phrase list is sent to the room and is among its messages. */
    @Test
    public void quickPhraseIsSentToRoom() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            RongIM.init(app, app.getPackageName());
            RongIM.setServerUrl(server.baseUrl());
            ImManager.getInstance().onAccountChanged();
            for (int i = 0; i < 20 && !ChatMessageManager.getInstance().isConnected(); i++) settle();
            ChatMessageManager.getInstance().joinChatRoom2("room101", 10, null);
            DictItemRequest dict = new DictItemRequest();
            dict.setDictName("QUICK_CONVERSATION_LIST");
            ArrayList<QuickConversation> phrases = new ArrayList<>(ApiClient.getInstance().getService()
                    .queryItemList("lottery-api-tg0502", RequestHeaders.getUserHeaders(app), dict).blockingFirst().getData().getItemList());
            FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
            QuickTalkDialog.newInstance("room101", phrases, 0).show(activity.getSupportFragmentManager(), "quick");
            settle();
            RecyclerView list = ((QuickTalkDialog) activity.getSupportFragmentManager().findFragmentByTag("quick")).getView().findViewById(R.id.recycler_quick_talk);
            list.measure(1000, 1000);
            list.layout(0, 0, 1000, 1000);
            list.getChildAt(0).performClick();
            settle();
            Message last = null;
            for (Message m : RongIM.getInstance().getMessages(Conversation.ConversationType.CHATROOM, "room101")) last = m;
            assertEquals(phrases.get(0).getItemValue(), ((TextMessage) last.getContent()).getContent());
        } finally {
            server.stop();
        }
    }

    /** Job 2: a text that another member sends to the room through the stand-in's IM relay arrives among the room's messages. */
    @Test
    public void memberMessageArrives() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            String otherToken = ApiClient.getInstance().getService().getRongyunToken("lottery-api-tg0502", RequestHeaders.getUserHeaders(app))
                    .blockingFirst().getData().getToken();
            register(app);
            RongIM.init(app, app.getPackageName());
            RongIM.setServerUrl(server.baseUrl());
            ImManager.getInstance().onAccountChanged();
            for (int i = 0; i < 20 && !ChatMessageManager.getInstance().isConnected(); i++) settle();
            ChatMessageManager.getInstance().joinChatRoom2("room101", 10, null);
            settle();
            relay(server, "joinChatRoom", "{\"token\":\"" + otherToken + "\",\"roomId\":\"room101\"}");
            relay(server, "send", "{\"token\":\"" + otherToken + "\",\"conversationType\":\"CHATROOM\",\"targetId\":\"room101\","
                    + "\"objectName\":\"RC:TxtMsg\",\"content\":\"{\\\"content\\\":\\\"Hi from the other side\\\"}\"}");
            Message last = null;
            for (int i = 0; i < 20 && last == null; i++) {
                settle();
                for (Message m : RongIM.getInstance().getMessages(Conversation.ConversationType.CHATROOM, "room101")) last = m;
            }
            assertEquals("Hi from the other side", ((TextMessage) last.getContent()).getContent());
        } finally {
            server.stop();
        }
    }

    /** Job 5: the ranking's first tab (recharge) puts the server's first member into its top slot. */
    @Test
    public void rankingShowsTopMember() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            ChatRankRequest request = new ChatRankRequest();
            request.setType("3");
            String top = ApiClient.getInstance().getService().queryUserChatRank("lottery-api-tg0502", RequestHeaders.getUserHeaders(app), request)
                    .blockingFirst().getData().get(0).getUserCode();
            FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
            ChatRankingDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "rank");
            settle();
            TextView first = ((ChatRankingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rank"))
                    .getDialog().getWindow().getDecorView().findViewById(R.id.username_no1);
            assertEquals(top, first.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Job 5: the tools page lists the tutorial videos and a tap opens the video's page. */
    @Test
    public void toolsPageOpensVideo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
            ChatToolDialog.newInstance().show(activity.getSupportFragmentManager(), "tools");
            settle();
            RecyclerView list = ((ChatToolDialog) activity.getSupportFragmentManager().findFragmentByTag("tools")).getView().findViewById(R.id.recycler_view);
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
            list.getChildAt(0).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("about:blank", next.getStringExtra("url"));
        } finally {
            server.stop();
        }
    }

    /** Job 4: a private message from another member shows in the private chat list and the partner list, which opens the chat. */
    @Test
    public void privateMessageInConversationList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            String otherToken = ApiClient.getInstance().getService().getRongyunToken("lottery-api-tg0502", RequestHeaders.getUserHeaders(app))
                    .blockingFirst().getData().getToken();
            String otherId = AppConfig.USER_ID.get(app);
            register(app);
            RongIM.init(app, app.getPackageName());
            RongIM.setServerUrl(server.baseUrl());
            ImManager.getInstance().onAccountChanged();
            for (int i = 0; i < 20 && !ChatMessageManager.getInstance().isConnected(); i++) settle();
            relay(server, "send", "{\"token\":\"" + otherToken + "\",\"conversationType\":\"PRIVATE\",\"targetId\":\""
                    + AppConfig.USER_ID.get(app) + "\",\"objectName\":\"RC:TxtMsg\",\"content\":\"{\\\"content\\\":\\\"Hi in private\\\"}\"}");
            settle();
            FragmentActivity activity = Robolectric.buildActivity(ChatConversationListActivity.class).setup().get();
            settle();
            PrivateChatListFragment tab = null;
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof PrivateChatListFragment) tab = (PrivateChatListFragment) f;
            UIConversation row = (UIConversation) ((ListView) tab.getView()).getAdapter().getItem(0);
            assertEquals(otherId, row.getConversationTargetId());
            assertEquals("Hi in private", row.getConversationContent().toString());
            // the records tab lists the same partner; a tap opens the private chat with them
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof PrivateChatListFragment2)) continue;
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                list.measure(1000, 1000);
                list.layout(0, 0, 1000, 1000);
                list.getChildAt(0).performClick();
            }
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(PrivateChatActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(otherId, open.getStringExtra("targetId"));
        } finally {
            server.stop();
        }
    }


    /** Job 1+2: a room tapped in the room list opens, joins the IM room, shows another member's text, and sends the user's text to the others. */
    @Test
    public void roomFromListSendsAndReceives() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            String otherToken = ApiClient.getInstance().getService().getRongyunToken("lottery-api-tg0502", RequestHeaders.getUserHeaders(app))
                    .blockingFirst().getData().getToken();
            register(app);
            RongIM.init(app, app.getPackageName());
            RongIM.setServerUrl(server.baseUrl());
            ImManager.getInstance().onAccountChanged();
            for (int i = 0; i < 20 && !ChatMessageManager.getInstance().isConnected(); i++) settle();
            Intent open = tapRoom(0);
            assertEquals(ChatRoomActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("room101", open.getStringExtra("targetId"));
            ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
            settle();
            relay(server, "joinChatRoom", "{\"token\":\"" + otherToken + "\",\"roomId\":\"room101\"}");
            relay(server, "send", "{\"token\":\"" + otherToken + "\",\"conversationType\":\"CHATROOM\",\"targetId\":\"room101\","
                    + "\"objectName\":\"RC:TxtMsg\",\"content\":\"{\\\"content\\\":\\\"Hi from the other side\\\"}\"}");
            ListView messages = room.findViewById(R.id.rc_list);
            String seen = null;
            for (int i = 0; i < 20 && !"Hi from the other side".equals(seen); i++) {
                settle();
                UIMessage last = (UIMessage) messages.getAdapter().getItem(messages.getCount() - 1);
                seen = last.getContent() instanceof TextMessage ? ((TextMessage) last.getContent()).getContent() : null;
            }
            assertEquals("Hi from the other side", seen);
            assertTrue(room.findViewById(R.id.quick_talk_button).isShown());
            room.findViewById(R.id.quick_talk_button).performClick();
            settle();
            RecyclerView phrases = ((QuickTalkDialog) room.getSupportFragmentManager().findFragmentByTag("quick_talk_fragment")).getView().findViewById(R.id.recycler_quick_talk);
            phrases.measure(1000, 1000);
            phrases.layout(0, 0, 1000, 1000);
            phrases.getChildAt(0).performClick();
            settle();
            assertTrue(relay(server, "poll", "{\"token\":\"" + otherToken + "\",\"after\":0}").contains("Hello everyone"));
        } finally {
            server.stop();
        }
    }

    /** Job 1: tapping the password room in the room list asks for its password; a wrong one keeps it closed, the right one opens it. */
    @Test
    public void roomPasswordDialogGuardsRoom() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            assertEquals(null, tapRoom(3));
            RoomPasswordDialogFragment dialog = (RoomPasswordDialogFragment) list.getChildFragmentManager().findFragmentByTag("tg_chat_create_room");
            ((TextView) dialog.getView().findViewById(R.id.et_password)).setText("1234");
            dialog.getView().findViewById(R.id.tv_sure).performClick();
            settle();
            assertEquals("Wrong room password", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(list.requireActivity()).getNextStartedActivity());
            Thread.sleep(1100);
            ((TextView) dialog.getView().findViewById(R.id.et_password)).setText("8888");
            dialog.getView().findViewById(R.id.tv_sure).performClick();
            settle();
            assertEquals(ChatRoomActivity.class.getName(), shadowOf(list.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /** Job 3: in a room, the room name opens the room selector; another room tapped there is joined and named in the title. */
    @Test
    public void roomSelectorSwitchesRoom() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            ChatRoomActivity room = enterRoom(app, server);
            room.findViewById(R.id.tv_room_name).performClick();
            settle();
            RecyclerView rooms = popupList(room);
            String next = ((com.obrovan.test.RoomListAdapter) rooms.getAdapter()).getItem(1).getRoomName();
            rooms.getChildAt(1).performClick();
            settle();
            assertEquals(next, ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Job 3: the selector's last row opens the more-rooms page; the room picked there is the one the room screen switches to. */
    @Test
    public void moreRoomsPageSwitchesRoom() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            ChatRoomActivity room = enterRoom(app, server);
            room.findViewById(R.id.tv_room_name).performClick();
            settle();
            RecyclerView rooms = popupList(room);
            rooms.getChildAt(rooms.getChildCount() - 1).performClick();
            Intent more = shadowOf(room).getNextStartedActivity();
            assertEquals(ChatMoreRoomActivity.class.getName(), more.getComponent().getClassName());
            ChatMoreRoomActivity page = Robolectric.buildActivity(ChatMoreRoomActivity.class, more).setup().get();
            settle();
            RecyclerView list = page.findViewById(R.id.rv_rooms);
            list.measure(1000, 3000);
            list.layout(0, 0, 1000, 3000);
            list.getChildAt(1).performClick();
            settle();
            Intent picked = shadowOf(page).getResultIntent();
            String name = ((com.obrovan.test.ChatRoomInfo) picked.getParcelableExtra("data")).getRoomName();
            shadowOf(room).receiveResult(more, android.app.Activity.RESULT_OK, picked);
            settle();
            assertEquals(name, ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A room's lottery tab, tapped, pops up the lottery's past draws (the latest one left out). */
    @Test
    public void lotteryTabShowsDrawHistory() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            ChatRoomActivity room = enterRoom(app, server);
            RecyclerView tabs = room.findViewById(R.id.lottery_tab_recycler);
            tabs.measure(1000, 200);
            tabs.layout(0, 0, 1000, 200);
            ((com.obrovan.test.LotteryTabViewHolder) tabs.findViewHolderForAdapterPosition(0)).container.performClick();
            settle();
            com.obrovan.test.LotteryRequest request = new com.obrovan.test.LotteryRequest();
            request.setLotteryId(((com.obrovan.test.LotteryAdapter2) tabs.getAdapter()).getItem(0).getLotteryId());
            request.setNum(10);
            String period = ApiClient.getInstance().getService().queryLotteryRecordListV2("lottery-api-tg0502", RequestHeaders.getUserHeaders(app), request)
                    .blockingFirst().getData().getPrizeHistoryList().get(1).getPeriodNo();
            TextView first = popupList(room).getChildAt(0).findViewById(R.id.item_lottery_period);
            assertEquals(period + app.getString(R.string.unit_period), first.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Job 5: the room's sign-in button signs the user in once a day: the success dialog shows, a second sign-in is refused. */
    @Test
    public void dailySignInInRoom() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            ChatRoomActivity room = enterRoom(app, server);
            room.findViewById(R.id.sign_in_button).performClick();
            Object shown = null;   // the dialog closes itself after 1.5 s
            for (int i = 0; i < 30 && shown == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                shown = room.getSupportFragmentManager().findFragmentByTag("tg_chat_sign_success");
            }
            assertTrue(shown instanceof com.alpha.book.ui.fragment.chat.ChatSignSuccessDialog);
            settle();
            room.findViewById(R.id.sign_in_button).performClick();
            settle();
            assertEquals("Already signed in today", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    /** Job 4: a text typed in the private chat with a member reaches that member through the IM relay. */
    @Test
    public void privateChatSendsText() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            String otherToken = ApiClient.getInstance().getService().getRongyunToken("lottery-api-tg0502", RequestHeaders.getUserHeaders(app))
                    .blockingFirst().getData().getToken();
            Intent open = new Intent(app, PrivateChatActivity.class).putExtra("targetId", AppConfig.USER_ID.get(app));
            register(app);
            RongIM.init(app, app.getPackageName());
            RongIM.setServerUrl(server.baseUrl());
            ImManager.getInstance().onAccountChanged();
            for (int i = 0; i < 20 && !ChatMessageManager.getInstance().isConnected(); i++) settle();
            FragmentActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, open).setup().get();
            settle();
            ((TextView) chat.findViewById(R.id.rc_edit_text)).setText("Hi in private");
            chat.findViewById(R.id.rc_send_toggle).performClick();
            settle();
            assertTrue(relay(server, "poll", "{\"token\":\"" + otherToken + "\",\"after\":0}").contains("Hi in private"));
        } finally {
            server.stop();
        }
    }

    /** Job 4: a private message the other side recalls (its control text, type 100) is deleted from the open private chat, here and on the server. */
    @Test
    public void recalledPrivateMessageIsDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            String otherToken = ApiClient.getInstance().getService().getRongyunToken("lottery-api-tg0502", RequestHeaders.getUserHeaders(app))
                    .blockingFirst().getData().getToken();
            Intent open = new Intent(app, PrivateChatActivity.class).putExtra("targetId", AppConfig.USER_ID.get(app));
            register(app);
            RongIM.init(app, app.getPackageName());
            RongIM.setServerUrl(server.baseUrl());
            ImManager.getInstance().onAccountChanged();
            for (int i = 0; i < 20 && !ChatMessageManager.getInstance().isConnected(); i++) settle();
            FragmentActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, open).setup().get();
            org.json.JSONObject text = new org.json.JSONObject().put("token", otherToken).put("conversationType", "PRIVATE")
                    .put("targetId", AppConfig.USER_ID.get(app)).put("objectName", "RC:TxtMsg");
            String sent = relay(server, "send", text.put("content", "{\"content\":\"Hi in private\"}").toString());
            ListView messages = chat.findViewById(R.id.rc_list);
            for (int i = 0; i < 20 && messages.getCount() == 0; i++) settle();
            assertEquals("Hi in private", ((TextMessage) ((UIMessage) messages.getAdapter().getItem(0)).getContent()).getContent());
            String extra = new org.json.JSONObject().put("type", "100").put("messageUId", sent.replaceAll("(?s).*\"messageUId\":\"([^\"]+)\".*", "$1")).toString();
            relay(server, "send", text.put("content", new org.json.JSONObject().put("content", "").put("extra", extra).toString()).toString());
            for (int i = 0; i < 20 && messages.getCount() > 0; i++) settle();
            assertEquals(0, messages.getCount());
            assertEquals(0, RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, open.getStringExtra("targetId")).size());
            String myToken = ApiClient.getInstance().getService().getRongyunToken("lottery-api-tg0502", RequestHeaders.getUserHeaders(app))
                    .blockingFirst().getData().getToken();
            assertFalse(relay(server, "poll", "{\"token\":\"" + myToken + "\",\"after\":0}").contains("Hi in private"));
        } finally {
            server.stop();
        }
    }

    /** Job 2: in a room whose members type freely (stand-in room 103), a text with an @mention typed in the input reaches another member. */
    @Test
    public void roomInputSendsMention() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            String otherToken = ApiClient.getInstance().getService().getRongyunToken("lottery-api-tg0502", RequestHeaders.getUserHeaders(app))
                    .blockingFirst().getData().getToken();
            register(app);
            ChatRoomActivity room = enterRoom(app, server, 2);
            relay(server, "joinChatRoom", "{\"token\":\"" + otherToken + "\",\"roomId\":\"room103\"}");
            assertTrue(room.findViewById(R.id.rc_edit_text).isShown());   // rooms of quick phrases only hide the input
            ((TextView) room.findViewById(R.id.rc_edit_text)).setText("@guest hello");
            room.findViewById(R.id.rc_send_toggle).performClick();
            settle();
            assertTrue(relay(server, "poll", "{\"token\":\"" + otherToken + "\",\"after\":0}").contains("@guest hello"));
        } finally {
            server.stop();
        }
    }

    /** Job 7: a demo (free-trial) account is held back in a room: the red-envelope button and a plan's follow-bet give the trial notice. */
    @Test
    public void demoAccountHeldBackInRoom() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            String otherToken = ApiClient.getInstance().getService().getRongyunToken("lottery-api-tg0502", RequestHeaders.getUserHeaders(app))
                    .blockingFirst().getData().getToken();
            register(app, "09");
            ChatRoomActivity room = enterRoom(app, server);
            room.findViewById(R.id.red_packet_button).performClick();
            assertEquals(app.getString(R.string.please_free_trial_limit), ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            relay(server, "joinChatRoom", "{\"token\":\"" + otherToken + "\",\"roomId\":\"room101\"}");
            org.json.JSONObject data = new org.json.JSONObject().put("dispContent", "Plan: ball 1 is 3").put("lotteryId", "1").put("lotteryPlayId", "1-p1")
                    .put("lotteryNumber", "3").put("bettingNum", 1).put("buyMoney", 10).put("bettingMoney", 10);
            relay(server, "send", new org.json.JSONObject().put("token", otherToken).put("conversationType", "CHATROOM").put("targetId", "room101")
                    .put("objectName", "TG:BetplanBotMsg").put("content", new org.json.JSONObject().put("content", "Plan")
                            .put("extra", new org.json.JSONObject().put("data", data).toString()).toString()).toString());
            ArrayList<android.view.View> plan = new ArrayList<>();
            for (int i = 0; i < 20 && plan.isEmpty(); i++) {
                settle();
                room.getWindow().getDecorView().findViewsWithText(plan, "Plan: ball 1 is 3", android.view.View.FIND_VIEWS_WITH_TEXT);
            }
            android.view.View row = plan.get(0);
            while (!row.isClickable()) row = (android.view.View) row.getParent();
            row.performClick();
            settle();
            assertEquals(app.getString(R.string.please_free_trial_limit), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    /** Job 4: a private message from one member counts as unread in the user's open private chat with another member. */
    @Test
    public void privateMessageCountsUnread() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            String otherToken = ApiClient.getInstance().getService().getRongyunToken("lottery-api-tg0502", RequestHeaders.getUserHeaders(app))
                    .blockingFirst().getData().getToken();
            register(app);
            Intent open = new Intent(app, PrivateChatActivity.class).putExtra("targetId", AppConfig.USER_ID.get(app));
            register(app);
            RongIM.init(app, app.getPackageName());
            RongIM.setServerUrl(server.baseUrl());
            ImManager.getInstance().onAccountChanged();
            for (int i = 0; i < 20 && !ChatMessageManager.getInstance().isConnected(); i++) settle();
            FragmentActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, open).setup().get();
            relay(server, "send", new org.json.JSONObject().put("token", otherToken).put("conversationType", "PRIVATE").put("targetId", AppConfig.USER_ID.get(app))
                    .put("objectName", "RC:TxtMsg").put("content", "{\"content\":\"Hi in private\"}").toString());
            TextView count = chat.findViewById(R.id.text_private_chat_unread_count);
            for (int i = 0; i < 20 && count.getText().length() == 0; i++) settle();
            assertEquals("1", count.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Job 2: another member's text in the room that @mentions the user (extra type 104) shows it and raises the "@ me" card. */
    @Test
    public void mentionInRoomRaisesCard() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            String otherToken = ApiClient.getInstance().getService().getRongyunToken("lottery-api-tg0502", RequestHeaders.getUserHeaders(app))
                    .blockingFirst().getData().getToken();
            register(app);
            ChatRoomActivity room = enterRoom(app, server);
            relay(server, "joinChatRoom", "{\"token\":\"" + otherToken + "\",\"roomId\":\"room101\"}");
            String extra = "{\"type\":\"104\",\"toUser\":[{\"id\":\"" + AppConfig.USER_ID.get(app) + "\"}]}";
            relay(server, "send", new org.json.JSONObject().put("token", otherToken).put("conversationType", "CHATROOM").put("targetId", "room101")
                    .put("objectName", "RC:TxtMsg").put("content", new org.json.JSONObject().put("content", "@you hello").put("extra", extra).toString()).toString());
            ArrayList<android.view.View> card = new ArrayList<>();
            for (int i = 0; i < 20 && card.isEmpty(); i++) {
                settle();
                room.getWindow().getDecorView().findViewsWithText(card, "@" + app.getString(R.string.mention), android.view.View.FIND_VIEWS_WITH_TEXT);
            }
            assertEquals(1, card.size());
            ListView messages = room.findViewById(R.id.rc_list);
            assertEquals("@you hello", ((TextMessage) ((UIMessage) messages.getAdapter().getItem(messages.getCount() - 1)).getContent()).getContent());
        } finally {
            server.stop();
        }
    }

    /** Job 5: the room's plan button opens the chat plan page, which lists the plan's past periods. */
    @Test
    public void planButtonOpensPlanPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            ChatRoomActivity room = enterRoom(app, server);
            room.findViewById(R.id.image_chat_room_planning).performClick();
            Intent plan = shadowOf(room).getNextStartedActivity();
            assertEquals(com.alpha.book.ui.activity.chat.ChatPlanActivity.class.getName(), plan.getComponent().getClassName());
            FragmentActivity page = Robolectric.buildActivity(com.alpha.book.ui.activity.chat.ChatPlanActivity.class, plan).setup().get();
            settle();
            assertTrue(((TextView) page.findViewById(R.id.text_chat_plan_name)).getText().length() > 0);
            assertTrue(((RecyclerView) page.findViewById(R.id.recycler_chat_plan)).getAdapter().getItemCount() > 0);
        } finally {
            server.stop();
        }
    }

    /** Job 6: a draw result pushed over IM (type 01) puts the new period and numbers on the room's lottery tab. */
    @Test
    public void drawPushUpdatesLotteryTab() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = loggedIn(app);
        try {
            ChatRoomActivity room = enterRoom(app, server);
            RecyclerView tabs = room.findViewById(R.id.lottery_tab_recycler);
            com.obrovan.test.LotteryAdapter2 adapter = (com.obrovan.test.LotteryAdapter2) tabs.getAdapter();
            String id = adapter.getItem(0).getLotteryId();
            CustomizeMessage push = CustomizeMessage.obtain("{\"type\":\"01\",\"lotteryId\":\"" + id
                    + "\",\"periodNo\":\"99999\",\"lotteryNumber\":\"1,2,3\",\"time\":1}", "Draw");
            new MessageReceiver(app).onReceived(Message.obtain("system", Conversation.ConversationType.CHATROOM, push), 0);
            settle();
            assertEquals("99999", adapter.getItem(0).getPeriodNo());
            assertEquals("1,2,3", adapter.getItem(0).getLotteryNumber());
        } finally {
            server.stop();
        }
    }

    /** Connects the IM stand-in and enters the first room of the room list. */
    private ChatRoomActivity enterRoom(Context app, StubServer server) throws Exception {
        return enterRoom(app, server, 0);
    }

    /** Connects the IM stand-in and enters the room at the given row of the room list. */
    private ChatRoomActivity enterRoom(Context app, StubServer server, int row) throws Exception {
        RongIM.init(app, app.getPackageName());
        RongIM.setServerUrl(server.baseUrl());
        ImManager.getInstance().onAccountChanged();
        for (int i = 0; i < 20 && !ChatMessageManager.getInstance().isConnected(); i++) settle();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, tapRoom(row)).setup().get();
        settle();
        return room;
    }

    /** The list of the popup last opened over the screen. */
    private static RecyclerView popupList(FragmentActivity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        RecyclerView list = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.recycler_common);
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private ChatRoomListFragment list;

    /** Opens the room list, taps its row at the given position and answers the activity it starts (or null). */
    private Intent tapRoom(int row) throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        list = ChatRoomListFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        settle();
        RecyclerView rows = list.getView().findViewById(R.id.chat_room_list_recycler);
        rows.measure(1000, 3000);
        rows.layout(0, 0, 1000, 3000);
        rows.getChildAt(row).performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String relay(StubServer server, String op, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "im/" + op).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(op + " " + otherText(c), 200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String otherText(java.net.HttpURLConnection c) throws Exception {
        java.io.InputStream in = c.getErrorStream();
        return in == null ? "" : new String(in.readAllBytes());
    }

    /** Starts the stand-in, points the API client at it and registers a fresh account. */
    private static StubServer loggedIn(Context app) throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");   // the device id header
        if (ApiClient.getInstance() == null) ApiClient.init(app);
        StubServer server = StubServer.start(0, AppConfig.ENCRYPT_KEY.get(app));
        AppConfig.baseLink.put(server.baseUrl(), app);
        ApiClient.getInstance().setBaseUrl(server.baseUrl());
        register(app);
        return server;
    }

    private static void register(Context app) {
        register(app, null);
    }

    /** Registers and logs in a fresh account of the given user type ("09" a demo account; null an ordinary one). */
    private static void register(Context app, String userType) {
        RegisterRequest request = new RegisterRequest();
        request.setUserCode("guest" + System.nanoTime() % 100000);
        request.setPassword("secret1");
        request.setUserType(userType);
        ActivityHelper.saveLogin(app, ApiClient.getInstance().getService()
                .registerUser(app.getString(R.string.apiBase), new java.util.HashMap<>(), request).blockingFirst().getData());
    }
}
