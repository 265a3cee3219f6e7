/*
 * View callback that receives a result code, a message and a list of lottery records.
 */
package com.obrovan.test;

import java.util.List;

public interface ResultCallback7 extends BaseView {
    void onResult(int code, String message, List<LotteryRecord> result);
}
