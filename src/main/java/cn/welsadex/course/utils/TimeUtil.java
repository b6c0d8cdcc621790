/*
 * Formats a number of seconds either as clock text or as localized hours and minutes; both forms
 * return null for negative input.
 */
package cn.welsadex.course.utils;

import android.content.Context;

import cn.welsadex.course.R;

/**
 * Class for convert time format
 */
public class TimeUtil {

    /**
     * 秒数转换为时间格式 HH:MM:SS（小时为 0 时省略）
     */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            return null;
        }

        // For example, 3725 gives h 1, m 2, s 5 and prints "01:02:05", while 125 omits the hour
        // and prints "02:05". Hours are not capped, so 360000 prints "100:00:00".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;

        StringBuilder sb = new StringBuilder();
        // 小时不为 0
        if (h != 0) {
            sb.append(padTwoDigits(h)).append(":");
        }
        sb.append(padTwoDigits(m)).append(":").append(padTwoDigits(s));
        return sb.toString();
    }

    public static String formatDurationLocalized(Context context, long seconds) {
        if (seconds < 0) {
            return null;
        }

        // Seconds are dropped and numbers are not padded: 3725 gives "1", the hour text, "2", then
        // the minute text, and 59 gives "0" and the minute text.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;

        StringBuilder sb = new StringBuilder();
        if (h != 0) {
            sb.append(Long.toString(h)).append(context.getString(R.string.hour));
        }
        sb.append(Long.toString(m)).append(context.getString(R.string.minute));
        return sb.toString();
    }

    private static String padTwoDigits(long value) {
        if (value < 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        if (value < 10) {
            sb.append("0").append(Long.toString(value));
        } else {
            sb.append(Long.toString(value));
        }
        return sb.toString();
    }
}
