package cn.welsadex.course.domain;

import android.database.sqlite.SQLiteDatabase;

import cn.welsadex.course.domain.dao.HistoryDao;
import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.dao.lecture.LectureDao;
import cn.welsadex.course.domain.entity.LearnRecord;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.lecture.Lecture;

import java.util.Map;

public class DaoSession extends b.a.a.c_2 {

    private final b.a.a.b.a_2 courseIdentityScope;
    private final b.a.a.b.a_2 lectureIdentityScope;
    private final b.a.a.b.a_2 historyIdentityScope;
    
    private final CourseDao courseDao;
    private final LectureDao lectureDao;
    private final HistoryDao historyDao;

    /**
     * daoConfigMap must hold an entry for each of the three DAO classes. A missing entry fails
     * here with a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, b.a.a.a.d type, Map daoConfigMap) {
        super(db);

        // Each DAO gets its own scope from its map entry, and all three receive the same type
        // argument.
        courseIdentityScope = ((b.a.a.b.a_2) daoConfigMap.get(CourseDao.class)).a();
        courseIdentityScope.a(type);
        
        lectureIdentityScope = ((b.a.a.b.a_2) daoConfigMap.get(LectureDao.class)).a();
        lectureIdentityScope.a(type);

        historyIdentityScope = ((b.a.a.b.a_2) daoConfigMap.get(HistoryDao.class)).a();
        historyIdentityScope.a(type);
        
        // The scopes must exist before the DAOs are built, since each DAO constructor takes one.
        courseDao = new CourseDao(courseIdentityScope, this);
        lectureDao = new LectureDao(lectureIdentityScope, this);
        historyDao = new HistoryDao(historyIdentityScope, this);
        
        // The entity types are paired with their DAOs here. LearnRecord is paired with historyDao.
        a(Course.class, courseDao);
        a(Lecture.class, lectureDao);
        a(LearnRecord.class, historyDao);
        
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
