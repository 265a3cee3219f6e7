/*
 * Reads the serialized record list from the "data" argument and shows one "period:  numbers" line
 * per record through the base page's showLines.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the trend's draw-record tabs (TabPagerFragment): the periods of the "data" argument
 * with their drawn numbers.
 */
public class TrendRecordListFragment extends TrendTextPageFragment {
    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<CharSequence> lines = new ArrayList<>();
        Bundle args = getArguments();
        // The unchecked cast requires the "data" argument to hold a List of LotteryRecord. Missing
        // arguments or a missing key leave the page empty.
        List<LotteryRecord> records = args == null ? null : (List<LotteryRecord>) args.getSerializable("data");
        if (records != null) {
            for (LotteryRecord record : records) {
                lines.add(record.getPeriodNo() + ":  " + record.getLotteryNumber());
            }
        }
        // Called even with no lines, so the list is cleared and any refresh spinner stops.
        showLines(lines);
    }
}
