/*
 * Converts between Date, epoch milliseconds and strings using the four pattern constants, and
 * renders durations as mm:ss. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between calls or threads.
 */
package com.fy.xqwk.main.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String F19 = "yyyy-MM-dd HH:mm:ss";
    public static String F17 = "yyyyMMddHHmmssSSS";
    public static String F14 = "yyyyMMddHHmmss";
    public static String F8 = "yyyyMMdd";

    public static String dateToString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String format(long t) {
        return dateToString(new Date(t), DateUtils.F19);
    }

    public static String getCurrenTime(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }

    /**
     * Returns null instead of throwing when source does not match format; parseDateString relies
     * on that null.
     */
    public static Date parseDate(String source, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(source);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * Chooses the pattern by length alone: 8 characters uses F8, 19 uses F19 and 14 uses F14. Any
     * other length returns null without parsing, and a null source throws NullPointerException.
     */
    public static Date parseDate(String source) {
        return source.length() == F8.length() ? parseDate(source, F8) :
                (source.length() == F19.length() ? parseDate(source, F19) :
                        (source.length() == F14
                                .length() ? parseDate(source, F14) : null));
    }

    public static String parseDateString(String source, String sf, String tf) {
        Date date = DateUtils.parseDate(source, sf);
        // When parsing with sf fails, the input comes back unchanged rather than null.
        return date != null ? DateUtils.dateToString(date, tf) : source;
    }


    public static String formatSecondTime(int millisecond) {
        String s;
        if (millisecond == 0) {
            s = "00:00";
        } else {
            // Minutes wrap at 60 and hours are dropped: 3,725,000 ms gives 3725 s, m = 62 % 60 = 2
            // and second = 5, so the result is "02:05".
            int seconds = millisecond / 1000;
            int m = seconds / 60 % 60;
            int second = seconds % 60;
            s = (m > 9 ? m : "0" + m) + ":" + (second > 9 ? second : "0" + second);
        }
        return s;
    }

    public static String formatIntTime(int seconds) {
        String s;
        if (seconds == 0) {
            s = "00:00";
        } else {
            int m = seconds / 60 % 60;
            int second = seconds % 60;
            s = (m > 9 ? m : "0" + m) + ":" + (second > 9 ? second : "0" + second);
        }
        return s;
    }
}
