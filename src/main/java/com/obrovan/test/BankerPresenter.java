/*
 * Contract with one call, grabBanker, taking a lottery id, an amount and a type.
 */
package com.obrovan.test;

public interface BankerPresenter extends BaseContract {

    void grabBanker(long lotteryId,double amount,String type);
}
