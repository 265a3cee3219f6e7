/*
 * Callbacks the red envelope war presenter makes into the screen: countdown and system-send
 * visibility, room join and readiness, join notices, quick-reply items, payment channel flags and
 * the end of the first-sync timer.
 */
package com.alpha.book.ui.activity.redEnvelope;

import com.alpha.extra.iMlib.message.ChatRoomJoinMessage;
import com.obrovan.test.QuickConversation;

import java.util.List;

public interface RedEnvelopeWarView2 {
    void showRoomReady();
    /**
     * blueName and redName may be null for type codes other than "01" and "02".
     */
    void showCountdown(String periodNo, long endCountDown,String blueName,String redName,boolean isMineNum,int myNum);
    void onFirstSyncDone();
    void onRoomJoined(String chatId, String roomId, String roomName, String roomType, String conversationType);
    void setSystemSendVisible(boolean isVisible);
    void showJoinMessage(ChatRoomJoinMessage info);
    void showItemList(List<QuickConversation> itemList);

    void showPaymentChannels(String isDigiccy, String isWechat, String isAlipay, String isBank);
}
