/*
 * Loads the cached sections for a cache key from the local LectureDao and hands them to a
 * ResultCallback together with the caller's param. A null or empty result counts as a failure: the
 * job throws either the exception stored by setLastException or a generic "no cache data"
 * exception, and CallbackJob turns that into an onFailure call. setLastException must be called
 * before the job runs for its exception to be the one reported.
 */
package cn.welsadex.course.control.event2;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.dao.lecture.LectureDao;

import java.util.List;

public class CachedLecturesJob extends CallbackJob {

    private List lectures;
    private LectureDao lectureDao;
    private String cacheKey;
    private ResultCallback callback;
    private Object param;
    private Exception lastException;

    public CachedLecturesJob(String cacheKey, ResultCallback callback, Object param) {
        super();
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.param = param;
        lectureDao = DaoManager.getManager(MainApplication.getInstance()).getDaoSession().getLectureDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onError(Exception e) {
        callback.onFailure(e, param);
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    @Override
    public void executeTask() {
        lectures = lectureDao.loadSections(cacheKey);
        if (lectures == null || lectures.size() == 0) {
            if (lastException != null) {
                // sneakyThrow lets a checked Exception leave executeTask even though this override
                // declares nothing. The throw keyword only satisfies the compiler, because
                // sneakyThrow always throws before it can return.
                throw CachedLecturesJob.<RuntimeException>sneakyThrow(lastException);
            } else {
                throw CachedLecturesJob.<RuntimeException>sneakyThrow(new Exception("no cache data"));
            }
        }
    }

    public void setLastException(Exception lastException) {
        this.lastException = lastException;
    }

    @Override
    public void onResult() {
        callback.onSuccess(lectures, param);
    }

    @Override
    protected void onCancel() {

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown
        // unchanged.
        throw (T) throwable;
    }
}
