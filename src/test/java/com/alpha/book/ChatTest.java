package com.alpha.book;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alpha.expansion.iMlib.CustomizeMessage;
import com.alpha.expansion.iMlib.MessageReceiver;
import com.alpha.origin.storage.ChatRoom;
import com.alpha.origin.storage.ChatRoomRepository;
import com.alpha.origin.storage.ChatRoomRepositoryFactory;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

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
        assertEquals(1, rooms.size());
        assertEquals("Lobby", rooms.get(0).getRoomName());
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
}
