package com.obrovan.test;

import java.util.List;

/**
 * Read-only response holding a condition text, a type and the list of unclaimed red packets. There
 * are no setters, so the values come only from parsing.
 */
public class UnclaimedRedpacket {
    private String conditionDesc;
    private String type;
    private List<RedPacketItem> unclaimedRedpacketRsp;

    public String getConditionDesc() {
        return conditionDesc;
    }

    public String getType() {
        return type;
    }

    public List<RedPacketItem> getUnclaimedRedpacketRsp() {
        return unclaimedRedpacketRsp;
    }
}
