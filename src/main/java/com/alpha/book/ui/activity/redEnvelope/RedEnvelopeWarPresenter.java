/*
 * Operations the red envelope war screen asks of its presenter: joining rooms, loading the period
 * countdown, quick-reply items, payment channels and the customer service link, storing messages
 * and queueing join notices. BaseView adds the lifecycle callbacks.
 */
package com.alpha.book.ui.activity.redEnvelope;

import com.alpha.extra.iMlib.message.ChatRoomJoinMessage;
import com.obrovan.test.RedEnvelopeChatInfo;
import com.obrovan.test.BaseView;

public interface RedEnvelopeWarPresenter extends BaseView {
    /**
     * showError decides whether a failed request is toasted.
     */
    void loadPeriodInfo(boolean showError);


    void setChatId(String chatId);

    void setTypeCode(String typeCode);

    void loadPaymentChannels();

    void openCustomerService();

    void joinRoom(String chatId, String roomId, String roomName, String roomType, String conversationType);

    void cancelDelayedSync();

    void saveMessage(RedEnvelopeChatInfo info, String chatId);

    void loadItemList();

    void pushJoinMessage(ChatRoomJoinMessage chatRoomJoinMessage);

}
