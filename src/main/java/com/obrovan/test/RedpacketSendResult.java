/*
 * Send result holding one chat id, exposed read-only with no setter.
 */
package com.obrovan.test;

public class RedpacketSendResult {
    private String redpacketChatId;

    public String getRedpacketChatId() {
        return redpacketChatId;
    }
}
