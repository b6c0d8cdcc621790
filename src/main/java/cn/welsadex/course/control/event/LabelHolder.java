/*
 * Holds one text string in a public field set at construction.
 */
package cn.welsadex.course.control.event;

public class LabelHolder {
    public String text;

    public LabelHolder(String text) {
        this.text = text;
    }
}
