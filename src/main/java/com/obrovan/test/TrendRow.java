/*
 * A mutable row filled field by field. TrendTextPageFragment.balls prints its period number and
 * ball texts, and a null ball list gives a line with only the period.
 */
package com.obrovan.test;

import java.util.List;

/**
 * One period of a trend table: the draw time and the balls shown for it.
 */
public class TrendRow {
    private String time;
    private String periodNo;
    /**
     * Balls whose text is null are left out of the printed line.
     */
    private List<LotteryBall> lotteryEntityList;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public List<LotteryBall> getLotteryEntityList() {
        return lotteryEntityList;
    }

    public void setLotteryEntityList(List<LotteryBall> lotteryEntityList) {
        this.lotteryEntityList = lotteryEntityList;
    }
}
