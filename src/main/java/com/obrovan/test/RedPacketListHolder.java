package com.obrovan.test;

import java.util.ArrayList;

/**
 * Plain holder for a list of red packet items; the list may be null until set.
 */
public class RedPacketListHolder {
    private ArrayList<RedPacketListItem> list;

    public ArrayList<RedPacketListItem> getList() {
        return list;
    }

    public void setList(ArrayList<RedPacketListItem> list) {
        this.list = list;
    }
}
