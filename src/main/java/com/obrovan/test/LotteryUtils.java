/*
 * Static helpers for lottery screens. They classify lottery ids by prefix and length, and type
 * codes by literal match. They build big/small and odd/even labels from string resources,
 * summarise odds over BetOption lists, parse and format ball selections, and build zodiac and
 * colour lookup tables plus a small view. Numbers arrive as strings, so sumNumbers parses each
 * one, skips any that fail, and most formatters derive their labels from that sum. The number
 * arrays declared as fields feed the map builders, and ZODIAC_NAMES is shared by the zodiac
 * calendar and the date lookups.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 彩票工具类
 */
public class LotteryUtils {
    /**
     * Produces "(sum  size  parity)" using the 13 threshold of getSizeLabelMid. For example, "3",
     * "5" and "8" sum to 16, which gets the big and even labels.
     */
    public static String formatSumDetail(Context context, List<String> numbers) {
        int sum = sumNumbers(numbers);
        return "(" + sum + "  " + getSizeLabelMid(context, sum) + "  " + getOddEvenLabel(context, sum) + ")";
    }

    public static boolean isLotteryId706(String id) {
        return !TextUtils.isEmpty(id) && id.startsWith("706");
    }

    /**
     * Ids beginning 707, 708 or 709 match at any length. The prefixes 7010, 7012, 7015 and 7016
     * need at least eight characters, so "7010301" (seven characters) is rejected while "70100001"
     * passes.
     */
    public static boolean isLotteryId707Family(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return id.startsWith("707")
                || id.startsWith("708")
                || id.startsWith("709")
                || (id.startsWith("7010") && id.length() > 7)
                || (id.startsWith("7012") && id.length() > 7)
                || (id.startsWith("7015") && id.length() > 7)
                || (id.startsWith("7016") && id.length() > 7);
    }

    /**
     * Apart from the exact id 70110401, only ids of eight or more characters starting 7013, 7014
     * or 7015 match. An id starting 7015 therefore also satisfies isLotteryId707Family.
     */
    public static boolean isLotteryId7013Family(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return id.equals("70110401")
                || (id.startsWith("7013") && id.length() > 7)
                || (id.startsWith("7014") && id.length() > 7)
                || (id.startsWith("7015") && id.length() > 7);
    }

    public static boolean isLotteryId7070Family(String id) {
        // Exact matches only. Calling equals on the literal makes a null id false without a
        // separate check.
        return "7070301".equals(id) || "7070501".equals(id);
    }

    /**
     * Combines one exact id with the 702, 705 and 706 prefixes, so every id accepted by
     * isLotteryId706 is accepted here too.
     */
    public static boolean isLotteryId702Family(String id) {
        return !TextUtils.isEmpty(id)
                && ("7010301".equals(id) || id.startsWith("702") || id.startsWith("705") || id.startsWith("706"));
    }

    public static boolean isLotteryId708Or709(String id) {
        return !TextUtils.isEmpty(id) && (id.startsWith("708") || id.startsWith("709"));
    }

    public static boolean isLotteryId709(String id) {
        return !TextUtils.isEmpty(id) && id.startsWith("709");
    }

    public static boolean isQtcpType(String lotteryType) {
        // Each single type check compares case-insensitively against a literal, so "SSC" matches
        // and null yields false.
        return "qtcp".equalsIgnoreCase(lotteryType);
    }

    public static boolean isSscType(String lotteryType) {
        return "ssc".equalsIgnoreCase(lotteryType);
    }

    public static boolean isPcddType(String lotteryType) {
        return "pcdd".equalsIgnoreCase(lotteryType);
    }

    public static boolean is6hcType(String lotteryType) {
        return "6hc".equalsIgnoreCase(lotteryType);
    }

    public static boolean isPk10Type(String lotteryType) {
        return "pk10".equalsIgnoreCase(lotteryType);
    }

    public static boolean isKsanType(String lotteryType) {
        return "ksan".equalsIgnoreCase(lotteryType);
    }

    public static boolean isKlsfType(String lotteryType) {
        return "klsf".equalsIgnoreCase(lotteryType);
    }

    /**
     * Unlike the single type checks, this lookup is case-sensitive. qtcp and pcdd are not in
     * LOTTERY_TYPE_CODES, so isSupportedLotteryType("qtcp") is false.
     */
    public static boolean isSupportedLotteryType(String lotteryType) {
        return Arrays.asList(LOTTERY_TYPE_CODES).contains(lotteryType);
    }

    /**
     * False whenever FeatureUtil.isEnabled fails. Otherwise true only for a non-empty language
     * code that does not start with zh.
     */
    public static boolean isNonChineseLocale(Context context) {
        if (!FeatureUtil.isEnabled(context)) {
            return false;
        }
        String locale = LocaleUtils.getLanguage(context);
        return !TextUtils.isEmpty(locale) && !locale.startsWith("zh");
    }

