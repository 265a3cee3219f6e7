/*
 * Turns lists of draw records into display models for the trend screens of several game types, and
 * builds a per-position hit/miss table. buildTrendResult picks one builder by type string; each
 * builder walks the records in list order, parses each record's numbers (a comma list, or a '+'
 * expression for 6hc, with unparseable parts read as 0) and emits LotteryBall badges grouped into
 * rows. The 11x5, ssc, pk10 and klsf builders also keep per-position side counts, streak counts
 * and streak-broken flags across records, which buildSideTitleList or buildTitledValueLists and
 * buildRankedSpans read at the end. buildCalculateTable instead walks one position from oldest to
 * newest to count hits, gaps and runs.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.alpha.common.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Holds only static members and no fields, so each call builds fresh maps and lists; the
 * cross-record tallies for one trend live in locals of the builder method and are never shared
 * between calls.
 */
public class LotteryTrendBuilder {

    /**
     * Size test used by buildQtcpResult: 5 and up counts toward the big side of the ratio, 0 to 4
     * toward the small side.
     */
    private static boolean isAboveFour(int number) {
        return number > 4;
    }

    /**
     * Size test for klsf numbers, used by applyBigSmallBadge and the klsf side counts: 11 and up
     * is big, 1 to 10 small.
     */
    private static boolean isAboveTen(int number) {
        return number > 10;
    }

    /**
     * Big test for pk10 positions, both for the badge and the side counts: 6 to 10 is big, 1 to 5
     * small.
     */
    private static boolean isOverFive(int number) {
        return number > 5;
    }

    /**
     * Tests the lowest bit, so negative values are classified too, where number % 2 would give -1
     * instead of 1.
     */
    private static boolean isEven(int number) {
        return (number & 1) == 0;
    }

    /**
     * Per-number big test for 11x5: 6 and up is big; 11 never reaches it because
     * buildTrend11x5Result handles 11 as a tie before this test.
     */
    private static boolean isAboveFive(int number) {
        return number > 5;
    }

    /**
     * Big test for the pk10 sum of the first two positions: 12 and up is big, so every sum up to
     * 11 is small.
     */
    private static boolean isAboveEleven(int number) {
        return number > 11;
    }

    /**
     * Per-number big test for ssc, for the badge and the side counts: 5 to 9 is big, 0 to 4 small.
     */
    private static boolean isOverFourSize(int number) {
        return number > 4;
    }

    /**
     * Big test for the 6hc sum of all numbers: 175 and above is big, anything lower small.
     */
    private static boolean isAboveOneSevenFour(int value) {
        return value > 174;
    }

    /**
     * Big test for the fc3d sum: 14 and above is big, 0 to 13 small.
     */
    private static boolean isAboveThirteen(int value) {
        return value > 13;
    }

    /**
     * Big test for the ssc sum: 23 and above is big; there is no tie value for ssc.
     */
    private static boolean isAboveTwentyTwo(int value) {
        return value > 22;
    }

    /**
     * Big test for the 11x5 sum, reached only after a sum of exactly 30 has already been taken as
     * a tie.
     */
    private static boolean isAboveThirty(int value) {
        return value > 30;
    }

    /**
     * Big test for the klsf sum; a sum of exactly 84 is handled as a tie before this test is made.
     */
    private static boolean isAboveEightyFour(int value) {
        return value > 84;
    }

    /**
     * Turns the epoch-millisecond end time into an hour:minute label through DateUtils; each
     * builder calls it once per record and sets the same text on every row built for that record.
     */
    private static String formatEndTime(long endTime) {
        java.util.Date date = new Date(endTime);
        return DateUtils.format(date, "HH:mm");
    }

    /**
     * Marks a klsf number big when above 10, else small; the text colour is set after the branch
     * so both cases share it.
     */
    private static void applyBigSmallBadge(Context context, LotteryBall ball, int value) {
        if (isAboveTen(value)) {
            ball.setText(context.getString(R.string.labelBig));
            ball.setTextBgResId(R.drawable.bgBadgeOn);
        } else {
            ball.setText(context.getString(R.string.labelSmall));
            ball.setTextBgResId(R.drawable.bgBadgeOff);
        }
        ball.setTextColorResId(R.color.colorBallText);
    }

    /**
     * Marks the 6hc sum big above 174, else small, with the same on/off backgrounds as the other
     * standard badges.
     */
    private static void applySumSizeBadge(Context context, LotteryBall ball, int sum) {
        if (isAboveOneSevenFour(sum)) {
            ball.setText(context.getString(R.string.labelBig));
            ball.setTextBgResId(R.drawable.bgBadgeOn);
        } else {
            ball.setText(context.getString(R.string.labelSmall));
            ball.setTextBgResId(R.drawable.bgBadgeOff);
        }
        ball.setTextColorResId(R.color.colorBallText);
    }

    /**
     * Per-number big/small badge for ssc, splitting between 4 and 5 with the standard on/off
     * backgrounds.
     */
    private static void applySizeBadge(Context context, LotteryBall ball, int value) {
        if (isOverFourSize(value)) {
            ball.setText(context.getString(R.string.labelBig));
            ball.setTextBgResId(R.drawable.bgBadgeOn);
        } else {
            ball.setText(context.getString(R.string.labelSmall));
            ball.setTextBgResId(R.drawable.bgBadgeOff);
        }
        ball.setTextColorResId(R.color.colorBallText);
    }

    /**
     * Per-number big/small badge for pk10, splitting between 5 and 6, with the alternate on
     * background and bgBall7 on the small side.
     */
    private static void applyHighLowBadge(Context context, LotteryBall ball, int value) {
        if (isOverFive(value)) {
            ball.setText(context.getString(R.string.labelBig));
            ball.setTextBgResId(R.drawable.bgBadgeOnAlt);
        } else {
            ball.setText(context.getString(R.string.labelSmall));
            ball.setTextBgResId(R.drawable.bgBall7);
        }
        ball.setTextColorResId(R.color.colorBallText);
    }

    /**
     * Even/odd badge with the standard on/off backgrounds; used for ssc and klsf numbers and for
     * the 6hc sum.
     */
    private static void applyEvenOddBadge(Context context, LotteryBall ball, int value) {
        if (isEven(value)) {
            ball.setText(context.getString(R.string.labelEven));
            ball.setTextBgResId(R.drawable.bgBadgeOn);
        } else {
            ball.setText(context.getString(R.string.labelOdd));
            ball.setTextBgResId(R.drawable.bgBadgeOff);
        }
        ball.setTextColorResId(R.color.colorBallText);
    }

    /**
     * Even/odd badge with the pk10 backgrounds, so pk10 parity badges match the colours
     * applyHighLowBadge uses for size.
     */
    private static void applyEvenOddBadgeAlt(Context context, LotteryBall ball, int value) {
        if (isEven(value)) {
            ball.setText(context.getString(R.string.labelEven));
            ball.setTextBgResId(R.drawable.bgBadgeOnAlt);
        } else {
            ball.setText(context.getString(R.string.labelOdd));
            ball.setTextBgResId(R.drawable.bgBall7);
        }
        ball.setTextColorResId(R.color.colorBallText);
    }

    /**
     * pk10 pair badge: true shows the dragon label, false the tiger label; the caller passes true
     * only when the left value is strictly greater, so equal values show as tiger.
     */
    private static void applyTrueFalseBadge(Context context, LotteryBall ball, boolean value) {
        if (value) {
            ball.setText(context.getString(R.string.labelDragon));
            ball.setTextBgResId(R.drawable.bgBadgeOnAlt);
        } else {
            ball.setText(context.getString(R.string.labelTiger));
            ball.setTextBgResId(R.drawable.bgBall7);
        }
        ball.setTextColorResId(R.color.colorBallText);
    }

    /**
     * Flattens one position's side counts into a single row: the labels first, then the counts in
     * the same key order (0 odd, 1 even, 2 big, 3 small, then 4 dragon and 5 tiger). Missing keys
     * print as 0, e.g. a position seen only as odd three times and big three times gives Odd Even
     * Big Small 3 0 3 0.
     */
    private static List<String> buildNumberStringList(Context context, SparseIntArray sideCounts) {
        List<String> values = new ArrayList<>();
        values.add(context.getString(R.string.labelOdd));
        values.add(context.getString(R.string.labelEven));
        values.add(context.getString(R.string.labelBig));
        values.add(context.getString(R.string.labelSmall));
        // size() counts distinct keys, not hits; dragon/tiger columns appear only when keys beyond
        // 0 to 3 were filled, which the pk10 and klsf pair loops do.
        if (sideCounts.size() > 4) {
            values.add(context.getString(R.string.labelDragon));
            values.add(context.getString(R.string.labelTiger));
            values.add(String.valueOf(sideCounts.get(0, 0)));
            values.add(String.valueOf(sideCounts.get(1, 0)));
            values.add(String.valueOf(sideCounts.get(2, 0)));
            values.add(String.valueOf(sideCounts.get(3, 0)));
            values.add(String.valueOf(sideCounts.get(4, 0)));
            values.add(String.valueOf(sideCounts.get(5, 0)));
        } else {
            values.add(String.valueOf(sideCounts.get(0, 0)));
            values.add(String.valueOf(sideCounts.get(1, 0)));
            values.add(String.valueOf(sideCounts.get(2, 0)));
            values.add(String.valueOf(sideCounts.get(3, 0)));
        }
        return values;
    }

    /**
     * Builds the double-side table for 11x5 and ssc: a head row listing every drawn value and its
     * overall count, then one titled row per entry of sideCountsMap. Titles come from rankNamesSsc
     * for both games, and entries past the end of that array get no row.
     */
    private static ArrayList<TitledValueList> buildSideTitleList(Context context, SparseArray<SparseIntArray> sideCountsMap, SparseIntArray totalCounts) {
        String[] labels = context.getResources().getStringArray(R.array.rankNamesSsc);
        ArrayList<TitledValueList> lists = new ArrayList<>();
        TitledValueList head = new TitledValueList();
        List<String> values = new ArrayList<>();
        head.setTitle(context.getString(R.string.labelSideHeader));
        head.setTitleBgColor(R.color.colorTitleBgPrimary);
        // The head row holds all keys first and all counts second, so its length is twice the
        // number of distinct values; keys come out ascending, e.g. values 1 and 3 drawn 4 and 2
        // times give 1 3 4 2.
        for (int i = 0; i < totalCounts.size(); i++) {
            values.add(String.valueOf(totalCounts.keyAt(i)));
        }
        for (int i = 0; i < totalCounts.size(); i++) {
            values.add(String.valueOf(totalCounts.valueAt(i)));
        }
        head.setValueList(values);
        lists.add(head);
        // Rows are fetched by key i, not by storage position, so they follow the builders' keys 0
        // to n, where key n (one past the last position) holds the sum-level tallies.
        for (int i = 0; i < sideCountsMap.size(); i++) {
            if (labels.length > i) {
                TitledValueList row = new TitledValueList();
                row.setTitle(labels[i]);
                // Only the first titled row uses the secondary title colour; the head above
                // already took the primary one.
                if (i == 0) {
                    row.setTitleBgColor(R.color.colorTitleBgSecondary);
                } else {
                    row.setTitleBgColor(R.color.colorTitleBgNormal);
                }
                row.setValueList(buildNumberStringList(context, sideCountsMap.get(i)));
                lists.add(row);
            }
        }
        return lists;
    }

    /**
     * Builds the double-side rows for pk10 and klsf, which have no head row; row i takes labels[i]
     * as its title and the counts stored under key i, and indexes past the end of labels are
     * skipped.
     */
    private static ArrayList<TitledValueList> buildTitledValueLists(Context context, String[] labels, SparseArray<SparseIntArray> groupedCounts) {
        ArrayList<TitledValueList> lists = new ArrayList<>();
        for (int i = 0; i < groupedCounts.size(); i++) {
            if (labels.length > i) {
                TitledValueList row = new TitledValueList();
                row.setTitle(labels[i]);
                // Only the first two rows get distinct title colours; from index 2 on, every row
                // gets the normal colour.
                if (i == 0) {
                    row.setTitleBgColor(R.color.colorTitleBgPrimary);
                } else if (i == 1) {
                    row.setTitleBgColor(R.color.colorTitleBgSecondary);
                } else if (i == 2) {
                    row.setTitleBgColor(R.color.colorTitleBgNormal);
                } else if (i == 10) {
                    row.setTitleBgColor(R.color.colorTitleBgNormal);
                } else {
                    row.setTitleBgColor(R.color.colorTitleBgNormal);
                }
                row.setValueList(buildNumberStringList(context, groupedCounts.get(i)));
                lists.add(row);
            }
        }
        return lists;
    }

