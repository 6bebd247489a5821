package app.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration text. Timestamps are Unix seconds as sent by the server. The compare methods
 * return 1 when the first date is later, 2 when equal and 3 when earlier.
 */
public class DateUtil {
    public static final int LATER = 1;
    public static final int SAME = 2;
    public static final int EARLIER = 3;

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String MONTH_DAY_TIME = "MM-dd HH:mm";
    private static final String CHINESE_DATE = "yyyy年MM月dd日";
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static String formatSeconds(long seconds, String pattern) {
        return format(seconds * 1000L, pattern);
    }

    private static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    private static int compare(String first, String second, String pattern) {
        try {
            int c = parse(first, pattern).compareTo(parse(second, pattern));
            return c > 0 ? LATER : c == 0 ? SAME : EARLIER;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // ---- timestamps to text ----

    /** "2024-05-06" */
    public static String formatDate(int seconds) {
        return formatSeconds(seconds, DATE);
    }

    /** "2024.05.06" */
    public static String formatDateDots(int seconds) {
        return formatSeconds(seconds, "yyyy.MM.dd");
    }

    /** "2024-05-06 09:30" */
    public static String formatDateTimeMinute(int seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm");
    }

    /** "2024-05-06 09:30:00" */
    public static String formatDateTimeSecond(int seconds) {
        return formatSeconds(seconds, DATE_TIME);
    }

    /** "09:30" */
    public static String formatClock(int seconds) {
        return formatSeconds(seconds, "HH:mm");
    }

    /** "2024年05月06日" */
    public static String formatChineseDate(int seconds) {
        return formatSeconds(seconds, CHINESE_DATE);
    }

    /** "05-06 09:30"; the argument is a seconds timestamp as text. */
    public static String formatMonthDayTime(String seconds) {
        return formatSeconds(Long.parseLong(seconds.trim()), MONTH_DAY_TIME);
    }

    public static String nowMonthDayTime() {
        return format(System.currentTimeMillis(), MONTH_DAY_TIME);
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Today moved by the given number of days, as "yyyy-MM-dd". */
    public static String formatDayOffset(int days) {
        return format(dayOffsetMillis(days), DATE);
    }

    /** A "yyyy-MM-dd" date moved by the given number of days; the text unchanged when it isn't one. */
    public static String offsetDate(String date, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse(date, DATE));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format(calendar.getTimeInMillis(), DATE);
        } catch (ParseException e) {
            return date;
        }
    }

    public static long dayOffsetMillis(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    // ---- durations (seconds) ----

    /** "1小时2分3秒", leaving out zero parts; 0 gives "". */
    public static String formatDurationChinese(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("小时");
        }
        if (m > 0) {
            sb.append(m).append("分");
        }
        if (s > 0) {
            sb.append(s).append("秒");
        }
        return sb.toString();
    }

    /** Player position: "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatDuration(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** Hours with one decimal, e.g. "1.5". */
    public static String formatHoursNumber(int seconds) {
        return String.format(Locale.CHINA, "%.1f", seconds / 3600f);
    }

    /** "1.5小时" */
    public static String formatHours(int seconds) {
        return formatHoursNumber(seconds) + "小时";
    }

    /** Whole minutes. */
    public static String formatMinutes(int seconds) {
        return String.valueOf(toMinutes(seconds));
    }

    public static int toMinutes(int seconds) {
        return seconds / 60;
    }

    // ---- comparisons ----

    public static boolean isToday(int seconds) {
        return formatDate(seconds).equals(format(System.currentTimeMillis(), DATE));
    }

    /** For text made by formatChineseDate. */
    public static boolean isTodayChinese(String chineseDate) {
        return format(System.currentTimeMillis(), CHINESE_DATE).equals(chineseDate);
    }

    public static boolean isSameYear(int year) {
        return Calendar.getInstance().get(Calendar.YEAR) == year;
    }

    /** Whether the timestamp, read at the precision of the pattern, is before now. */
    public static boolean isBeforeNow(int seconds, String pattern) {
        return compare(formatSeconds(seconds, pattern), format(System.currentTimeMillis(), pattern), pattern) == EARLIER;
    }

    /** Compares two "yyyy-MM-dd" dates. */
    public static int compareDate(String first, String second) {
        return compare(first, second, DATE);
    }

    /** Compares two "yyyy-MM-dd HH:mm:ss" times. */
    public static int compareDates(String first, String second) {
        return compare(first, second, DATE_TIME);
    }

    public static String compareDateTime(String first, String second) {
        return String.valueOf(compare(first, second, DATE_TIME));
    }

    /** Compares two "MM-dd HH:mm" times. */
    public static String compareMonthDayTime(String first, String second) {
        return String.valueOf(compare(first, second, MONTH_DAY_TIME));
    }

    /** Minutes from the first to the second "yyyy-MM-dd HH:mm:ss" time. */
    public static long minutesBetween(String from, String to) throws ParseException {
        return (parse(to, DATE_TIME).getTime() - parse(from, DATE_TIME).getTime()) / 60000L;
    }

    /** Calendar days from the first to the second "yyyy-MM-dd" date. */
    public static int daysBetween(String from, String to) throws ParseException {
        long diff = parse(to, DATE).getTime() - parse(from, DATE).getTime();
        return (int) Math.round(diff / 86400000.0);
    }

    /** Splits "2024年05月06日" into {"05月06日", "星期一"}. */
    public static String[] splitChineseDate(String chineseDate) throws ParseException {
        Date date = parse(chineseDate, CHINESE_DATE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new String[]{format(date.getTime(), "MM月dd日"), WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]};
    }

    public static void logTimeSpan(int fromSeconds, int toSeconds) {
        Log.d("DateUtil", "time span: " + (toSeconds - fromSeconds) / 60 + " min");
    }
}
