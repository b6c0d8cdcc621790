/*
 * Mutable holder for one detail entry: a long timestamp, an int level, and title, description,
 * notes and name strings. Each setter stores its value as given; unset numbers stay 0 and strings
 * stay null.
 */
package cn.welsadex.course.domain.entity.version;

public class DetailInfo {
	private long timestamp;
	private int level;
	private String title;
	private String description;
	private String notes;

	public String getTitle() {
		return title;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getLevel() {
		return level;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	private String name;

}
