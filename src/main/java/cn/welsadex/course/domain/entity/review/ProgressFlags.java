/*
 * Mutable holder for a float progress, an int position and visible and enabled flags, each with a
 * plain getter and setter. All default to 0 or false until set, and nothing keeps progress in any
 * range.
 */
package cn.welsadex.course.domain.entity.review;

public class ProgressFlags {
	private static final String TAG = ProgressFlags.class.getSimpleName();
	public void setProgress(float progress) {
		this.progress = progress;
	}

	private float progress;
	private int position;

	public void setPosition(int position) {
		this.position = position;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	private boolean visible;
	private boolean enabled;

	public float getProgress() {
		return progress;
	}

	public int getPosition() {
		return position;
	}


}