    /**
     * Same as formatSumDetail without the sum itself, giving the big and even labels for a sum of
     * 16.
     */
    public static String formatZodiacDetail(Context context, List<String> numbers) {
        int sum = sumNumbers(numbers);
        return "(" + getSizeLabelMid(context, sum) + "  " + getOddEvenLabel(context, sum) + ")";
    }

    /**
     * Fields are the comma-joined sum, the size label at the 22 threshold, the parity label and
     * the top combination name. The last field is empty when fewer than five numbers are given.
     */
    public static String formatSumSizeParityDetail(Context context, List<String> numbers) {
        int sum = sumNumbers(numbers);
        return "(" + sum + "," + getSumSizeLabel(context, sum) + "," + getOddEvenLabel(context, sum) + "," + computeTopCombinationName(context, numbers) + ")";
    }

    /**
     * Recursively extends one zodiac's list in steps of 12 from the element at currentIndex until
     * the next value would exceed maxNumber. Starting from [1] with maxNumber 49, it appends 13,
     * 25, 37 and 49. currentIndex must point at the list's last element so each step continues
     * from the value just added.
     */
    private static void appendRecurringNumbers(int maxNumber, List<List<Integer>> nestedList, int zodiacIndex, int currentIndex) {
        int nextNumber = nestedList.get(zodiacIndex).get(currentIndex) + 12;
        if (nextNumber <= maxNumber) {
            nestedList.get(zodiacIndex).add(nextNumber);
            appendRecurringNumbers(maxNumber, nestedList, zodiacIndex, currentIndex + 1);
        }
    }

