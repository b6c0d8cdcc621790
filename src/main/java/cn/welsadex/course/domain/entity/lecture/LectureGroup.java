/*
 * Holds one course section: its id, its title and its list of lectures. The list is held by
 * reference, and the count is null-safe.
 */
package cn.welsadex.course.domain.entity.lecture;

import java.util.List;

/**
 * One section (chapter) of a course with its lectures.
 */
public class LectureGroup {

    private String id;

    private String title;

    private List<Lecture> lectures;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Lecture> getLectures() {
        return lectures;
    }

    public void setLectures(List<Lecture> lectures) {
        this.lectures = lectures;
    }

    /**
     * A null list counts as 0, for example before setLectures is called, while getLectures still
     * returns null then. A list of three lectures gives 3.
     */
    public int getLectureCount() {
        return lectures == null ? 0 : lectures.size();
    }
}
