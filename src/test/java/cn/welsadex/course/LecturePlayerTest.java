/*
 * Drives the lecture player under Robolectric against the stub backend. Each test makes sure the
 * stub server runs, loads framework drawables and reports Wi-Fi, then opens a course page or the
 * study page. It waits with TestEnvironment.idleUntil for answers that arrive later. chooseLecture
 * builds the TV course page, clicks a row and builds whichever activity that click started, so the
 * tests follow the app's own routing.
 */
package cn.welsadex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivityTV;
import cn.welsadex.course.control.my.lecture.LectureOpenHelper;
import cn.welsadex.course.control.my.lecture.LectureStudyActivity;
import cn.welsadex.course.domain.entity.lecture.Lecture;

import com.android.volley.RequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import stub.StubServer;

/** A lecture chosen on the TV course page plays in the lecture player. */
@RunWith(RobolectricTestRunner.class)
public class LecturePlayerTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        TestEnvironment.useWifi();
    }

    @Test
    public void theChosenLecturePlaysFromTheServersAddressAndPauses() throws Exception {
        Activity player = chooseLecture("c-java", 1);
        VideoView video = (VideoView) player.findViewById(R.id.player_video);
        ShadowVideoView shadow = shadowOf(video);
        // The video address comes from a server request, so the test waits until the shadow holds
        // a uri. Position 1 is the second row, whose media path contains v-java-2.
        TestEnvironment.idleUntil(() -> shadow.getVideoURIString() != null);
        assertTrue(shadow.getVideoURIString(), shadow.getVideoURIString().contains("/media/v-java-2/"));
        assertTrue(((TextView) player.findViewById(R.id.player_title)).getText().toString().contains("Your first program"));

        shadow.setDuration(120000);
        // the platform reports the video prepared, with its picture size
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 1280;
            }

            @Override
            public int getVideoHeight() {
                return 720;
            }
        });
        TestEnvironment.idleUntil(video::isPlaying);
        // One center key toggles playback: the first press pauses and the second resumes, each
        // checked right after the dispatch.
        KeyEvent center = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        player.dispatchKeyEvent(center);
        assertFalse(video.isPlaying());
        player.dispatchKeyEvent(center);
        assertTrue(video.isPlaying());
    }

    @Test
    public void aLectureTheServerRefusesShowsTheErrorTip() throws Exception {
        // a priced course's lecture that is no preview: the server gives no video to a visitor
        Activity player = chooseLecture("c-py", 2);
        View tip = player.findViewById(R.id.control_overlay);
        // The overlay shows only once the server's refusal has been handled, so the test waits for
        // it before comparing the title with the paused text.
        TestEnvironment.idleUntil(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(player.getString(R.string.video_lecture_paused),
                ((TextView) player.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anArticleLectureOpensWithoutAPlayer() throws Exception {
        // the drawing course's last lecture is an article: no lecture page is made for that type yet
        Lecture article = new Lecture();
        article.setLectureId("l-draw-4");
        article.setChapterId("Materials list");
        article.setDescription("article");
        FragmentHost course = Robolectric.buildActivity(FragmentHost.class).setup().get();
        // LectureOpenHelper only starts an intent. Building that intent into LectureStudyActivity
        // checks that the page stays open while its lecture container holds no fragment.
        LectureOpenHelper.open(course, article, false);
        Intent open = shadowOf(course).getNextStartedActivity();
        LectureStudyActivity page = Robolectric.buildActivity(LectureStudyActivity.class, open).setup().get();
        assertFalse(page.isFinishing());
        assertNull(page.getSupportFragmentManager().findFragmentById(R.id.lecture_container));
    }

    @Test
    public void aLectureFetchedWhileThePlayerIsStoppedShowsWhenItComesBack() throws Exception {
        // opened by id only, e.g. from a discussion: the lecture is fetched from the server, on a
        // slow network whose answer comes only after the user has left the player
        RequestQueue network = MainApplication.getComponent();
        // Stopping the Volley queue holds back the lecture request until after pause and stop, so
        // the answer lands while the activity is stopped once start lets it through.
        network.stop();
        Intent open = new Intent().putExtra("lecture_id", "l-java-2");
        ActivityController<LectureStudyActivity> controller = Robolectric.buildActivity(LectureStudyActivity.class, open).setup();
        View loading = controller.get().findViewById(R.id.loading_view);
        controller.pause().stop();
        network.start();
        // The loading view going away shows the answer was handled. The restart then checks that
        // the title appears when the page comes back.
        TestEnvironment.idleUntil(() -> loading.getVisibility() != View.VISIBLE);

        controller.restart().start().resume();
        TestEnvironment.idleUntil(() -> controller.get().findViewById(R.id.player_title) != null);
        TextView title = (TextView) controller.get().findViewById(R.id.player_title);
        TestEnvironment.idleUntil(() -> title.getText().toString().contains("Your first program"));
    }

    private static Activity chooseLecture(String courseId, int position) throws Exception {
        Intent open = new Intent().putExtra("course_id", courseId);
        CourseIntroduceActivityTV page = Robolectric.buildActivity(CourseIntroduceActivityTV.class, open).setup().get();
        ListView lectures = (ListView) page.findViewById(R.id.lecture_list);
        // The list fills from the server, so the test waits until it has more rows than position.
        TestEnvironment.idleUntil(() -> lectures.getCount() > position);
        lectures.performItemClick(null, position, 0);
        Intent lecture = shadowOf(page).getNextStartedActivity();
        // The started class is loaded by name, so whichever activity the row opens is built with
        // the row's intent.
        return Robolectric.buildActivity(Class.forName(lecture.getComponent().getClassName()).asSubclass(Activity.class),
                lecture).setup().get();
    }
}
