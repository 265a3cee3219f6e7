/*
 * Holds one response page: a list of RoomInfo rooms and a total count, each read only through
 * getters. RoomInfo inherits ChatRoomInfo's fields and adds its own.
 */
package com.obrovan.test;

import java.util.List;

/** A page of banker rooms (conduct/queryLotteryRoomByAreaAndNo). */
public class LotteryRoom {
    private List<RoomInfo> lotteryRooms;
    /**
     * An int read from the response, kept apart from the size of this page's list.
     */
    private int total;

    public List<RoomInfo> getLotteryRooms() {
        return lotteryRooms;
    }

    public int getTotal() {
        return total;
    }

    /** A banker room: a chat room (ChatRoomInfo's fields) with its lottery, banker (userCode), kind and the money a banker needs. */
    public static class RoomInfo extends ChatRoomInfo {
        private String lotteryId;
        private String userCode;
        private String systemRoom;
        private String speechMode;
        /**
         * A double, so the amount can carry fractions; an unset value reads as 0.
         */
        private double minMoney;

        public String getLotteryId() {
            return lotteryId;
        }

        public String getUserCode() {
            return userCode;
        }

        /** "1" a system room, "0" a VIP room. */
        public String getSystemRoom() {
            return systemRoom;
        }

        public String getSpeechMode() {
            return speechMode;
        }

        public double getMinMoney() {
            return minMoney;
        }
    }
}
