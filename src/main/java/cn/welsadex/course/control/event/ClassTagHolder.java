/*
 * Holds nothing but a private log tag, built from this class's simple name.
 */
package cn.welsadex.course.control.event;

public class ClassTagHolder {
    private static final String TAG = ClassTagHolder.class.getSimpleName();
}
