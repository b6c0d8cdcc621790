/*
 * Handler that carries a CallbackJob's outcome back to the thread that created the job, with the
 * message's what value choosing between onResult and onError.
 */
package cn.welsadex.course.control.event2;

import android.os.Handler;
import android.os.Message;

class JobHandler extends Handler {
    private CallbackJob job;

    public JobHandler(CallbackJob job) {
        super();
        this.job = job;
    }

    // Delivers the job's outcome once: 1 means success, 0 means failure
    @Override
    public void handleMessage(Message message) {
        if (job != null) {
            switch (message.what) {
                case 1:
                    job.onResult();
                    break;
                case 0:
                    // Wraps errors and any other non-Exception throwable so that onError always
                    // receives an Exception.
                    job.onError(message.obj instanceof Throwable && !(message.obj instanceof Exception)
                            ? new Exception((Throwable) message.obj) : (Exception) message.obj);
                    break;
            }
            // Clearing the reference turns any later message into a no-op and stops the handler
            // from keeping the finished job alive.
            job = null;
        }
    }
}
