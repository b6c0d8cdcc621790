/*
 * Linear search returning the first index whose element equals the target, or -1 for a null array
 * or target.
 */
package cn.welsadex.course.utils;

public class ArrayUtil {

    private static final String TAG = ArrayUtil.class.getSimpleName();

    /**
     * 获取array中给定对象的位置
     * 
     * @param strArray 数组
     * @param target 要查找的对象
     * @return 位置，找不到时返回-1
     */
    public static int indexOf(Object[] strArray, Object target) {
        if (strArray == null || target == null) {
            return -1;
        }

        for (int i = 0; i < strArray.length; i++) {
            // Calling equals on target skips null slots without throwing; duplicates give the
            // lowest index.
            if (target.equals(strArray[i])) {
                return i;
            }
        }
        return -1;
    }

}
