package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Small stand-in for the IM SDK (not the SDK): the time shown on a conversation row. */
public class RongDateUtils {
    public static String getConversationListFormatDate(long time, Context context) {
        if (time <= 0) return "";
        String pattern = DateUtils.isToday(time) ? "HH:mm"
                : new SimpleDateFormat("yyyy", Locale.US).format(new Date()).equals(new SimpleDateFormat("yyyy", Locale.US).format(new Date(time)))
                ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
