/*
 * Shows the study screen's lecture fragment in a host activity for a user who is registered,
 * enrolled in the Java course and signed in on the test server, then waits for the section rows to
 * appear. The first test opens a lecture from its row and checks the player intent. The second
 * seeds a lecture studied offline in the local database and checks that its progress reached the
 * server during the load. It then cuts the network and shows the fragment again to get the
 * sections that load saved.
 */
package cn.welsadex.course.control.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.welsadex.course.FragmentHost;
import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.my.detail.CourseDetailFragment;
import cn.welsadex.course.control.my.lecture.LectureStudyActivity;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.lecture.Lecture;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.StubServer;

/** The lecture page of the study screen: the signed-in user's sections from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class StudyCourseTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
        // Each test starts on a Wi-Fi connection, so the fragment goes to the server; the offline
        // test removes the network itself.
        TestEnvironment.useWifi();
    }

    @Test
    public void sectionsComeFromTheServerAndALectureOpensThePlayer() throws Exception {
        UserInfo user = StandInUsers.register("study");
        StandInUsers.enrol(user, "c-java");
        StandInUsers.signIn(user);

        FragmentHost host = FragmentHost.show(CourseDetailFragment.newInstance(javaCourse(), 1));
        ListView lectures = (ListView) host.findViewById(R.id.lectures);
        // Rows appear only after the sections arrive, so the wait is on a known lecture name.
        TestEnvironment.idleUntil(() -> FragmentHost.row(lectures, R.id.name, "Your first program") != null);
        assertEquals(View.VISIBLE, lectures.getVisibility());
        assertEquals("Java from scratch", ((TextView) host.findViewById(R.id.course_name)).getText().toString());
        // The group heading is the formatted string with "1", the number of the first section.
        assertNotNull(FragmentHost.row(lectures, R.id.title, host.getString(R.string.course_detail_group_title, "1")));

        FragmentHost.row(lectures, R.id.name, "Your first program").performClick();
        // The player is not really started; the shadow records the intent so it can be inspected.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LectureStudyActivity.class.getName(), started.getComponent().getClassName());
        // The lecture travels as a parcelable extra, and l-java-2 is the id the server gave that
        // row.
        Lecture lecture = started.getParcelableExtra("lecture");
        assertEquals("l-java-2", lecture.getLectureId());
    }

    /**
     * Progress studied offline goes to the server before the sections are asked for; without a
     * network the sections come from the copy saved on the last load.
     */
    @Test
    public void offlineProgressIsPostedFirstAndSavedSectionsServeOffline() throws Exception {
        UserInfo user = StandInUsers.register("offline");
        StandInUsers.enrol(user, "c-java");
        StandInUsers.signIn(user);
        // lecture 3 studied to its end while offline (the offline mark is the entity's "free" slot)
        Lecture studied = new Lecture("l-java-3", "Variables", null, null, null, null, "video", 1f, 0, true,
                0L, 0, 2, null, false, "v-java-3", null, "c-java");
        // Saved locally before the fragment loads, so the load finds progress to post before it
        // asks for the sections.
        DaoManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getLectureDao().insertOrReplace(studied);

        FragmentHost host = FragmentHost.show(CourseDetailFragment.newInstance(javaCourse(), 1));
        ListView lectures = (ListView) host.findViewById(R.id.lectures);
        TestEnvironment.idleUntil(() -> FragmentHost.row(lectures, R.id.name, "Variables") != null);
        JSONObject lecture = new JSONObject(StandInUsers.call("GET", ApiUrls.getApiBase() + "/lecture/l-java-3?userId="
                + user.getId() + "&token=" + user.getToken(), null));
        // The server now holds status 1.0 for that lecture, the progress that was saved offline.
        assertEquals(1.0, lecture.getDouble("status"), 0);

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the second fragment has to fall back to the local copy.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FragmentHost offline = FragmentHost.show(CourseDetailFragment.newInstance(javaCourse(), 1));
        ListView saved = (ListView) offline.findViewById(R.id.lectures);
        TestEnvironment.idleUntil(() -> FragmentHost.row(saved, R.id.name, "Variables") != null);
        // The test never stored Installing the tools locally, so its row proves the first load
        // saved the server's sections.
        assertNotNull(FragmentHost.row(saved, R.id.name, "Installing the tools"));
    }

    /** The course as the user's course list hands it to the study screen. */
    public static Course javaCourse() {
        // The title carries the course id used in the server's paths, and the subtitle the name
        // shown on the screen.
        Course course = new Course();
        course.setTitle("c-java");
        course.setSubtitle("Java from scratch");
        course.setRating(0f);
        course.setDurationMillis(1420070400000L);
        return course;
    }
}
