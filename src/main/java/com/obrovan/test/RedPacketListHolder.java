package com.obrovan.test;

import java.util.ArrayList;

/**
 * Plain holder for the game types game/queryTypePlatforms answers; the list may be null until set.
 */
public class RedPacketListHolder {
    private ArrayList<PlatformInfo2> list;

    public ArrayList<PlatformInfo2> getList() {
        return list;
    }

    public void setList(ArrayList<PlatformInfo2> list) {
        this.list = list;
    }
}
