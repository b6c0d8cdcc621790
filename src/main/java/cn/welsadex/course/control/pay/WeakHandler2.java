/*
 * Handler passed to the payment services in PayActivity.initServices. It holds the activity only
 * through a WeakReference so queued messages do not keep a closed activity alive.
 */
package cn.welsadex.course.control.pay;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakHandler2 extends Handler {
	private WeakReference activityRef;
	
	public WeakHandler2(PayActivity activity) {
		activityRef = new WeakReference(activity);
	}

    @Override
	public void handleMessage(Message msg) {
		PayActivity activity = (PayActivity)activityRef.get();
		// Once the activity has been collected, the message is dropped.
		if(activity == null) {
			return ;
		}
	}
}
