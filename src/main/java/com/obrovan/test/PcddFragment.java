/*
 * Turns each row into one text line and hands the whole list to the inherited showLines.
 */
package com.obrovan.test;

import java.util.ArrayList;
import java.util.List;

/** PCDD draw-number tab: each period's numbers, its big/small-odd/even text and its wave colour. */
public class PcddFragment extends TrendTextPageFragment {
    public void setData(List<PcddRow> rows) {
        List<CharSequence> lines = new ArrayList<>();
        // A null list shows an empty page rather than failing.
        if (rows != null) {
            for (PcddRow row : rows) {
                lines.add(balls(row) + "  " + row.getBigDoubleText() + "  " + row.getWaveColorText());
            }
        }
        showLines(lines);
    }
}
