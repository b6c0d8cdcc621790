package cn.welsadex.course.control.download.course.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import b.a.a.a.d;

/** Session holding the DAOs of the course download database. */
public class DaoSession extends b.a.a.c_2 {
    
    private final b.a.a.b.a_2 lectureConfig;
    private final b.a.a.b.a_2 courseConfig;
    
    private final LectureDownloadEntityDao lectureDao;
    private final CourseDownloadEntityDao courseDao;
    
    public DaoSession(SQLiteDatabase db, d type, Map<Class, b.a.a.b.a_2> daoConfigMap) {
        super(db);
        
        // daoConfigMap must hold entries for both DAO classes; a missing one makes get return null
        // here.
        courseConfig = daoConfigMap.get(CourseDownloadEntityDao.class).a();
        courseConfig.a(type);
        lectureConfig = daoConfigMap.get(LectureDownloadEntityDao.class).a();
        lectureConfig.a(type);
        // Both DAOs get this session. The course DAO hands it to each entity it attaches, so
        // lecture lists can load.
        courseDao = new CourseDownloadEntityDao(courseConfig, this);
        lectureDao = new LectureDownloadEntityDao(lectureConfig, this);
        a(CourseDownloadEntity.class, courseDao);
        a(DownloadRecord.class, lectureDao);
    }
    
    public CourseDownloadEntityDao getCourseDao() {
        return courseDao;
    }
    
    public LectureDownloadEntityDao getLectureDao() {
        return lectureDao;
    }
    
}
