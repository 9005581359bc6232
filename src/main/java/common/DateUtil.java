package common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day dates as "yyyy-MM-dd" text in the device's time zone.
 */
public class DateUtil {
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String formatDate(long millis) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    public static String formatMillis(long millis) {
        return formatDate(millis);
    }

    public static int parseYear(String date) {
        return field(date, Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int parseMonth(String date) {
        return field(date, Calendar.MONTH) + 1;
    }

    public static int parseDay(String date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    /** Days before the date in its week, counting from Sunday: 0 for a Sunday, 6 for a Saturday. */
    public static int getWeekday(String date) {
        return field(date, Calendar.DAY_OF_WEEK) - 1;
    }

    /** Days in the month (1 to 12) of the year; month 0 is the December before. */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** -1 for a null or unreadable date. */
    private static int field(String date, int field) {
        if (date == null) {
            return -1;
        }
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).parse(date.trim()));
            return c.get(field);
        } catch (ParseException e) {
            return -1;
        }
    }
}
