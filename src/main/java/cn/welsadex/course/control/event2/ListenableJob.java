/*
 * CallbackJob that reports success only as a signal with no arguments to an optional
 * CompletionListener. Subclasses still implement executeTask and onError, but they cannot override
 * onResult.
 */
package cn.welsadex.course.control.event2;

public abstract class ListenableJob extends CallbackJob {
    private static final String TAG = ListenableJob.class.getSimpleName();

    private CompletionListener listener;

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult() {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
