/*
 * Holds one lottery's detail: its bet slip, its list of play nodes and the play node marked as
 * default. It has only plain getters and setters with no checks, so any field stays null until
 * set.
 */
package com.obrovan.test;

import java.util.List;

public class LotteryDetail {

    private BetSlip lottery;

    private List<LotteryPlayNode> lotteryPlayList;

    private LotteryPlayNode defaulPlay;

    public LotteryPlayNode getDefaulPlay() {
        return defaulPlay;
    }

    public BetSlip getLottery() {
        return lottery;
    }

    public List<LotteryPlayNode> getLotteryPlayList() {
        return lotteryPlayList;
    }

    public void setDefaulPlay(LotteryPlayNode defaulPlay) {
        this.defaulPlay = defaulPlay;
    }

    public void setLottery(BetSlip lottery) {
        this.lottery = lottery;
    }

    public void setLotteryPlayList(List<LotteryPlayNode> lotteryPlayList) {
        this.lotteryPlayList = lotteryPlayList;
    }
}
