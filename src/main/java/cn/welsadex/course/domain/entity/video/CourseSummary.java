/*
 * Holds a course's title, link URL and image URL as plain strings with getters and setters; values
 * are stored exactly as passed, null included.
 */
package cn.welsadex.course.domain.entity.video;

public class CourseSummary {
	private String title;
	private String url;
	private String imageUrl;
	
	public String getTitle() {
		return title;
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
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
