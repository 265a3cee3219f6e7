/*
 * Declares a view that reports a double value, sets values by index, clears them and takes a list
 * of BetItem.
 */
package com.obrovan.test;

import java.util.List;

public interface TrendView {
    double getValue();

    void setValueAt(int index, double value);

    void clear();

    void setItems(List<BetItem> list);
}