    /**
     * Produces the streak lines: for each position i and each category key with a streak above 1,
     * a line of the position label, the category name from rankNames and the streak length plus a
     * suffix. The streak counts come from the builders' rankingMap, where a key counts only until
     * its opposite first appears, so each value is the run length starting at the first record of
     * the list.
     */
    private static ArrayList<SpannableStringBuilder> buildRankedSpans(Context context, String[] labels, SparseArray<SparseIntArray> groupedCounts) {
        String[] ranks = context.getResources().getStringArray(R.array.rankNames);
        ArrayList<SpannableStringBuilder> results = new ArrayList<>();
        List<SpannedCountItem> items = new ArrayList<>();
        for (int i = 0; i < groupedCounts.size(); i++) {
            // Precondition: labels has an entry for every index below groupedCounts.size(), or
            // this read throws ArrayIndexOutOfBoundsException.
            String prefix = labels[i];
            // Falls back to an empty map, which contributes no lines, when nothing was stored
            // under index i.
            SparseIntArray counts = groupedCounts.get(i, new SparseIntArray());
            for (int j = 0; j < counts.size(); j++) {
                // A streak of one is not listed; only runs of two or more records produce a line.
                if (counts.valueAt(j) > 1) {
                    SpannedCountItem item = new SpannedCountItem();
                    item.setCount(counts.valueAt(j));
                    // Runs of five or more get a multi-colour span with the count highlighted;
                    // shorter runs become plain text, e.g. a run of 3 reads as the label, a
                    // full-width colon, the category name, 3 and the suffix.
                    if (counts.valueAt(j) > 4) {
                        // ranks is indexed by the category key, so rankNames needs an entry for
                        // every key the builders use, up to 10 for klsf.
                        item.setSpannableStringBuilder(buildSpannedLabel(context, prefix + "：" + ranks[counts.keyAt(j)], counts.valueAt(j)));
                    } else {
                        item.setSpannableStringBuilder(new SpannableStringBuilder(prefix + "：" + ranks[counts.keyAt(j)] + counts.valueAt(j) + context.getString(R.string.suffixCount)));
                    }
                    items.add(item);
                }
            }
        }
        // Sorted in the reverse of SpannedCountItem's natural ordering, which is why each item
        // carries its count; the spans are then copied out in that order.
        Collections.sort(items, Collections.reverseOrder());
        for (SpannedCountItem item : items) {
            results.add(item.getSpannableStringBuilder());
        }
        return results;
    }

