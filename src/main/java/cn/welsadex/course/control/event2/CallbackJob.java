/*
 * Base class for jobs whose result must reach another thread: subclasses do their work in
 * executeTask and receive the outcome in onResult or onError. Each job creates its JobHandler in
 * the constructor, so the handler, and with it both callbacks, run on the thread that created the
 * job, and that thread needs a Looper. Retries are declined by default, and the default priority
 * is 500.
 */
package cn.welsadex.course.control.event2;

import android.os.Message;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

import cn.welsadex.payment.PayException;

public abstract class CallbackJob extends Job {
    private static final String TAG = CallbackJob.class.getSimpleName();

    private JobHandler handler;

    public CallbackJob() {
        super(new Params(500));
        initHandler();
    }

    protected CallbackJob(Params params) {
        super(params);
        initHandler();
    }

    private void initHandler() {
        handler = new JobHandler(this);
    }

    @Override
    public void onAdded() {

    }

    public abstract void onError(Exception e);

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    public abstract void executeTask() throws PayException, IOException, InterruptedException, ExecutionException, JSONException;

    public abstract void onResult();

    @Override
    protected void onCancel() {

    }

    // Runs the task and hands the outcome to the handler: 1 on success, 0 on failure
    @Override
    public final void onRun() {
        Message message = handler.obtainMessage();
        // Every Throwable, errors included, is caught so that each run sends exactly one message;
        // the handler wraps any non-Exception throwable before calling onError.
        try {
            executeTask();
            message.what = 1;
            message.sendToTarget();
        } catch (Throwable e) {
            message.what = 0;
            message.obj = e;
            message.sendToTarget();
        }
    }
}