    /**
     * Searches exactly three levels of nodes for the first third-level node whose play id equals
     * targetPlayId, and returns its root, second and third indexes. Nodes with null or empty child
     * lists are skipped but still counted, so the indexes match positions in the source lists. An
     * empty id or no match returns {0, 0, 0}, the same value as a match at the first leaf.
     */
    public static int[] findLotteryPlayPosition(List<LotteryPlayNode> lotteryPlayNodes, String targetPlayId) {
        int[] position = new int[3];
        if (TextUtils.isEmpty(targetPlayId)) {
            return position;
        }
        int rootIndex = 0;
        Iterator<LotteryPlayNode> rootIterator = lotteryPlayNodes.iterator();
        while (true) {
            if (rootIterator.hasNext()) {
                LotteryPlayNode rootNode = rootIterator.next();
                if (rootNode.getLotteryPlayList() != null && rootNode.getLotteryPlayList().size() > 0) {
                    int secondIndex = 0;
                    Iterator<LotteryPlayNode> secondIterator = rootNode.getLotteryPlayList().iterator();
                    while (true) {
                        if (secondIterator.hasNext()) {
                            LotteryPlayNode secondNode = secondIterator.next();
                            if (secondNode.getLotteryPlayList() != null && secondNode.getLotteryPlayList().size() > 0) {
                                int thirdIndex = 0;
                                Iterator<LotteryPlayNode> thirdIterator = secondNode.getLotteryPlayList().iterator();
                                while (true) {
                                    if (thirdIterator.hasNext()) {
                                        LotteryPlayNode targetNode = thirdIterator.next();
                                        if (targetPlayId.equals(targetNode.getLotteryPlayId())) {
                                            position[0] = rootIndex;
                                            position[1] = secondIndex;
                                            position[2] = thirdIndex;
                                            return position;
                                        }
                                        thirdIndex++;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            secondIndex++;
                        } else {
                            break;
                        }
                    }
                }
                rootIndex++;
            } else {
                break;
            }
        }
        return position;
    }

    /**
     * Builds a vertical container that fills its parent (-1 is MATCH_PARENT), with the icon above
     * an 11dp label placed 2dp below it (-2 is WRAP_CONTENT). labelResId goes to setText, so it
     * must be a string resource id.
     */
    public static LinearLayout createIconWithLabel(Context context, int iconResId, int labelResId) {
        LinearLayout.LayoutParams wrapper = new LinearLayout.LayoutParams(-1, -1);
        wrapper.gravity = Gravity.CENTER;

        LinearLayout warp = new LinearLayout(context);
        warp.setLayoutParams(wrapper);
        warp.setOrientation(LinearLayout.VERTICAL);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResId);
        warp.addView(icon);

        LinearLayout.LayoutParams txtParam = new LinearLayout.LayoutParams(-2, -2);
        txtParam.setMargins(0, ViewUtils.dpToPx(2.0F, context), 0, 0);

        TextView name = new TextView(context);
        name.setLayoutParams(txtParam);
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        name.setTextColor(ContextCompat.getColor(context, com.alpha.common.Colors.icon_label_text));
        name.setText(labelResId);
        warp.addView(name);

        return warp;
    }

    /**
     * Walks the groups in order and collects the text of checked balls. Formats 1 and 2 separate
     * balls with commas; formats 3 and 4 use spaces. Formats 2 and 4 also put a pipe between
     * groups, padded with spaces when plr is true. A null playConfig yields an empty string and
     * zero lines. Example: format 2, plr false, one group with 1 and 3 checked and another with 5
     * checked gives "1,3|5" and a line count of 2.
     */
    public static SelectedBallInfo buildSelectedBallInfo(List<BallGroup> ballGroups, boolean plr, PlayConfig2 playConfig) {
        SelectedBallInfo selectedBallInfo = new SelectedBallInfo();
        StringBuilder chooseBuilder = new StringBuilder();
        int selectedGroupCount = 0;

        if (playConfig != null) {
            for (int groupIndex = 0; groupIndex < ballGroups.size(); groupIndex++) {
                StringBuilder groupBuilder = new StringBuilder();
                // When the layout list is non-empty it is indexed by group number, so it needs an
                // entry for every group. An isCharAtOne group keeps only the first character of
                // each ball's text.
                boolean isCharAtOne = playConfig.getLayout() != null
                        && playConfig.getLayout().size() > 0
                        && playConfig.getLayout().get(groupIndex).isCharAtOne();
                boolean hasChecked = false;
                for (BallEntity ballEntity : ballGroups.get(groupIndex).getBallEntityList()) {
                    if (ballEntity.isChecked()) {
                        // Any other format value appends nothing but still sets hasChecked, so
                        // that group still counts toward the selected line count.
                        switch (playConfig.getFormat()) {
                            case "1":
                            case "2":
                                if (isCharAtOne) {
                                    groupBuilder.append(ballEntity.getText().substring(0, 1));
                                } else {
                                    groupBuilder.append(ballEntity.getText());
                                }
                                groupBuilder.append(",");
                                break;
                            case "3":
                            case "4":
                                if (isCharAtOne) {
                                    groupBuilder.append(ballEntity.getText().substring(0, 1));
                                } else {
                                    groupBuilder.append(ballEntity.getText());
                                }
                                groupBuilder.append(" ");
                                break;
                        }
                        hasChecked = true;
                    }
                }
                if (hasChecked) {
                    selectedGroupCount++;
                }
                String groupText = groupBuilder.toString();
                // Drops the single trailing separator that follows the last ball of the group.
                if (!TextUtils.isEmpty(groupText) && (groupText.endsWith(",") || groupText.endsWith(" "))) {
                    groupText = groupText.substring(0, groupText.length() - 1);
                }
                // Separators go only between groups, never after the last one. A group with
                // nothing checked still contributes its empty text, so the output can read like
                // "|5".
                if (groupIndex < ballGroups.size() - 1) {
                    if ("2".equals(playConfig.getFormat())) {
                        if (plr) {
                            chooseBuilder.append(groupText).append(" | ");
                        } else {
                            chooseBuilder.append(groupText).append("|");
                        }
                    } else if ("4".equals(playConfig.getFormat())) {
                        if (plr) {
                            chooseBuilder.append(groupText).append(" | ");
                        } else {
                            chooseBuilder.append(groupText).append("|");
                        }
                    } else {
                        chooseBuilder.append(groupText);
                    }
                } else {
                    chooseBuilder.append(groupText);
                }
            }
        }
        selectedBallInfo.setChooseBall(chooseBuilder.toString());
        selectedBallInfo.setSelectedLine(selectedGroupCount);
        return selectedBallInfo;
    }

    /**
     * Maps each of the twelve ZODIAC_NAMES to its numbers as two-digit, space-separated text. The
     * numbers 1 to 12 are dealt backwards around the zodiac, starting from an index derived from
     * the lunar year of the reference time; the current time is used when referenceTimeMillis is
     * not positive. Each base number is then extended in steps of 12 up to 49, or up to 48 for ids
     * of eight or more characters starting 7012.
     */
    public static Map<String, String> buildZodiacCalendarMap(String lotteryId, long referenceTimeMillis) {
        if (TextUtils.isEmpty(lotteryId)) {
            lotteryId = "";
        }
        int maxNumber = 49;
        if (lotteryId.startsWith("7012") && lotteryId.length() > 7) {
            maxNumber = 48;
        }
        String[] zodiacNames = ZODIAC_NAMES;
        Map<String, String> map = new HashMap<>();
        List<List<Integer>> zodiacNumbersList = new ArrayList<>();
        for (int i = 0; i < zodiacNames.length; i++) {
            zodiacNumbersList.add(new ArrayList<>());
        }
        Calendar calendar = Calendar.getInstance();
        if (referenceTimeMillis > 0L) {
            calendar.setTimeInMillis(referenceTimeMillis);
        }
        // (9 + year) % 12, minus one, with 0 wrapping to 11. For a lunar year value of 2024: (9 +
        // 2024) % 12 = 5, which becomes 4. Number 1 then goes to ZODIAC_NAMES[4], number 2 to
        // index 3, and so on downward.
        int zodiacIndex = (9 + new LunarCalendar(calendar).getYear()) % 12;
        if (zodiacIndex == 0) {
            zodiacIndex = 11;
        } else {
            zodiacIndex--;
        }
        for (int number = 1; number <= 12; number++) {
            // Wraps the index back into 0..11 as it steps below zero, so each of the twelve lists
            // receives exactly one base number.
            if (zodiacIndex < 0) {
                zodiacIndex += 12;
            }
            // Inserted into a list that is still empty, so appendRecurringNumbers can extend it
            // from index 0. For example, base 4 with maximum 49 becomes 04 16 28 40.
            zodiacNumbersList.get(zodiacIndex).add(0, number);
            appendRecurringNumbers(maxNumber, zodiacNumbersList, zodiacIndex, 0);
            zodiacIndex--;
        }
        int index = 0;
        for (List<Integer> numbers : zodiacNumbersList) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < numbers.size(); j++) {
                // Single-digit numbers get a leading zero, matching the two-digit form used by the
                // COLOR_* tables.
                if (numbers.get(j) < 10) {
                    sb.append("0" + numbers.get(j));
                } else {
                    sb.append("" + numbers.get(j));
                }
                if (j != numbers.size() - 1) {
                    sb.append(" ");
                }
            }
            map.put(zodiacNames[index], sb.toString());
            index++;
        }
        return map;
    }

