package com.alpha.book.ui.fragment.chat;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Stateless mapper shared through INSTANCE; passes the list through unchanged after handing it to
 * ChatRoomPresenter2.
 */
public final class ListRefreshFunction implements Function {
   public static final ListRefreshFunction INSTANCE = new ListRefreshFunction();

   private ListRefreshFunction() {
   }

   @Override
   public final Object apply(Object input) throws Exception {
      List list = (List) input;
      ChatRoomPresenter2.access$6200(list);
      return list;
   }
}
