/*
 * Holds one text string in a public field set at construction.
 */
package cn.welsadex.course.control.event;

public class TitleHolder {
    public String text;

    public TitleHolder(String text) {
        this.text = text;
    }
}
