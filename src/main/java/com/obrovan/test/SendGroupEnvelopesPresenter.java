/*
 * Amounts arrive as a double for war envelopes but as text for normal ones, alongside the piece
 * count and the pay password.
 */
package com.obrovan.test;

/** Sends red envelopes: the config and normal envelopes (user/), war envelopes (hbgame/). */
public interface SendGroupEnvelopesPresenter extends BaseView {

    void loadRedPacketConfig();

    void createWarEnvelope(String chatId, double money, int pieces, int thunderNumber);

    void sendNormalEnvelope(String totalMoney, int totalNum, String redpacketDesc, String payPwd);

    void prepareNormalEnvelope(String totalPrice);
}
