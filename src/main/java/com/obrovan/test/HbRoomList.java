/*
 * Read-only page holding a total count and the room list; the list is null until something assigns
 * it.
 */
package com.obrovan.test;

import java.util.List;

/** A page of red-envelope rooms of one type (hbgame/hbRoomList). */
public class HbRoomList {
    private int total;
    private List<RedEnvelopeChatInfo> list;

    public int getTotal() {
        return total;
    }

    public List<RedEnvelopeChatInfo> getList() {
        return list;
    }
}
