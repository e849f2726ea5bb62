package com.bravitor.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The rush items' times, all in seconds: dates are "yyyy-MM-dd HH:mm:ss", Beijing time.
 */
public class TimeUtil {

    /** The date as seconds since 1970, or 0 when it can't be read. */
    public static long toTimestamp(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        try {
            return format.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A rush's length, qiang_sort hours, in seconds (the unit of the other times). */
    public static long sortToSeconds(String qiangSort) {
        return Long.parseLong(qiangSort.trim()) * 3600;
    }
}
