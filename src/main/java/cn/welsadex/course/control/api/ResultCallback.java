/*
 * Completion interface for API requests: onSuccess receives the parsed result and onFailure the
 * exception, each with the caller's tag.
 */
package cn.welsadex.course.control.api;

public interface ResultCallback<T> {

	void onSuccess(T result, Object tag);

	void onFailure(Exception error, Object tag);
}
