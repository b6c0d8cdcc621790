/*
 * A plain holder that pairs a lecture title and its remote URL with a local file path and a list
 * position. Each field stays null or 0 until its setter runs, and no value is checked.
 */
package cn.welsadex.course.domain.entity.lecture;

public class LectureMeta {

    public String getTitle() {
        return title;
    }

    private int position;

    private String title;

    private String url;

    private String localPath;

    public void setPosition(int position) {
        this.position = position;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
