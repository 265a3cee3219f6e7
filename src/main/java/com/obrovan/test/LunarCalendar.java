/*
 * Works out once, at construction, which lunar year a Gregorian date belongs to by comparing its
 * month and day with that year's new-year date.
 */
package com.obrovan.test;

import java.util.Calendar;

/**
 * The Chinese lunar year of a date: the year changes at the lunar new year (table for 2000-2040,
 * Feb 4 outside it).
 */
public class LunarCalendar {
    // lunar new year of 2000..2040 as month * 100 + day
    private static final int[] NEW_YEAR = {205, 124, 212, 201, 122, 209, 129, 218, 207, 126, 214, 203, 123, 210, 131, 219,
            208, 128, 216, 205, 125, 212, 201, 122, 210, 129, 217, 206, 126, 213, 203, 123, 211, 131, 219, 208, 128, 215,
            204, 124, 212};
    private final int year;

    public LunarCalendar(Calendar calendar) {
        int y = calendar.get(Calendar.YEAR);
        int i = y - 2000;
        int newYear = i >= 0 && i < NEW_YEAR.length ? NEW_YEAR[i] : 204;
        // Calendar.MONTH counts from 0, hence the +1; 20 January 2000 gives md 120, which is below
        // that year's entry 205, so the year becomes 1999, while 1 March gives 301 and keeps 2000.
        int md = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        year = md < newYear ? y - 1 : y;
    }

    public int getYear() {
        return year;
    }
}
