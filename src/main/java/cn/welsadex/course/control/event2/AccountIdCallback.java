/*
 * Receives the outcome of AccountIdJob: the parsed account id or the failure.
 */
package cn.welsadex.course.control.event2;

public interface AccountIdCallback {

    void onAccountId(int accountId);

    void onFailure(Throwable exception);
}
