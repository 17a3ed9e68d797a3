/*
 * Converts between epoch-millisecond timestamps, Date and Calendar objects, and text in many
 * date-time patterns, and turns durations, relative-day labels and byte counts into display
 * strings. Formatting and parsing go through SimpleDateFormat, either the shared static instances
 * declared at the top or a fresh instance built inside each call. Shorter overloads fill in a
 * default (FORMAT_DEFAULT, null or an empty pattern) and delegate to the fuller ones. Most parsing
 * helpers catch the failure, print the stack trace and return null, 0, an empty string or the
 * input unchanged, while the parse*, dateToStamp*, time2timestamp* and dateToFormat methods let
 * the exception reach the caller. Calendar fields are read in the device's default time zone, and
 * only the dateToGMTString chain sets an explicit zone.
 */
package com.lormetix.voicecalculator.common.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every member is static except getWeek and getDayDiff, which need an instance to be called.
 */
public class TimeUtil {

    /**
     * 标准日期格式
     */
    public static final String FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Codes returned by JudgmentDay. The first three equal the day-of-year offset they stand for,
     * so a computed difference can be compared with them directly. OTHER_DAY is far outside the
     * -1..1 range and cannot be mistaken for an offset.
     */
    public static final int TODAY = 0;
    public static final int YESTERDY = -1;
    public static final int TOMORROWDAT = 1;
    public static final int OTHER_DAY = 10000;

    /**
     * Shared formatters are built once at class load with the default locale and time zone. The
     * methods below reuse them rather than creating a new SimpleDateFormat on every call.
     */
    private static final SimpleDateFormat datetimeFormatEllip = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat datetimeFormat2 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    public static final SimpleDateFormat datetimeFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy.MM.dd");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Used by both transFormTime4 overloads.
     */
    public static final SimpleDateFormat dateFormat3 = new SimpleDateFormat("MM月dd日 HH:mm");
    private static final SimpleDateFormat dateFormat5 = new SimpleDateFormat("yyyy年 MM月dd日");
    public static final SimpleDateFormat dateFormat6 = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat dateFormat7 = new SimpleDateFormat("M月d日 HH:mm");

    /**
     * Used only by transFormTime8.
     */
    private static final SimpleDateFormat dateFormat8 = new SimpleDateFormat("yyyy年 MM月dd日 HH:mm");

    /**
     * 单位：分钟
     */
    private static long VALUE_MINUTE = 1000 * 60;

    /**
     * 单位：小时
     */
    private static long VALUE_HOUR = VALUE_MINUTE * 60;
    /**
     * 单位：天
     */
    private static long VALUE_DAY = VALUE_HOUR * 24;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. Sunday, which is DAY_OF_WEEK 1, maps to index 0
     * and Saturday (7) maps to index 6.
     */
    private static final String[] weekArray = {"星期日", "星期一", "星期二",
            "星期三", "星期四", "星期五", "星期六"};


    /**
     * HOUR and MIN are the unit suffixes that parseSecond appends.
     */
    public static final String YEAR = "年";
    public static final String HOUR = "时";
    public static final String MIN = "分";

    /**
     * Delegates with needHour set to true, so the hour part is dropped when it is zero.
     */
    public static String time2String(long time) {
        return time2String(time, true);
    }

    /**
     * Takes milliseconds and splits the whole seconds into h/m/s, without wrapping hours at 24.
     * With needHour true and under an hour it returns MM:SS, e.g. 65000 ms gives "01:05". From one
     * hour up it returns H:MM:SS, e.g. 3725000 ms gives 3725 s, then 1 h 2 m 5 s, and "1:02:05".
     * With needHour false it always returns H:MM:SS, so 65000 ms gives "0:01:05".
     */
    public static String time2String(long time, boolean needHour) {
        // Integer division drops the milliseconds, so any input under 1000 ms becomes 0 and takes
        // the "00:00" branch.
        time = time / 1000;
        if(time <= 0){
            return "00:00";
        }
        long second = time % 60;
        long minute = time / 60 % 60;
        long hour = time/3600;
        if (needHour){
        if(hour > 0){
            return String.format("%d:%02d:%02d", hour,minute,second);
        }
            return String.format("%02d:%02d", minute,second);
        }else {
            return String.format("%d:%02d:%02d", hour,minute,second);
        }
    }

    /**
     * Same split as time2String, written with Chinese unit words after a leading total marker. The
     * hour part appears only when it is nonzero, e.g. 3725000 ms gives 1 hour, 2 minutes and 5
     * seconds. Input under one second, including zero or negative values, returns the
     * zero-minutes-zero-seconds text.
     */
    public static String time2StringLive(long time) {
        time = time / 1000;
        if(time <= 0){
            return "共0分钟0秒";
        }
        long second = time % 60;
        long minute = time / 60 % 60;
        long hour = time/3600;
        if(hour > 0){
            return "共"+hour + "小时" + minute + "分钟" + second + "秒";
        }
        return "共"+ minute + "分钟" + second + "秒";
    }

    /**
     * 获取当前日期 yyyy-MM-dd
     *
     * @return
     */
    public static String getCurrentDate() {
        // Formats the current moment with the shared yyyy-MM-dd formatter.
        return dateFormat.format(new Date());
    }

