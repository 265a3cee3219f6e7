/*
 * Package-private callback delivering a lottery result as strings, a dismissal, or record data.
 */
package com.obrovan.test;

interface ResultCallback2 {
    void onResult(String lotteryNumber, String periodNo, String lotteryId, String lotteryName,
                  String lotteryType, String categoryId, String lastPrizeTime);

    void onDismiss();

    void onData(RecordData recordData);
}
