/*
 * Handler that runs the delayed launch for SplashActivity. It holds the activity through a weak
 * reference, then launches the next screen and finishes the splash.
 */
package cn.welsadex.course;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import cn.welsadex.course.utils.Logger;

class SplashHandler extends Handler {

    private WeakReference activityRef = null;

    public SplashHandler(SplashActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // A raw WeakReference, so the referent is cast back to SplashActivity here.
        SplashActivity activity = (SplashActivity)activityRef.get();
        if(activity == null){
            Logger.debug(SplashActivity.TAG , " mainActivity 为空");
        }else{
            SplashActivity.launchMainActivity(activity);
            activity.finish();
        }
    }

}
