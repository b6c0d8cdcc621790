/*
 * Splash screen that waits 1500 ms and then sends the user on through SplashHandler.
 * launchMainActivity picks exactly one of three screens, the guide, the invitation screen or
 * MainActivityTV, and SplashHandler finishes the splash right after that. The activity also
 * reports pause and resume to JPush.
 */
package cn.welsadex.course;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.welsadex.course.control.guide.GuideActivity;
import cn.welsadex.course.control.guide.GuidePrefs;
import cn.welsadex.course.control.invitate.AppState;
import cn.welsadex.course.control.invitate.InviteActivity;

/**
 * 启动页( 导航到 MainActivityTV)
 *
 */
public class SplashActivity extends Activity {

    /**
     * Also used by SplashHandler as its log tag.
     */
    static final String TAG= SplashActivity.class.getSimpleName();	            

    private SplashHandler handler;

    /**
     * Does nothing for a null context. With the guide flag set, GuideActivity opens even if the
     * user is not invited; for example, flag unset and not invited leads to InviteActivity.
     */
    public static void launchMainActivity(Context context) {
        if(context != null){
            Intent intent = new Intent();
            // The first start goes through the guide, then through the invitation gate.
            if (GuidePrefs.hasGuideFlag(context)) {
                intent.setClass(context, GuideActivity.class);
            } else if (!AppState.getInstance().isInvited(context)) {
                intent.setClass(context, InviteActivity.class);
            } else {
                intent.setClass(context, MainActivityTV.class);
            }
            context.startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Its return value is discarded.
        this.findViewById(R.id.splash_root);
        // The handler holds this activity only weakly. The message is removed in onDestroy; otherwise
        // after 1500 ms it launches the main screen unless the activity has been collected.
        handler = new SplashHandler(this);
        // The message carries no data; SplashHandler ignores its contents.
        Message message = handler.obtainMessage();
        handler.sendMessageDelayed(message, 1500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, so a splash destroyed early
        // never launches the next screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
