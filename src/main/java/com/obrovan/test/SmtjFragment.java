/*
 * Turns each row into one text line and passes all the lines to the base page's showLines; null
 * rows give an empty page.
 */
package com.obrovan.test;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Double-side statistics tab: one line per title with its values. */
public class SmtjFragment extends TrendTextPageFragment {
    public void setData(List<TitledValueList> rows) {
        List<CharSequence> lines = new ArrayList<>();
        if (rows != null) {
            for (TitledValueList row : rows) {
                List<String> values = row.getValueList();
                // Two spaces separate every part: title "Big" with values ["3","5"] gives "Big  3
                // 5", and a null value list leaves "Big  ".
                lines.add(row.getTitle() + "  " + (values == null ? "" : TextUtils.join("  ", values)));
            }
        }
        showLines(lines);
    }
}
