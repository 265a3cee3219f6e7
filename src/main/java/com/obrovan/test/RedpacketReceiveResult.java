/*
 * Result holding one chat id, exposed read-only with no setter.
 */
package com.obrovan.test;

public class RedpacketReceiveResult {
    private String redpacketChatId;

    public String getRedpacketChatId() {
        return redpacketChatId;
    }
}
