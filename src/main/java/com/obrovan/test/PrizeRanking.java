package com.obrovan.test;

import java.util.ArrayList;

public class PrizeRanking {
    private ArrayList<LotteryWinner> prizeRankingList;

    public ArrayList<LotteryWinner> getPrizeRankingList() {
        return prizeRankingList;
    }
}
