/*
 * What the chase-plan screen offers its presenter: it receives the period list, gives the
 * single-period amount at multiple 1, and shows totals and refreshes.
 */
package com.obrovan.test;

import java.util.List;

/**
 * The screen that HomeTrendPresenter fills: the chase periods with their multiples, the amount of
 * one period at multiple 1, and the totals.
 */
public interface MultipleTrendView {
    /** The periods loaded; null empties the list. */
    void onItemsLoaded(List<LotteryRecord2> list);

    /** The amount of the bet slip at multiple 1. */
    double getValue();

    /**
     * Shows how many periods are in the plan and their summed amount.
     */
    void notifyValue(int count, double totalAmount);

    /**
     * Redraws the list after its rows were changed in place.
     */
    void notifyDataChanged();
}
