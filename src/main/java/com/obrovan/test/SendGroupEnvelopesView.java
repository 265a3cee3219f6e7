/*
 * Callbacks for the config, the created or sent envelope's id, the fund-password prompt or its
 * absence, and closing.
 */
package com.obrovan.test;

/** The send-envelope screen, as its presenter (RedPacketPresenter) drives it. */
public interface SendGroupEnvelopesView {

    void showRedPacketConfig(RedPacketAccount config);

    void onWarEnvelopeCreated(String envelopeId);

    void onEnvelopeSent(String envelopeId);

    void showFundPasswordInput();

    void onFundPasswordNotSet();

    void close();
}
