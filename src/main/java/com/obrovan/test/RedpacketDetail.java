/*
 * Read-only detail model: the packet's text, the user's own Grab, and the list of all Grabs, each
 * with a nickname, icon, money as text and a long time. No code here assigns any of these fields.
 */
package com.obrovan.test;

import java.util.List;

/** A red packet's detail (user/redpacketList): its text, my share, and who grabbed what. */
public class RedpacketDetail {
    private String redpacketDesc;
    private Grab selfRedpacket;
    private List<Grab> redpacketList;

    public String getRedpacketDesc() {
        return redpacketDesc;
    }

    public Grab getSelfRedpacket() {
        return selfRedpacket;
    }

    /**
     * Returns the held list itself, not a copy, and null when the field was never filled.
     */
    public List<Grab> getRedpacketList() {
        return redpacketList;
    }

    /** One grab: who, how much, when. */
    public static class Grab {
        private String nickName;
        private String userIcon;
        private String money;
        private long time;

        public String getNickName() {
            return nickName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getMoney() {
            return money;
        }

        /**
         * RedpacketRecordAdapter formats this value as milliseconds since the epoch.
         */
        public long getTime() {
            return time;
        }
    }
}
