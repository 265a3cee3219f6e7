/*
 * Response model with a list of display entries. Each entry holds a code, id, name, lottery id and
 * an int defaultItem, and the model only stores and returns these values.
 */
package com.obrovan.test;

import java.util.List;

public class TrendDisplayResponse {

    /**
     * Null until setDisps is called. getDisps returns the same list instance that was set.
     */
    private List<DisplayItem> disps;

    public List<DisplayItem> getDisps() {
        return disps;
    }

    public void setDisps(List<DisplayItem> disps) {
        this.disps = disps;
    }

    public static class DisplayItem {
        /**
         * Being an int, it reads 0 when never set.
         */
        private int defaultItem;
        private String displayCode;
        private String displayId;
        private String displayName;
        private String lotteryId;

        public int getDefaultItem() {
            return defaultItem;
        }

        public String getDisplayCode() {
            return displayCode;
        }

        public String getDisplayId() {
            return displayId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getLotteryId() {
            return lotteryId;
        }

        public void setDefaultItem(int defaultItem) {
            this.defaultItem = defaultItem;
        }

        public void setDisplayCode(String displayCode) {
            this.displayCode = displayCode;
        }

        public void setDisplayId(String displayId) {
            this.displayId = displayId;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setLotteryId(String lotteryId) {
            this.lotteryId = lotteryId;
        }
    }
}