    /**
     * Returns a ten-digit string with hour resolution, built with a fresh formatter that has no
     * separators.
     */
    public static String getCurrentDateFormat() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHH");
        return timeFormat.format(new Date());
    }

    /**
     * The pattern comes from the caller, and an invalid pattern makes the constructor throw
     * IllegalArgumentException. The long is accepted because DateFormat.format(Object) treats a
     * Number as epoch milliseconds.
     */
    public static String time2String(String format, long time) {
        SimpleDateFormat FORMAT = new SimpleDateFormat(format);
        return FORMAT.format(time);
    }

    /**
     * Same pattern as dateFormat3, but a new instance is built for each call.
     */
    public static String long2String(long time) {
        SimpleDateFormat FORMAT = new SimpleDateFormat("MM月dd日 HH:mm");
        return FORMAT.format(new Date(time));
    }


    /**
     * An empty format makes the two-argument overload fall back to FORMAT_DEFAULT.
     */
    static public Date str2Date(String str) {
        return str2Date(str, "");
    }

    /**
     * 把符合日期格式的字符串转换为日期类型
     */
    static public Date str2Date(String dateStr, String format) {

        // Null or empty input returns null before any formatter is built.
        if (dateStr == null || dateStr.length() == 0) {
            return null;
        }
        // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        if (format == null || format.length() == 0) {
            format = FORMAT_DEFAULT;
        }
        Date date = null;
        // Failures are caught, whether from a bad pattern or unparseable text, and date stays
        // null. SimpleDateFormat is lenient by default, so out-of-range fields such as month 13
        // roll into the next year instead of failing.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }


    /**
     * Parses with the caller's formatter as it stands. A null string, an empty string or a null
     * formatter returns null, and so does a parse failure.
     */
    static public Date str2Date(String dateStr, SimpleDateFormat dateFormat) {

        if (dateStr == null || dateStr.length() == 0) {
            return null;
        }
        if (dateFormat == null) {
            return null;
        }

        Date date = null;
        try {
            date = dateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Passes a null format, which str2Date replaces with FORMAT_DEFAULT.
     */
    static public Calendar str2Calendar(String dateStr) {
        return str2Calendar(dateStr, null);
    }

    /**
     * 将符合日期格式的字符串转换为日历类型
     */
    static public Calendar str2Calendar(String dateStr, String format) {
        // A null date covers empty input as well as a failed parse, and both return null here.
        Date date = str2Date(dateStr, format);
        if (date == null) {
            return null;
        }

        // Calendar.getInstance uses the default zone and locale, so the fields match how the
        // string was parsed.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar;
    }

    /**
     * A null format makes the full overload use FORMAT_DEFAULT.
     */
    static public String date2Str(Calendar calendar) {
        return date2Str(calendar, null);
    }

    /**
     * 把日历转换为日期格式的字符串
     */
    static public String date2Str(Calendar calendar, String format) {
        // A null calendar returns null, so the Date overload is never called with null.
        if (calendar == null) {
            return null;
        }

        return date2Str(calendar.getTime(), format);
    }

    /**
     * An empty format selects FORMAT_DEFAULT in the full overload.
     */
    static public String date2Str(Date date) {
        return date2Str(date, "");
    }

    /**
     * 把日期转换为字符串
     */
    static public String date2Str(Date date, String format) {

        if (date == null) {
            return null;
        }

        // A null or empty pattern falls back to FORMAT_DEFAULT.
        if (format == null || format.length() == 0) {
            format = FORMAT_DEFAULT;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Uses the caller's formatter unchanged. Only the date is checked for null.
     */
    static public String date2Str(Date date, SimpleDateFormat sdf) {

        if (date == null) {
            return null;
        }
        return sdf.format(date);
    }

    /**
     * Formats now with the given pattern, or with FORMAT_DEFAULT when the pattern is null or
     * empty.
     */
    static public String getCurDateStr(String format) {
        return date2Str(Calendar.getInstance(), format);
    }

    /**
     * 获取时间 yyyy-MM-dd-HH-mm-ss
     *
     * @return
     */
    public static String getMillon(long milliseconds) {
        // Every field is separated by a dash, giving 19 characters for a four-digit year.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return format.format(milliseconds);
    }

    public static String getDay(long milliseconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(milliseconds);
    }

    /**
     * Same as getMillon with the milliseconds appended as a three-digit field.
     */
    public static String getSMillon(long milliseconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
        return format.format(milliseconds);
    }


    public static String getYYYYMillon(long milliseconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(milliseconds);
    }


    /**
     * Has no year and no separators, giving 13 digits: month, day, hour, minute, second and
     * millisecond.
     */
    public static String getSMillonKF(long milliseconds) {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmssSSS");
        return format.format(milliseconds);
    }


    /**
     * 字符串转换为日期
     *
     * @param strTime 需要格式化的字符串
     * @param formatType 格式化类型
     * @return
     */

    public static Date StringToDate(String strTime, String formatType) {
        // Only ParseException is caught. On a parse failure the method prints the stack trace and
        // returns null.
        DateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * The argument goes straight to new Date(long), so it is read as epoch milliseconds. The
     * output has a zero-padded month and day.
     */
    public static String getStandardTime(long totalSecond) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("MM月dd日");
        Date date = new Date(totalSecond);
        return simpleDate.format(date);
    }

    /**
     * Like getStandardTime: the argument is epoch milliseconds, and only the zero-padded month is
     * returned.
     */
    public static String getMM(long totalSecond) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("MM");
        Date date = new Date(totalSecond);
        return simpleDate.format(date);
    }

    /**
     * Returns zero-padded 24-hour HH:mm. getYearDayTimeString and getYearDayTimeString2 append
     * this value.
     */
    public static String getHH(long totalSecond) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");
        Date date = new Date(totalSecond);
        return simpleDate.format(date);
    }

    /**
     * Returns only the zero-padded day of the month for the epoch-millisecond argument.
     */
    public static String getDD(long totalSecond) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd");
        Date date = new Date(totalSecond);
        return simpleDate.format(date);
    }


    /**
     * 获取准确的标准时间
     */
    public static String getExactlyStandardTime(long totalSecond) {
        // The output is HH:mm, then tab-comma-tab, two spaces, the day, two spaces and the year.
        // For 09:05 on day 7 it reads "09:05\t,\t  7  " followed by the year.
        Date date = new Date(totalSecond);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The day and year come from a default-zone Calendar and are appended unpadded, unlike the
        // time part.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");
        String dateNowStr = simpleDate.format(date);
        return new StringBuffer().append(dateNowStr).append("\t,\t").append("  ").append(day)
                .append("  ").append(year).toString();
    }


    /**
     * Formats the current moment with the shared datetimeFormat.
     */
    public static String currentDatetime() {
        return datetimeFormat.format(now());
    }

    /**
     * Formats now with a formatter supplied by the caller.
     */
    public static String currentDatetime(SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(now());
    }

    public static String formatDatetime(Date date) {
        return datetimeFormat.format(date);
    }

    /**
     * Returns the current time only, as HH:mm:ss.
     */
    public static String currentTime() {
        return timeFormat.format(now());
    }

    public static String formatTime(Date date) {
        return timeFormat.format(date);
    }

    public static Date now() {
        return new Date();
    }

    /**
     * Returns a calendar for the current moment with Monday set as the first day of the week.
     * weekDay depends on this setting when it resolves DAY_OF_WEEK within the current week.
     */
    public static Calendar calendar() {
        Calendar c = GregorianCalendar.getInstance(Locale.CHINESE);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        return c;
    }

    /**
     * Fields are concatenated without zero padding, and the month gets +1 because Calendar.MONTH
     * starts at 0. At 9:05:03 the time part reads "9:5:3".
     */
    public static String getCurDateStr() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-"
                + c.get(Calendar.DAY_OF_MONTH) + "-"
                + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE)
                + ":" + c.get(Calendar.SECOND);
    }

    /**
     * Returns the current year as a decimal string.
     */
    public static String getYear() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        return c.get(Calendar.YEAR) + "";
    }

    /**
     * Returns today's day of the month, unpadded.
     */
    public static String getDay() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        return c.get(Calendar.DAY_OF_MONTH) + "";
    }

    /**
     * Returns "" if lookup fails, since the exception is caught after the initial value is set.
     */
    public static String getWeekStr() {
        String week="";
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an array
            // index from 0 to 6.
            int num = c.get(Calendar.DAY_OF_WEEK) - 1;
            week= weekArray[num];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return week;
    }

    /**
     * Returns the current epoch milliseconds.
     */
    public static long millis() {
        return System.currentTimeMillis();
    }

    /**
     * The year/month/day helpers below all read from calendar(). month() adds 1 to the zero-based
     * Calendar.MONTH.
     */
    public static int year() {
        return calendar().get(Calendar.YEAR);
    }

    public static int month() {
        return calendar().get(Calendar.MONTH) + 1;
    }

    public static int dayOfMonth() {
        return calendar().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the raw Calendar constant, Sunday = 1. The Monday first-day setting does not change
     * this numbering.
     */
    public static int dayOfWeek() {
        return calendar().get(Calendar.DAY_OF_WEEK);
    }

    public static int dayOfYear() {
        return calendar().get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isBefore(Date a, Date b) {
        return a.before(b);
    }

    public static boolean isAfter(Date a, Date b) {
        return a.after(b);
    }

    /**
     * Compares epoch milliseconds, so two dates equal to the millisecond return true.
     */
    public static boolean isEqual(Date a, Date b) {
        return a.compareTo(b) == 0;
    }

    /**
     * Both bounds are exclusive: d equal to start or to end returns false.
     */
    public static boolean between(Date d, Date start, Date end) {
        return d.before(end) && d.after(start);
    }

    /**
     * Returns 23:59:59.999 on the last day of the current month. The month is advanced to the
     * first of next month, and then a millisecond of -1 is normalized back across midnight.
     */
    public static Date lastDayOfMonth() {
        Calendar calendar = calendar();
        // The day is set to 1 before the month moves. If the current day were 31, moving into a
        // 30-day month would otherwise roll over an extra month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The lenient calendar normalizes month 12 into January of the following year, so December
        // works too.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        calendar.set(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /**
     * Returns midnight at the start of the first day of the current month.
     */
    public static Date firstDayOfMonth() {
        Calendar calendar = calendar();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Moves to the given weekday within the current Monday-to-Sunday week and keeps the current
     * time of day. Because Monday is first, sunday() returns the Sunday that ends this week, not
     * the one before it.
     */
    private static Date weekDay(int day) {
        Calendar calendar = calendar();
        calendar.set(Calendar.DAY_OF_WEEK, day);
        return calendar.getTime();
    }

    /**
     * friday, saturday and sunday return days of the current Monday-first week, at the current
     * time of day.
     */
    public static Date friday() {
        return weekDay(Calendar.FRIDAY);
    }

    public static Date saturday() {
        return weekDay(Calendar.SATURDAY);
    }

    public static Date sunday() {
        return weekDay(Calendar.SUNDAY);
    }

    /**
     * Parses with the shared yyyy-MM-dd HH:mm:ss formatter. Parse failures are thrown to the
     * caller.
     */
    public static Date parseDatetime(String datetime) throws ParseException {
        return datetimeFormat.parse(datetime);
    }

    public static Date parseDate(String date) throws ParseException {
        return dateFormat.parse(date);
    }

    public static Date parseTime(String time) throws ParseException {
        return timeFormat.parse(time);
    }

    /**
     * Clones the shared formatter so that applyPattern does not change datetimeFormat for other
     * callers. The clone keeps the shared formatter's locale and time zone.
     */
    public static Date parseDatetime(String datetime, String pattern)
            throws ParseException {
        SimpleDateFormat f = (SimpleDateFormat) datetimeFormat.clone();
        f.applyPattern(pattern);
        return f.parse(datetime);
    }


    /**
     * Picks the largest unit with at least one whole unit and drops the remainder. 86400 gives 1
     * day, 7199 gives 1 plus HOUR, 150 gives 2 plus MIN, and 59 gives 59 seconds.
     */
    public static String parseSecond(int second) {
        String text = "";
        if (second >= 86400) {
            text = second / 86400 + "天";
        } else if (second >= 3600) {
            text = second / 3600 + HOUR;
        } else if (second >= 60) {
            text = second / 60 + MIN;
        } else {
            text = second + "秒";
        }
        return text;
    }

    public static int compareDate(String d1, String d2) {
        // Builds a new formatter with the default datetime pattern for each call.
        return compareDate(d1, d2, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Returns -1, 0 or 1 by comparing epoch milliseconds. Any parse or null failure also returns
     * 0, so a failure looks the same as equal dates.
     */
    public static int compareDate(String d1, String d2, SimpleDateFormat sdf) {
        try {
            Date date1 = sdf.parse(d1);
            Date date2 = sdf.parse(d2);
            if (date1.getTime() < date2.getTime()) {
                return -1;
            } else if (date1.getTime() > date2.getTime()) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }


    /**
     * The getYear, getMonth and getDay helpers read fields in the default zone, and getMonth adds
     * 1 to the zero-based month.
     */
    public static int getYear(Date date) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        return mCalendar.get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        return mCalendar.get(Calendar.MONTH) + 1;
    }

    /**
     * WEEK_OF_YEAR depends on the default locale's first day of week and minimum days in the first
     * week.
     */
    public int getWeek(Date date) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        return mCalendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static int getDay(Date date) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        return mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Counts days inclusively from elapsed milliseconds: equal instants give 1, and 36 hours gives
     * 36/24 = 1, then +1 = 2. An end before start gives -1. Partial days are truncated, not
     * rounded to calendar days.
     */
    public long getDayDiff(Date start, Date end) {
        if (end.getTime() < start.getTime()) {
            return -1;
        } else if (end.getTime() == start.getTime()) {
            return 1;
        } else {
            return ((end.getTime() - start.getTime()) / VALUE_DAY) + 1;
        }
    }

    /**
     * Replacements are applied in sequence and are case-sensitive. Each English unit word becomes
     * its Chinese counterpart, for example MINUTE becomes the word for minute.
     */
    public static String replaceEnglish(String content) {
        return content.replace("MINUTE", "分钟")
                .replace("HOUR", "小时")
                .replace("DAY", "天")
                .replace("MONTH", "月")
                .replace("YEAR", "年")
                .replace("WEEK", "周");
    }


    /**
     * Both strings are parsed with the caller's pattern, and end minus start is turned into whole
     * days. The method returns the day count when it is at least 1. It returns 1 when the
     * truncated count is 0, which covers differences under a day either way. It returns 0 when the
     * end is a day or more earlier, or when parsing fails.
     */
    public static long dateDiff(final String startTime, final String endTime,
                                final String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff;
        try {
            // 获得两个时间的毫秒时间差异
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            // Division truncates toward zero: 30 hours gives 1, while the end being 5 hours
            // earlier gives 0 and therefore returns 1. The end being 3 days earlier gives -3 and
            // returns 0.
            long day = diff / nd;// 计算差多少天
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒
            // 输出结果
            if (day >= 1) {
                return day;
            } else {
                if (day == 0)
                    return 1;
                else
                    return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 20170710格式转7月10日
     *
     * @return
     */
    public static String strToDateFormat(String dataStr) {
        // 首先把字符串转成 yyyyMMdd 的Date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects out-of-range fields, such as month 13, that lenient parsing would
        // roll over. Any failure leaves the result as "".
        sdf.setLenient(false);
        Date date = new Date();
        String showDateStr = "";
        try {
            date = sdf.parse(dataStr);
            // 把Date 转换为需要显示的格式
            SimpleDateFormat showDateFormat = new SimpleDateFormat("M月dd日");
            showDateStr = showDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return showDateStr;
    }

    /**
     * @Title: jsonToTimeInMillis
     * @Description: 解析 yyyy-MM-dd 格式的时间为毫秒时间戳
     * @param dt
     * @return
     */
    public static Long jsonToTimeInMillis(String dt) {
        // Returns 0 when parsing fails. On success the value is midnight of that day in the
        // default zone.
        Long sl = 0l;
        Date d2 = new Date();
        try {
            d2 = dateFormat.parse(dt);
            sl = d2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sl;
    }


    /**
     * Minutes are not wrapped at 60: 3725000 ms gives 3725 s, then 62 minutes and 5 seconds, and
     * "62:05". Fields under 10 get one leading zero.
     */
    public static String convertLongToMinutesSeconds(long value) {
        value = value / 1000;//传入的是毫秒
        long minutes = value / 60; //得到分钟
        long seconds = value % 60;  //秒
        String minutesString = minutes + "";
        String secondsString = seconds + ""; //显示秒
        if (seconds < 10) {
            secondsString = "0" + seconds;  //十位补一个0
        }
        if (minutes < 10) {
            minutesString = "0" + minutes;  //分钟也是
        }

        return minutesString + ":" + secondsString;
    }

    /**
     * Parses HH:mm:ss with the shared formatter, so the date fields take the formatter's epoch
     * defaults. On failure it returns the current moment from the initial new Date().
     */
    public static Date jsonToAmOrPm(String dt) {
        Date d2 = new Date();
        try {
            d2 = timeFormat.parse(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d2;
    }

    /**
     * Uses HOUR_OF_DAY, so the result is in the range 0–23.
     */
    public static int getHour(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MINUTE);
    }


    /**
     * Takes a count of seconds and zero-pads minutes and seconds. Examples: 5 gives "00:00:05",
     * 125 gives 2 m 5 s and "00:02:05", and 3725 gives 1 h 2 m 5 s and "01:02:05". Hours are not
     * wrapped at 24, and from 10 upward they are written unpadded.
     */
    public static String getTime(final int second) {
        try {
            if (second < 10) {
                return "00:00:0" + second;
            }
            if (second < 60) {
                return "00:00:" + second;
            }
            if (second < 3600) {
                int mMinute = second / 60; // 分钟
                int mSecond = second - mMinute * 60; // 秒
                if (mMinute < 10) {
                    if (mSecond < 10) {
                        return "00:0" + mMinute + ":0" + mSecond;
                    } else {
                        return "00:0" + mMinute + ":" + mSecond;
                    }
                } else {
                    if (mSecond < 10) {
                        return "00:" + mMinute + ":0" + mSecond;
                    } else {
                        return "00:" + mMinute + ":" + mSecond;
                    }
                }
            } else {
                // Each field is taken from the remainder left by the larger one: minutes from what
                // is left after whole hours, seconds from what is left after minutes.
                int hour = second / 3600; // 小时
                int mMinute = (second - hour * 3600) / 60; // 分钟
                int mSecond = (second - hour * 3600) - mMinute * 60; // 秒
                if (hour < 10) {
                    if (mMinute < 10) {
                        if (mSecond < 10) {
                            return "0" + hour + ":0" + mMinute + ":0"
                                    + mSecond;
                        } else {
                            return "0" + hour + ":0" + mMinute + ":"
                                    + mSecond;
                        }
                    } else {
                        if (mSecond < 10) {
                            return "0" + hour + ":" + mMinute + ":0" + mSecond;
                        } else {
                            return "0" + hour + ":" + mMinute + ":" + mSecond;
                        }
                    }
                } else {
                    if (mMinute < 10) {
                        if (mSecond < 10) {
                            return hour + ":0" + mMinute + ":0" + mSecond;
                        } else {
                            return hour + ":0" + mMinute + ":"
                                    + mSecond;
                        }
                    } else {
                        if (mSecond < 10) {
                            return hour + ":" + mMinute + ":0"
                                    + mSecond;
                        } else {
                            return hour + ":" + mMinute + ":"
                                    + mSecond;
                        }
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 从”00:21:42"或"03:21"转为秒
     *
     * @param time
     * @return sum
     */
    public static long formatTurnSecond(String time) {
        // Input of exactly five characters is read as minutes:seconds, e.g. "03:21" gives 3*60+21
        // = 201. Anything else is split at its first two colons as hours:minutes:seconds, e.g.
        // "00:21:42" gives 1260+42 = 1302. Any exception is swallowed, leaving 0.
        long sum = 0;
        try {
            if (!TextUtils.isEmpty(time)) {
                int s = 0;
                int f = 0;
                int m = 0;
                if (time.length() == 5) {
                    int one = time.indexOf(":");
                    m = Integer.parseInt(time.substring(0, one));
                    s = Integer.parseInt(time.substring(one + 1, time.length()));
                    sum = sum + m * 60 + s;
                } else {
                    int one = time.indexOf(":");
                    int to = time.indexOf(":", one + 1);
                    f = Integer.parseInt(time.substring(0, one));
                    m = Integer.parseInt(time.substring(one + 1, to));
                    s = Integer.parseInt(time.substring(to + 1));
                    sum = sum + f * 60 * 60 + m * 60 + s;
                }
            }
        } catch (Exception e) {
        }
        return sum;
    }

    /**
     * 从”00:21:42"或"03:21"转为秒
     *
     * @param time
     * @return sum
     */
    public static long formatTurnSecond2(String time) {
        long sum = 0;
        try {
            if (!TextUtils.isEmpty(time)) {
                int s = 0;
                int f = 0;
                int m = 0;
                if (time.length() == 5) {
                    int one = time.indexOf(":");
                    m = Integer.parseInt(time.substring(0, one));
                    s = Integer.parseInt(time.substring(one + 1, time.length()));
                    sum = sum + m * 60 + s;
                } else if (time.length() >= 6 && time.length() - time.replace(":", "").length() == 1) {
                    int one = time.indexOf(":");
                    m = Integer.parseInt(time.substring(0, one));
                    s = Integer.parseInt(time.substring(one + 1, time.length()));
                    sum = sum + m * 60 + s;
                } else {
                    int one = time.indexOf(":");
                    int to = time.indexOf(":", one + 1);
                    f = Integer.parseInt(time.substring(0, one));
                    m = Integer.parseInt(time.substring(one + 1, to));
                    s = Integer.parseInt(time.substring(to + 1));
                    sum = sum + f * 60 * 60 + m * 60 + s;
                }
            }
        } catch (Exception e) {
        }
        return sum;
    }


    /**
     * Parses yyyy-MM-dd, and a bad input throws ParseException. The offset is the date's
     * day-of-year minus today's, so -1 means yesterday. Dates in another year, including across a
     * year boundary, return OTHER_DAY, as does any offset outside -1..1.
     */
    public static int JudgmentDay(String dt) throws ParseException {
        Calendar calendase = Calendar.getInstance();
        calendase.setTime(new Date(System.currentTimeMillis()));

        Calendar dataDB = Calendar.getInstance();
        dataDB.setTime(dateFormat.parse(dt));

        if (dataDB.get(Calendar.YEAR) == calendase.get(Calendar.YEAR)) {
            int diff = dataDB.get(Calendar.DAY_OF_YEAR) - calendase.get(Calendar.DAY_OF_YEAR);
            if (diff == YESTERDY) {
                return YESTERDY;
            }
            if (diff == TODAY) {
                return TODAY;
            }
            if (diff == TOMORROWDAT) {
                return TOMORROWDAT;
            }
        }
        return OTHER_DAY;
    }

    /**
     *
     * @Title: isToday
     * @Description: 判断是否是今天。
     * @param dt
     * @return
     */
    public static boolean isToday(long dt) {
        try {
            Calendar calendase = Calendar.getInstance();
            calendase.setTime(new Date(System.currentTimeMillis()));

            Calendar dataDB = Calendar.getInstance();
            dataDB.setTime(new Date(dt));

            int diff = dataDB.get(Calendar.DAY_OF_YEAR) - calendase.get(Calendar.DAY_OF_YEAR);
            return diff == TODAY && dataDB.get(Calendar.YEAR) == calendase.get(Calendar.YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 时间转为时间戳
     *
     * @param s
     * @return
     * @throws ParseException
     */
    public static long dateToStamp(String s) throws ParseException {
        // Parses a twelve-digit yyyyMMddHHmm string. Null or empty input returns 0, and a parse
        // failure is thrown to the caller.
        if (!TextUtils.isEmpty(s)) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmm");
            return timeFormat.parse(s).getTime();
        }
        return 0;
    }


    /**
     *
     * @Title: getWatchCurrTime
     * @Description: 秒数转为时间 HH:mm:ss
     * @param currTime
     * @return
     */
    public static String getWatchCurrTime(String currTime) {

        // The input is a decimal count of seconds. A non-numeric value makes Long.parseLong throw
        // NumberFormatException. Null or empty input returns "".
        if (!TextUtils.isEmpty(currTime)) {
            long mLongTime = Long.parseLong(currTime);
            StringBuffer mStringBuffer = new StringBuffer();
            // (1000*3600)/1000 is 3600 and (1000*60)/1000 is 60. So "3725" gives hour 1, minute
            // 125/60 = 2 and second 5, written as "01:02:05". Hours are not wrapped at 24.
            long hour = mLongTime / ((1000 * 3600) / 1000);
            mStringBuffer.append(hour < 10 ? ("0" + hour) : ("" + hour)).append(":");

            long minute = (mLongTime % ((1000 * 3600) / 1000)) / (1000 * 60 / 1000);
            mStringBuffer.append(minute < 10 ? ("0" + minute) : ("" + minute)).append(":");

            long second = (mLongTime % ((1000 * 3600) / 1000)) % (1000 * 60 / 1000);
            mStringBuffer.append(second < 10 ? ("0" + second) : ("" + second));
            return mStringBuffer.toString();
        } else {
            return "";
        }

    }


    /**
     * Reformats yyyy-MM-dd HH:mm:ss as yyyy/MM/dd. On any failure, including null input, the
     * original string is returned.
     */
    public static String transFormTime(String timeStr) {
        String trans = timeStr;
        try {
            Date date = datetimeFormat.parse(timeStr);
            trans = datetimeFormatEllip.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trans;
    }

    /**
     * A null formatter returns the input unchanged, and so does a parse failure.
     */
    public static String transFormTime(String timeStr, SimpleDateFormat oldFormat, SimpleDateFormat newFormat) {
        String trans = timeStr;
        if (oldFormat == null || newFormat == null) {
            return trans;
        }

        try {
            Date date = oldFormat.parse(timeStr);
            trans = newFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trans;
    }

    /**
     * @return java.lang.String
     * @Description 格式化时间  11月23日 20:25 格式
     */
    public static String transFormTime4(String timeStr) {
        // Reformats the default datetime text with dateFormat3, or returns the input unchanged
        // when parsing fails.
        String trans = timeStr;
        try {
            Date date = datetimeFormat.parse(timeStr);
            trans = dateFormat3.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trans;
    }

    /**
     * @return java.lang.String
     * @Description 格式化时间  11月23日 20:25 格式
     */
    public static String transFormTime4(long timeStamp) {
        // The timestamp overloads transFormTime4, transFormTime6, transFormTime7 and
        // transFormTime8 format epoch milliseconds with the shared formatter named by their
        // suffix.
        Date date = new Date(timeStamp);
        return dateFormat3.format(date);
    }

    /**
     * @return java.lang.String
     * @Description 格式化时间 2018年 11月09日 18:00  格式
     */
    public static String transFormTime8(long timeStamp) {
        Date date = new Date(timeStamp);
        return dateFormat8.format(date);
    }

    /**
     * @return java.lang.String
     * @Description 格式化时间  20:25 格式
     */
    public static String transFormTime6(long timeStamp) {
        Date date = new Date(timeStamp);
        return dateFormat6.format(date);
    }

    /**
     * @return java.lang.String
     * @Description 格式化时间  7月14日 13:14
     */
    public static String transFormTime7(long timeStamp) {
        Date date = new Date(timeStamp);
        return dateFormat7.format(date);
    }


    /**
     * Reformats the default datetime text as yyyy.MM.dd, or returns the input unchanged when
     * parsing fails.
     */
    public static String transFormTime2(String timeStr) {
        String trans = timeStr;
        try {
            Date date = datetimeFormat.parse(timeStr);
            trans = dateFormat2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trans;
    }

    public static String transFormTime3(String timeStr) {
        String trans = timeStr;
        // Null or empty input, or text without a dash, returns "" instead of the input. Only a
        // parse failure keeps the input unchanged.
        if (!TextUtils.isEmpty(timeStr) && timeStr.contains("-")) {
            try {
                Date date = datetimeFormat.parse(timeStr);
                trans = dateFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            trans = "";
        }
        return trans;
    }

    /**
     * Reformats yyyy-MM-dd HH:mm:ss as yyyy/MM/dd. Empty input returns "", and a parse failure is
     * thrown to the caller.
     */
    public static String dateToFormat(String s) throws ParseException {
        String lastTime = "";
        if (!TextUtils.isEmpty(s)) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = timeFormat.parse(s);
            timeFormat = new SimpleDateFormat("yyyy/MM/dd");
            lastTime = timeFormat.format(date);
        }
        return lastTime;
    }

    /**
     * @Title: jsonToTimeInMillis2
     * @Description: 解析 yyyy-MM-dd HH:mm:ss 格式的时间为毫秒时间戳
     * @param dt
     * @return
     */
    public static Long jsonToTimeInMillis2(String dt) {
        // Returns 0 when parsing fails. Otherwise it returns the epoch milliseconds from the
        // shared datetime formatter.
        Long sl = 0l;
        Date d2 = new Date();
        try {
            d2 = datetimeFormat.parse(dt);
            sl = d2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sl;
    }

    /**
     * A null formatter makes dates in another year use the built-in full year-month-day pattern.
     */
    public static String converTimeToText(long dtl) {
        return converTimeToText(dtl, null);
    }


    /**
     * Dates in a different calendar year always show a full date. Within the year, offValue is
     * today's day-of-year minus the target's. 0 is labelled today, 1 yesterday and -1 tomorrow,
     * and any other value shows month-day and time. A target two days back therefore gives an
     * offset of 2 and the month-day form.
     */
    public static String converTimeToText(long dtl, SimpleDateFormat dateFormat) {

        String resultString = "";
        try {
            Calendar now = Calendar.getInstance();
            Calendar other = Calendar.getInstance();
            other.setTimeInMillis(dtl);

            // The year check runs first, so yesterday in the previous year still gets the
            // full-date form, not the yesterday label.
            if (now.get(Calendar.YEAR) != other.get(Calendar.YEAR)) {
                if (dateFormat != null) {
                    return dateFormat.format(new Date(dtl));
                }
                return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(dtl));
            }


            int offValue = now.get(Calendar.DAY_OF_YEAR) - other.get(Calendar.DAY_OF_YEAR);
            if (offValue == 0) {
                return "今天 " + new SimpleDateFormat("HH:mm").format(new Date(dtl));

            } else if (offValue == 1) {
                return "昨天 " + new SimpleDateFormat("HH:mm").format(new Date(dtl));
            } else if (offValue == -1) {
                return "明天 " + new SimpleDateFormat("HH:mm").format(new Date(dtl));
            } else {
                return new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(dtl));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return resultString;
    }

    /**
     * yyyy-MM-dd HH:mm:ss转换为毫秒时间戳
     */
    public static long dateToStampForm(String s) throws ParseException {
        if (!TextUtils.isEmpty(s)) {
            return datetimeFormat.parse(s).getTime();
        }

        return 0;
    }

    /**
     * 将毫秒时间戳转换为yyyy-MM-dd HH:mm:ss字符串样式
     *
     * @param timeStamp 时间戳（毫秒）
     * @return
     */
    public static String getDateToString(long timeStamp) {
        // Formats epoch milliseconds with the shared yyyy-MM-dd HH:mm:ss formatter.
        Date date = new Date(timeStamp);
        return datetimeFormat.format(date);
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss转化为时间戳
     * @param time
     * @return
     * @throws Exception
     */
    public static long time2timestamp(String time)throws Exception {
        // Parses with the shared datetime formatter. Empty input returns 0, and other failures are
        // thrown.
        if (TextUtils.isEmpty(time)) {
            return  0;
        }

        return datetimeFormat.parse(time).getTime();
    }

    /**
     * 将yyyy.MM.dd HH:mm:ss 转换为时间戳
     * @param time
     * @return
     * @throws Exception
     */
    public static long time2timestampV2(String time)throws Exception {
        // Same as time2timestamp, but with dots as the date separators.
        if (TextUtils.isEmpty(time)) {
            return  0;
        }
        return  datetimeFormat2.parse(time).getTime();

    }

    /**
     * 日期转long时间戳
     * @param date
     * @return
     */
    public static Long Date2Long(Date date){
        return  date.getTime();
    }


    /**
     *
     * @Title: timestamp2time
     * @Description: 时间戳转日期格式
     * @param timestamp
     * @param pattern
     * @return
     */
    public  static String  timestamp2time(long timestamp,String pattern) {
        // Builds a new formatter from the caller's pattern for each call.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timestamp));
    }

    /**
     * 播放器毫秒数转小时分钟显示
     *
     * @param timeMs
     */
    public static String formatMs(long timeMs) {
        // The hours field is omitted when zero. Minutes and seconds are always two digits, and one
        // to nine hours get a leading zero. Examples: 65000 ms gives "01:05", 3725000 gives
        // "01:02:05", and 0 gives "00:00".
        StringBuilder stringBuilder = new StringBuilder("");

        // The milliseconds are truncated to whole seconds before the split.
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 9) {
            stringBuilder.append(hours).append(":");
        } else if (hours > 0) {
            stringBuilder.append("0").append(hours).append(":");
        }
        if (minutes > 9) { //分钟
            stringBuilder.append(minutes).append(":");
        } else if (minutes > 0) {
            stringBuilder.append("0").append(minutes).append(":");
        } else {
            stringBuilder.append("00").append(":");
        }

        if (seconds > 9) { //秒
            stringBuilder.append(seconds);
        } else if (seconds > 0) {
            stringBuilder.append("0").append(seconds);
        } else {
            stringBuilder.append("00");
        }

        return stringBuilder.toString();
    }

    /*
     * 毫秒转化为 yyyy-MM-dd-HHmmssSSS 格式
     */
    public static String getDateTimeFromMillisecond(Long millisecond) {
        // Formats epoch milliseconds as date parts joined by dashes, followed by a 9-digit time
        // block: HHmmss plus a three-digit millisecond.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HHmmssSSS");
        Date date = new Date(millisecond);

        return formatter.format(date);
    }

    /**
     * Whole days are removed first, so hours stay in the range 0–23 and days never appear in the
     * output. For example, 90061000 ms is 1 d 1 h 1 m 1 s and gives "01:01:01". A zero hour is
     * left out, so 65000 gives "01:05".
     */
    public static String getTime(long milliseconds) { //00:31
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        // 86400000 still fits in an int, so these Integer products do not overflow.
        Integer dd = hh * 24;

        Long day = milliseconds / dd;
        Long hour = (milliseconds - day * dd) / hh;
        Long minute = (milliseconds - day * dd - hour * hh) / mi;
        Long second = (milliseconds - day * dd - hour * hh - minute * mi)
                / ss;
        Long milliSecond = milliseconds - day * dd - hour
                * hh - minute * mi - second * ss;


        StringBuffer sb = new StringBuffer();
        if(hour > 9)
        {
            sb.append(hour+":");
        }
        else if (hour <= 9 && hour > 0)
        {
            sb.append("0"+hour+":");
        }
        if(minute > 9)
        {
            sb.append(minute+":");
        }
        else if(minute <= 9 && minute > 0)
        {
            sb.append("0"+minute+":");
        }
        else
        {
            sb.append("0"+minute+":");
        }
        if(second > 9)
        {
            sb.append(second);
        }
        else if(second <= 9 && second > 0)
        {
            sb.append("0"+second);
        }
        else
        {
            sb.append("0"+second);
        }

        if(hour == 0 && minute == 0 && second == 0)
        {
            return "00:00";
        }
        else
        {
            return sb.toString();
        }

    }

    /**
     * 将年月日时分秒转换为GMT格式
     * @param dateFormat
     * @return
     */
    public static String dateToGMTString(String dateFormat){
        // Uses yyyy-MM-dd HH:mm:ss for both reading the input and writing the output.
        return dateToGMTString(dateFormat, "yyyy-MM-dd HH:mm:ss");
    }


    /**
     * 将格式化的时间转换为GMT格式，可自定义GMT输出格式
     * @param dateFormat    时间格式化 ex:2018-09-12 10:55:22
     * @param GMTFormat     GMT格式化   ex:yyyy-MM-dd HH:mm:ss
     * @return
     *
     */
    public static String dateToGMTString(String dateFormat, String GMTFormat){
        // The input is parsed as wall time in a fixed GMT+8:00 zone, using the same pattern that
        // is later used for output. The instant is then rewritten in the device's standard offset.
        // On a device at GMT+1, for example, 10:00 is read as 02:00 UTC and printed as 03:00. A
        // parse failure returns "".
        if (null == GMTFormat || GMTFormat.isEmpty()){
            GMTFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleFormat = new SimpleDateFormat(GMTFormat, Locale.CHINESE);
        simpleFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            date = simpleFormat.parse(dateFormat);
        } catch (Exception e) {
            return "";
        }
        return dateToGMTString(date.getTime(), GMTFormat);
    }


    /**
     * 将时间戳转换为GMT格式，默认格式为：yyyy-MM-dd HH:mm:ss
     * @param mills 时间戳
     * @return
     */
    public static String dateToGMTString(long mills){
        return dateToGMTString(mills, "yyyy-MM-dd HH:mm:ss");
    }


    /**
     * 将时间戳转换为GMT格式，可自定义GMT输出格式
     * @param mills     时间戳
     * @param GMTFormat 输出GMT格式
     * @return
     */
    public static String dateToGMTString(long mills, String GMTFormat){
        // The zone comes from the raw offset, which leaves out daylight saving, so summer times
        // print an hour behind local clock time where DST applies.
        SimpleDateFormat simpleFormat = new SimpleDateFormat(GMTFormat);
        int rawOffset = TimeZone.getDefault().getRawOffset();
        // For example, a raw offset of 19800000 ms is 330 minutes, which gives "GMT+05:30".
        String offset = createGmtOffsetString(true, true, rawOffset);
        simpleFormat.setTimeZone(TimeZone.getTimeZone(offset));
        return dateToGMTString(new Date(mills), simpleFormat);
    }


    /**
     * 将Date日期转换为指定格式的GMT时间
     * @param date
     * @param simpleFormat
     * @return
     */
    public static String dateToGMTString(Date date, SimpleDateFormat simpleFormat){
        // Null returns "". Otherwise the date is formatted in whatever zone simpleFormat carries.
        if (date == null){
            return "";
        }

        return simpleFormat.format(date);
    }


    /**
     * Builds a string like "GMT+hh:mm" of up to 9 characters. Integer division drops sub-minute
     * offsets. Example: -12600000 ms is -210 minutes, which gives sign '-' and 210 minutes, so
     * "GMT-03:30".
     */
    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Left-pads with zeros up to count digits, so value 5 with count 2 gives "05". Longer values
     * are appended whole.
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * 返回年月日
     *
     * @param mills
     * @return
     */
    private static String getYearMonthDay(long mills) {
        // Builds yyyy-MM-dd from default-zone Calendar fields, padding the month and day to two
        // digits.
        Date d = new Date(mills);
        String da = "";
        int y = getYear(d);
        int m = getMonth(d);
        int dd = getDay(d);
        String ms = m + "";
        if (m < 10) {
            ms = "0" + m;
        }
        String dds = dd + "";
        if (dd < 10) {
            dds = "0" + dd;
        }
        da = y + "-" + ms + "-" + dds;
        return da;
    }

    /**
     * 获得年月日 时分
     * @param mills
     * @return
     */
    public static String getYearDayTimeString(long mills) {
        // Example: month 3, day 7 at 9:05 gives the year, then 03 and 07 with their unit
        // characters, a space and "09:05" from getHH.
        Date d = new Date(mills);
        String da = "";
        int y = getYear(d);
        int m = getMonth(d);
        int dd = getDay(d);
        String ms = m + "";
        if (m < 10) {
            ms = "0" + m;
        }
        String dds = dd + "";
        if (dd < 10) {
            dds = "0" + dd;
        }
        da = y + "年" + ms + "月" + dds + "日"+" "+ getHH(mills);
        return da;
    }

    /**
     * 获得年月日 时分
     * @param mills
     * @return 2019-01-29 09:00
     */
    public static String getYearDayTimeString2(long mills) {
        // Same fields as getYearDayTimeString, but joined with dashes, e.g. year-03-07 09:05.
        Date d = new Date(mills);
        String da = "";
        int y = getYear(d);
        int m = getMonth(d);
        int dd = getDay(d);
        String ms = m + "";
        if (m < 10) {
            ms = "0" + m;
        }
        String dds = dd + "";
        if (dd < 10) {
            dds = "0" + dd;
        }
        da = y + "-" + ms + "-" + dds+" "+ getHH(mills);
        return da;
    }

    /**
     * Returns the parsed epoch milliseconds as a decimal string, or the input unchanged if parsing
     * fails.
     */
    public static String dateFormat4(String dateTime){
        // 转时间戳
        try {
            return datetimeFormat.parse(dateTime).getTime()+"";
        }catch (Exception e){
            e.printStackTrace();
            return dateTime;
        }

    }

    /**
     * 转格式
     * */
    public static String dataFormat5(long milliseconds){
        // The long is accepted as a Number of epoch milliseconds by DateFormat.format(Object).
        return  dateFormat5.format(milliseconds);
    }

    /**
     * 音乐播放  进度转文字秒数
     * */
    public static String timeToDurationFormat(long time) {
        // Rounds to the nearest second instead of truncating. 59500 ms becomes 59.5, which rounds
        // to 60 and gives "01:00". Minutes are not wrapped at 60: 3725000 ms gives "62:05".
        float secondf=  time/1000.0f;
        int secondLonh = Math.round(secondf);
        int minutes = secondLonh / 60;
        int seconds = secondLonh % 60;
        String result = "";

        try {
            if(minutes>9){
                result = minutes+  (String.format(":%02d",seconds));
            }else {
                result = String.format("%1$02d:%2$02d",minutes,seconds);
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return result;

    }

    /**
     * Returns a rewritten string, not a number. A marker for today is replaced with the current
     * yyyy-MM-dd. Other inputs have the month character turned into a dash, the day character
     * removed and the current year prefixed. In both cases the hour and minute characters become
     * colons and ":00" is appended.
     */
    public static String parseTimeToLongForPublish(String time) {
        if (time.contains("今天")) {
            time = time.replace("今天", getCurrentDate());
            time = time.replace("时", ":");
            time = time.replace("分", ":");
            time += ":00";
        } else {
            time = time.replace("月", "-");
            time = time.replace("日", "");
            time = time.replace("时", ":");
            time = time.replace("分", ":");
            time = getYear() + "-" + time;
            time += ":00";
        }
        return time;

    }

    /**
     * Formats the date as yyyy/MM/dd HH:mm:ss with a new formatter built for each call.
     */
    public static String convertFormat(Date date) throws ParseException {
        // 定义输出格式
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        // 格式化日期
        return outputFormat.format(date);
    }

    /**
     * Units step by powers of 1024, and the index into this array is the exponent.
     */
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#,##0.00");

    /**
     * The scale is floor(log1024(bytes)), capped at 4 (TB). 500 gives scale 0 and "500.00 B". 1536
     * gives log ratio ≈1.06, so scale 1 and "1.50 KB". Values beyond the TB range show grouping
     * separators, e.g. "2,048.00 TB". Zero or negative input returns "0".
     */
    public static String autoConvert(long bytes) {
        if(bytes <= 0){
            return "0";
        }
        if (bytes <= 0) {
            throw new IllegalArgumentException("字节数必须大于0");
        }

        double size = bytes;
        int scale = (int) (Math.log(size) / Math.log(1024));
        scale = Math.min(scale, UNITS.length - 1); // 防止单位溢出

        double result = size / Math.pow(1024, scale);
        return DECIMAL_FORMAT.format(result) + " " + UNITS[scale];
    }

}
