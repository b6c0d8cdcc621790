/*
 * Job that saves the activity's cropped image, showing progress when it is added and hiding it
 * again when the save finishes or fails.
 */
package cn.welsadex.course.control.account;

import android.widget.Toast;

import java.io.IOException;

import cn.welsadex.course.R;
import cn.welsadex.course.control.event2.CallbackJob;

class CropTask extends CallbackJob {
    final CropActivity activity;

    CropTask(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdded() {
        super.onAdded();
        activity.showProgress();
    }

    @Override
    public void onError(Exception e) {
        activity.hideProgress();
        Toast.makeText(activity, activity.getString(R.string.hint_save_bitmap_failed), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void executeTask() throws IOException {
        activity.saveCroppedImage();
    }

    /**
     * Progress is hidden here and in onError, so the spinner goes away on both outcomes.
     */
    @Override
    public void onResult() {
        activity.hideProgress();
    }

}
