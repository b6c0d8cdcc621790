/*
 * Plain holder pairing a title with a long duration, filled by the two-argument constructor or by
 * the setters and read back through the getters.
 */
package cn.welsadex.course.domain.entity;

public class LearnRecord {
	private String title;
	private long duration;
	public LearnRecord() {}
	public LearnRecord(String title, long duration) {
		this.title = title;
		this.duration = duration;
	}
	public String getTitle() {
		return title;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getDuration() {
		return duration;
	}

}
