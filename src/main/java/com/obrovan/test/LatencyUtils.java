/*
 * Maps a measured latency in milliseconds to a quality band. The band is given either as a text
 * label or as a color plus a level from 4 (fastest) down to 1.
 */
package com.obrovan.test;

import android.graphics.Color;

/**
 * 延迟等级工具类
 */
public class LatencyUtils {

    /**
     * 最好——延迟0-20ms
     * 良好——延迟20-50ms
     * 一般——延迟50-100ms
     * 差——延迟超过100ms
     *
     * @param l 延迟（毫秒），-1 表示超时
     */
    public static String getLatencyLabel(long l) {
        String level;
        // Only exactly -1 gets the timeout label. Band limits are inclusive, so 20 falls in the
        // best band and 50 still in the good band.
        if (l == -1L) {
            level = "超时";

        } else if (l <= 20L) {
            level = "(优)";
        } else if (l <= 50L) {
            level = "(良好)";
        } else if (l <= 100L) {
            level = "(一般)";
        } else {
            level = "(差)";
        }
        return level;
    }

    /**
     * 最好——延迟0-20ms
     * 良好——延迟20-50ms
     * 一般——延迟50-100ms
     * 差——延迟超过100ms
     *
     * @param l 延迟（毫秒）
     * @return [颜色, 等级]
     */
    public static int[] getLatencyColorAndLevel(long l) {
        int[] result = new int[2];
        // Zero or any negative value is treated like a timeout and gets the same color and level 1
        // as latencies over 100. For example, 150 and -1 both return level 1.
        if (l <= 0L) {
            result[0] = Color.parseColor("#ef1010"); // 超时
            result[1] = 1;
        } else if (l <= 20L) {
            result[0] = Color.parseColor("#51ca7c");  // 最优最快
            result[1] = 4;
        } else if (l <= 50L) {
            result[0] = Color.parseColor("#51ca7c");  // 良好
            result[1] = 3;
        } else if (l <= 100L) {
            result[0] = Color.parseColor("#efbe10"); // 一般
            result[1] = 2;
        } else {
            result[0] = Color.parseColor("#ef1010"); // 差
            result[1] = 1;
        }
        return result;
    }
}
