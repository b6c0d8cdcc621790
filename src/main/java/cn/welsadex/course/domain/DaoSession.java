/*
 * Holds one instance each of the course, lecture and history DAOs for a single session. Each DAO
 * runs on a copy of the config that DaoMaster registered, with its own identity scope. The session
 * also registers each DAO against its entity class so that greenDAO's generic session calls can
 * find it.
 */
package cn.welsadex.course.domain;

import android.database.sqlite.SQLiteDatabase;

import cn.welsadex.course.domain.dao.HistoryDao;
import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.dao.lecture.LectureDao;
import cn.welsadex.course.domain.entity.LearnRecord;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.lecture.Lecture;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig courseIdentityScope;
    private final DaoConfig lectureIdentityScope;
    private final DaoConfig historyIdentityScope;
    
    private final CourseDao courseDao;
    private final LectureDao lectureDao;
    private final HistoryDao historyDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope so that each session gets its own entity
        // cache and the shared map stays untouched. The cast fails if DaoMaster did not register
        // the DAO.
        courseIdentityScope = ((DaoConfig) daoConfigMap.get(CourseDao.class)).clone();
        courseIdentityScope.initIdentityScope(type);
        
        lectureIdentityScope = ((DaoConfig) daoConfigMap.get(LectureDao.class)).clone();
        lectureIdentityScope.initIdentityScope(type);

        historyIdentityScope = ((DaoConfig) daoConfigMap.get(HistoryDao.class)).clone();
        historyIdentityScope.initIdentityScope(type);
        
        // The DAOs are built only after their scoped configs exist. Passing this lets the DAOs
        // reach back to the session.
        courseDao = new CourseDao(courseIdentityScope, this);
        lectureDao = new LectureDao(lectureIdentityScope, this);
        historyDao = new HistoryDao(historyIdentityScope, this);
        
        registerDao(Course.class, courseDao);
        registerDao(Lecture.class, lectureDao);
        // History rows map to LearnRecord, so generic session operations on a LearnRecord are
        // routed to HistoryDao.
        registerDao(LearnRecord.class, historyDao);
        
    }
    
    public CourseDao getCourseDao() {
        return courseDao;
    }
    
    public LectureDao getLectureDao() {
        return lectureDao;
    }
    
    public HistoryDao getHistoryDao() {
        return historyDao;
    }

}
