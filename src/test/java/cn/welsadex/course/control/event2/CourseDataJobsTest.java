/*
 * Runs the background jobs that read and write the course data cache, using the app's real
 * database session and job manager. Rows are written directly through the DAOs, a job is queued
 * with AppJobManager, and the test idles until the job reports back or its write shows in the
 * database. CallbackJob outcomes arrive through the Result callback, whose two references the run
 * helper polls. Jobs without a callback are checked through runUntil instead, which polls a DAO
 * query.
 */
package cn.welsadex.course.control.event2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.dao.lecture.LectureDao;
import cn.welsadex.course.domain.DaoSession;
import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.entity.LearnRecord;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureGroup;

import com.path.android.jobqueue.Job;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CourseDataJobsTest {

    /** The TV history tab: newest learn record first, each course read back from the course cache. */
    @Test
    public void historyListsCachedCoursesNewestFirst() throws Exception {
        // Courses and learn records share one session, and the history job joins them by course
        // id.
        DaoSession session = DaoManager.getInstance(MainApplication.getInstance()).getDaoSession();
        CourseDao courseDao = session.getCourseDao();
        courseDao.insert(CourseDao.parseCourse(new JSONObject("{_id:'c1',title:'Java',price:30,rate:4.5,"
                + "bgUrl:'http://img/c1.png',listPrice:50,length:3600,totalLectures:12,enrollNum:7,"
                + "enrolled:true,videoId:'v1',providerName:'Uni'}")));
        courseDao.insert(CourseDao.parseCourse(new JSONObject("{_id:'c2',title:'Go',price:0,rate:3}")));
        // The records are c1 at 100, gone at 300 and c2 at 200. Newest first gives gone, c2, c1,
        // and gone has no cached course, so the list expected below is c2 then c1.
        session.getHistoryDao().insert(new LearnRecord("c1", 100L));
        session.getHistoryDao().insert(new LearnRecord("gone", 300L));
        session.getHistoryDao().insert(new LearnRecord("c2", 200L));

        // the next start of the process reads the courses from the database
        ReflectionHelpers.setStaticField(DaoManager.class, "instance", null);
        Result result = new Result();
        // run returns only after the job has called back on either path.
        run(new CourseListJob(result, "tag"), result);

        // Each Course's title holds the course id and its subtitle the course name.
        List courses = (List) result.value.get();
        assertEquals(2, courses.size());
        Course go = (Course) courses.get(0);
        Course java = (Course) courses.get(1);
        assertEquals("c2", go.getTitle());
        assertEquals("Go", go.getSubtitle());
        assertEquals("c1", java.getTitle());
        assertEquals("Java", java.getSubtitle());
        // These asserts pin which Course getter each JSON key of c1 is read back into, so any
        // change to the parsing or to the cache mapping shows up here.
        assertEquals("http://img/c1.png", java.getLanguage());
        assertEquals(4.5f, java.getPrice(), 0f);
        assertEquals(30f, java.getScore(), 0f);
        assertEquals(50f, java.getDiscount(), 0f);
        assertEquals(3600L, (long) java.getCreatedAt());
        assertEquals(12, (int) java.getStudentCount());
        assertEquals(7, (int) java.getLessonCount());
        assertEquals(Boolean.TRUE, java.getFree());
        assertEquals(Boolean.FALSE, java.getEnrolled());
        assertEquals("v1", java.getShortDescription());
        assertEquals("Uni", java.getLocation());
    }

    /** Sections fetched for a course are cached, served back when offline, and replaced on refresh. */
    @Test
    public void savedSectionsAreServedFromTheCacheUntilRefreshed() throws Exception {
        LectureDao lectureDao = DaoManager.getInstance(MainApplication.getInstance()).getDaoSession().getLectureDao();
        // Two sections holding l1, l2 and l3 in that order.
        List groups = lectureDao.parseSections(new JSONObject("{sections:["
                        + "{_id:'s1',title:'Basics',lectures:[{_id:'l1',title:'Intro',rType:'video',length:60},"
                        + "{_id:'l2',title:'Types',rType:'article'}]},"
                        + "{_id:'s2',title:'More',lectures:[{_id:'l3',title:'Generics',rType:'video',preview:true}]}]}"));
        // The save job has no callback, so the wait polls the database for l3, the last lecture
        // listed.
        runUntil(new SaveLecturesJob("c1", groups), () -> lectureDao.loadLectureById("l3") != null);

        Result fromCache = new Result();
        // The cached job hands c1's lectures back grouped by section, in the order they were
        // saved.
        run(new CachedLecturesJob("c1", fromCache, "tag"), fromCache);
        List cached = (List) fromCache.value.get();
        assertEquals(2, cached.size());
        LectureGroup basics = (LectureGroup) cached.get(0);
        LectureGroup more = (LectureGroup) cached.get(1);
        assertEquals("s1", basics.getId());
        assertEquals("Basics", basics.getTitle());
        assertEquals(2, basics.getLectureCount());
        Lecture intro = basics.getLectures().get(0);
        assertEquals("l1", intro.getLectureId());
        assertEquals("Intro", intro.getChapterId());
        assertEquals("video", intro.getDescription());
        assertEquals(60L, (long) intro.getCreateTime());
        assertEquals("l2", basics.getLectures().get(1).getLectureId());
        assertEquals("More", more.getTitle());
        Lecture generics = more.getLectures().get(0);
        assertEquals("l3", generics.getLectureId());
        assertEquals(2, (int) generics.getCommentCount());
        assertEquals(Boolean.TRUE, generics.getPublished());

        // a refresh of the sections finds "Types" gone: the course's cache then holds the fresh list
        List fresh = lectureDao.parseLectures(new JSONObject("{sections:["
                + "{_id:'s1',title:'Basics',lectures:[{_id:'l1',title:'Intro',rType:'video'}]},"
                + "{_id:'s2',title:'More',lectures:[{_id:'l3',title:'Generics',rType:'video'}]}]}"));
        // Both conditions are needed. l2 gone shows the stale row was dropped, and l3 still
        // present shows the fresh list was kept rather than the whole course cleared.
        runUntil(new DeleteLecturesJob("c1", fresh),
                () -> lectureDao.loadLectureById("l2") == null && lectureDao.loadLectureById("l3") != null);
        // With Types removed, position 1 of c1 now holds Generics, where before the refresh it
        // held Types.
        assertEquals("Generics", lectureDao.loadLecture("c1", 1).getChapterId());
    }

    /**
     * Collects a job's outcome; the atomic references make a value set on any thread visible to
     * the test thread that polls them.
     */
    static class Result implements ResultCallback {
        final AtomicReference<Object> value = new AtomicReference<>();
        final AtomicReference<Exception> error = new AtomicReference<>();

        @Override
        public void onSuccess(Object result, Object tag) {
            value.set(result);
        }

        @Override
        public void onFailure(Exception e, Object tag) {
            error.set(e);
        }
    }

    /**
     * Idles the main looper for at most 10000 ms until either reference is set. The assert only
     * proves that a callback came, so a failure surfaces when the caller reads value and finds
     * null.
     */
    private static void run(CallbackJob job, Result result) throws Exception {
        AppJobManager.getInstance().addJob(job);
        TestEnvironment.idleMainUntil(() -> result.value.get() != null || result.error.get() != null, 10000);
        assertNotNull("job delivered", result.value.get() != null ? result.value.get() : result.error.get());
    }

    /** Adds the job and waits, 10 s at most, until its effect shows in the database. */
    private static void runUntil(Job job, BooleanSupplier done) throws Exception {
        AppJobManager.getInstance().addJob(job);
        TestEnvironment.idleUntil(done);
    }
}
