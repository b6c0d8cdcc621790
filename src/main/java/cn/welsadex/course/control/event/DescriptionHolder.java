/*
 * Holds one text string in a public field set at construction.
 */
package cn.welsadex.course.control.event;

public class DescriptionHolder {
    public String text;

    public DescriptionHolder(String text) {
        this.text = text;
    }
}
