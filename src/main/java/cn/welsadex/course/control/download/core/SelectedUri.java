/*
 * Holds selectUri's pick; type -1 and null uri mean none.
 */
package cn.welsadex.course.control.download.core;

public class SelectedUri {

	public int type = -1;
	public String uri = null;
}
