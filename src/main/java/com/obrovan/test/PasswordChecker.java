/*
 * Picks one outcome from the stored language and the room's "|"-separated level lists: refuse with
 * a toast, enter directly, or run the supplied prompt.
 */
package com.obrovan.test;

import android.content.Context;

import com.alpha.tg050201.R;

import java.util.Arrays;

/**
 * The entry rule of a lottery room, as RoomUtil.checkEnterRoom applies it to red-envelope rooms: the app's language
 * must be among the room's open levels; a password room ("1") asks for its password (showDialog) unless its password levels
 * leave the language out; an open room is entered at once (callback.onFinish).
 */
public class PasswordChecker {

    public static void check(Context context, ChatRoomInfo room, PasswordCallback callback, Runnable showDialog) {
        String language = AppConfig.LANGUAGE.get(context);
        // Membership is an exact match on the split parts: "a|b" admits "b" but not "ab". A null
        // open level refuses everyone.
        if (room.getOpenLevel() == null || !Arrays.asList(room.getOpenLevel().split("\\|")).contains(language)) {
            ToastUtils.show(R.string.chat_room_denied_entering, context);
        } else if (!"1".equals(room.getRoomPassword())) {
            if (callback != null) callback.onFinish();
        } else if (room.getPasswordLevel() == null || Arrays.asList(room.getPasswordLevel().split("\\|")).contains(language)) {
            showDialog.run();
        } else {
            ToastUtils.show(R.string.chat_room_denied_entering, context);
        }
    }
}
