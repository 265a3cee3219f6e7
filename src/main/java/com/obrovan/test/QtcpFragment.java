/*
 * Formats each result row as one line of text and passes the whole list to showLines.
 */
package com.obrovan.test;

import java.util.ArrayList;
import java.util.List;

/** QTCP draw-number tab: each period's numbers with their value, span and size ratio. */
public class QtcpFragment extends TrendTextPageFragment {
    public void setData(List<LotteryResult2> rows) {
        List<CharSequence> lines = new ArrayList<>();
        // A null list shows as no lines.
        if (rows != null) {
            for (LotteryResult2 row : rows) {
                // Fields are joined with two spaces, after the balls text from the base class.
                lines.add(balls(row) + "  " + row.getValue() + "  " + row.getSpan() + "  " + row.getSizeRatio());
            }
        }
        showLines(lines);
    }
}
