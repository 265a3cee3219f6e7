/*
 * Receives a tracking presenter's results. TrackingDialogFragment loads setItems into its adapter
 * and shows the summary text.
 */
package com.alpha.book.ui.fragment.chat;

import android.text.SpannableStringBuilder;

import com.obrovan.test.LotteryRecord2;

import java.util.List;

public interface TrackingInfoView {
    void onTrackingClosed();

    void refreshAdapter();

    void setItems(List<LotteryRecord2> trackingItems);

    void showSummary(SpannableStringBuilder summary);
}
