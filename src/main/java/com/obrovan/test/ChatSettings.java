/*
 * Three static flags shared by the whole process. Each setter just overwrites its flag and nothing
 * resets them, so a value stays until some caller sets it again.
 */
package com.obrovan.test;

/** The chat screens' state that other screens read: the user is on a chat page, is leaving one, the room list needs a refresh. */
public class ChatSettings {
    private static boolean inChatPage;
    private static boolean leaving;
    private static boolean needRefresh;

    public static void setInChatPage(boolean value) {
        inChatPage = value;
    }

    public static void setLeaving(boolean value) {
        leaving = value;
    }

    public static void setNeedRefresh(boolean value) {
        needRefresh = value;
    }
}
