/*
 * Callback delivering a list of lottery types and a completion signal.
 */
package com.obrovan.test;

import java.util.List;

public interface ListCallback {
    void onComplete();

    void onListLoaded(List<LotteryType> hotList);
}
