/*
 * Converts between definition levels stored in AppSettings and their display labels: 3 is high, 2
 * is mid and 1 is low. The online and download definitions each have a lookup for their current
 * label and for that label's position in an options array. The selection listeners store levels
 * produced by indexOfLabel.
 */
package cn.welsadex.course.control.settings;

import android.content.Context;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ArrayUtil;

public class ChoiceLabels {
    private static final String TAG = ChoiceLabels.class.getSimpleName();

    /**
     * Compares option with the three label strings; a null input or an unknown label gives 0,
     * which labelForIndex maps back to null.
     */
    public static int indexOfLabel(Context context, String option) {
        int index = 0;

        if (null != context && null != option) {
            if (option.equals(context.getString(R.string.resolution_high_label))) {
                index = 3;
            } else if (option.equals(context.getString(R.string.resolution_mid_label))) {
                index = 2;
            } else if (option.equals(context.getString(R.string.resolution_low_label))) {
                index = 1;
            }
        }

        return index;
    }

    /**
     * 找出当前播放清晰度值在清晰度选项中的位置
     */
    public static int indexOfCurrentLabel(Context context, String[] options) {
        // Example: a stored level of 2 becomes the mid label, and the result is that label's
        // position in options as found by ArrayUtil.indexOf.
        int currentResLevel = AppSettings.getOnlineDefinition(context);
        String currentOptionLabel = labelForIndex(context, currentResLevel);
        return ArrayUtil.indexOf(options, currentOptionLabel);
    }

    public static String currentLabel(Context context) {
        int currentLevel = AppSettings.getOnlineDefinition(context);
        return labelForIndex(context, currentLevel);
    }

    /**
     * Inverse of indexOfLabel; any index other than 1 to 3, or a null context, yields null.
     */
    public static String labelForIndex(Context context, int index) {
        String label = null;

        if (null != context) {
            if (index == 3) {
                label = context.getString(R.string.resolution_high_label);
            } else if (index == 2) {
                label = context.getString(R.string.resolution_mid_label);
            } else if (index == 1) {
                label = context.getString(R.string.resolution_low_label);
            }
        }
        return label;
    }

    /**
     * Same lookup as indexOfCurrentLabel, but reads the download definition.
     */
    public static int indexOfSecondLabel(Context context, String[] options) {
        int currentResLevel = AppSettings.getDownloadDefinition(context);
        String currentOptionLabel = labelForIndex(context, currentResLevel);
        return ArrayUtil.indexOf(options, currentOptionLabel);
    }

    public static String secondLabel(Context context) {
        int currentLevel = AppSettings.getDownloadDefinition(context);
        return labelForIndex(context, currentLevel);
    }
}
