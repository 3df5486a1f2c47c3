package com.quasaro.boot.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times, which are Unix times in seconds given as text ("1546300800").
 * A missing or non-numeric time gives "".
 */
public class DateUtils {

    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** "2019-01-01 08:00" */
    public static String timedate(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** "2019年01月01日 08:00" */
    public static String timet(String seconds) {
        return format(seconds, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * "2019年01月01日 08:00"; its first 11 characters are the day, which the record lists compare.
     * A missing time counts as 0 so the result always has that length.
     */
    public static String timethis(String seconds) {
        String s = format(seconds, "yyyy年MM月dd日 HH:mm");
        return s.isEmpty() ? format("0", "yyyy年MM月dd日 HH:mm") : s;
    }

    /** "2019-01-01" */
    public static String timeStamp2Date(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /** The weekday of a "yyyy-MM-dd" date: "星期二". */
    public static String changeweekOne(String date) {
        if (StringUtils.isEmpty(date)) return "";
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /** "08:00" */
    public static String timeMinutes(String seconds) {
        return format(seconds, "HH:mm");
    }

    /** "01-01" */
    public static String timeMouth(String seconds) {
        return format(seconds, "MM-dd");
    }

    /** "2019/01/01 08:00" */
    public static String timeslash(String seconds) {
        return format(seconds, "yyyy/MM/dd HH:mm");
    }

    /** "2019-01-01 08:00" from a Unix time in seconds. */
    public static String timesecond(int seconds) {
        return format(String.valueOf(seconds), "yyyy-MM-dd HH:mm");
    }

    /**
     * A remaining time as "1天2小时3分" (leading zero units left out, at least "0分"). The callers
     * pass it in milliseconds.
     */
    public static String secondtotime(int millis) {
        long minutes = Math.max(0, millis) / 60000L;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (days > 0 || hours > 0) sb.append(hours).append("小时");
        sb.append(minutes % 60).append("分");
        return sb.toString();
    }

    /** Whether the time (in milliseconds) lies in the current calendar month. */
    public static boolean isThisMonth(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    private static String format(String seconds, String pattern) {
        if (StringUtils.isEmpty(seconds)) return "";
        try {
            long millis = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
