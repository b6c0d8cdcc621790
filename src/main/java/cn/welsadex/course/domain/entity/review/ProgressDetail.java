/*
 * Mutable holder for a progress detail: label, summary, category, level and note strings, a float
 * rating and a long last-update time. Fields are declared after the accessors, which has no effect
 * in Java. No setter validates or converts its value.
 */
package cn.welsadex.course.domain.entity.review;

public class ProgressDetail {
	/**
	 * Simple class name, computed once when the class loads.
	 */
	private static final String TAG = ProgressDetail.class.getSimpleName();
	private String label;
	private String summary;

	public String getLevel() {
		return level;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setLastUpdated(long lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSummary() {
		return summary;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public long getLastUpdated() {
		return lastUpdated;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public float getRating() {
		return rating;
	}

	public void setNote(String note) {
		this.note = note;
	}

	private String category;
	private float rating;
	private long lastUpdated;
	private String level;
	private String note;

}
