package com.obrovan.test;

public interface BankerPresenter extends BaseContract {

    void onTradeResult(long tradeId,double yearRate,String productName);
}
