/*
 * Holds one int, which the constructor takes as position and stores as value.
 */
package cn.welsadex.course.control.event;

public class IndexValueHolder {

    public int value;

    public IndexValueHolder(int position) {
        value = position;
    }

}
