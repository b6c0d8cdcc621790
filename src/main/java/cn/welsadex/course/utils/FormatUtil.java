/*
 * Static helpers that turn numbers, sizes and lists into display strings and back. Money and
 * prices arrive in cents, and file sizes climb through unit suffixes taken from string resources.
 * Lists convert between comma-joined text, JSON arrays and Lists.
 */
package cn.welsadex.course.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cn.welsadex.course.R;

/**
 * 工具类
 */

public class FormatUtil {

    /**
     * Divides cents by 100 and prints a literal currency sign with two decimals, e.g. 12345 gives
     * "￥123.45" in a locale whose decimal separator is a dot.
     */
    public static String formatMoney(double amount/* amount in cents */) {
        double money = amount / 100.0;
        java.text.DecimalFormat format = new java.text.DecimalFormat("￥0.00");
        return format.format(money);
    }

    /**
     * 将用户上传的价格换成元（先余 100, 精确到小数点后两位）
     */
    public static String formatPrice(int price) {
        // The division is done in float, so 199 prints "1.99", with no currency sign.
        float money = (float) (price / 100.f);
        java.text.DecimalFormat format = new java.text.DecimalFormat("0.00");
        return format.format(money);
    }

    public static String formatFraction(int numerator, int denominator) {
        return String.valueOf(numerator) + '/' + String.valueOf(denominator);
    }

    /**
     * A negative size gives an empty string, and the public form never uses the shorter
     * formatting.
     */
    public static String formatFileSize(Context context, long number) {
        return number >= 0 ? formatFileSize(context, number, false) : "";
    }

    private static String formatFileSize(Context context, long number, boolean shorter) {
        if (context == null) {
            return "";
        }
        // Each step divides by 1024 while the value exceeds 900: 1000 bytes gives 0.98 with the
        // kilobyte suffix, and 5,000,000 bytes gives 4882.8 KB and then 4.77 MB.
        float result = number;
        int suffix = R.string.byteShort;
        if (result > 900) {
            suffix = R.string.kilobyteShort;
            result = result / 1024;
        }
        if (result > 900) {
            suffix = R.string.megabyteShort;
            result = result / 1024;
        }
        if (result > 900) {
            suffix = R.string.gigabyteShort;
            result = result / 1024;
        }
        if (result > 900) {
            suffix = R.string.terabyteShort;
            result = result / 1024;
        }
        if (result > 900) {
            suffix = R.string.petabyteShort;
            result = result / 1024;
        }
        String value;
        // Values below 1, and in the long form values below 100, get two decimals; 100 and above
        // print as whole numbers, e.g. 512 bytes prints "512". Locale.US keeps the decimal point a
        // dot.
        if (result < 1) {
            value = String.format(Locale.US, "%.2f", result);
        } else if (result < 10) {
            if (shorter) {
                value = String.format(Locale.US, "%.1f", result);
            } else {
                value = String.format(Locale.US, "%.2f", result);
            }
        } else if (result < 100) {
            if (shorter) {
                value = String.format(Locale.US, "%.0f", result);
            } else {
                value = String.format(Locale.US, "%.2f", result);
            }
        } else {
            value = String.format(Locale.US, "%.0f", result);
        }

        return context.getResources().getString(R.string.bytesAbbrev, value, context.getString(suffix));
    }

    // 返回 Label：（带英文的冒号）
    public static String formatLabelWithColon(Context context, String label) {
        return context.getString(R.string.lab_field) + " " + label + " :";
    }

    // 链接支持一个或多个全称元素,用","分隔
    public static String joinWithComma(List list) {
        // Null gives null, an empty list gives an empty string, and a null element is appended as
        // the text null, e.g. [a, 1] gives "a,1".
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String sep = "";
        for (Object ele : list) {
            sb.append(sep).append(ele);
            sep = ",";
        }
        return sb.toString();
    }

    /**
     * 仅仅判断字符串是否为空
     */
    public static boolean isEmpty(String text) {
        if (text == null || text.length() <= 0) {
            return true;
        }
        return false;
    }

    // 在整数的两测添加圆括号
    public static String wrapInParentheses(int number) {
        return "(" + String.valueOf(number) + ")";
    }

    /**
     * A JSON array of strings as a List, e.g. ["a","b"] → [a, b]; null when the text is not such an
     * array.
     */
    public static List jsonToList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            // Any JSONException, whether from parsing or from reading an element, gives null
            // instead of a partial list.
            return null;
        }
    }

    /**
     * The list as a JSON array, e.g. [a, b] → ["a","b"].
     */
    public static String listToJson(List list) {
        return new JSONArray(list).toString();
    }

    /**
     *  返回String对应的List类型
     */
    public static ArrayList splitToList(String allFields) {
        // String.split drops trailing empty pieces and nothing is trimmed, so "a, b," gives [a, "
        // b"]; null input gives null.
        return allFields == null ? null :
                (new ArrayList(Arrays.asList((allFields).split(","))));
    }
}