    /**
     * Maps each selected string to the numbers 1 to 49 that share a last digit. The line is chosen
     * by the first of the digits 1 to 9, checked in that order, that the string contains. The test
     * is containment, so "21" and even "10" contain "1" and map to the 01 line. Only a string with
     * none of those digits, such as "0", gets 10 20 30 40. A null or empty array yields an empty
     * map.
     */
    public static Map<String, String> buildNumberLinesMap(String[] selectedNumbers) {
        Map<String, String> numberLinesMap = new HashMap<>();
        if (selectedNumbers != null && selectedNumbers.length > 0) {
            for (String number : selectedNumbers) {
                if (number.contains("1")) {
                    numberLinesMap.put(number, "01 11 21 31 41");
                } else if (number.contains("2")) {
                    numberLinesMap.put(number, "02 12 22 32 42");
                } else if (number.contains("3")) {
                    numberLinesMap.put(number, "03 13 23 33 43");
                } else if (number.contains("4")) {
                    numberLinesMap.put(number, "04 14 24 34 44");
                } else if (number.contains("5")) {
                    numberLinesMap.put(number, "05 15 25 35 45");
                } else if (number.contains("6")) {
                    numberLinesMap.put(number, "06 16 26 36 46");
                } else if (number.contains("7")) {
                    numberLinesMap.put(number, "07 17 27 37 47");
                } else if (number.contains("8")) {
                    numberLinesMap.put(number, "08 18 28 38 48");
                } else if (number.contains("9")) {
                    numberLinesMap.put(number, "09 19 29 39 49");
                } else {
                    numberLinesMap.put(number, "10 20 30 40");
                }
            }
        }
        return numberLinesMap;
    }

    /**
     * Multiplies the max odds of all options, starting from the first one; 1.9 and 2.1 give 3.99
     * before formatting. An empty list passes 0 to the formatter.
     */
    public static String computeCombinedOdds(List<BetOption> betOptions) {
        double combinedOdds = 0;
        int optionIndex = 0;
        for (BetOption betOption : betOptions) {
            if (optionIndex == 0) {
                combinedOdds = betOption.getMaxOdds();
            } else {
                combinedOdds = combinedOdds * betOption.getMaxOdds();
            }
            optionIndex++;
        }
        return NumberFormatUtils.format(combinedOdds);
    }

    /**
     * Returns the highest max odds, then separator, then the lowest, regardless of the local
     * names. For example, 1.9 and 2.1 with "~" give 2.1~1.9 as formatted. When the lowest is not
     * positive, the highest is shown on both sides. The list must be non-empty because get(0)
     * seeds the lowest.
     */
    public static String formatOddsRange(List<BetOption> betOptions, String separator) {
        double maxOdds = betOptions.get(0).getMaxOdds();
        double minOdds = 0;
        for (BetOption betOption : betOptions) {
            if (minOdds < betOption.getMaxOdds()) {
                minOdds = betOption.getMaxOdds();
            }
            if (maxOdds > betOption.getMaxOdds()) {
                maxOdds = betOption.getMaxOdds();
            }
        }
        if (maxOdds > 0) {
            return NumberFormatUtils.format(minOdds) + separator + NumberFormatUtils.format(maxOdds);
        }
        return NumberFormatUtils.format(minOdds) + separator + NumberFormatUtils.format(minOdds);
    }

