/*
 * Pages call both methods on their host: one to report a measured height and one to ask for a
 * fresh report.
 */
package com.obrovan.test;

/** Told the measured height of a lottery-list page, with the page's index, so the host can size its pager. */
public interface BettingHeightListener {
    void onHeightChanged(int index, int height);

    /** Asks the host to report the visible page's height again. */
    void notifyCurrentItem();
}
