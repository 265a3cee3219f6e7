/*
 * requestRanking starts a load; onDestroy drops any load still pending.
 */
package com.obrovan.test;

/** Loads one chat ranking (type "3" recharge, "2" winnings, "4" commission). */
public interface RankingPresenter {
    void requestRanking(String type);

    void onDestroy();
}
