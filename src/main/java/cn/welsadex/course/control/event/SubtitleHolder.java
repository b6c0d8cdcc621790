/*
 * Holds one text string in a public field set at construction.
 */
package cn.welsadex.course.control.event;

public class SubtitleHolder {

    public String text;

    public SubtitleHolder(String text) {
        this.text = text;
    }

}
