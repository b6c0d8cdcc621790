/*
 * Provides one set of DAO instances for a database, each with its own copy of the master's config
 * and an identity scope of the requested type. With the Session scope that DaoMaster.newSession
 * uses, loading the same key twice through one session returns the same cached entity object. Both
 * entity classes are registered, so generic session calls find the DAO for CourseDownloadEntity
 * and for DownloadRecord.
 */
package cn.welsadex.course.control.download.course.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/** Session holding the DAOs of the course download database. */
public class DaoSession extends AbstractDaoSession {
    
    private final DaoConfig lectureConfig;
    private final DaoConfig courseConfig;
    
    private final LectureDownloadEntityDao lectureDao;
    private final CourseDownloadEntityDao courseDao;
    
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        
        // Cloning gives this session an identity scope of its own, kept apart from other sessions
        // on the same database.
        courseConfig = daoConfigMap.get(CourseDownloadEntityDao.class).clone();
        courseConfig.initIdentityScope(type);
        lectureConfig = daoConfigMap.get(LectureDownloadEntityDao.class).clone();
        lectureConfig.initIdentityScope(type);
        courseDao = new CourseDownloadEntityDao(courseConfig, this);
        lectureDao = new LectureDownloadEntityDao(lectureConfig, this);
        registerDao(CourseDownloadEntity.class, courseDao);
        registerDao(DownloadRecord.class, lectureDao);
    }
    
    public CourseDownloadEntityDao getCourseDao() {
        return courseDao;
    }
    
    public LectureDownloadEntityDao getLectureDao() {
        return lectureDao;
    }
    
}
