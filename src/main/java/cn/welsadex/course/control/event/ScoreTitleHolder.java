/*
 * Exposes a float score and a title string through read-only getters.
 */
package cn.welsadex.course.control.event;

public class ScoreTitleHolder {
    private float score;
    private String title;

    public float getScore() {

        return score;
    }

    public String getTitle() {

        return title;
    }
}
