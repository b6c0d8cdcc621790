/*
 * Holds one comment or reply. Its fields are filled through setters and read back through getters.
 * getTime returns the timestamp field. getParentId and getParentName return the id and name of the
 * user being answered, not a parent comment's.
 */
package cn.welsadex.course.domain.entity.discusss;

/**
 * One comment (or reply) under a discussion. A reply also holds the id and name of the user it
 * answers.
 */
public class CommentEntity {
    private String id;
    private String content;
    private String avatar;
    private long timestamp;
    private String userId;
    private String userName;
    /**
     * likeCount and liked are kept apart: setLiked does not change likeCount. Code that toggles a
     * like must update both fields.
     */
    private int likeCount;
    private boolean liked;
    private int replyCount;
    /**
     * These two fields stay null unless set. They are read back through getParentId and
     * getParentName.
     */
    private String replyUserId;
    private String replyUserName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getTime() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getParentId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getParentName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }
}
