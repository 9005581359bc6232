package common;

public class DateUtils {

    public static boolean isSameDay(long millis1, long millis2) {
        return DateUtil.formatDate(millis1).equals(DateUtil.formatDate(millis2));
    }
}
