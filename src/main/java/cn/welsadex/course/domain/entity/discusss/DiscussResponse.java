package cn.welsadex.course.domain.entity.discusss;

/**
 * Answer to posting a discussion: the id the server gave it.
 */
public class DiscussResponse {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
