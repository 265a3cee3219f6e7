/*
 * The parsed extra of a winning message: the bet data and a nested Winner with icon, name and user
 * code. There are no setters or constructors, so the fields stay null until deserialization fills
 * them.
 */
package com.obrovan.test;

/** The JSON extra of a today's-winning message: the winning bet and its winner. */
public class TodayWinningExtra {
    private LotteryBetInfo data;
    private Winner user;

    public LotteryBetInfo getData() {
        return data;
    }

    public Winner getUser() {
        return user;
    }

    /**
     * A read-only view of the winner: three strings that are filled only from outside, since the
     * class sets none of them.
     */
    public static class Winner {
        private String icon;
        private String name;
        private String userCode;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getUserCode() {
            return userCode;
        }
    }
}
