/*
 * Queues a new CropTask with AppJobManager each time the crop view is clicked; the task itself
 * shows and hides the progress UI.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.control.event2.AppJobManager;

class CropClickListener implements View.OnClickListener {
    final CropActivity activity;

    CropClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppJobManager.getInstance().addJob(new CropTask(activity));
    }
}