    /**
     * Splits the label into three coloured parts, prefix and suffix neutral and the count
     * highlighted, and lets SpanUtils join them in that order.
     */
    private static SpannableStringBuilder buildSpannedLabel(Context context, String prefix, int count) {
        String[] items = new String[3];
        items[0] = prefix;
        items[1] = String.valueOf(count);
        items[2] = context.getString(R.string.suffixCount);
        int[] colors = new int[3];
        colors[0] = R.color.colorNeutral;
        colors[1] = R.color.colorHighlight;
        colors[2] = R.color.colorNeutral;
        ArrayList<ColorTextItem> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ColorTextItem item = new ColorTextItem();
            item.setStr(items[i]);
            item.setTextColorId(colors[i]);
            list.add(item);
        }
        return SpanUtils.build(list, context);
    }

    /**
     * Maps each number to a ball drawable by the colour groups in LotteryUtils; a number listed in
     * more than one group keeps the last one put, green over blue over red.
     */
    private static SparseIntArray buildBgResMapA() {
        SparseIntArray result = new SparseIntArray();
        int[] reds = LotteryUtils.COLOR_RED_INTS;
        for (int value : reds) {
            result.put(value, R.drawable.bgRedBall);
        }
        int[] blues = LotteryUtils.COLOR_BLUE_INTS;
        for (int value : blues) {
            result.put(value, R.drawable.bgBlueBall);
        }
        int[] greens = LotteryUtils.COLOR_GREEN_INTS;
        for (int value : greens) {
            result.put(value, R.drawable.bgGreenBall);
        }
        return result;
    }

    /**
     * Dice-face backgrounds for values 1 to 6; any other value reads as 0 through SparseIntArray's
     * default.
     */
    private static SparseIntArray buildBgResMapB() {
        SparseIntArray result = new SparseIntArray();
        result.put(1, R.drawable.bgDice1);
        result.put(2, R.drawable.bgDice2);
        result.put(3, R.drawable.bgDice3);
        result.put(4, R.drawable.bgDice4);
        result.put(5, R.drawable.bgDice5);
        result.put(6, R.drawable.bgDice6);
        return result;
    }

    /**
     * Same grouping as buildBgResMapA but to text colours; buildTrend6hcResult also uses these
     * colour ids as keys when weighing a draw, so the three wave colours must stay distinct
     * resources.
     */
    private static SparseIntArray buildTextColorMap() {
        SparseIntArray result = new SparseIntArray();
        int[] reds = LotteryUtils.COLOR_RED_INTS;
        for (int value : reds) {
            result.put(value, R.color.colorWaveRed);
        }
        int[] blues = LotteryUtils.COLOR_BLUE_INTS;
        for (int value : blues) {
            result.put(value, R.color.colorWaveBlue);
        }
        int[] greens = LotteryUtils.COLOR_GREEN_INTS;
        for (int value : greens) {
            result.put(value, R.color.colorWaveGreen);
        }
        return result;
    }

    /**
     * Maps the values of the four zodiac groups to colours; buildPcddResult looks the draw sum up
     * here and derives its wave label from the colour found.
     */
    private static SparseIntArray buildWaveColorMap() {
        SparseIntArray result = new SparseIntArray();
        int[] groupA = LotteryUtils.ZODIAC_GROUP_A_INTS;
        for (int value : groupA) {
            result.put(value, R.color.colorHighlight);
        }
        int[] groupB = LotteryUtils.ZODIAC_GROUP_B_INTS;
        for (int value : groupB) {
            result.put(value, R.color.colorWaveGreenAlt);
        }
        int[] groupC = LotteryUtils.ZODIAC_GROUP_C_INTS;
        for (int value : groupC) {
            result.put(value, R.color.colorWaveBlueAlt);
        }
        int[] groupD = LotteryUtils.ZODIAC_GROUP_D_INTS;
        for (int value : groupD) {
            result.put(value, R.color.colorNeutral);
        }
        return result;
    }

    /**
     * Numbered ball backgrounds for values 1 to 10, used by pk10 rows and the ball-list helpers;
     * other values read as 0.
     */
    private static SparseIntArray buildBallBgMap() {
        SparseIntArray result = new SparseIntArray();
        result.put(1, R.drawable.bgBall1);
        result.put(2, R.drawable.bgBall2);
        result.put(3, R.drawable.bgBall3);
        result.put(4, R.drawable.bgBall4);
        result.put(5, R.drawable.bgBall5);
        result.put(6, R.drawable.bgBall6);
        result.put(7, R.drawable.bgBall7);
        result.put(8, R.drawable.bgBall8);
        result.put(9, R.drawable.bgBall9);
        result.put(10, R.drawable.bgBall10);
        return result;
    }

    /**
     * Holds no entries, so every lookup on it returns the caller's default text colour.
     */
    private static SparseIntArray buildEmptyColorMap() {
        return new SparseIntArray();
    }

    /**
     * Takes the theme's icon colour string when it is a hex value starting with '#', otherwise
     * keeps the built-in default; the result colours both the table lines and the hit cells.
     */
    private static String buildNumberGridColor(Context context) {
        String color = "#ec0022";
        // A resource id of zero or less means the theme gives no colour, so the default stays.
        int colorRes = KeyboardUtils.ThemeColor.fromId(KeyboardUtils.getSavedThemeId(context)).getIconRes();
        if (colorRes > 0) {
            String value = context.getString(colorRes);
            if (!TextUtils.isEmpty(value) && value.startsWith("#")) {
                color = value;
            }
        }
        return color;
    }

    /**
     * Builds the hit/miss grid for one position (index) over the values start to end inclusive: a
     * head row, one body row per record and four summary rows with hit count, mean gap, longest
     * gap and longest run. Gaps and runs depend on chronological order, so records are walked from
     * the list end, while each row is stored back at its own index so the body keeps the list
     * order.
     */
    private static CalculateTable buildNumberGridTable(Context context, List<LotteryRecord> list, int index, int start, int end) {
        String color = buildNumberGridColor(context);
        CalculateTable table = new CalculateTable();
        NumberFormat number = NumberFormatUtils.getNumberFormat();
        // One fractional digit and no grouping, so a mean gap reads like 3.5 rather than 3.50 or
        // with thousands separators.
        number.setMaximumFractionDigits(1);
        number.setGroupingUsed(false);
        TableConfig config = new TableConfig();
        config.setDrawLine(true);
        config.setColor(color);

        TableHeadRow head = new TableHeadRow();
        List<String> headNormal = new ArrayList<>();
        headNormal.add(context.getString(R.string.headPeriod));
        head.setNormal(headNormal);
        List<String> headContent = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            headContent.add(String.valueOf(i));
        }
        head.setContent(headContent);

        // Sized to the record count and filled by index, so body rows line up with list positions
        // although they are computed in reverse.
        TableBodyRow[] rows = new TableBodyRow[list.size()];
        List<CalculateRow> calculateRows = new ArrayList<>();
        // Per-value state: current is the open gap since the value last hit, omissionMap the total
        // misses, maxOmission the longest gap closed by a hit, maxRun the longest streak of
        // consecutive records with the same value, countMap the hits.
        SparseIntArray current = new SparseIntArray();
        SparseIntArray countMap = new SparseIntArray();
        SparseIntArray omissionMap = new SparseIntArray();
        SparseIntArray maxOmission = new SparseIntArray();
        SparseIntArray maxRun = new SparseIntArray();
        // runCount and lastNumber carry across iterations to follow a value repeating in
        // consecutive records.
        int runCount = 0;
        int lastNumber = 0;

        // walk from the oldest record to the newest
        for (int ii = list.size() - 1; ii >= 0; ii--) {
            LotteryRecord record = list.get(ii);
            TableBodyRow row = new TableBodyRow();
            List<String> normal = new ArrayList<>();
            normal.add(record.getPeriodNo());
            row.setNormal(normal);
            // index must be below the number count of every record, or List.get throws and no
            // table is built.
            String numberValue = LotteryUtils.splitCommaList(record.getLotteryNumber()).get(index);
            int numberInt;
            try {
                numberInt = Integer.parseInt(numberValue);
            } catch (Exception e) {
                e.printStackTrace();
                numberInt = 0;
            }
            List<TableCell> content = new ArrayList<>();
            for (int jj = start; jj <= end; jj++) {
                TableCell cell = new TableCell();
                // On a hit the gap that just ended is compared with the longest so far before
                // being reset, e.g. misses in the three previous records close a gap of 3. The
                // comparison happens only on a hit, so a gap still open at the newest record is
                // not part of the longest gap.
                if (jj == numberInt) {
                    if (current.get(jj, 0) > maxOmission.get(jj, 0)) {
                        maxOmission.put(jj, current.get(jj, 0));
                    }
                    current.put(jj, 0);
                    cell.setType("ball");
                    cell.setValue(numberValue);
                    cell.setColor(color);
                } else {
                    // A miss adds to both the total misses and the running gap, and the cell shows
                    // the running gap, so a value missed in two straight records shows 1 then 2.
                    omissionMap.put(jj, omissionMap.get(jj, 0) + 1);
                    current.put(jj, current.get(jj, 0) + 1);
                    cell.setType("");
                    cell.setValue(String.valueOf(current.get(jj, 0)));
                    cell.setColor("#222222");
                }
                content.add(cell);
            }
            row.setContent(content);
            // Counted by the parsed value itself, so values outside start to end are tallied but
            // never printed.
            countMap.put(numberInt, countMap.get(numberInt, 0) + 1);
            // The oldest record, processed first, starts a run of 1; later records extend the run
            // when they repeat the previous value, e.g. 4,4,4,2 from oldest gives a longest run of
            // 3 for 4 and 1 for 2.
            if (ii < list.size() - 1) {
                if (numberInt == lastNumber) {
                    runCount++;
                    if (maxRun.get(numberInt, 0) < runCount) {
                        maxRun.put(numberInt, runCount);
                    }
                } else {
                    // A different value starts a new run of 1 but never lowers a longer run
                    // already recorded for it.
                    if (maxRun.get(numberInt, 0) < 1) {
                        maxRun.put(numberInt, 1);
                    }
                    runCount = 1;
                }
            } else {
                maxRun.put(numberInt, 1);
                runCount = 1;
            }
            // Stored at ii, the record's own list index, rather than in walk order.
            rows[ii] = row;
            lastNumber = numberInt;
        }

        CalculateRow rowCount = new CalculateRow();
        List<String> normalCount = new ArrayList<>();
        normalCount.add(context.getString(R.string.labelHitCount));
        rowCount.setNormal(normalCount);
        List<String> contentCount = new ArrayList<>();
        // Hits per value in head-column order; values never hit print 0.
        for (int i = start; i <= end; i++) {
            contentCount.add(String.valueOf(countMap.get(i, 0)));
        }
        rowCount.setContent(contentCount);
        calculateRows.add(rowCount);

        CalculateRow rowAvg = new CalculateRow();
        List<String> normalAvg = new ArrayList<>();
        normalAvg.add(context.getString(R.string.labelAvgGap));
        rowAvg.setNormal(normalAvg);
        List<String> contentAvg = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            // Reading the count with a default of 1 makes a never-hit value divide by one and show
            // its total misses, e.g. 10 records without a hit give 10; with 2 hits and 7 misses
            // the cell is 3.5.
            if (countMap.get(i, 1) == 0) {
                contentAvg.add(String.valueOf(omissionMap.get(i, 0)));
            } else {
                contentAvg.add(number.format(((double) omissionMap.get(i, 0)) / ((double) countMap.get(i, 1))));
            }
        }
        rowAvg.setContent(contentAvg);
        calculateRows.add(rowAvg);

        CalculateRow rowMaxOmission = new CalculateRow();
        List<String> normalMaxOmission = new ArrayList<>();
        normalMaxOmission.add(context.getString(R.string.labelMaxGap));
        rowMaxOmission.setNormal(normalMaxOmission);
        List<String> contentMaxOmission = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            // Longest gap closed by a hit; 0 for a value hit in consecutive records or never hit.
            contentMaxOmission.add(String.valueOf(maxOmission.get(i, 0)));
        }
        rowMaxOmission.setContent(contentMaxOmission);
        calculateRows.add(rowMaxOmission);

        CalculateRow rowMaxRun = new CalculateRow();
        List<String> normalMaxRun = new ArrayList<>();
        normalMaxRun.add(context.getString(R.string.labelMaxRun));
        rowMaxRun.setNormal(normalMaxRun);
        List<String> contentMaxRun = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            contentMaxRun.add(String.valueOf(maxRun.get(i, 0)));
        }
        rowMaxRun.setContent(contentMaxRun);
        calculateRows.add(rowMaxRun);

        // The summary rows follow the same start-to-end column order as the head, so all four
        // parts line up.
        table.setConfig(config);
        table.setHead(head);
        table.setBodyList(Arrays.asList(rows));
        table.setCalculateList(calculateRows);
        return table;
    }

    /**
     * Builds the 11x5 trend: per record, rows of plain numbers, per-number big/small and odd/even
     * badges, and a totals row (sum, its size and parity, then dragon/tiger and three pattern
     * badges when there are more than four numbers). Across records it tallies side counts and
     * streaks per position, and every drawn value in totalSideCounts; these feed the double-side
     * and streak lists built at the end.
     */
    private static TrendResult buildTrend11x5Result(Context context, List<LotteryRecord> list) {
        TrendResult result = new TrendResult();
        ArrayList<TrendRow> numberList = new ArrayList<>();
        ArrayList<TrendRow> bigSmallList = new ArrayList<>();
        ArrayList<TrendRow> singleDoubleList = new ArrayList<>();
        ArrayList<TrendRow> dragonTigerList = new ArrayList<>();
        // Outer keys are 0 to n-1 per position and n for the sum; in the inner maps key 0 is odd,
        // 1 even, 2 big, 3 small, and for streaks 4 to 6 are dragon, tiger and tie and 7, 8 the
        // sum's tail.
        SparseIntArray totalSideCounts = new SparseIntArray();
        SparseArray<SparseIntArray> sideCountsMap = new SparseArray<>();
        SparseArray<SparseIntArray> rankingMap = new SparseArray<>();
        // lastHitMap flags a category once its streak has been broken; rankingMap counts the
        // category only while its flag is unset, so it ends holding the run length from the first
        // record of the list.
        SparseArray<SparseBooleanArray> lastHitMap = new SparseArray<>();

        for (LotteryRecord record : list) {
            String time = formatEndTime(record.getEndTime());
            List<LotteryBall> numbers = new ArrayList<>();
            List<LotteryBall> bigSmalls = new ArrayList<>();
            List<LotteryBall> singleDoubles = new ArrayList<>();
            List<LotteryBall> dragonTigers = new ArrayList<>();
            List<String> values = LotteryUtils.splitCommaList(record.getLotteryNumber());
            List<Integer> ints = new ArrayList<>();
            int sum = 0;
            for (int i = 0; i < values.size(); i++) {
                String value = values.get(i);
                int intValue;
                try {
                    intValue = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    intValue = 0;
                }
                // Maps for position i are created on first use, so a position appears only once
                // some record has that many numbers.
                if (sideCountsMap.get(i) == null) {
                    sideCountsMap.put(i, new SparseIntArray());
                }
                SparseIntArray sideCounts = sideCountsMap.get(i);
                if (rankingMap.get(i) == null) {
                    rankingMap.put(i, new SparseIntArray());
                }
                SparseIntArray rank = rankingMap.get(i);
                if (lastHitMap.get(i) == null) {
                    lastHitMap.put(i, new SparseBooleanArray());
                }
                SparseBooleanArray recent = lastHitMap.get(i);

                LotteryBall number = new LotteryBall();
                number.setText(value);
                number.setTextBgResId(R.drawable.bgBallPlain);
                number.setTextColorResId(R.color.colorBallText);
                numbers.add(number);

                // 11 is a tie for both badges: the same LotteryBall goes into both lists, and
                // neither side counts nor streaks change, though 11 still adds to the sum and the
                // value tally.
                if (intValue == 11) {
                    LotteryBall tie = new LotteryBall();
                    tie.setTextColorResId(R.color.colorBallText);
                    tie.setText(context.getString(R.string.labelTie));
                    tie.setTextBgResId(R.drawable.bgTag11);
                    bigSmalls.add(tie);
                    singleDoubles.add(tie);
                } else {
                    LotteryBall bigSmall = new LotteryBall();
                    bigSmall.setTextColorResId(R.color.colorBallText);
                    if (isAboveFive(intValue)) {
                        bigSmall.setText(context.getString(R.string.labelBig));
                        bigSmall.setTextBgResId(R.drawable.bgBadgeOn);
                        // A big hit breaks any running small streak by flagging key 3, then
                        // extends the big streak unless key 2 is already flagged; e.g. big, big,
                        // small from the first record gives a big streak of 2 and a small streak
                        // of 0.
                        sideCounts.put(2, sideCounts.get(2, 0) + 1);
                        if (!recent.get(3, false)) {
                            recent.put(3, true);
                        }
                        if (!recent.get(2, false)) {
                            rank.put(2, rank.get(2, 0) + 1);
                        }
                    } else {
                        bigSmall.setText(context.getString(R.string.labelSmall));
                        bigSmall.setTextBgResId(R.drawable.bgBadgeOff);
                        sideCounts.put(3, sideCounts.get(3, 0) + 1);
                        if (!recent.get(2, false)) {
                            recent.put(2, true);
                        }
                        if (!recent.get(3, false)) {
                            rank.put(3, rank.get(3, 0) + 1);
                        }
                    }
                    bigSmalls.add(bigSmall);

                    LotteryBall singleDouble = new LotteryBall();
                    singleDouble.setTextColorResId(R.color.colorBallText);
                    if (isEven(intValue)) {
                        singleDouble.setText(context.getString(R.string.labelEven));
                        singleDouble.setTextBgResId(R.drawable.bgBadgeOn);
                        // Parity follows the same pattern: even counts under key 1 and breaks the
                        // odd streak (key 0), odd does the reverse.
                        sideCounts.put(1, sideCounts.get(1, 0) + 1);
                        if (!recent.get(0, false)) {
                            recent.put(0, true);
                        }
                        if (!recent.get(1, false)) {
                            rank.put(1, rank.get(1, 0) + 1);
                        }
                    } else {
                        singleDouble.setText(context.getString(R.string.labelOdd));
                        singleDouble.setTextBgResId(R.drawable.bgBadgeOff);
                        sideCounts.put(0, sideCounts.get(0, 0) + 1);
                        if (!recent.get(1, false)) {
                            recent.put(1, true);
                        }
                        if (!recent.get(0, false)) {
                            rank.put(0, rank.get(0, 0) + 1);
                        }
                    }
                    singleDoubles.add(singleDouble);
                }
                // Counts every drawn value across all positions and records, including 11 and any
                // parse failure stored as 0.
                totalSideCounts.put(intValue, totalSideCounts.get(intValue, 0) + 1);
                sum += intValue;
                ints.add(intValue);
            }

            LotteryBall totalNumber = new LotteryBall();
            totalNumber.setText(String.valueOf(sum));
            totalNumber.setTextColorResId(R.color.colorHighlight);
            dragonTigers.add(totalNumber);

            // Sum-level tallies go under key n, one past the last position, e.g. key 5 for five
            // numbers.
            if (sideCountsMap.get(ints.size()) == null) {
                sideCountsMap.put(ints.size(), new SparseIntArray());
            }
            SparseIntArray sideCounts = sideCountsMap.get(ints.size());
            if (rankingMap.get(ints.size()) == null) {
                rankingMap.put(ints.size(), new SparseIntArray());
            }
            SparseIntArray rank = rankingMap.get(ints.size());
            if (lastHitMap.get(ints.size()) == null) {
                lastHitMap.put(ints.size(), new SparseBooleanArray());
            }
            SparseBooleanArray recent = lastHitMap.get(ints.size());

            LotteryBall totalBigSmall = new LotteryBall();
            // A sum of exactly 30 is a tie and changes neither counts nor streaks; 31 and up is
            // big, 29 and below small.
            if (sum == 30) {
                totalBigSmall.setText(context.getString(R.string.labelTie));
                totalBigSmall.setTextColorResId(R.color.colorTie);
            } else {
                if (isAboveThirty(sum)) {
                    totalBigSmall.setText(context.getString(R.string.labelBig));
                    totalBigSmall.setTextColorResId(R.color.colorHighlight);
                    sideCounts.put(2, sideCounts.get(2, 0) + 1);
                    if (!recent.get(3, false)) {
                        recent.put(3, true);
                    }
                    if (!recent.get(2, false)) {
                        rank.put(2, rank.get(2, 0) + 1);
                    }
                } else {
                    totalBigSmall.setText(context.getString(R.string.labelSmall));
                    totalBigSmall.setTextColorResId(R.color.colorMuted);
                    sideCounts.put(3, sideCounts.get(3, 0) + 1);
                    if (!recent.get(2, false)) {
                        recent.put(2, true);
                    }
                    if (!recent.get(3, false)) {
                        rank.put(3, rank.get(3, 0) + 1);
                    }
                }
            }
            dragonTigers.add(totalBigSmall);

            LotteryBall totalSingleDouble = new LotteryBall();
            if (isEven(sum)) {
                totalSingleDouble.setText(context.getString(R.string.labelEven));
                totalSingleDouble.setTextColorResId(R.color.colorHighlight);
                sideCounts.put(1, sideCounts.get(1, 0) + 1);
                if (!recent.get(0, false)) {
                    recent.put(0, true);
                }
                if (!recent.get(1, false)) {
                    rank.put(1, rank.get(1, 0) + 1);
                }
            } else {
                totalSingleDouble.setText(context.getString(R.string.labelOdd));
                totalSingleDouble.setTextColorResId(R.color.colorMuted);
                sideCounts.put(0, sideCounts.get(0, 0) + 1);
                if (!recent.get(1, false)) {
                    recent.put(1, true);
                }
                if (!recent.get(0, false)) {
                    rank.put(0, rank.get(0, 0) + 1);
                }
            }
            dragonTigers.add(totalSingleDouble);

            // Dragon/tiger and the pattern badges need at least five numbers; they compare the
            // first and last number and look at positions 0–2, 1–3 and 2–4.
            if (ints.size() > 4) {
                // Dragon/tiger streaks are kept under position 0 with keys 4, 5 and 6, apart from
                // that position's side counts, which get no dragon/tiger entries here.
                if (rankingMap.get(0) == null) {
                    rankingMap.put(0, new SparseIntArray());
                }
                SparseIntArray rank0 = rankingMap.get(0);
                if (lastHitMap.get(0) == null) {
                    lastHitMap.put(0, new SparseBooleanArray());
                }
                SparseBooleanArray recent0 = lastHitMap.get(0);
                LotteryBall trend = new LotteryBall();
                // A tie breaks the dragon and tiger streaks and extends the tie streak; dragon
                // (first larger) breaks tie and tiger; tiger breaks dragon and tie. intValue() is
                // needed because == on two Integer objects would compare identity.
                if (ints.get(0).intValue() == ints.get(ints.size() - 1).intValue()) {
                    trend.setText(context.getString(R.string.labelTie));
                    trend.setTextColorResId(R.color.colorTie);
                    if (!recent0.get(4, false)) {
                        recent0.put(4, true);
                    }
                    if (!recent0.get(5, false)) {
                        recent0.put(5, true);
                    }
                    if (!recent0.get(6, false)) {
                        rank0.put(6, rank0.get(6, 0) + 1);
                    }
                } else if (ints.get(0) > ints.get(ints.size() - 1)) {
                    trend.setText(context.getString(R.string.labelDragon));
                    trend.setTextColorResId(R.color.colorHighlight);
                    if (!recent0.get(6, false)) {
                        recent0.put(6, true);
                    }
                    if (!recent0.get(5, false)) {
                        recent0.put(5, true);
                    }
                    if (!recent0.get(4, false)) {
                        rank0.put(4, rank0.get(4, 0) + 1);
                    }
                } else {
                    trend.setText(context.getString(R.string.labelTiger));
                    trend.setTextColorResId(R.color.colorMuted);
                    if (!recent0.get(4, false)) {
                        recent0.put(4, true);
                    }
                    if (!recent0.get(6, false)) {
                        recent0.put(6, true);
                    }
                    if (!recent0.get(5, false)) {
                        rank0.put(5, rank0.get(5, 0) + 1);
                    }
                }
                dragonTigers.add(trend);

                LotteryBall trendA = new LotteryBall();
                // A fresh list is built for each window because applyPatternBadge sorts its
                // argument in place; sorting ints itself would reorder the positions the later
                // windows read.
                List<Integer> trendAList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    trendAList.add(ints.get(i));
                }
                applyPatternBadge(context, trendAList, trendA);
                dragonTigers.add(trendA);

                LotteryBall trendB = new LotteryBall();
                List<Integer> trendBList = new ArrayList<>();
                for (int i = 1; i < 4; i++) {
                    trendBList.add(ints.get(i));
                }
                applyPatternBadge(context, trendBList, trendB);
                dragonTigers.add(trendB);

                LotteryBall trendC = new LotteryBall();
                List<Integer> trendCList = new ArrayList<>();
                for (int i = 2; i < 5; i++) {
                    trendCList.add(ints.get(i));
                }
                applyPatternBadge(context, trendCList, trendC);
                dragonTigers.add(trendC);
            }

            if (rankingMap.get(ints.size()) == null) {
                rankingMap.put(ints.size(), new SparseIntArray());
            }
            SparseIntArray tailRank = rankingMap.get(ints.size());
            if (lastHitMap.get(ints.size()) == null) {
                lastHitMap.put(ints.size(), new SparseBooleanArray());
            }
            SparseBooleanArray recent2 = lastHitMap.get(ints.size());
            // The sum's last digit above 4 extends the key 7 streak, otherwise key 8; these keys
            // have streaks only, e.g. sum 27 has tail 7 and counts under key 7.
            if (sum % 10 > 4) {
                if (!recent2.get(8, false)) {
                    recent2.put(8, true);
                }
                if (!recent2.get(7, false)) {
                    tailRank.put(7, tailRank.get(7, 0) + 1);
                }
            } else {
                if (!recent2.get(7, false)) {
                    recent2.put(7, true);
                }
                if (!recent2.get(8, false)) {
                    tailRank.put(8, tailRank.get(8, 0) + 1);
                }
            }

            // The four rows share the record's time and period number so the lists line up record
            // by record.
            TrendRow rowNumber = new TrendRow();
            rowNumber.setTime(time);
            rowNumber.setPeriodNo(record.getPeriodNo());
            rowNumber.setLotteryEntityList(numbers);
            numberList.add(rowNumber);

            TrendRow rowBigSmall = new TrendRow();
            rowBigSmall.setTime(time);
            rowBigSmall.setPeriodNo(record.getPeriodNo());
            rowBigSmall.setLotteryEntityList(bigSmalls);
            bigSmallList.add(rowBigSmall);

            TrendRow rowSingleDouble = new TrendRow();
            rowSingleDouble.setTime(time);
            rowSingleDouble.setPeriodNo(record.getPeriodNo());
            rowSingleDouble.setLotteryEntityList(singleDoubles);
            singleDoubleList.add(rowSingleDouble);

            TrendRow rowDragonTiger = new TrendRow();
            rowDragonTiger.setTime(time);
            rowDragonTiger.setPeriodNo(record.getPeriodNo());
            rowDragonTiger.setLotteryEntityList(dragonTigers);
            dragonTigerList.add(rowDragonTiger);
        }

        result.setTrendNumberList(numberList);
        result.setTrendBigAndSmallList(bigSmallList);
        result.setTrendSingleAndDoubleList(singleDoubleList);
        result.setTrendDragonAndTigerList(dragonTigerList);
        // The double-side and streak lists are built only after the loop, since they read the
        // finished tallies.
        result.setDoubleSideEntityList(buildSideTitleList(context, sideCountsMap, totalSideCounts));
        result.setLongDragonList(buildRankedSpans(context, context.getResources().getStringArray(R.array.rankNames11x5), rankingMap));
        return result;
    }

    /**
     * Builds the ssc trend in the same shape as the 11x5 one but without a tie value: numbers 0–4
     * are small and 5–9 big, the sum is big from 23 with no tie, and no tail streak is kept.
     */
    private static TrendResult buildSscResult(Context context, List<LotteryRecord> list) {
        TrendResult result = new TrendResult();
        ArrayList<TrendRow> numberList = new ArrayList<>();
        ArrayList<TrendRow> bigSmallList = new ArrayList<>();
        ArrayList<TrendRow> singleDoubleList = new ArrayList<>();
        ArrayList<TrendRow> dragonTigerList = new ArrayList<>();
        SparseIntArray totalSideCounts = new SparseIntArray();
        SparseArray<SparseIntArray> sideCountsMap = new SparseArray<>();
        SparseArray<SparseIntArray> rankingMap = new SparseArray<>();
        SparseArray<SparseBooleanArray> lastHitMap = new SparseArray<>();

        for (LotteryRecord record : list) {
            String time = formatEndTime(record.getEndTime());
            List<LotteryBall> numbers = new ArrayList<>();
            List<LotteryBall> bigSmalls = new ArrayList<>();
            List<LotteryBall> singleDoubles = new ArrayList<>();
            List<LotteryBall> dragonTigers = new ArrayList<>();
            List<String> values = LotteryUtils.splitCommaList(record.getLotteryNumber());
            List<Integer> ints = new ArrayList<>();
            int sum = 0;
            for (int i = 0; i < values.size(); i++) {
                String value = values.get(i);
                int intValue;
                try {
                    intValue = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    intValue = 0;
                }
                LotteryBall number = new LotteryBall();
                number.setText(value);
                number.setTextBgResId(R.drawable.bgBallPlain);
                number.setTextColorResId(R.color.colorBallText);
                numbers.add(number);

                LotteryBall bigSmall = new LotteryBall();
                applySizeBadge(context, bigSmall, intValue);
                bigSmalls.add(bigSmall);

                LotteryBall singleDouble = new LotteryBall();
                applyEvenOddBadge(context, singleDouble, intValue);
                singleDoubles.add(singleDouble);

                // Tallies each drawn value for the head row of the double-side table.
                totalSideCounts.put(intValue, totalSideCounts.get(intValue, 0) + 1);
                if (sideCountsMap.get(i) == null) {
                    sideCountsMap.put(i, new SparseIntArray());
                }
                SparseIntArray sideCounts = sideCountsMap.get(i);
                if (rankingMap.get(i) == null) {
                    rankingMap.put(i, new SparseIntArray());
                }
                SparseIntArray rank = rankingMap.get(i);
                if (lastHitMap.get(i) == null) {
                    lastHitMap.put(i, new SparseBooleanArray());
                }
                SparseBooleanArray recent = lastHitMap.get(i);
                // Odd/even and big/small counts and streaks use the same key scheme as
                // buildTrend11x5Result: 0 odd, 1 even, 2 big, 3 small, with each hit breaking the
                // opposite streak.
                if (isEven(intValue)) {
                    sideCounts.put(1, sideCounts.get(1, 0) + 1);
                    if (!recent.get(0, false)) {
                        recent.put(0, true);
                    }
                    if (!recent.get(1, false)) {
                        rank.put(1, rank.get(1, 0) + 1);
                    }
                } else {
                    sideCounts.put(0, sideCounts.get(0, 0) + 1);
                    if (!recent.get(1, false)) {
                        recent.put(1, true);
                    }
                    if (!recent.get(0, false)) {
                        rank.put(0, rank.get(0, 0) + 1);
                    }
                }
                if (isOverFourSize(intValue)) {
                    sideCounts.put(2, sideCounts.get(2, 0) + 1);
                    if (!recent.get(3, false)) {
                        recent.put(3, true);
                    }
                    if (!recent.get(2, false)) {
                        rank.put(2, rank.get(2, 0) + 1);
                    }
                } else {
                    sideCounts.put(3, sideCounts.get(3, 0) + 1);
                    if (!recent.get(2, false)) {
                        recent.put(2, true);
                    }
                    if (!recent.get(3, false)) {
                        rank.put(3, rank.get(3, 0) + 1);
                    }
                }
                sum += intValue;
                ints.add(intValue);
            }

            LotteryBall totalNumber = new LotteryBall();
            totalNumber.setText(String.valueOf(sum));
            totalNumber.setTextColorResId(R.color.colorHighlight);
            dragonTigers.add(totalNumber);

            if (sideCountsMap.get(ints.size()) == null) {
                sideCountsMap.put(ints.size(), new SparseIntArray());
            }
            SparseIntArray sideCounts = sideCountsMap.get(ints.size());
            if (rankingMap.get(ints.size()) == null) {
                rankingMap.put(ints.size(), new SparseIntArray());
            }
            SparseIntArray rank = rankingMap.get(ints.size());
            if (lastHitMap.get(ints.size()) == null) {
                lastHitMap.put(ints.size(), new SparseBooleanArray());
            }
            SparseBooleanArray recent = lastHitMap.get(ints.size());

            LotteryBall totalBigSmall = new LotteryBall();
            // Every sum lands on one side, e.g. 23 is big and 22 small.
            if (isAboveTwentyTwo(sum)) {
                totalBigSmall.setText(context.getString(R.string.labelBig));
                totalBigSmall.setTextColorResId(R.color.colorHighlight);
                sideCounts.put(2, sideCounts.get(2, 0) + 1);
                if (!recent.get(3, false)) {
                    recent.put(3, true);
                }
                if (!recent.get(2, false)) {
                    rank.put(2, rank.get(2, 0) + 1);
                }
            } else {
                totalBigSmall.setText(context.getString(R.string.labelSmall));
                totalBigSmall.setTextColorResId(R.color.colorMuted);
                sideCounts.put(3, sideCounts.get(3, 0) + 1);
                if (!recent.get(2, false)) {
                    recent.put(2, true);
                }
                if (!recent.get(3, false)) {
                    rank.put(3, rank.get(3, 0) + 1);
                }
            }
            dragonTigers.add(totalBigSmall);

            LotteryBall totalSingleDouble = new LotteryBall();
            if (isEven(sum)) {
                totalSingleDouble.setText(context.getString(R.string.labelEven));
                totalSingleDouble.setTextColorResId(R.color.colorHighlight);
                sideCounts.put(1, sideCounts.get(1, 0) + 1);
                if (!recent.get(0, false)) {
                    recent.put(0, true);
                }
                if (!recent.get(1, false)) {
                    rank.put(1, rank.get(1, 0) + 1);
                }
            } else {
                totalSingleDouble.setText(context.getString(R.string.labelOdd));
                totalSingleDouble.setTextColorResId(R.color.colorMuted);
                sideCounts.put(0, sideCounts.get(0, 0) + 1);
                if (!recent.get(1, false)) {
                    recent.put(1, true);
                }
                if (!recent.get(0, false)) {
                    rank.put(0, rank.get(0, 0) + 1);
                }
            }
            dragonTigers.add(totalSingleDouble);

            // With five or more numbers the first and last are compared and three overlapping
            // triples are classified exactly as in the 11x5 builder, with streaks kept under
            // position 0.
            if (ints.size() > 4) {
                if (rankingMap.get(0) == null) {
                    rankingMap.put(0, new SparseIntArray());
                }
                SparseIntArray rank0 = rankingMap.get(0);
                if (lastHitMap.get(0) == null) {
                    lastHitMap.put(0, new SparseBooleanArray());
                }
                SparseBooleanArray recent0 = lastHitMap.get(0);
                LotteryBall trend = new LotteryBall();
                if (ints.get(0).intValue() == ints.get(ints.size() - 1).intValue()) {
                    trend.setText(context.getString(R.string.labelTie));
                    trend.setTextColorResId(R.color.colorTie);
                    if (!recent0.get(4, false)) {
                        recent0.put(4, true);
                    }
                    if (!recent0.get(5, false)) {
                        recent0.put(5, true);
                    }
                    if (!recent0.get(6, false)) {
                        rank0.put(6, rank0.get(6, 0) + 1);
                    }
                } else if (ints.get(0) > ints.get(ints.size() - 1)) {
                    trend.setText(context.getString(R.string.labelDragon));
                    trend.setTextColorResId(R.color.colorHighlight);
                    if (!recent0.get(6, false)) {
                        recent0.put(6, true);
                    }
                    if (!recent0.get(5, false)) {
                        recent0.put(5, true);
                    }
                    if (!recent0.get(4, false)) {
                        rank0.put(4, rank0.get(4, 0) + 1);
                    }
                } else {
                    trend.setText(context.getString(R.string.labelTiger));
                    trend.setTextColorResId(R.color.colorMuted);
                    if (!recent0.get(4, false)) {
                        recent0.put(4, true);
                    }
                    if (!recent0.get(6, false)) {
                        recent0.put(6, true);
                    }
                    if (!recent0.get(5, false)) {
                        rank0.put(5, rank0.get(5, 0) + 1);
                    }
                }
                dragonTigers.add(trend);

                LotteryBall trendA = new LotteryBall();
                // Copied into a new list since applyPatternBadge sorts in place.
                List<Integer> trendAList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    trendAList.add(ints.get(i));
                }
                applyPatternBadge(context, trendAList, trendA);
                dragonTigers.add(trendA);

                LotteryBall trendB = new LotteryBall();
                List<Integer> trendBList = new ArrayList<>();
                for (int i = 1; i < 4; i++) {
                    trendBList.add(ints.get(i));
                }
                applyPatternBadge(context, trendBList, trendB);
                dragonTigers.add(trendB);

                LotteryBall trendC = new LotteryBall();
                List<Integer> trendCList = new ArrayList<>();
                for (int i = 2; i < 5; i++) {
                    trendCList.add(ints.get(i));
                }
                applyPatternBadge(context, trendCList, trendC);
                dragonTigers.add(trendC);
            }

            TrendRow rowNumber = new TrendRow();
            rowNumber.setTime(time);
            rowNumber.setPeriodNo(record.getPeriodNo());
            rowNumber.setLotteryEntityList(numbers);
            numberList.add(rowNumber);

            TrendRow rowBigSmall = new TrendRow();
            rowBigSmall.setTime(time);
            rowBigSmall.setPeriodNo(record.getPeriodNo());
            rowBigSmall.setLotteryEntityList(bigSmalls);
            bigSmallList.add(rowBigSmall);

            TrendRow rowSingleDouble = new TrendRow();
            rowSingleDouble.setTime(time);
            rowSingleDouble.setPeriodNo(record.getPeriodNo());
            rowSingleDouble.setLotteryEntityList(singleDoubles);
            singleDoubleList.add(rowSingleDouble);

            TrendRow rowDragonTiger = new TrendRow();
            rowDragonTiger.setTime(time);
            rowDragonTiger.setPeriodNo(record.getPeriodNo());
            rowDragonTiger.setLotteryEntityList(dragonTigers);
            dragonTigerList.add(rowDragonTiger);
        }

        result.setTrendNumberList(numberList);
        result.setTrendBigAndSmallList(bigSmallList);
        result.setTrendSingleAndDoubleList(singleDoubleList);
        result.setTrendDragonAndTigerList(dragonTigerList);
        result.setDoubleSideEntityList(buildSideTitleList(context, sideCountsMap, totalSideCounts));
        // Streak labels come from rankNamesSsc, the same array buildSideTitleList uses for the
        // double-side titles.
        result.setLongDragonList(buildRankedSpans(context, context.getResources().getStringArray(R.array.rankNamesSsc), rankingMap));
        return result;
    }

    /**
     * Builds the fc3d trend: a row of plain numbers and a totals row with the sum, big/small (14
     * and up big), odd/even, the sum's last digit and the span. No cross-record tallies are kept,
     * so only the number list and the dragon/tiger list are set.
     */
    private static TrendResult buildFc3dTrendResult(Context context, List<LotteryRecord> list) {
        TrendResult result = new TrendResult();
        ArrayList<TrendRow> numberList = new ArrayList<>();
        ArrayList<TrendRow> dragonTigerList = new ArrayList<>();
        for (LotteryRecord record : list) {
            String time = formatEndTime(record.getEndTime());
            List<LotteryBall> numbers = new ArrayList<>();
            List<LotteryBall> totals = new ArrayList<>();
            List<Integer> ints = new ArrayList<>();
            int sum = 0;
            for (String value : LotteryUtils.splitCommaList(record.getLotteryNumber())) {
                int intValue;
                try {
                    intValue = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    intValue = 0;
                }
                LotteryBall number = new LotteryBall();
                number.setText(value);
                number.setTextColorResId(R.color.colorBallText);
                number.setTextBgResId(R.drawable.bgBallPlain);
                numbers.add(number);
                sum += intValue;
                ints.add(intValue);
            }

            LotteryBall total = new LotteryBall();
            total.setText(String.valueOf(sum));
            total.setTextColorResId(R.color.colorHighlight);
            totals.add(total);

            LotteryBall bigSmall = new LotteryBall();
            if (isAboveThirteen(sum)) {
                bigSmall.setText(context.getString(R.string.labelBig));
                bigSmall.setTextColorResId(R.color.colorHighlight);
            } else {
                bigSmall.setText(context.getString(R.string.labelSmall));
                bigSmall.setTextColorResId(R.color.colorMuted);
            }
            totals.add(bigSmall);

            LotteryBall parity = new LotteryBall();
            if (isEven(sum)) {
                parity.setText(context.getString(R.string.labelEven));
                parity.setTextColorResId(R.color.colorHighlight);
            } else {
                parity.setText(context.getString(R.string.labelOdd));
                parity.setTextColorResId(R.color.colorMuted);
            }
            totals.add(parity);

            LotteryBall tail = new LotteryBall();
            // The tail is the last digit of the sum, e.g. 17 gives 7.
            tail.setText(String.valueOf(sum % 10));
            tail.setTextColorResId(R.color.colorHighlight);
            totals.add(tail);

            LotteryBall span = new LotteryBall();
            // calculateSpan sorts ints in place, which is harmless since ints is not read
            // afterwards; digits 3,8,1 give 8 − 1 = 7.
            span.setText(String.valueOf(calculateSpan(ints)));
            span.setTextColorResId(R.color.colorHighlight);
            totals.add(span);

            TrendRow rowNumber = new TrendRow();
            rowNumber.setTime(time);
            rowNumber.setPeriodNo(record.getPeriodNo());
            rowNumber.setLotteryEntityList(numbers);
            numberList.add(rowNumber);

            TrendRow rowTotal = new TrendRow();
            rowTotal.setTime(time);
            rowTotal.setPeriodNo(record.getPeriodNo());
            rowTotal.setLotteryEntityList(totals);
            dragonTigerList.add(rowTotal);
        }
        result.setTrendNumberList(numberList);
        result.setTrendDragonAndTigerList(dragonTigerList);
        return result;
    }

    /**
     * Builds qtcp rows of type LotteryResult2: the numbers plus sum, span and a big:small ratio,
     * each text in the neutral colour.
     */
    private static TrendResult buildQtcpResult(Context context, List<LotteryRecord> list) {
        TrendResult result = new TrendResult();
        ArrayList<LotteryResult2> rows = new ArrayList<>();
        SparseIntArray sizeCounts = new SparseIntArray();
        for (LotteryRecord record : list) {
            String time = formatEndTime(record.getEndTime());
            LotteryResult2 row = new LotteryResult2();
            List<LotteryBall> numbers = new ArrayList<>();
            List<Integer> ints = new ArrayList<>();
            // sizeCounts is shared across records, so it is cleared before each record; without
            // that the ratio would keep growing from record to record.
            sizeCounts.clear();
            int sum = 0;
            for (String value : LotteryUtils.splitCommaList(record.getLotteryNumber())) {
                int intValue;
                try {
                    intValue = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    intValue = 0;
                }
                LotteryBall number = new LotteryBall();
                number.setText(value);
                number.setTextColorResId(R.color.colorBallText);
                number.setTextBgResId(R.drawable.bgBallPlain);
                numbers.add(number);
                // key 0 counts big numbers, key 1 small ones
                if (isAboveFour(intValue)) {
                    sizeCounts.put(0, sizeCounts.get(0, 0) + 1);
                } else {
                    sizeCounts.put(1, sizeCounts.get(1, 0) + 1);
                }
                sum += intValue;
                ints.add(intValue);
            }
            row.setValue(String.valueOf(sum));
            row.setValueColorId(R.color.colorNeutral);
            // With fewer than three numbers the span is 0.
            row.setSpan(String.valueOf(calculateSpan(ints)));
            row.setSpanColorId(R.color.colorNeutral);
            // Printed as big:small, e.g. 3,7,9 gives 2:1 since only 3 is 4 or below.
            row.setSizeRatio(sizeCounts.get(0, 0) + ":" + sizeCounts.get(1, 0));
            row.setSizeRatioColorId(R.color.colorNeutral);
            row.setTime(time);
            row.setPeriodNo(record.getPeriodNo());
            row.setLotteryEntityList(numbers);
            rows.add(row);
        }
        result.setQtcpEntityList(rows);
        return result;
    }

    /**
     * Dice faces pick their background. A sum above 10 is big. Each face then adds its rank name,
     * which is left blank for a face outside the rankNames range.
     */
    private static TrendResult buildKsanResult(Context context, List<LotteryRecord> list) {
        TrendResult result = new TrendResult();
        SparseIntArray bgMap = buildBgResMapB();
        // One name per face: index v − 1 names face v.
        String[] rankNames = context.getResources().getStringArray(R.array.rankNamesKsan);
        ArrayList<TrendRow> numberList = new ArrayList<>();
        for (LotteryRecord record : list) {
            String time = formatEndTime(record.getEndTime());
            List<LotteryBall> numbers = new ArrayList<>();
            List<String> values = LotteryUtils.splitCommaList(record.getLotteryNumber());
            List<Integer> ints = new ArrayList<>();
            int sum = 0;
            for (String value : values) {
                int intValue;
                try {
                    intValue = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    intValue = 0;
                }
                LotteryBall number = new LotteryBall();
                // Faces show only their dice background and no text; values outside 1 to 6 get
                // background 0.
                number.setTextBgResId(bgMap.get(intValue));
                numbers.add(number);
                sum += intValue;
                ints.add(intValue);
            }

            LotteryBall total = new LotteryBall();
            total.setText(String.valueOf(sum));
            // The sum text and the big/small badge share this test, so their colours always agree;
            // 4+5+2 = 11 is big, 3+3+4 = 10 small.
            if (sum > 10) {
                total.setTextColorResId(R.color.colorHighlight);
            } else {
                total.setTextColorResId(R.color.colorMuted);
            }
            numbers.add(total);

            LotteryBall badge = new LotteryBall();
            if (sum > 10) {
                badge.setText(context.getString(R.string.labelBig));
                badge.setTextColorResId(R.color.colorHighlight);
            } else {
                badge.setText(context.getString(R.string.labelSmall));
                badge.setTextColorResId(R.color.colorMuted);
            }
            numbers.add(badge);

            LotteryBall parity = new LotteryBall();
            if (isEven(sum)) {
                parity.setText(context.getString(R.string.labelEven));
                parity.setTextColorResId(R.color.colorHighlight);
            } else {
                parity.setText(context.getString(R.string.labelOdd));
                parity.setTextColorResId(R.color.colorMuted);
            }
            numbers.add(parity);

            // The face names are appended after the badges, one per face in draw order.
            for (Integer value : ints) {
                int intValue = value;
                LotteryBall rankName = new LotteryBall();
                rankName.setText(intValue > 0 && intValue <= rankNames.length ? rankNames[intValue - 1] : "");
                rankName.setTextColorResId(R.color.colorMuted);
                numbers.add(rankName);
            }

            TrendRow row = new TrendRow();
            row.setTime(time);
            row.setPeriodNo(record.getPeriodNo());
            row.setLotteryEntityList(numbers);
            numberList.add(row);
        }
        result.setTrendNumberList(numberList);
        return result;
    }

    /**
     * Builds pcdd rows: the numbers joined as a + b + c = sum, a size band with parity text, and a
     * wave label and colour looked up by the sum.
     */
    private static TrendResult buildPcddResult(Context context, List<LotteryRecord> list) {
        TrendResult result = new TrendResult();
        SparseIntArray waveMap = buildWaveColorMap();
        ArrayList<PcddRow> numberList = new ArrayList<>();
        for (LotteryRecord record : list) {
            String time = formatEndTime(record.getEndTime());
            PcddRow row = new PcddRow();
            List<LotteryBall> numbers = new ArrayList<>();
            int sum = 0;
            // count drives the plus signs: the numbers at positions 0 and 1 get one after them, so
            // three numbers read a + b + c.
            int count = 0;
            for (String value : LotteryUtils.splitCommaList(record.getLotteryNumber())) {
                int intValue;
                try {
                    intValue = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    intValue = 0;
                }
                LotteryBall number = new LotteryBall();
                number.setText(value);
                number.setTextColorResId(R.color.colorBallText);
                number.setTextBgResId(R.drawable.bgPcddBall);
                numbers.add(number);
                // a plus sign follows each of the first two numbers
                if (count < 2) {
                    LotteryBall plus = new LotteryBall();
                    plus.setText("+");
                    plus.setTextColorResId(R.color.colorNeutral);
                    numbers.add(plus);
                }
                sum += intValue;
                count++;
            }

            LotteryBall equals = new LotteryBall();
            equals.setText("=");
            equals.setTextColorResId(R.color.colorNeutral);
            numbers.add(equals);

            LotteryBall total = new LotteryBall();
            total.setText(String.valueOf(sum));
            total.setTextColorResId(R.color.colorBallText);
            total.setTextBgResId(R.drawable.bgSpecial);
            numbers.add(total);

            // Four bands by sum: 0–5, 6–13, 14–21 and 22 up, each followed by
            // LotteryUtils.getOddEvenLabel for the sum; e.g. 14 starts with the big label.
            if (sum <= 5) {
                row.setBigDoubleText(context.getString(R.string.labelExtraSmall) + LotteryUtils.getOddEvenLabel(context, sum));
            } else if (sum <= 13) {
                row.setBigDoubleText(context.getString(R.string.labelSmall) + LotteryUtils.getOddEvenLabel(context, sum));
            } else if (sum <= 21) {
                row.setBigDoubleText(context.getString(R.string.labelBig) + LotteryUtils.getOddEvenLabel(context, sum));
            } else {
                row.setBigDoubleText(context.getString(R.string.labelExtraBig) + LotteryUtils.getOddEvenLabel(context, sum));
            }
            row.setBigDoubleColorId(R.color.colorMuted);
            // The default equals the colour of zodiac group A, so a sum in group A and a sum in no
            // group both take the first branch and show labelStrong in the highlight colour.
            int defaultColor = R.color.colorHighlight;
            if (waveMap.get(sum, defaultColor) == defaultColor) {
                row.setWaveColorText(context.getString(R.string.labelStrong));
            } else if (waveMap.get(sum, defaultColor) == R.color.colorWaveBlueAlt) {
                row.setWaveColorText(context.getString(R.string.labelWeak));
            } else if (waveMap.get(sum, defaultColor) == R.color.colorWaveGreenAlt) {
                row.setWaveColorText(context.getString(R.string.labelMixed));
            } else {
                row.setWaveColorText(context.getString(R.string.labelWaveOther));
            }
            // The colour set is the same lookup the label came from, so label and colour stay in
            // step.
            row.setWaveColorId(waveMap.get(sum, defaultColor));
            row.setTime(time);
            row.setPeriodNo(record.getPeriodNo());
            row.setLotteryEntityList(numbers);
            numberList.add(row);
        }
        result.setPcddEntityList(numberList);
        return result;
    }

    /**
     * Builds pk10 rows: numbered balls, per-position big/small and odd/even badges, and with ten
     * numbers a totals row for the sum of the first two numbers followed by five dragon/tiger
     * pairs. Per-position side counts and streaks feed buildTitledValueLists and buildRankedSpans
     * under rankNamesPk10.
     */
    private static TrendResult buildPk10Result(Context context, List<LotteryRecord> list) {
        TrendResult result = new TrendResult();
        // The colour map is empty, so every ball text uses colorBallText.
        SparseIntArray colorMap = buildEmptyColorMap();
        SparseIntArray bgMap = buildBallBgMap();
        ArrayList<TrendRow> numberList = new ArrayList<>();
        ArrayList<TrendRow> bigSmallList = new ArrayList<>();
        ArrayList<TrendRow> singleDoubleList = new ArrayList<>();
        ArrayList<TrendRow> dragonTigerList = new ArrayList<>();
        SparseArray<SparseIntArray> sideCountsMap = new SparseArray<>();
        SparseArray<SparseIntArray> rankingMap = new SparseArray<>();
        SparseArray<SparseBooleanArray> lastHitMap = new SparseArray<>();

        for (LotteryRecord record : list) {
            String time = formatEndTime(record.getEndTime());
            List<LotteryBall> numbers = new ArrayList<>();
            List<LotteryBall> bigSmalls = new ArrayList<>();
            List<LotteryBall> singleDoubles = new ArrayList<>();
            List<LotteryBall> dragonTigers = new ArrayList<>();
            List<String> values = LotteryUtils.splitCommaList(record.getLotteryNumber());
            List<Integer> ints = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                String value = values.get(i);
                int intValue;
                try {
                    intValue = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    intValue = 0;
                }
                LotteryBall number = new LotteryBall();
                number.setText(value);
                number.setTextBgResId(bgMap.get(intValue));
                number.setTextColorResId(colorMap.get(intValue, R.color.colorBallText));
                numbers.add(number);

                LotteryBall bigSmall = new LotteryBall();
                applyHighLowBadge(context, bigSmall, intValue);
                bigSmalls.add(bigSmall);

                LotteryBall singleDouble = new LotteryBall();
                applyEvenOddBadgeAlt(context, singleDouble, intValue);
                singleDoubles.add(singleDouble);

                if (sideCountsMap.get(i) == null) {
                    sideCountsMap.put(i, new SparseIntArray());
                }
                SparseIntArray sideCounts = sideCountsMap.get(i);
                if (rankingMap.get(i) == null) {
                    rankingMap.put(i, new SparseIntArray());
                }
                SparseIntArray rank = rankingMap.get(i);
                if (lastHitMap.get(i) == null) {
                    lastHitMap.put(i, new SparseBooleanArray());
                }
                SparseBooleanArray recent = lastHitMap.get(i);
                // Parity first, then size, both with the key scheme 0 odd, 1 even, 2 big, 3 small;
                // size splits between 5 and 6.
                if (isEven(intValue)) {
                    sideCounts.put(1, sideCounts.get(1, 0) + 1);
                    if (!recent.get(0, false)) {
                        recent.put(0, true);
                    }
                    if (!recent.get(1, false)) {
                        rank.put(1, rank.get(1, 0) + 1);
                    }
                } else {
                    sideCounts.put(0, sideCounts.get(0, 0) + 1);
                    if (!recent.get(1, false)) {
                        recent.put(1, true);
                    }
                    if (!recent.get(0, false)) {
                        rank.put(0, rank.get(0, 0) + 1);
                    }
                }
                if (isOverFive(intValue)) {
                    sideCounts.put(2, sideCounts.get(2, 0) + 1);
                    if (!recent.get(3, false)) {
                        recent.put(3, true);
                    }
                    if (!recent.get(2, false)) {
                        rank.put(2, rank.get(2, 0) + 1);
                    }
                } else {
                    sideCounts.put(3, sideCounts.get(3, 0) + 1);
                    if (!recent.get(2, false)) {
                        recent.put(2, true);
                    }
                    if (!recent.get(3, false)) {
                        rank.put(3, rank.get(3, 0) + 1);
                    }
                }
                ints.add(intValue);
            }

            // Totals and pairs are built only with at least ten numbers, since the pairs read
            // index 9.
            if (ints.size() > 9) {
                // Only the first two positions make the sum, e.g. 3 and 9 give 12, which is big.
                int sum = ints.get(0) + ints.get(1);
                LotteryBall total = new LotteryBall();
                total.setText(String.valueOf(sum));
                total.setTextColorResId(R.color.colorHighlight);
                dragonTigers.add(total);

                // Sum tallies sit under key n, 10 for ten numbers, after the per-position keys 0
                // to 9.
                if (sideCountsMap.get(ints.size()) == null) {
                    sideCountsMap.put(ints.size(), new SparseIntArray());
                }
                SparseIntArray sideCounts = sideCountsMap.get(ints.size());
                if (rankingMap.get(ints.size()) == null) {
                    rankingMap.put(ints.size(), new SparseIntArray());
                }
                SparseIntArray rank = rankingMap.get(ints.size());
                if (lastHitMap.get(ints.size()) == null) {
                    lastHitMap.put(ints.size(), new SparseBooleanArray());
                }
                SparseBooleanArray recent = lastHitMap.get(ints.size(), new SparseBooleanArray());

                LotteryBall totalBigSmall = new LotteryBall();
                if (isAboveEleven(sum)) {
                    totalBigSmall.setText(context.getString(R.string.labelBig));
                    sideCounts.put(2, sideCounts.get(2, 0) + 1);
                    if (!recent.get(3, false)) {
                        recent.put(3, true);
                    }
                    if (!recent.get(2, false)) {
                        rank.put(2, rank.get(2, 0) + 1);
                    }
                    totalBigSmall.setTextColorResId(R.color.colorHighlight);
                } else {
                    totalBigSmall.setText(context.getString(R.string.labelSmall));
                    sideCounts.put(3, sideCounts.get(3, 0) + 1);
                    if (!recent.get(2, false)) {
                        recent.put(2, true);
                    }
                    if (!recent.get(3, false)) {
                        rank.put(3, rank.get(3, 0) + 1);
                    }
                    totalBigSmall.setTextColorResId(R.color.colorMuted);
                }
                dragonTigers.add(totalBigSmall);

                LotteryBall totalSingleDouble = new LotteryBall();
                if (isEven(sum)) {
                    totalSingleDouble.setText(context.getString(R.string.labelEven));
                    sideCounts.put(1, sideCounts.get(1, 0) + 1);
                    if (!recent.get(0, false)) {
                        recent.put(0, true);
                    }
                    if (!recent.get(1, false)) {
                        rank.put(1, rank.get(1, 0) + 1);
                    }
                    totalSingleDouble.setTextColorResId(R.color.colorHighlight);
                } else {
                    totalSingleDouble.setText(context.getString(R.string.labelOdd));
                    sideCounts.put(0, sideCounts.get(0, 0) + 1);
                    if (!recent.get(1, false)) {
                        recent.put(1, true);
                    }
                    if (!recent.get(0, false)) {
                        rank.put(0, rank.get(0, 0) + 1);
                    }
                    totalSingleDouble.setTextColorResId(R.color.colorMuted);
                }
                dragonTigers.add(totalSingleDouble);

                // Position i is compared with position 9 − i, 0 with 9 through 4 with 5; the
                // result is tallied in position i's own side counts under keys 4 and 5, which
                // gives those rows the dragon/tiger columns.
                for (int i = 0; i < 5; i++) {
                    if (sideCountsMap.get(i) == null) {
                        sideCountsMap.put(i, new SparseIntArray());
                    }
                    SparseIntArray sideCounts2 = sideCountsMap.get(i);
                    if (rankingMap.get(i) == null) {
                        rankingMap.put(i, new SparseIntArray());
                    }
                    SparseIntArray rank2 = rankingMap.get(i);
                    if (lastHitMap.get(i) == null) {
                        lastHitMap.put(i, new SparseBooleanArray());
                    }
                    SparseBooleanArray recent2 = lastHitMap.get(i);
                    LotteryBall pair = new LotteryBall();
                    // Only a strictly greater value is dragon; equal values fall to the tiger
                    // branch.
                    if (ints.get(i) > ints.get(9 - i)) {
                        applyTrueFalseBadge(context, pair, true);
                        sideCounts2.put(4, sideCounts2.get(4, 0) + 1);
                        if (!recent2.get(5, false)) {
                            recent2.put(5, true);
                        }
                        if (!recent2.get(4, false)) {
                            rank2.put(4, rank2.get(4, 0) + 1);
                        }
                    } else {
                        applyTrueFalseBadge(context, pair, false);
                        sideCounts2.put(5, sideCounts2.get(5, 0) + 1);
                        if (!recent2.get(4, false)) {
                            recent2.put(4, true);
                        }
                        if (!recent2.get(5, false)) {
                            rank2.put(5, rank2.get(5, 0) + 1);
                        }
                    }
                    dragonTigers.add(pair);
                }
            }

            TrendRow rowNumber = new TrendRow();
            rowNumber.setTime(time);
            rowNumber.setPeriodNo(record.getPeriodNo());
            rowNumber.setLotteryEntityList(numbers);
            numberList.add(rowNumber);

            TrendRow rowBigSmall = new TrendRow();
            rowBigSmall.setTime(time);
            rowBigSmall.setPeriodNo(record.getPeriodNo());
            rowBigSmall.setLotteryEntityList(bigSmalls);
            bigSmallList.add(rowBigSmall);

            TrendRow rowSingleDouble = new TrendRow();
            rowSingleDouble.setTime(time);
            rowSingleDouble.setPeriodNo(record.getPeriodNo());
            rowSingleDouble.setLotteryEntityList(singleDoubles);
            singleDoubleList.add(rowSingleDouble);

            TrendRow rowDragonTiger = new TrendRow();
            rowDragonTiger.setTime(time);
            rowDragonTiger.setPeriodNo(record.getPeriodNo());
            rowDragonTiger.setLotteryEntityList(dragonTigers);
            dragonTigerList.add(rowDragonTiger);
        }

        result.setTrendNumberList(numberList);
        result.setTrendBigAndSmallList(bigSmallList);
        result.setTrendSingleAndDoubleList(singleDoubleList);
        result.setTrendDragonAndTigerList(dragonTigerList);
        result.setDoubleSideEntityList(buildTitledValueLists(context, context.getResources().getStringArray(R.array.rankNamesPk10), sideCountsMap));
        result.setLongDragonList(buildRankedSpans(context, context.getResources().getStringArray(R.array.rankNamesPk10), rankingMap));
        return result;
    }

    /**
     * Builds klsf rows: numbers (19 and 20 on a special background), a plain distribution row,
     * per-number big/small and odd/even badges, and a totals row with sum, size, parity and tail,
     * plus four dragon/tiger pairs with at least eight numbers. Each position also keeps tail and
     * digit-sum streaks under keys 7 to 10.
     */
    private static TrendResult buildKlsfResult(Context context, List<LotteryRecord> list) {
        TrendResult result = new TrendResult();
        ArrayList<TrendRow> numberList = new ArrayList<>();
        ArrayList<TrendRow> klsfList = new ArrayList<>();
        ArrayList<TrendRow> bigSmallList = new ArrayList<>();
        ArrayList<TrendRow> singleDoubleList = new ArrayList<>();
        ArrayList<TrendRow> dragonTigerList = new ArrayList<>();
        SparseArray<SparseIntArray> sideCountsMap = new SparseArray<>();
        SparseArray<SparseIntArray> rankingMap = new SparseArray<>();
        SparseArray<SparseBooleanArray> lastHitMap = new SparseArray<>();

        for (LotteryRecord record : list) {
            String time = formatEndTime(record.getEndTime());
            List<LotteryBall> numbers = new ArrayList<>();
            List<LotteryBall> klsfNumbers = new ArrayList<>();
            List<LotteryBall> bigSmalls = new ArrayList<>();
            List<LotteryBall> singleDoubles = new ArrayList<>();
            List<LotteryBall> dragonTigers = new ArrayList<>();
            List<String> values = LotteryUtils.splitCommaList(record.getLotteryNumber());
            List<Integer> ints = new ArrayList<>();
            int sum = 0;
            for (int i = 0; i < values.size(); i++) {
                String value = values.get(i);
                int intValue;
                try {
                    intValue = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    intValue = 0;
                }
                LotteryBall number = new LotteryBall();
                number.setText(value);
                // Only the first list highlights 19 and 20; the distribution row shows every
                // number on the normal background.
                if (intValue == 19 || intValue == 20) {
                    number.setTextBgResId(R.drawable.bgSpecial);
                } else {
                    number.setTextBgResId(R.drawable.bgNormal);
                }
                number.setTextColorResId(R.color.colorBallText);
                numbers.add(number);

                LotteryBall klsf = new LotteryBall();
                klsf.setText(value);
                klsf.setTextBgResId(R.drawable.bgNormal);
                klsf.setTextColorResId(R.color.colorBallText);
                klsfNumbers.add(klsf);

                LotteryBall bigSmall = new LotteryBall();
                applyBigSmallBadge(context, bigSmall, intValue);
                bigSmalls.add(bigSmall);

                LotteryBall singleDouble = new LotteryBall();
                applyEvenOddBadge(context, singleDouble, intValue);
                singleDoubles.add(singleDouble);

                if (sideCountsMap.get(i) == null) {
                    sideCountsMap.put(i, new SparseIntArray());
                }
                SparseIntArray sideCounts = sideCountsMap.get(i);
                if (rankingMap.get(i) == null) {
                    rankingMap.put(i, new SparseIntArray());
                }
                SparseIntArray rank = rankingMap.get(i);
                if (lastHitMap.get(i) == null) {
                    lastHitMap.put(i, new SparseBooleanArray());
                }
                SparseBooleanArray recent = lastHitMap.get(i);

                if (isEven(intValue)) {
                    sideCounts.put(1, sideCounts.get(1, 0) + 1);
                    if (!recent.get(0, false)) {
                        recent.put(0, true);
                    }
                    if (!recent.get(1, false)) {
                        rank.put(1, rank.get(1, 0) + 1);
                    }
                } else {
                    sideCounts.put(0, sideCounts.get(0, 0) + 1);
                    if (!recent.get(1, false)) {
                        recent.put(1, true);
                    }
                    if (!recent.get(0, false)) {
                        rank.put(0, rank.get(0, 0) + 1);
                    }
                }
                // Above 10 is big, so 1–10 small and 11–20 big.
                if (isAboveTen(intValue)) {
                    sideCounts.put(2, sideCounts.get(2, 0) + 1);
                    if (!recent.get(3, false)) {
                        recent.put(3, true);
                    }
                    if (!recent.get(2, false)) {
                        rank.put(2, rank.get(2, 0) + 1);
                    }
                } else {
                    sideCounts.put(3, sideCounts.get(3, 0) + 1);
                    if (!recent.get(2, false)) {
                        recent.put(2, true);
                    }
                    if (!recent.get(3, false)) {
                        rank.put(3, rank.get(3, 0) + 1);
                    }
                }
                // The number's last digit above 4 extends the key 7 streak, otherwise key 8; e.g.
                // 15 has tail 5 and counts under 7. These keys have streaks only, no side counts.
                if (intValue % 10 > 4) {
                    if (!recent.get(8, false)) {
                        recent.put(8, true);
                    }
                    if (!recent.get(7, false)) {
                        rank.put(7, rank.get(7, 0) + 1);
                    }
                } else {
                    if (!recent.get(7, false)) {
                        recent.put(7, true);
                    }
                    if (!recent.get(8, false)) {
                        rank.put(8, rank.get(8, 0) + 1);
                    }
                }
                // Parity of the two digits' sum: even extends key 10 and odd key 9, e.g. 17 gives
                // 1 + 7 = 8, even, so key 10.
                if (isEven(intValue / 10 + intValue % 10)) {
                    if (!recent.get(9, false)) {
                        recent.put(9, true);
                    }
                    if (!recent.get(10, false)) {
                        rank.put(10, rank.get(10, 0) + 1);
                    }
                } else {
                    if (!recent.get(10, false)) {
                        recent.put(10, true);
                    }
                    if (!recent.get(9, false)) {
                        rank.put(9, rank.get(9, 0) + 1);
                    }
                }
                sum += intValue;
                ints.add(intValue);
            }

            LotteryBall total = new LotteryBall();
            total.setText(String.valueOf(sum));
            total.setTextColorResId(R.color.colorHighlight);
            dragonTigers.add(total);

            if (sideCountsMap.get(ints.size()) == null) {
                sideCountsMap.put(ints.size(), new SparseIntArray());
            }
            SparseIntArray sideCounts = sideCountsMap.get(ints.size());
            if (rankingMap.get(ints.size()) == null) {
                rankingMap.put(ints.size(), new SparseIntArray());
            }
            SparseIntArray rank = rankingMap.get(ints.size());
            if (lastHitMap.get(ints.size()) == null) {
                lastHitMap.put(ints.size(), new SparseBooleanArray());
            }
            SparseBooleanArray recent = lastHitMap.get(ints.size());

            LotteryBall totalBigSmall = new LotteryBall();
            // A sum of exactly 84 is a tie and changes no counts; 85 and up is big.
            if (sum == 84) {
                totalBigSmall.setText(context.getString(R.string.labelTie));
                totalBigSmall.setTextColorResId(R.color.colorTie);
            } else {
                if (isAboveEightyFour(sum)) {
                    totalBigSmall.setText(context.getString(R.string.labelBig));
                    totalBigSmall.setTextColorResId(R.color.colorHighlight);
                    sideCounts.put(2, sideCounts.get(2, 0) + 1);
                    if (!recent.get(3, false)) {
                        recent.put(3, true);
                    }
                    if (!recent.get(2, false)) {
                        rank.put(2, rank.get(2, 0) + 1);
                    }
                } else {
                    totalBigSmall.setText(context.getString(R.string.labelSmall));
                    totalBigSmall.setTextColorResId(R.color.colorMuted);
                    sideCounts.put(3, sideCounts.get(3, 0) + 1);
                    if (!recent.get(2, false)) {
                        recent.put(2, true);
                    }
                    if (!recent.get(3, false)) {
                        rank.put(3, rank.get(3, 0) + 1);
                    }
                }
            }
            dragonTigers.add(totalBigSmall);

            LotteryBall totalSingleDouble = new LotteryBall();
            if (isEven(sum)) {
                totalSingleDouble.setText(context.getString(R.string.labelEven));
                totalSingleDouble.setTextColorResId(R.color.colorHighlight);
                sideCounts.put(1, sideCounts.get(1, 0) + 1);
                if (!recent.get(0, false)) {
                    recent.put(0, true);
                }
                if (!recent.get(1, false)) {
                    rank.put(1, rank.get(1, 0) + 1);
                }
            } else {
                totalSingleDouble.setText(context.getString(R.string.labelOdd));
                totalSingleDouble.setTextColorResId(R.color.colorMuted);
                sideCounts.put(0, sideCounts.get(0, 0) + 1);
                if (!recent.get(1, false)) {
                    recent.put(1, true);
                }
                if (!recent.get(0, false)) {
                    rank.put(0, rank.get(0, 0) + 1);
                }
            }
            dragonTigers.add(totalSingleDouble);

            LotteryBall totalTail = new LotteryBall();
            // The sum's tail uses the same keys 7 and 8 as the per-number tail but under key n,
            // e.g. sum 93 has tail 3 and counts under 8.
            if (sum % 10 > 4) {
                totalTail.setText(context.getString(R.string.labelTailBig));
                totalTail.setTextColorResId(R.color.colorHighlight);
                if (!recent.get(8, false)) {
                    recent.put(8, true);
                }
                if (!recent.get(7, false)) {
                    rank.put(7, rank.get(7, 0) + 1);
                }
            } else {
                totalTail.setText(context.getString(R.string.labelTailSmall));
                totalTail.setTextColorResId(R.color.colorMuted);
                if (!recent.get(7, false)) {
                    recent.put(7, true);
                }
                if (!recent.get(8, false)) {
                    rank.put(8, rank.get(8, 0) + 1);
                }
            }
            dragonTigers.add(totalTail);

            // With eight or more numbers position i is compared with 7 − i, 0 with 7 through 3
            // with 4; strictly greater is dragon, anything else tiger, tallied under keys 4 and 5
            // of position i.
            if (ints.size() > 7) {
                for (int i = 0; i < 4; i++) {
                    if (sideCountsMap.get(i) == null) {
                        sideCountsMap.put(i, new SparseIntArray());
                    }
                    SparseIntArray sideCounts2 = sideCountsMap.get(i);
                    if (rankingMap.get(i) == null) {
                        rankingMap.put(i, new SparseIntArray());
                    }
                    SparseIntArray rank2 = rankingMap.get(i);
                    if (lastHitMap.get(i) == null) {
                        lastHitMap.put(i, new SparseBooleanArray());
                    }
                    SparseBooleanArray recent2 = lastHitMap.get(i);
                    LotteryBall pair = new LotteryBall();
                    if (ints.get(i) > ints.get(7 - i)) {
                        pair.setText(context.getString(R.string.labelDragon));
                        pair.setTextColorResId(R.color.colorHighlight);
                        sideCounts2.put(4, sideCounts2.get(4, 0) + 1);
                        if (!recent2.get(5, false)) {
                            recent2.put(5, true);
                        }
                        if (!recent2.get(4, false)) {
                            rank2.put(4, rank2.get(4, 0) + 1);
                        }
                    } else {
                        pair.setText(context.getString(R.string.labelTiger));
                        pair.setTextColorResId(R.color.colorMuted);
                        sideCounts2.put(5, sideCounts2.get(5, 0) + 1);
                        if (!recent2.get(4, false)) {
                            recent2.put(4, true);
                        }
                        if (!recent2.get(5, false)) {
                            rank2.put(5, rank2.get(5, 0) + 1);
                        }
                    }
                    dragonTigers.add(pair);
                }
            }

            TrendRow rowNumber = new TrendRow();
            rowNumber.setTime(time);
            rowNumber.setPeriodNo(record.getPeriodNo());
            rowNumber.setLotteryEntityList(numbers);
            numberList.add(rowNumber);

            TrendRow rowKlsf = new TrendRow();
            rowKlsf.setTime(time);
            rowKlsf.setPeriodNo(record.getPeriodNo());
            rowKlsf.setLotteryEntityList(klsfNumbers);
            klsfList.add(rowKlsf);

            TrendRow rowBigSmall = new TrendRow();
            rowBigSmall.setTime(time);
            rowBigSmall.setPeriodNo(record.getPeriodNo());
            rowBigSmall.setLotteryEntityList(bigSmalls);
            bigSmallList.add(rowBigSmall);

            TrendRow rowSingleDouble = new TrendRow();
            rowSingleDouble.setTime(time);
            rowSingleDouble.setPeriodNo(record.getPeriodNo());
            rowSingleDouble.setLotteryEntityList(singleDoubles);
            singleDoubleList.add(rowSingleDouble);

            TrendRow rowDragonTiger = new TrendRow();
            rowDragonTiger.setTime(time);
            rowDragonTiger.setPeriodNo(record.getPeriodNo());
            rowDragonTiger.setLotteryEntityList(dragonTigers);
            dragonTigerList.add(rowDragonTiger);
        }

        result.setTrendNumberList(numberList);
        result.setKlsfDistributionList(klsfList);
        result.setTrendBigAndSmallList(bigSmallList);
        result.setTrendSingleAndDoubleList(singleDoubleList);
        result.setTrendDragonAndTigerList(dragonTigerList);
        result.setDoubleSideEntityList(buildTitledValueLists(context, context.getResources().getStringArray(R.array.rankNamesKlsf), sideCountsMap));
        result.setLongDragonList(buildRankedSpans(context, context.getResources().getStringArray(R.array.rankNamesKlsf), rankingMap));
        return result;
    }

    /**
     * Builds 6hc rows: each number coloured by its wave group and tagged with a zodiac, a sum row
     * (sum, parity, size, wave pattern) and a row about the seventh number (value, size, parity,
     * zodiac, wave). Tokens come from splitPlusExpression, and '+' tokens become separators rather
     * than numbers.
     */
    private static TrendResult buildTrend6hcResult(Context context, List<LotteryRecord> list) {
        TrendResult result = new TrendResult();
        // bigSmallMap maps numbers to ball backgrounds and bgMap to wave text colours; numbers in
        // no group fall back to the red ones.
        SparseIntArray bigSmallMap = buildBgResMapA();
        SparseIntArray bgMap = buildTextColorMap();
        boolean isShowPic = LotteryUtils.isNonChineseLocale(context);
        // The icon ids are copied into an int array before recycle(), because a TypedArray must
        // not be read after it has been recycled.
        TypedArray zodiacArray = context.getResources().obtainTypedArray(R.array.zodiacIcons);
        int[] zodiacIcons = new int[zodiacArray.length()];
        for (int i = 0; i < zodiacArray.length(); i++) {
            zodiacIcons[i] = zodiacArray.getResourceId(i, 0);
        }
        zodiacArray.recycle();

        ArrayList<TrendRow> numberList = new ArrayList<>();
        ArrayList<TrendRow> bigSmallList = new ArrayList<>();
        ArrayList<TrendRow> singleDoubleList = new ArrayList<>();

        // Per-record tallies keyed by colour resource id: total sums the weights of all numbers,
        // weight those of the regular numbers, and weight7 is set from the seventh. They are
        // cleared at the start of each record.
        SparseIntArray total = new SparseIntArray();
        SparseIntArray weight = new SparseIntArray();
        SparseIntArray weight7 = new SparseIntArray();

        for (LotteryRecord record : list) {
            String time = formatEndTime(record.getEndTime());
            Date recordDate = new Date(record.getEndTime());
            List<LotteryBall> numbers = new ArrayList<>();
            List<LotteryBall> numbers2 = new ArrayList<>();
            List<LotteryBall> numbers3 = new ArrayList<>();
            total.clear();
            weight.clear();
            weight7.clear();
            List<String> values = LotteryUtils.splitPlusExpression(record.getLotteryNumber());
            int sum = 0;
            String last = "";
            int valueCount = 0;
            for (String value : values) {
                if ("+".equals(value)) {
                    LotteryBall plus = new LotteryBall();
                    plus.setText(value);
                    plus.setTextColorResId(R.color.colorNeutral);
                    numbers.add(plus);
                } else {
                    valueCount++;
                    int intValue;
                    try {
                        intValue = Integer.parseInt(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        intValue = 0;
                    }
                    LotteryBall number = new LotteryBall();
                    number.setText(value);
                    number.setTextBgResId(bigSmallMap.get(intValue, R.drawable.bgRedBall));
                    number.setTextColorResId(bgMap.get(intValue, R.color.colorWaveRed));
                    // The zodiac is looked up from the number together with the record's date; the
                    // icon index is range-checked, so an index past the icon array gives 0.
                    int zodiacIndex = LotteryUtils.getZodiacIndexByDate(intValue, recordDate);
                    number.setZodiac(LotteryUtils.getZodiacNameByIndex(zodiacIndex));
                    if (isShowPic) {
                        number.setZodiacResId(zodiacIndex >= zodiacIcons.length ? 0 : zodiacIcons[zodiacIndex]);
                    }
                    numbers.add(number);
                    sum += intValue;

                    // the seventh number is the special one and weighs more
                    if (valueCount == 7) {
                        // Each regular number adds 10 to its colour, the seventh 15. weight7 is
                        // set to the regular weight of the seventh's colour plus 15, so it equals
                        // 15 only when no regular number shares that colour; e.g. three blue,
                        // three green and a red seventh give 30, 30 and 15.
                        total.put(bgMap.get(intValue, R.color.colorWaveRed), total.get(bgMap.get(intValue, R.color.colorWaveRed), 0) + 15);
                        weight7.put(bgMap.get(intValue, R.color.colorWaveRed), weight.get(bgMap.get(intValue, R.color.colorWaveRed), 0) + 15);
                        // The seventh number's text is kept for the last-number row.
                        last = value;
                    } else {
                        total.put(bgMap.get(intValue, R.color.colorWaveRed), total.get(bgMap.get(intValue, R.color.colorWaveRed), 0) + 10);
                        weight.put(bgMap.get(intValue, R.color.colorWaveRed), weight.get(bgMap.get(intValue, R.color.colorWaveRed), 0) + 10);
                    }
                }
            }

            LotteryBall sum2 = new LotteryBall();
            sum2.setText(String.valueOf(sum));
            sum2.setTextColorResId(R.color.colorMuted);
            numbers2.add(sum2);

            LotteryBall sumParity = new LotteryBall();
            applyEvenOddBadge(context, sumParity, sum);
            numbers2.add(sumParity);

            LotteryBall sumSize = new LotteryBall();
            applySumSizeBadge(context, sumSize, sum);
            numbers2.add(sumSize);

            LotteryBall pattern = new LotteryBall();
            // The three equal-split cases come first: three regular numbers in each of two colours
            // with the seventh in the third colour give the special pattern whatever the totals.
            if (weight.get(R.color.colorWaveBlue, 0) == 30 && weight.get(R.color.colorWaveGreen, 0) == 30 && weight7.get(R.color.colorWaveRed, 0) == 15) {
                pattern.setText(context.getString(R.string.labelSpecialPattern));
                pattern.setTextColorResId(R.color.colorNeutral);
            } else if (weight.get(R.color.colorWaveBlue, 0) == 30 && weight.get(R.color.colorWaveRed, 0) == 30 && weight7.get(R.color.colorWaveGreen, 0) == 15) {
                pattern.setText(context.getString(R.string.labelSpecialPattern));
                pattern.setTextColorResId(R.color.colorNeutral);
            } else if (weight.get(R.color.colorWaveGreen, 0) == 30 && weight.get(R.color.colorWaveRed, 0) == 30 && weight7.get(R.color.colorWaveBlue, 0) == 15) {
                pattern.setText(context.getString(R.string.labelSpecialPattern));
                pattern.setTextColorResId(R.color.colorNeutral);
            } else if (total.get(R.color.colorWaveRed, 0) <= total.get(R.color.colorWaveBlue, 0) || total.get(R.color.colorWaveRed, 0) <= total.get(R.color.colorWaveGreen, 0)) {
                if (total.get(R.color.colorWaveBlue, 0) <= total.get(R.color.colorWaveRed, 0) || total.get(R.color.colorWaveBlue, 0) <= total.get(R.color.colorWaveGreen, 0)) {
                    pattern.setText(context.getString(R.string.labelMixed));
                    pattern.setTextColorResId(R.color.colorWaveGreen);
                } else {
                    pattern.setText(context.getString(R.string.labelWeak));
                    pattern.setTextColorResId(R.color.colorWaveBlue);
                }
            } else {
                pattern.setText(context.getString(R.string.labelStrong));
                pattern.setTextColorResId(R.color.colorWaveRed);
            }
            numbers2.add(pattern);

            LotteryBall lastNumber = new LotteryBall();
            lastNumber.setText(last);
            lastNumber.setTextColorResId(R.color.colorMuted);
            numbers3.add(lastNumber);

            // With fewer than seven numbers last stays unset, the parse fails and the last-number
            // row is built from 0.
            int lastInt;
            try {
                lastInt = Integer.parseInt(last);
            } catch (Exception e) {
                e.printStackTrace();
                lastInt = 0;
            }
            // The seventh number is big from 25 up.
            String bigSmall = lastInt > 24 ? context.getString(R.string.labelBig) : context.getString(R.string.labelSmall);
            LotteryBall lastBigSmall = new LotteryBall();
            lastBigSmall.setText(bigSmall);
            lastBigSmall.setTextColorResId(R.color.colorMuted);
            numbers3.add(lastBigSmall);

            LotteryBall lastParity = new LotteryBall();
            if (isEven(lastInt)) {
                lastParity.setText(context.getString(R.string.labelEven));
            } else {
                lastParity.setText(context.getString(R.string.labelOdd));
            }
            lastParity.setTextColorResId(R.color.colorMuted);
            numbers3.add(lastParity);

            LotteryBall lastZodiac = new LotteryBall();
            // Icon mode shows only the zodiac picture and text mode only its name; the icon index
            // is range-checked as in the number row.
            if (isShowPic) {
                int zodiacIndex = LotteryUtils.getZodiacIndexByDate(lastInt, recordDate);
                lastZodiac.setZodiacResId(zodiacIndex >= zodiacIcons.length ? 0 : zodiacIcons[zodiacIndex]);
            } else {
                lastZodiac.setText(LotteryUtils.getZodiacNameByDate(lastInt, recordDate));
            }
            lastZodiac.setTextColorResId(R.color.colorMuted);
            numbers3.add(lastZodiac);

            LotteryBall lastWave = new LotteryBall();
            // Wave label by colour: red strong, blue weak, anything else mixed; the text takes the
            // wave colour itself.
            if (bgMap.get(lastInt, R.color.colorWaveRed) == R.color.colorWaveRed) {
                lastWave.setText(context.getString(R.string.labelStrong));
            } else if (bgMap.get(lastInt, R.color.colorWaveRed) == R.color.colorWaveBlue) {
                lastWave.setText(context.getString(R.string.labelWeak));
            } else {
                lastWave.setText(context.getString(R.string.labelMixed));
            }
            lastWave.setTextColorResId(bgMap.get(lastInt, R.color.colorWaveRed));
            numbers3.add(lastWave);

            TrendRow rowNumber = new TrendRow();
            rowNumber.setTime(time);
            rowNumber.setPeriodNo(record.getPeriodNo());
            rowNumber.setLotteryEntityList(numbers);
            numberList.add(rowNumber);

            TrendRow rowSum = new TrendRow();
            rowSum.setTime(time);
            rowSum.setPeriodNo(record.getPeriodNo());
            rowSum.setLotteryEntityList(numbers2);
            bigSmallList.add(rowSum);

            TrendRow rowExtra = new TrendRow();
            rowExtra.setTime(time);
            rowExtra.setPeriodNo(record.getPeriodNo());
            rowExtra.setLotteryEntityList(numbers3);
            singleDoubleList.add(rowExtra);
        }

        result.setTrendNumberList(numberList);
        result.setTrendBigAndSmallList(bigSmallList);
        result.setTrendSingleAndDoubleList(singleDoubleList);
        return result;
    }

    /**
     * Classifies three values by sorting them and counting equal neighbours and neighbours one
     * apart: one equal pair gives a pair, two a triplet, then two steps a straight and one step a
     * half straight, otherwise miscellaneous. E.g. 3,5,4 sorts to 3,4,5 with two steps, a
     * straight; 2,7,2 is a pair; 1,3,4 a half straight. The list is sorted in place, and with
     * fewer than three values the ball is left untouched.
     */
    private static void applyPatternBadge(Context context, List<Integer> values, LotteryBall ball) {
        if (values.size() < 3) {
            return;
        }
        Collections.sort(values);
        // count neighbours that are equal and neighbours that are one apart
        int equalPairs = values.get(2) - values.get(1) == 0 ? 1 : 0;
        if (values.get(1) - values.get(0) == 0) {
            equalPairs++;
        }
        int steps = values.get(2) - values.get(1) == 1 ? 1 : 0;
        if (values.get(1) - values.get(0) == 1) {
            steps++;
        }
        // 0 and 9 also count as neighbours
        if (values.get(0) == 0 && values.get(2) == 9) {
            // Sorted 0,8,9 and 0,1,9 become straights through the wrap from 9 to 0; any other
            // 0,x,9 with no pair and no step counts as a half straight, e.g. 0,5,9.
            if (values.get(1).equals(8)) {
                steps = 2;
            } else if (values.get(1).equals(1)) {
                steps = 2;
            } else if (equalPairs == 0 && steps == 0) {
                steps = 1;
            }
        }
        String text;
        int colorRes;
        // Pairs are checked before steps, so 4,4,5 shows as a pair although it also has a step.
        if (equalPairs == 1) {
            text = context.getString(R.string.labelPair);
            colorRes = R.color.colorHighlight;
        } else if (equalPairs == 2) {
            text = context.getString(R.string.labelTriplet);
            colorRes = R.color.colorHighlight;
        } else if (steps == 1) {
            text = context.getString(R.string.labelHalfStraight);
            colorRes = R.color.colorMuted;
        } else if (steps == 2) {
            text = context.getString(R.string.labelStraight);
            colorRes = R.color.colorHighlight;
        } else {
            text = context.getString(R.string.labelMiscellaneous);
            colorRes = R.color.colorMuted;
        }
        ball.setText(text);
        ball.setTextColorResId(colorRes);
    }

    /**
     * Sorts the list in place and returns the third smallest minus the smallest, which for three
     * values is max minus min, e.g. 7,2,5 gives 5; fewer than three values give 0.
     */
    private static int calculateSpan(List<Integer> values) {
        if (values.size() < 3) {
            return 0;
        }
        Collections.sort(values);
        return values.get(2) - values.get(0);
    }

    /**
     * Builds a dice row from a comma list: one face ball per value, then the sum, big/small and
     * odd/even with the same rules as the ksan trend. Null or empty input gives an empty list.
     */
    public static List<LotteryBall> buildSumBadgeList(Context context, String value) {
        List<LotteryBall> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        SparseIntArray bgMap = buildBgResMapB();
        List<String> values = LotteryUtils.splitCommaList(value);
        int sum = 0;
        for (String item : values) {
            int intValue;
            try {
                intValue = Integer.parseInt(item);
            } catch (Exception e) {
                e.printStackTrace();
                intValue = 0;
            }
            LotteryBall ball = new LotteryBall();
            // Faces carry only a background and no text; values outside 1 to 6 get background 0.
            ball.setTextBgResId(bgMap.get(intValue));
            list.add(ball);
            sum += intValue;
        }
        LotteryBall total = new LotteryBall();
        total.setText(String.valueOf(sum));
        // 11 or more is big, matching buildKsanResult, and the sum text takes the same colour as
        // the badge.
        if (sum > 10) {
            total.setTextColorResId(R.color.colorHighlight);
        } else {
            total.setTextColorResId(R.color.colorMuted);
        }
        list.add(total);

        LotteryBall badge = new LotteryBall();
        if (sum > 10) {
            badge.setText(context.getString(R.string.labelBig));
            badge.setTextColorResId(R.color.colorHighlight);
        } else {
            badge.setText(context.getString(R.string.labelSmall));
            badge.setTextColorResId(R.color.colorMuted);
        }
        list.add(badge);

        LotteryBall parity = new LotteryBall();
        if (isEven(sum)) {
            parity.setText(context.getString(R.string.labelEven));
            parity.setTextColorResId(R.color.colorHighlight);
        } else {
            parity.setText(context.getString(R.string.labelOdd));
            parity.setTextColorResId(R.color.colorMuted);
        }
        list.add(parity);
        return list;
    }

    /**
     * Builds numbered balls for 1 to 10 from a comma list; other values keep their text but get
     * background 0, and the text colour always falls back to colorBallText. Null or empty input
     * gives an empty list.
     */
    public static List<LotteryBall> buildBallList(String value) {
        List<LotteryBall> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        SparseIntArray colorMap = buildEmptyColorMap();
        SparseIntArray bgMap = buildBallBgMap();
        List<String> values = LotteryUtils.splitCommaList(value);
        for (String item : values) {
            int intValue;
            try {
                intValue = Integer.parseInt(item);
            } catch (Exception e) {
                e.printStackTrace();
                intValue = 0;
            }
            LotteryBall ball = new LotteryBall();
            ball.setText(item);
            ball.setTextBgResId(bgMap.get(intValue));
            ball.setTextColorResId(colorMap.get(intValue, R.color.colorBallText));
            list.add(ball);
        }
        return list;
    }

    /**
     * Same as buildBallList for an already split list; a null list gives an empty result and each
     * entry keeps its own text.
     */
    public static List<LotteryBall> buildBallListFromStrings(List<String> values) {
        List<LotteryBall> list = new ArrayList<>();
        if (values == null) {
            return list;
        }
        SparseIntArray colorMap = buildEmptyColorMap();
        SparseIntArray bgMap = buildBallBgMap();
        for (String item : values) {
            int intValue;
            try {
                intValue = Integer.parseInt(item);
            } catch (Exception e) {
                e.printStackTrace();
                intValue = 0;
            }
            LotteryBall ball = new LotteryBall();
            ball.setText(item);
            ball.setTextBgResId(bgMap.get(intValue));
            ball.setTextColorResId(colorMap.get(intValue, R.color.colorBallText));
            list.add(ball);
        }
        return list;
    }

    /**
     * Dispatches on the game type to one builder; an unknown type yields an empty TrendResult.
     * type must not be null, since a switch on a null String throws NullPointerException. Records
     * are read in list order, so the streak tallies start from the first record.
     */
    public static TrendResult buildTrendResult(Context context, String type, List<LotteryRecord> records) {
        TrendResult result;
        switch (type) {
            case "ksan":
                result = buildKsanResult(context, records);
                break;
            case "klsf":
                result = buildKlsfResult(context, records);
                break;
            case "6hc":
                result = buildTrend6hcResult(context, records);
                break;
            case "ssc":
                result = buildSscResult(context, records);
                break;
            case "fc3d":
                result = buildFc3dTrendResult(context, records);
                break;
            case "qtcp":
                result = buildQtcpResult(context, records);
                break;
            case "11x5":
                result = buildTrend11x5Result(context, records);
                break;
            case "pcdd":
                result = buildPcddResult(context, records);
                break;
            case "pk10":
                result = buildPk10Result(context, records);
                break;
            default:
                result = new TrendResult();
                break;
        }
        return result;
    }

    /**
     * Builds the hit/miss grid for position index with each game's value range: ksan 1–6, ssc,
     * fc3d and qtcp 0–9, 11x5 1–11, pk10 1–10; any other type, klsf, 6hc and pcdd included, gets
     * an empty table.
     */
    public static CalculateTable buildCalculateTable(Context context, int index, String type, List<LotteryRecord> records) {
        CalculateTable table;
        switch (type) {
            case "ksan":
                table = buildNumberGridTable(context, records, index, 1, 6);
                break;
            case "ssc":
            case "fc3d":
            case "qtcp":
                table = buildNumberGridTable(context, records, index, 0, 9);
                break;
            case "11x5":
                table = buildNumberGridTable(context, records, index, 1, 11);
                break;
            case "pk10":
                table = buildNumberGridTable(context, records, index, 1, 10);
                break;
            default:
                table = new CalculateTable();
                break;
        }
        return table;
    }
}
