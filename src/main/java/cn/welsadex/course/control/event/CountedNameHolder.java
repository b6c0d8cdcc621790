/*
 * Pairs a name with a count, which defaults to 1 when the one-argument constructor is used.
 */
package cn.welsadex.course.control.event;

public class CountedNameHolder {

    public String name;
    public int count = 1;

    public CountedNameHolder(String name) {
        this.name = name;
    }

    public CountedNameHolder(String name, int count) {
        this.name = name;
        this.count = count;
    }

}
