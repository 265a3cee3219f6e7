/*
 * View contract, on top of BaseView, that shows members, a notice, a state event and a title, and
 * hands its room id and current member list back to the caller.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.BaseView;
import com.obrovan.test.LotteryEvent;
import com.obrovan.test.LotteryHistoryItem;

import java.util.List;

public interface ChatMemberView extends BaseView {
    void showMembers(List<LotteryHistoryItem> items);

    String getRoomId();

    void showNotice(String notice);

    List<LotteryHistoryItem> getMembers();

    void showState(LotteryEvent history);

    void showTitle(String title);
}
