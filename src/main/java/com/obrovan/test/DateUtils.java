/*
 * Static helpers that format and parse dates with the default locale, and produce Calendar bounds
 * for query ranges in the device time zone. Every range helper starts from dayStart, today shifted
 * and set to midnight; end helpers pass a day to dayEnd for its last millisecond. Week bounds come
 * from getThisWeekStart.
 */
package com.obrovan.test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting and the start/end of the common query ranges (a week starts on Monday; a start is
 * at 00:00:00, an end at 23:59:59).
 */
public class DateUtils {

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat on each call, because that class is not safe to share between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Null when the text does not match the pattern. */
    public static Date parse(String text, String pattern) {
        try {
            // SimpleDateFormat.parse reads from the start and may ignore trailing text, so
            // "2024-01-05xyz" still parses with "yyyy-MM-dd".
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The device time zone id, e.g. "Asia/Shanghai". */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    private static Calendar dayStart(int dayOffset) {
        Calendar c = Calendar.getInstance();
        // Shifting before zeroing the time lets add roll across month and year ends, for example
        // Jan 1 minus 1 becomes Dec 31.
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar dayEnd(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        // Milliseconds go to 999 as well, so the end includes the whole final second.
        c.set(Calendar.MILLISECOND, 999);
        return c;
    }

    public static Calendar getYesterday() {
        return dayStart(-1);
    }

    /** Seven days ago, at the start of that day. */
    public static Calendar getWeekAgo() {
        return dayStart(-7);
    }

    /** One month ago, at the start of that day. */
    public static Calendar getMonthAgo() {
        Calendar c = dayStart(0);
        // Calendar clamps to the month's length: Mar 31 minus one month becomes Feb 28, or Feb 29
        // in a leap year.
        c.add(Calendar.MONTH, -1);
        return c;
    }

    public static Calendar getThisWeekStart() {
        Calendar c = dayStart(0);
        // Days back to Monday: DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday gives
        // (2+5)%7=0, Wednesday (4+5)%7=2 and Sunday (1+5)%7=6.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c;
    }

    public static Calendar getThisWeekEnd() {
        Calendar c = getThisWeekStart();
        // Monday plus 6 is Sunday, which is then pushed to 23:59:59.999.
        c.add(Calendar.DAY_OF_MONTH, 6);
        return dayEnd(c);
    }

    public static Calendar getLastWeekStart() {
        Calendar c = getThisWeekStart();
        c.add(Calendar.DAY_OF_MONTH, -7);
        return c;
    }

    public static Calendar getLastWeekEnd() {
        Calendar c = getThisWeekStart();
        // The day before this Monday is last Sunday, the end of last week.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return dayEnd(c);
    }

    public static Calendar getThisMonthStart() {
        Calendar c = dayStart(0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c;
    }

    public static Calendar getLastMonthStart() {
        Calendar c = getThisMonthStart();
        c.add(Calendar.MONTH, -1);
        return c;
    }

    public static Calendar getLastMonthEnd() {
        Calendar c = getThisMonthStart();
        // The first of this month minus one day is the last day of last month, whatever that
        // month's length.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return dayEnd(c);
    }
}
