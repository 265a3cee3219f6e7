/*
 * Adds appendData, which hands a further page of rows to the inherited addData.
 */
package com.obrovan.test;

import java.util.List;

/**
 * The commission list: {@link RebateRecordAdapter}'s rows, paged.
 */
public class RebateAdapter extends RebateRecordAdapter {
    public void appendData(List<RebateRecord> list) {
        addData(list);
    }
}
