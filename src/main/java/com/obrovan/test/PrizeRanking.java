/*
 * Wraps the prize ranking, held as an ArrayList of ChatItem entries.
 */
package com.obrovan.test;

import java.util.ArrayList;

public class PrizeRanking {
    private ArrayList<ChatItem> prizeRankingList;

    public ArrayList<ChatItem> getPrizeRankingList() {
        return prizeRankingList;
    }
}
