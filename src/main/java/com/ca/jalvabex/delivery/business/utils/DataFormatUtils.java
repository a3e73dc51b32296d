/*
 * Static helpers that turn loosely typed values into int, long or String, and that move time
 * strings and epoch milliseconds between time zones with SimpleDateFormat. Each call builds its
 * own formatter, so no formatter state is shared between calls or threads. The HH:mm conversions
 * parse a time with no day part, so SimpleDateFormat places it on 1 January 1970 and applies the
 * zone offset in force on that date.
 */
package com.ca.jalvabex.delivery.business.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DataFormatUtils {

    private static final String TIME_FORMAT = "HH:mm";
    /**
     * Returned by objectToInt and objectToLong when the input is null.
     */
    public static final int NULL_INT = -1;

    private DataFormatUtils() {

    }

    public static int objectToInt(Object object) {
        if (object != null) {
            // Parsing goes through double so decimal text works: "3.9" becomes 3, truncated toward
            // zero, and text that is not a number throws NumberFormatException.
            return Double.valueOf(Double.parseDouble(object.toString())).intValue();
        }
        return NULL_INT;
    }

    public static String objectToString(Object object) {
        if (object != null) {
            return object.toString();
        }
        return null;
    }

    public static long objectToLong(Object object) {
        if (object != null) {
            return Double.valueOf(Double.parseDouble(object.toString())).longValue();
        }
        return NULL_INT;
    }

    /**
     * 将utc转换成使用者手机 系统时区的时间
     *
     * @param date utc 时间
     */
    public static String convertUtcTime(String date) {
        // Input and output both use HH:mm, so "08:30" on a device in UTC+8 gives "16:30", and text
        // that does not parse comes back unchanged.
        return uTCStringToLocal(TIME_FORMAT, TIME_FORMAT, date);
    }

    public static String formatTotalTime(long totalTime) {
        Date dt = new Date(totalTime);
        // Formats in the default time zone, so 0 on a device in UTC gives "1970-01-01 00:00".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.getDefault());
        return formatter.format(dt);
    }

    /**
     * 时间字符串传入 第一个时区 时间需要 使用第二个时区 显示
     *
     * @param dateStr      出发地时间
     * @param timezone1    出发地时区
     * @param localtimezon 使用者时区
     * @return 使用者时区时间
     */
    public static String formatToDateUseTimezone(String dateStr,
                                                 String timezone1, String localtimezon) {
        String time = "";
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone(timezone1));
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns the empty string, not the input.
            return time;
        }
        SimpleDateFormat mFormat = new SimpleDateFormat(TIME_FORMAT);
        // For example, "10:00" read in GMT+2 and written in GMT+8 gives "16:00".
        mFormat.setTimeZone(TimeZone.getTimeZone(localtimezon));
        time = mFormat.format(date);
        return time;
    }

    public static String uTCStampToLocal(String dateFomratOutPut, long datesToConvert) {
        Date date = new Date(datesToConvert);
        SimpleDateFormat outputFormat = new SimpleDateFormat(dateFomratOutPut);
        outputFormat.setTimeZone(TimeZone.getDefault());
        return outputFormat.format(date);
    }

    /**
     * 字符串格式的UTC 时间，转成本地时区实践
     *
     * @param dateFormatInPut  输入的 UTC 格式
     * @param dateFomratOutPut 输出的 格式
     * @param datesToConvert   需要转换的日期字符串
     * @return 返回本地时区的 日期字符串，解析失败时返回原字符串
     */

    public static String uTCStringToLocal(String dateFormatInPut, String dateFomratOutPut, String datesToConvert) {
        SimpleDateFormat oringnalFormat = new SimpleDateFormat(dateFormatInPut);
        oringnalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat targetFormat = new SimpleDateFormat(dateFomratOutPut);
        targetFormat.setTimeZone(TimeZone.getDefault());

        String result = datesToConvert;
        try {
            result = targetFormat.format(oringnalFormat.parse(datesToConvert));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

}
