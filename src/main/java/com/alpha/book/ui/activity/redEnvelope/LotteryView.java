/*
 * View callback that receives a non-null list of envelope tabs to show.
 */
package com.alpha.book.ui.activity.redEnvelope;

import androidx.annotation.NonNull;

import com.obrovan.test.EnvelopeTab;

import java.util.List;

public interface LotteryView {

    void showLotteryData(@NonNull List<EnvelopeTab> dataList);
}
