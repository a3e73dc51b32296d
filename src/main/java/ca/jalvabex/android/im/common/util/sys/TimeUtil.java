package ca.jalvabex.android.im.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** "HH:mm" of the time, with the date in front ("MM-dd HH:mm") when withDate or not today. */
    public static String getDeliveryTimeShowString(long time, boolean withDate) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(time));
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String pattern = withDate || !day.equals(today) ? "MM-dd HH:mm" : "HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm" of the time. */
    public static String getDateString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
