package cn.welsadex.course.utils;

import android.content.Context;

import cn.welsadex.course.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 按 "yyyy-MM-dd HH:mm:ss" 格式格式化日期
     * 
     * @param when 毫秒时间
     */
    public static String formatDateTime(long when) {
        return formatWithPattern(when, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 按特定格式格式化日期
     * 
     * @param when 毫秒时间
     * @param pattern 日期格式
     */
    public static String formatWithPattern(long when, String pattern) {
        // A new formatter is made per call, since SimpleDateFormat is not thread-safe.
        // format(Object) takes the long as epoch millis in the default time zone.
        return new SimpleDateFormat(pattern, Locale.US).format(when);
    }

    /**
     * 显示相对时间<p>
     * 当天显示: 今天 HH:mm<p>
     * 昨天显示:昨天 HH:mm<p>
     * 前天显示:前天 HH:mm<p>
     * 同年其它显示:MM-dd HH:mm:ss<p>
     * 不同年份显示:yyyy-MM-dd HH:mm:ss
     * 
     * @param context
     * @param when 毫秒时间
     */
    public static String formatRelativeTime(Context context, long when) {
        String ret = null;
        Date wDate = new Date(when);
        Date nDate = new Date();

        Calendar wCal = Calendar.getInstance(Locale.US);
        wCal.setTime(wDate);
        Calendar nCal = Calendar.getInstance(Locale.US);
        nCal.setTime(nDate);
        // 同一年
        if (wCal.get(Calendar.YEAR) == nCal.get(Calendar.YEAR)) {
            // 相差的天数
            int dd = wCal.get(Calendar.DAY_OF_YEAR) - nCal.get(Calendar.DAY_OF_YEAR);
            // The day difference is used only within one calendar year. At 23:00 on Dec 31 seen on
            // Jan 1, the text is the full date, not yesterday. Example: Mar 3 seen on Mar 5 gives
            // -2. Future times give positive values and fall to the default case.
            switch (dd) {
            case 0:// 今天
                ret = context.getString(R.string.msg_today) + " " + formatTime(when);
                break;
            case -1:// 昨天
                ret = context.getString(R.string.msg_yesterday) + " " + formatTime(when);
                break;
            case -2:// 前天
                ret = context.getString(R.string.msg_ytoday) + " " + formatTime(when);
                break;
            default:
                ret = formatDateTimeShort(when);
            }
        } else {
            ret = formatDateTime(when);
        }

        return ret;
    }

    /**
     * 格式化时间 HH:mm
     * 
     * @param when 毫秒时间
     */
    public static String formatTime(long when) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(when);
    }

    /**
     * 格式化短日期 MM-dd HH:mm:ss
     * 
     * @param when 毫秒时间
     */
    public static String formatDateTimeShort(long when) {
        return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US).format(when);
    }

    /**
     * 格式化日期 yyyy.MM.dd
     * 
     * @param when 毫秒时间
     */
    public static String formatDotDate(long when) {
        return formatWithPattern(when, "yyyy.MM.dd");
    }

    /**
     * 毫秒时间转成秒
     * 
     * @param millis 毫秒时间
     * @return 秒
     */
    public static long toSeconds(long millis) {
        // Integer division truncates toward zero: 1999 gives 1, and -1500 gives -1.
        return millis / 1000;
    }
}
