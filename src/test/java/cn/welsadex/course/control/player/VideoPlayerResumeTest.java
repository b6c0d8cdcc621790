package cn.welsadex.course.control.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerResumeTest {

    /**
     * A lecture left at 1:00 of 2:00 starts again 5 s earlier when it is opened the next time.
     */
    @Test
    public void reopenedLectureResumesWhereItWasLeft() {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        VideoPlayer player = open(first.get(), "video-resume");
        assertEquals(0, player.videoView.getCurrentPosition());

        // six presses of D-pad right: +10 s each
        for (int i = 0; i < 6; i++) {
            player.handleKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals(60000, player.videoView.getCurrentPosition());
        first.pause().stop().destroy();

        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).setup();
        VideoPlayer reopened = open(second.get(), "video-resume");
        assertEquals(55000, reopened.videoView.getCurrentPosition());
    }

    /** Adds a player, plays a downloaded file of 2 minutes and lets the platform report it prepared. */
    private static VideoPlayer open(FragmentActivity activity, String videoId) {
        VideoPlayer player = new VideoPlayer();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commit();
        activity.getSupportFragmentManager().executePendingTransactions();

        player.loadLecture(videoId, "file:///sdcard/" + videoId + ".mp4", null);
        ShadowVideoView video = shadowOf(player.videoView);
        video.setDuration(120000);
        video.getOnPreparedListener().onPrepared(new SizedMediaPlayer());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        return player;
    }

    /** What the platform hands to onPrepared for a video with a picture. */
    private static class SizedMediaPlayer extends MediaPlayer {
        @Override
        public int getVideoWidth() {
            return 1280;
        }

        @Override
        public int getVideoHeight() {
            return 720;
        }
    }
}
