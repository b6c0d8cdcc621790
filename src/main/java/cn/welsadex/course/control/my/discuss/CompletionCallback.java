/*
 * Interface with one no-argument method, onCompleted, called when some work has finished.
 */
package cn.welsadex.course.control.my.discuss;

public interface CompletionCallback {

	void onCompleted();
	
}
