/*
 * Holds process-wide state: a mutable static unread count, and a foreground check that alive also
 * uses, true whenever ActivityTracker reports a top activity.
 */
package com.obrovan.test;

/** Process-wide state: the unread notice count shown on the launcher badge, and whether a screen is up. */
public class AppState {
    public static int unreadCount;

    public static boolean isForeground() {
        return ActivityTracker.getInstance().getTopActivity() != null;
    }

    public static boolean isAppAlive() {
        return isForeground();
    }
}
