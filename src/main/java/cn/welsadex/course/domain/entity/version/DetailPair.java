/*
 * Groups two DetailInfo objects as first and second, holding references only; either may be null
 * until set.
 */
package cn.welsadex.course.domain.entity.version;

public class DetailPair {
	private DetailInfo first;
	private DetailInfo second;
	
	public DetailInfo getFirst() {
		return first;
	}
	public void setFirst(DetailInfo first) {
		this.first = first;
	}
	public DetailInfo getSecond() {
		return second;
	}
	public void setSecond(DetailInfo second) {
		this.second = second;
	}

	
}
