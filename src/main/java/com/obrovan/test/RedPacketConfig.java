/*
 * Holds the red-packet header values as class-wide statics read through getters. The private
 * constructor blocks instances, and no code here assigns the fields, so every read returns the
 * initializer values and the three counts stay at 0.
 */
package com.obrovan.test;

/**
 * The red-packet menu dialog's header: title, count and used/max counts. No file of the first
 * commit says where these come from or sets them, so they hold their plain defaults.
 */
public final class RedPacketConfig {
    private static String title = "";
    private static int count;
    private static int usedCount;
    private static int maxCount;

    private RedPacketConfig() {
    }

    public static String getTitle() { return title; }

    public static int getCount() { return count; }

    public static int getUsedCount() { return usedCount; }

    public static int getMaxCount() { return maxCount; }
}
