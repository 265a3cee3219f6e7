/*
 * A single callback that carries no data, so the implementer decides what to reload.
 */
package com.obrovan.test;

/** Tells the trend screen hosting a page (TrendActivity, the trend tab, a tab pager) to reload its data. */
public interface BetListener {
    void onRefresh();
}
