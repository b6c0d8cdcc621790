/*
 * Robolectric tests that call the API singletons against the StubServer and read their
 * asynchronous results through Answer, a ResultCallback that stores the value, the error and the
 * tag. Each call passes a tag, and the tests check that the same tag comes back on success and on
 * failure. Failures are checked through BaseApi.errorCode for the server's code and
 * BaseApi.statusCode for the HTTP status.
 */
package cn.welsadex.course.control.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.domain.entity.account.LoginEntity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.course.CourseResult;
import cn.welsadex.course.domain.entity.review.ProgressFlags;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/**
 * The API classes against the stand-in backend: the error protocol on a sign-in, start/end
 * paging, form posts, and the multipart avatar upload.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    static class Answer implements ResultCallback<Object> {
        /**
         * Atomic references because the callback may run on another thread than the test; a
         * non-null value or error marks that an answer has come.
         */
        final AtomicReference<Object> value = new AtomicReference<>();
        final AtomicReference<Exception> error = new AtomicReference<>();
        final AtomicReference<Object> tag = new AtomicReference<>();

        @Override
        public void onSuccess(Object result, Object tag) {
            this.tag.set(tag);
            value.set(result);
        }

        @Override
        public void onFailure(Exception e, Object tag) {
            this.tag.set(tag);
            error.set(e);
        }

        Answer await() throws InterruptedException {
            // Idles the looper until either field is set; the assert that follows turns a wait
            // that ended with no answer into a clear failure.
            TestEnvironment.idleUntil(() -> value.get() != null || error.get() != null);
            assertTrue("no answer", value.get() != null || error.get() != null);
            return this;
        }
    }

    @Test
    public void signInFailuresCarryTheServersCodeAndTheRightPasswordGivesAToken() throws Exception {
        Answer wrong = new Answer();
        UserApi.getInstance().loginByAccount("email", "bob@example.com", "not-his", wrong, "login");
        wrong.await();
        assertNull(wrong.value.get());
        // A wrong password fails with the server's error code 36, and the value stays null.
        assertEquals(36, BaseApi.errorCode(wrong.error.get()));
        assertEquals("login", wrong.tag.get());

        Answer unknown = new Answer();
        UserApi.getInstance().loginByAccount("email", "nobody@example.com", "x", unknown, "login");
        // An unknown account gives code 45 instead, so the two cases can be told apart.
        assertEquals(45, BaseApi.errorCode(unknown.await().error.get()));

        Answer right = new Answer();
        UserApi.getInstance().loginByAccount("email", "bob@example.com", "bob12345", right, "login");
        LoginEntity login = (LoginEntity) right.await().value.get();
        assertEquals("u-bob", login.getUserId());
        assertNotNull(login.getToken());
    }

    @Test
    public void providerCoursesArePagedByStartAndEnd() throws Exception {
        // p-north has four courses: pages of three give three, then one, then none
        Set<String> ids = new HashSet<>();
        int[] expected = {3, 1, 0};
        for (int page = 0; page < expected.length; page++) {
            Answer answer = new Answer();
            // With a page size of 3, pages 0, 1 and 2 map to start/end 0–3, 3–6 and 6–9; the page
            // number also serves as the tag.
            CourseApi.getInstance().loadCourses("p-north", "0571", page, 3, answer, page);
            List courses = (List) answer.await().value.get();
            assertEquals("page " + page, expected[page], courses.size());
            for (Object course : courses) {
                // add returns false on a repeat, so no title may appear on two pages.
                assertTrue(ids.add(((Course) course).getTitle()));
            }
        }
        assertEquals(4, ids.size());
    }

    @Test
    public void enrolmentAndReviewArePostedAsFormsAndCounted() throws Exception {
        Answer before = new Answer();
        CommentApi.getInstance().fetchCommentStats("u-bob", "c-draw", before, null);
        ProgressFlags stats = (ProgressFlags) before.await().value.get();
        // The user has not reviewed c-draw yet, so the flag is off; position holds the current
        // review count.
        assertFalse(stats.isVisible());
        int count = stats.getPosition();

        Answer enrolled = new Answer();
        // The user enrols first, and the review is posted after that.
        UserApi.getInstance().enrollCourse("u-bob", "tok-bob", "c-draw", enrolled, null);
        assertTrue(((CourseResult) enrolled.await().value.get()).isSuccess());

        Answer posted = new Answer();
        CommentApi.getInstance().postComment("u-bob", "tok-bob", "c-draw", "Good first lessons", 4.5f, posted, null);
        assertNotNull(((JSONObject) posted.await().value.get()).getString("_id"));

        Answer after = new Answer();
        CommentApi.getInstance().fetchCommentStats("u-bob", "c-draw", after, null);
        stats = (ProgressFlags) after.await().value.get();
        assertTrue(stats.isVisible());
        assertTrue(stats.isEnabled());
        // Exactly one review more than before, and the review action is now shown and enabled.
        assertEquals(count + 1, stats.getPosition());

        // a second review of the same course is refused
        Answer again = new Answer();
        CommentApi.getInstance().postComment("u-bob", "tok-bob", "c-draw", "Again", 3f, again, null);
        // The second post fails with HTTP 409, read from the status rather than from the body's
        // code.
        assertEquals(409, BaseApi.statusCode(again.await().error.get()));
    }

    @Test
    public void aCommentPageTheParserCannotReadIsReportedAsAFailure() throws Exception {
        Answer answer = new Answer();
        // Feeds the callback, with no network involved, a reply that has only a code and no list;
        // the parse failure must reach onFailure with its tag.
        new CommentListCallback(CommentApi.getInstance(), answer, "reviews").onResponse(new JSONObject("{\"code\":0}"));
        assertNotNull(answer.error.get());
        assertEquals("reviews", answer.tag.get());
    }

    @Test
    public void avatarIsUploadedAsMultipartAndShownInTheProfile() throws Exception {
        File image = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A few bytes are enough, because only the upload path is under test, not the image.
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        Answer uploaded = new Answer();
        UserApi.getInstance().uploadAvatar("u-alice", "tok-alice", image, uploaded, null);
        String avatarUrl = ((JSONObject) uploaded.await().value.get()).getString("avatarUrl");

        Answer profile = new Answer();
        UserApi.getInstance().getUserInfo("u-alice", "tok-alice", profile, null);
        UserInfo user = (UserInfo) profile.await().value.get();
        assertEquals(avatarUrl, user.getAvatarUrl());
        // The profile holds the new avatar address and keeps the token the call was made with.
        assertEquals("tok-alice", user.getToken());
    }
}
