/*
 * Date helpers built on SimpleDateFormat and Calendar with a Chinese locale. Each call creates a
 * new formatter.
 */
package com.example.nzkjcdz.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 当前日期按 pattern 格式化，如 "yyyy"、"MM"、"dd"
     */
    public static String getSimpleDate(String pattern) {
        // Formats the current moment in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 某月最后一天，"yyyy-MM-dd"
     *
     * @param month 1-12
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so no leftover day can roll the month over. For
        // example, month 2 in a leap year yields day 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, hence month - 1.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
