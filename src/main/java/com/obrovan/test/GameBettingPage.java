package com.obrovan.test;

import java.util.List;

/**
 * Holds one page of game-platform bets. getList returns the stored list itself, or null if none
 * was set, and neither this class nor Item exposes setters for its fields.
 */
public class GameBettingPage {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /** One bet placed on a game platform. */
    public static class Item {
        private String gameName;
        private String platformName;
        private double betAmount;
        private double winAmount;
        private String betTime;

        public String getGameName() {
            return gameName;
        }

        public String getPlatformName() {
            return platformName;
        }

        public double getBetAmount() {
            return betAmount;
        }

        public double getWinAmount() {
            return winAmount;
        }

        public String getBetTime() {
            return betTime;
        }
    }
}