    /**
     * "1,2,3+4" becomes [1, 2, 3, +, 4]. Input without a plus gives an empty list, and any part
     * after a second plus is dropped.
     */
    public static List<String> splitPlusExpression(String value) {
        String[] values = value.split("\\+");
        List<String> list = new ArrayList<>();
        if (values.length > 1) {
            list.addAll(Arrays.asList(values[0].split(",")));
            list.add("+");
            list.add(values[1]);
        }
        return list;
    }

    /**
     * Starts from 0, so an empty list or all non-positive odds give 0.
     */
    public static String formatMaxOdds(List<BetOption> betOptions) {
        double maxOdds = 0;
        for (BetOption betOption : betOptions) {
            if (maxOdds < betOption.getMaxOdds()) {
                maxOdds = betOption.getMaxOdds();
            }
        }
        return NumberFormatUtils.format(maxOdds);
    }

    /**
     * Builds the tokens of an addition: [3, 5] gives [3, +, 5, =, 8]. A token that fails to parse
     * stays in the expression but adds nothing to the sum. An empty list gives [=, 0].
     */
    public static List<String> buildSumExpression(List<String> selectedNumbers) {
        List<String> expressionList = new ArrayList<>();
        int sum = 0;
        for (int numberIndex = 0; numberIndex < selectedNumbers.size(); numberIndex++) {
            expressionList.add(selectedNumbers.get(numberIndex));
            if (numberIndex < selectedNumbers.size() - 1) {
                expressionList.add("+");
            }
            try {
                sum = sum + Integer.parseInt(selectedNumbers.get(numberIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        expressionList.add("=");
        expressionList.add(String.valueOf(sum));
        return expressionList;
    }


    /**
     * String.split drops trailing empty strings, so "1,2," gives [1, 2]. Copying into an ArrayList
     * makes the result resizable, unlike the fixed-size Arrays.asList view.
     */
    public static List<String> splitCommaList(String value) {
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    /**
     * Between them, the four groups cover 0 to 27 exactly once. buildZodiacColorMap paints them
     * red, green, blue and grey. The _INTS arrays below hold the same values as ints.
     */
    public static final String[] ZODIAC_GROUP_A = {"3", "6", "9", "12", "15", "18", "21", "24"};
    public static final String[] ZODIAC_GROUP_B = {"1", "4", "7", "10", "16", "19", "22", "25"};
    public static final String[] ZODIAC_GROUP_C = {"2", "5", "8", "11", "17", "20", "23", "26"};
    public static final String[] ZODIAC_GROUP_D = {"0", "13", "14", "27"};

    public static final int[] ZODIAC_GROUP_A_INTS = {3, 6, 9, 12, 15, 18, 21, 24};
    public static final int[] ZODIAC_GROUP_B_INTS = {1, 4, 7, 10, 16, 19, 22, 25};
    public static final int[] ZODIAC_GROUP_C_INTS = {2, 5, 8, 11, 17, 20, 23, 26};
    public static final int[] ZODIAC_GROUP_D_INTS = {0, 13, 14, 27};


    /**
     * Split 1 to 49 into three colours with no overlap: 17 red, 16 blue and 16 green. The string
     * forms are zero-padded to two digits, and the _INTS arrays hold the same values.
     */
    public static final String[] COLOR_RED_NUMBERS = {"01", "02", "07", "08", "12", "13", "18", "19", "23", "24", "29", "30", "34", "35", "40", "45", "46"};
    public static final String[] COLOR_BLUE_NUMBERS = {"03", "04", "09", "10", "14", "15", "20", "25", "26", "31", "36", "37", "41", "42", "47", "48"};
    public static final String[] COLOR_GREEN_NUMBERS = {"05", "06", "11", "16", "17", "21", "22", "27", "28", "32", "33", "38", "39", "43", "44", "49"};

    public static final int[] COLOR_RED_INTS = {1, 2, 7, 8, 12, 13, 18, 19, 23, 24, 29, 30, 34, 35, 40, 45, 46};
    public static final int[] COLOR_BLUE_INTS = {3, 4, 9, 10, 14, 15, 20, 25, 26, 31, 36, 37, 41, 42, 47, 48};
    public static final int[] COLOR_GREEN_INTS = {5, 6, 11, 16, 17, 21, 22, 27, 28, 32, 33, 38, 39, 43, 44, 49};

    /**
     * Read only by isSupportedLotteryType, which compares case-sensitively.
     */
    private static final String[] LOTTERY_TYPE_CODES = {"ssc", "pk10", "6hc", "ksan", "klsf"};

    /**
     * Format values for which normalizeBallInput splits on pipes instead of commas.
     */
    private static final String[] PIPE_FORMAT_IDS = {"4100102", "4100202", "4100302"};

    /**
     * 返回赔率最高的选项，列表为空时返回新对象
     */
    public static BetOption findMaxOddsItem(List<BetOption> betOptions) {
        // Only a strictly greater value moves nIndex, so the first option holding the highest odds
        // wins; odds 2, 3, 3 select index 1.
        int nIndex = 0;
        if (betOptions != null && betOptions.size() > 0) {
            double maxOdds = betOptions.get(0).getMaxOdds();
            int optionIndex = 0;
            for (BetOption betOption : betOptions) {
                if (maxOdds < betOption.getMaxOdds()) {
                    maxOdds = betOption.getMaxOdds();
                    nIndex = optionIndex;
                }
                optionIndex++;
            }
            return betOptions.get(nIndex);
        }
        return new BetOption();
    }

    /**
     * Turns fullwidth commas into ASCII commas, splits into tokens, trims each one, and removes
     * duplicates while keeping first-seen order (LinkedHashSet), then joins with |. Under a comma
     * format, "1，2,1" gives "1|2". Empty tokens are kept once, so "1,,2" gives "1||2". For pipe
     * formats, each pipe is padded with spaces and then split on, and trim removes the padding
     * again.
     */
    public static String normalizeBallInput(String trimmedValue,
                                            String lotteryType,
                                            String format,
                                            String lotteryId) {
        String normalizedValue = trimmedValue.replaceAll("，", ",");
        String[] tokens;
        if (Arrays.asList(PIPE_FORMAT_IDS).contains(format)) {
            tokens = normalizedValue.replaceAll("\\|", " | ").split("\\|");
        } else {
            tokens = normalizedValue.split(",");
        }

        Set<String> uniqueTokens = new LinkedHashSet<>();
        for (int tokenIndex = 0; tokenIndex < tokens.length; tokenIndex++) {
            uniqueTokens.add(tokens[tokenIndex].trim());
        }

        String[] uniqueTokenArray = uniqueTokens.toArray(new String[uniqueTokens.size()]);
        if (uniqueTokenArray == null) {
            return "";
        }

        int lastTokenIndex = uniqueTokenArray.length - 1;
        if (lastTokenIndex == -1) {
            return "";
        }

        StringBuilder normalizedBuilder = new StringBuilder();
        // The loop has no exit condition of its own. It returns right after appending the last
        // token, so pipes fall only between tokens.
        for (int arrIndex = 0; ; arrIndex++) {
            normalizedBuilder.append(uniqueTokenArray[arrIndex]);
            if (arrIndex == lastTokenIndex) {
                return normalizedBuilder.toString();
            }
            normalizedBuilder.append("|");
        }
    }

    /**
     * Twelve names for indexes 0 to 11. buildZodiacCalendarMap uses them as map keys, and the date
     * lookups index into them.
     */
    public static final String[] ZODIAC_NAMES = new String[]{"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    public static String getZodiacNameByIndex(int index) {
        // Throws ArrayIndexOutOfBoundsException for any index outside 0 to 11.
        return ZODIAC_NAMES[index];
    }

    public static int getZodiacIndexByDate(int baseYear, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // (lunar year - baseYear + 1 - 1900) % 12. A year value of 2024 with baseYear 100 gives 25
        // % 12 = 1. Java's % keeps the sign, so a lunar year below baseYear + 1899 gives a
        // negative result.
        return (new LunarCalendar(calendar).getYear() - baseYear + 1 - 1900) % 12;
    }

    public static String getZodiacNameByDate(int baseYear, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        LunarCalendar lunarCalendar = new LunarCalendar(calendar);
        // Same index formula as getZodiacIndexByDate, used to pick from ZODIAC_NAMES.
        int zodiacIndex = (lunarCalendar.getYear() - baseYear + 1 - 1900) % 12;
        return ZODIAC_NAMES[zodiacIndex];
    }

    public static int getZodiacValueByDate(int baseYear, Date date, int[] zodiacValues) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        LunarCalendar lunarCalendar = new LunarCalendar(calendar);
        // Same index formula; zodiacValues needs at least twelve entries to cover every index.
        int zodiacIndex = (lunarCalendar.getYear() - baseYear + 1 - 1900) % 12;
        return zodiacValues[zodiacIndex];
    }

    /**
     * Enumerates every subset of the numbers through bitmasks and keeps those of size three. A
     * triple whose sum is divisible by 10 scores the last digit of the first two remaining
     * numbers' sum, with 0 counted as 10; any other triple scores 0. The highest score indexes
     * combination_names, which therefore needs at least 11 entries. For example, with 3, 7, 10, 4,
     * 5 only 3+7+10=20 qualifies; it leaves 4+5, so the score is 9. Fewer than five numbers return
     * an empty string.
     */
    public static String computeTopCombinationName(Context context, List<String> naturalNumbers) {
        List<List<Integer>> divideOneList = new ArrayList<>();
        String[] divideList = context.getResources().getStringArray(com.alpha.common.StringArrays.combination_names);
        if (naturalNumbers.size() < 5) {
            return "";
        }
        // For five numbers this is 32 masks, yielding 10 triples.
        int maxIndex = (int) Math.pow(2, naturalNumbers.size());
        int maskIndex = 0;
        while(maskIndex < maxIndex) {
            List<Integer> selectedNumbers = new ArrayList<>();
            int numberIndex = 0;
            while(true) {
                if (numberIndex >= naturalNumbers.size()) {
                    break;
                } else if (((maskIndex >> numberIndex) & 1) == 1) {
                    selectedNumbers.add(Integer.parseInt(naturalNumbers.get(numberIndex)));
                }
                numberIndex++;
            }
            if (selectedNumbers.size() == 3) {
                divideOneList.add(selectedNumbers);
            }
            maskIndex++;
        }
        List<Integer> sumList = new ArrayList<>();
        int divideIndex = 0;
        while(true) {
            if (divideIndex >= divideOneList.size()) {
                break;
            } else if ((divideOneList.get(divideIndex).get(0) + divideOneList.get(divideIndex).get(1) + divideOneList.get(divideIndex).get(2)) % 10 == 0) {
                List<String> remaining = new ArrayList<>(naturalNumbers);
                remaining.remove(remaining.indexOf(String.valueOf(divideOneList.get(divideIndex).get(0))));
                remaining.remove(remaining.indexOf(String.valueOf(divideOneList.get(divideIndex).get(1))));
                remaining.remove(remaining.indexOf(String.valueOf(divideOneList.get(divideIndex).get(2))));
                // Only the first two remaining numbers count. With exactly five numbers, these are
                // the pair left over.
                int sum = (Integer.parseInt(remaining.get(0)) + Integer.parseInt(remaining.get(1))) % 10;
                if (sum == 0) {
                    sumList.add(10);
                } else {
                    sumList.add(sum);
                }
            } else {
                sumList.add(0);
            }
            divideIndex++;
        }
        int arrayIndex = 0;
        Integer[] sums = new Integer[sumList.size()];
        for (Integer sum : sumList) {
            sums[arrayIndex] = sum;
            arrayIndex++;
        }
        // Sorted ascending, so the last element is the highest score.
        Arrays.sort(sums);
        return divideList[sums[sums.length - 1]];
    }

    /**
     * The three size labels differ only in threshold: above 10 here, above 22 in getSumSizeLabel
     * and above 13 in getSizeLabelMid. A sum equal to its threshold is small.
     */
    public static String getSizeLabelShort(Context context, int sum) {
        return context.getString(sum > 10 ? com.alpha.common.Strings.label_big : com.alpha.common.Strings.label_small);
    }

    /**
     * For a negative odd sum, % gives -1, which is not 0, so it is still labelled odd.
     */
    public static String getOddEvenLabel(Context context, int sum) {
        return context.getString(sum % 2 == 0 ? com.alpha.common.Strings.label_even : com.alpha.common.Strings.label_odd);
    }

    /**
     * Sum 12 gives the pipe, then the big label and the even label, separated by two spaces each.
     */
    public static String formatSizeParityLine(Context context, List<String> numbers) {
        int sum = sumNumbers(numbers);
        return "|  " + getSizeLabelShort(context, sum) + "  " + getOddEvenLabel(context, sum);
    }

    public static String getSumSizeLabel(Context context, int sum) {
        return context.getString(sum > 22 ? com.alpha.common.Strings.label_big : com.alpha.common.Strings.label_small);
    }

    /**
     * Same fields as formatSumSizeParityDetail without the combination name.
     */
    public static String formatSumSizeParity(Context context, List<String> numbers) {
        int sum = sumNumbers(numbers);
        return "(" + sum + "," + getSumSizeLabel(context, sum) + "," + getOddEvenLabel(context, sum) + ")";
    }

    public static String formatSummaryRow(Context context, List<String> numbers) {
        int sum = sumNumbers(numbers);
        // %2d right-aligns the sum in a two-character field, so 7 becomes " 7". Any ideographic
        // space (U+3000) in the assembled row is turned into an ASCII space.
        return (String.format(Locale.SIMPLIFIED_CHINESE, "%2d", sum) + "        " + getSizeLabelShort(context, sum) + "         " + getOddEvenLabel(context, sum) + "    ").replace("\u3000", " ");
    }

    /**
     * Covers only the two-digit keys 01 to 10; a lookup of any other key returns null.
     */
    public static Map<String, Integer> buildColorCodeMap() {
        Map<String, Integer> map = new HashMap<>();
        map.put("01", com.alpha.common.Drawables.number_01);
        map.put("02", com.alpha.common.Drawables.number_02);
        map.put("03", com.alpha.common.Drawables.number_03);
        map.put("04", com.alpha.common.Drawables.number_04);
        map.put("05", com.alpha.common.Drawables.number_05);
        map.put("06", com.alpha.common.Drawables.number_06);
        map.put("07", com.alpha.common.Drawables.number_07);
        map.put("08", com.alpha.common.Drawables.number_08);
        map.put("09", com.alpha.common.Drawables.number_09);
        map.put("10", com.alpha.common.Drawables.number_10);
        return map;
    }

    /**
     * Three maps keyed by two-digit number: index 0 holds the primary ball drawable, index 1 the
     * secondary ball drawable and index 2 a colour resource id. The colour tables cover 01 to 49
     * with no overlap, so each map ends with 49 entries, whatever the loop order.
     */
    public static HashMap<String, Integer>[] buildColorWaveMaps() {
        HashMap[] maps = new HashMap[3];
        for (int mapIndex = 0; mapIndex < maps.length; mapIndex++) {
            maps[mapIndex] = new HashMap();
        }

        String[] redNumbers = COLOR_RED_NUMBERS;
        for (int numberIndex = 0; numberIndex < redNumbers.length; numberIndex++) {
            maps[0].put(redNumbers[numberIndex], com.alpha.common.Drawables.red_ball_primary);
            maps[1].put(redNumbers[numberIndex], com.alpha.common.Drawables.red_ball_secondary);
            maps[2].put(redNumbers[numberIndex], com.alpha.common.Colors.red);
        }

        String[] greenNumbers = COLOR_GREEN_NUMBERS;
        for (int numberIndex = 0; numberIndex < greenNumbers.length; numberIndex++) {
            maps[0].put(greenNumbers[numberIndex], com.alpha.common.Drawables.green_ball_primary);
            maps[1].put(greenNumbers[numberIndex], com.alpha.common.Drawables.green_ball_secondary);
            maps[2].put(greenNumbers[numberIndex], com.alpha.common.Colors.green);
        }

        String[] blueNumbers = COLOR_BLUE_NUMBERS;
        for (int numberIndex = 0; numberIndex < blueNumbers.length; numberIndex++) {
            maps[0].put(blueNumbers[numberIndex], com.alpha.common.Drawables.blue_ball_primary);
            maps[1].put(blueNumbers[numberIndex], com.alpha.common.Drawables.blue_ball_secondary);
            maps[2].put(blueNumbers[numberIndex], com.alpha.common.Colors.blue);
        }
        return maps;
    }

    /**
     * Same colour split as buildColorWaveMaps, with one background drawable per colour.
     */
    public static Map<String, Integer> buildColorWaveMap() {
        Map<String, Integer> map = new HashMap<>();
        String[] redNumbers = COLOR_RED_NUMBERS;
        for (String redNumber : redNumbers) {
            map.put(redNumber, com.alpha.common.Drawables.bg_red);
        }

        String[] greenNumbers = COLOR_GREEN_NUMBERS;
        for (String greenNumber : greenNumbers) {
            map.put(greenNumber, com.alpha.common.Drawables.bg_green);
        }

        String[] blueNumbers = COLOR_BLUE_NUMBERS;
        for (String blueNumber : blueNumbers) {
            map.put(blueNumber, com.alpha.common.Drawables.bg_blue);
        }
        return map;
    }

    /**
     * Keys are the unpadded strings 0 to 27, unlike the two-digit keys of the colour maps, so a
     * lookup needs "5" rather than "05".
     */
    public static Map<String, Integer> buildZodiacColorMap() {
        Map<String, Integer> map = new HashMap<>();
        String[] zodiacNumbers = ZODIAC_GROUP_A;
        for (String zodiacNumber : zodiacNumbers) {
            map.put(zodiacNumber, com.alpha.common.Drawables.bg_red);
        }

        String[] groupBNumbers = ZODIAC_GROUP_B;
        for (String groupBNumber : groupBNumbers) {
            map.put(groupBNumber, com.alpha.common.Drawables.bg_green);
        }

        String[] groupCNumbers = ZODIAC_GROUP_C;
        for (String groupCNumber : groupCNumbers) {
            map.put(groupCNumber, com.alpha.common.Drawables.bg_blue);
        }

        String[] groupDNumbers = ZODIAC_GROUP_D;
        for (String groupDNumber : groupDNumbers) {
            map.put(groupDNumber, com.alpha.common.Drawables.bg_grey);
        }
        return map;
    }

    /**
     * Parse failures are printed and skipped, so ["3", "x", "4"] sums to 7. An empty list gives 0.
     */
    public static int sumNumbers(List<String> numbers) {
        int sum = 0;
        for (int numberIndex = 0; numberIndex < numbers.size(); numberIndex++) {
            try {
                sum = sum + Integer.parseInt(numbers.get(numberIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sum;
    }

    /**
     * Used by formatSumDetail and formatZodiacDetail; a sum of 14 or more is big.
     */
    public static String getSizeLabelMid(Context context, int sum) {
        return context.getString(sum > 13 ? com.alpha.common.Strings.label_big : com.alpha.common.Strings.label_small);
    }
}
