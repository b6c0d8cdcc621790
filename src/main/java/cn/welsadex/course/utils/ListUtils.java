/*
 * Turns lists into arrays of the same length and order.
 */
package cn.welsadex.course.utils;

import java.util.List;

public class ListUtils {

    /**
     * 把 List<Long> 转成 long[]
     */
    public static long[] toLongArray(List<Long> list) {
        long[] array = new long[list.size()];
        for (int i = 0; i < array.length; i++) {
            // Each Long is unboxed here, so a null element throws NullPointerException. An empty
            // list gives an empty array.
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * 把 List<String> 转成 String[]
     */
    public static String[] toStringArray(List<String> list) {
        return list.toArray(new String[list.size()]);
    }
}
