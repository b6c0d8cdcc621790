/*
 * Holds a start and end pair of ints, and the constructor sets both.
 */
package cn.welsadex.course.control.event;

public class RangeHolder {
    public int start;
    public int end = -1;

    public RangeHolder(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
