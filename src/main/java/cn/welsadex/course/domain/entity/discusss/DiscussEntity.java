/*
 * Represents one discussion post, holding its content, title, author, summary, timestamp, like and
 * reply counts, and lets it travel between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the same twelve fields in the same order. Reordering one side
 * without the other shifts every later field when a post is rebuilt.
 */
package cn.welsadex.course.domain.entity.discusss;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscussEntity implements Parcelable{

    /**
     * Android finds this static field by its name, CREATOR, when it rebuilds a DiscussEntity from
     * a parcel.
     */
    public static final Parcelable.Creator CREATOR = new DiscussEntityCreator();

    private String mAuthorId;

    public String getExtra() {
        return mExtra;
    }

    public void setLikeCount(int likeCount) {
        this.mLikeCount = likeCount;
    }

    private long mTimestamp;
    private String mExtra;
    private boolean mIsLiked = false;

    public DiscussEntity() {

    }

    /**
     * Package-private, so it can only be called from this package. Its reads must mirror
     * writeToParcel field for field.
     */
    DiscussEntity(Parcel in) {
        mContent = in.readString();
        mReplyCount = in.readInt();
        mTitle = in.readString();
        mTimestamp = in.readLong();
        mAuthorId = in.readString();
        mAuthorName = in.readString();
        mAuthorAvatar = in.readString();
        mSummary = in.readString();
        mSortIndex = in.readInt();
        mLikeCount = in.readInt();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        mIsLiked = in.readByte() != 0;
        mExtra = in.readString();
    }

    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
    }

    public void setLiked(boolean liked) {
        mIsLiked = liked;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public void setSortIndex(int i) {
        mSortIndex = i;
    }

    public void setSummary(String summary) {
        this.mSummary = summary;
    }

    public int getSortIndex() {
        return mSortIndex;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setReplyCount(int replyCount) {
        this.mReplyCount = replyCount;
    }

    public String getSummary() {
        return this.mSummary;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getContent() {
        return this.mContent;
    }

    public void setAuthorId(String authorId) {
        this.mAuthorId = authorId;
    }

    public int getReplyCount() {
        return this.mReplyCount;
    }

    public void setAuthorName(String s) {
        this.mAuthorName = s;
    }

    /**
     * Clamps at zero so that repeated decrements cannot make the count negative; calling it at 0
     * leaves 0.
     */
    public void decrementReplyCount() {
        mReplyCount--;
        if (mReplyCount < 0) {
            mReplyCount = 0;
        }
    }

    public void setAuthorAvatar(String authorAvatar) {
        mAuthorAvatar = authorAvatar;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public long getTimestamp() {
        return this.mTimestamp;
    }

    public String getAuthorId() {
        return this.mAuthorId;
    }

    public String getAuthorName() {
        return this.mAuthorName;
    }

    public String getAuthorAvatar() {
        return this.mAuthorAvatar;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContent);
        dest.writeInt(mReplyCount);
        dest.writeString(mTitle);
        dest.writeLong(mTimestamp);
        dest.writeString(mAuthorId);
        dest.writeString(mAuthorName);
        dest.writeString(mAuthorAvatar);
        dest.writeString(mSummary);
        dest.writeInt(mSortIndex);
        dest.writeInt(mLikeCount);
        dest.writeByte((byte) (mIsLiked ? 1 : 0));
        dest.writeString(mExtra);
    }

    private String mAuthorAvatar;

    private String mContent;

    private int mLikeCount;

    private int mReplyCount;

    private String mTitle;

    private String mAuthorName;

    private String mSummary;

    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    private int mSortIndex = -1;
}
