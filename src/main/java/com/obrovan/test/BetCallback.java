/*
 * View callback that receives the result of placing a bet for one issue.
 */
package com.obrovan.test;

public interface BetCallback extends BaseView {
    void onBetResult( String issue, int count, int wager, boolean success);
}
