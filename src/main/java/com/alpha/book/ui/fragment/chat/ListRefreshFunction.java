/*
 * Returns the same room list object as an Iterable after handing it to a static ChatRoomPresenter2
 * helper. It holds no state, so the one shared INSTANCE is used.
 */
package com.alpha.book.ui.fragment.chat;

import io.reactivex.functions.Function;

import java.util.List;
import com.alpha.origin.storage.ChatRoom;

public final class ListRefreshFunction implements Function<List<ChatRoom>, Iterable<ChatRoom>> {
   public static final ListRefreshFunction INSTANCE = new ListRefreshFunction();

   private ListRefreshFunction() {
   }

   @Override
   public final Iterable<ChatRoom> apply(List<ChatRoom> input) throws Exception {
      List list = (List) input;
      ChatRoomPresenter2.access$6200(list);
      return list;
   }
}
