/*
 * Shows a list of text lines through the inherited showLines, one element per line.
 */
package com.obrovan.test;

import java.util.ArrayList;
import java.util.List;

/** Long-dragon tab ("cltj"): the built streak lines, one per row. */
public class RedPacketFragment extends TrendTextPageFragment {
    public void setItems(List<? extends CharSequence> items) {
        // A null list is passed on as null. Otherwise the elements are copied into a new
        // ArrayList, so later edits to the caller's list don't change what was handed to
        // showLines.
        showLines(items == null ? null : new ArrayList<CharSequence>(items));
    }
}
