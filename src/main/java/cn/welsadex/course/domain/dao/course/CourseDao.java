/*
 * Stores Course entities in the SQLite table COURSE through greenDAO's AbstractDao, keyed by a
 * text course ID, and builds Course objects from server JSON. greenDAO reads and writes by
 * position, so four orders must agree: the Properties ordinals, the column order in createTable,
 * the bind indexes in bindValues (ordinal plus one) and the argument order of the Course
 * constructor in readEntity. The static parse methods turn JSON responses into Course objects and
 * hand the marks arrays to MarkParser. The two query methods read pages of rows straight from a
 * cursor into partly filled Course objects. Entity accessors are paired with columns by their use
 * here, not by their names: the key, for example, is stored through setTitle and read back with
 * getTitle.
 */
package cn.welsadex.course.domain.dao.course;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.welsadex.course.domain.DaoSession;
import cn.welsadex.course.domain.entity.course.Course;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DAO for table COURSE.
 */
public class CourseDao extends AbstractDao<Course, String> {

    /**
     * The two query methods pass this constant to db.query, while createTable and dropTable spell
     * out 'COURSE' themselves, so renaming the table means changing both.
     */
    public static final String TABLENAME = "COURSE";

    /**
     * Properties of entity Course.<br/>
     * Can be used for referencing column names and column indexes.
     */
    public static class Properties {
        /**
         * Property arguments are the ordinal (the cursor column index, and minus one the bind
         * index), the Java type, the property name, the primary-key flag and the column name; only
         * courseId sets the key flag, which matches PRIMARY KEY in createTable.
         */
        public final static Property courseId = new Property(0, String.class, "course_id", true, "COURSE_ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property overview = new Property(2, String.class, "overview", false, "OVERVIEW");
        public final static Property detail = new Property(3, String.class, "detail", false, "DETAIL");
        public final static Property url = new Property(4, String.class, "url", false, "URL");
        public final static Property iconUrl = new Property(5, String.class, "icon_url", false, "ICON_URL");
        public final static Property coverUrl = new Property(6, String.class, "cover_url", false, "COVER_URL");
        public final static Property providerId = new Property(7, String.class, "provider_id", false, "PROVIDER_ID");
        public final static Property providerName = new Property(8, String.class, "provider_name", false, "PROVIDER_NAME");
        /**
         * The query methods split rows on this column: a value of exactly 1.0 counts as completed
         * and any other value as uncompleted, while NULL matches neither, because an SQL
         * comparison with NULL is never true.
         */
        public final static Property progress = new Property(9, Float.class, "progress", false, "PROGRESS");
        public final static Property numLectures = new Property(10, Integer.class, "num_lectures", false, "NUM_LECTURES");
        public final static Property numSubscribers = new Property(11, Integer.class, "num_subscribers", false, "NUM_SUBSCRIBERS");
        public final static Property length = new Property(12, Long.class, "length", false, "LENGTH");
        public final static Property dataSize = new Property(13, Long.class, "data_size", false, "DATA_SIZE");
        public final static Property avgRatting = new Property(14, Float.class, "avg_ratting", false, "AVG_RATTING");
        /**
         * Both Boolean columns, isMyCourse and hidden, are stored as INTEGER 0 or 1: bindValues
         * writes 1 or 0, and readEntity treats any non-zero value as true.
         */
        public final static Property isMyCourse = new Property(15, Boolean.class, "is_my_course", false, "IS_MY_COURSE");
        public final static Property enrollTime = new Property(16, Long.class, "enroll_time", false, "ENROLL_TIME");
        public final static Property inAppPurchasePrice = new Property(17, Float.class, "in_app_purchase_price", false, "IN_APP_PURCHASE_PRICE");
        public final static Property originalPrice = new Property(18, Float.class, "original_price", false, "ORIGINAL_PRICE");
        public final static Property lastAccessTime = new Property(19, Long.class, "last_access_time", false, "LAST_ACCESS_TIME");

        /**
         * Ordinals 20 and 21 carry on from 19 with no gap, and readEntity passes them as the last
         * two constructor arguments.
         */
        public final static Property introduceVideoId = new Property(20, String.class, "introduce_videoid", false, "INTRODUCE_VIDEOID");

        public final static Property hidden = new Property(21, Boolean.class, "hidden", false, "HIDDEN");
    }


    /**
     * The inherited db field that the query methods use comes from this config.
     */
    public CourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite raises an error in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes the cursor indexes that the Properties ordinals and readEntity
        // use; COURSE_ID and TITLE are NOT NULL, and bindValues binds them unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "'COURSE' (" + //
                "'COURSE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: courseId
                "'TITLE' TEXT NOT NULL ," + // 1: title
                "'OVERVIEW' TEXT," + // 2: overview
                "'DETAIL' TEXT," + // 3: detail
                "'URL' TEXT," + // 4: url
                "'ICON_URL' TEXT," + // 5: iconUrl
                "'COVER_URL' TEXT," + // 6: coverUrl
                "'PROVIDER_ID' TEXT," + // 7: providerId
                "'PROVIDER_NAME' TEXT," + // 8: providerName
                "'PROGRESS' REAL," + // 9: progress
                "'NUM_LECTURES' INTEGER," + // 10: numLectures
                "'NUM_SUBSCRIBERS' INTEGER," + // 11: numSubscribers
                "'LENGTH' INTEGER," + // 12: length
                "'DATA_SIZE' INTEGER," + // 13: dataSize
                "'AVG_RATTING' REAL," + // 14: avgRatting
                "'IS_MY_COURSE' INTEGER," + // 15: isMyCourse
                "'ENROLL_TIME' INTEGER," + // 16: enroll_time
                "'IN_APP_PURCHASE_PRICE' REAL," + // 17: in_app_purchase_price
                "'ORIGINAL_PRICE' REAL," + // 18: original_price
                "'LAST_ACCESS_TIME' INTEGER," + // 19: last_access_time
                "'INTRODUCE_VIDEOID' TEXT," +
                "'HIDDEN' INTEGER);"); // hidden
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping removes every stored row; nothing is copied first.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COURSE'";
        db.execSQL(sql);
    }

    /**
     * Returns null for a null object; if "courses" is missing or is not an array, a JSONException
     * is thrown rather than an empty list returned.
     */
    public static List parseCourses(JSONObject json) throws JSONException {
        return json == null ? null : parseCourseArray(json.getJSONArray("courses"));
    }

    /**
     * Works like parseCourses but reads the "relativeCourses" key; CourseDetailParser uses it for
     * a detail response.
     */
    public static List parseRelativeCourses(JSONObject json) throws JSONException {
        return json == null ? null : parseCourseArray(json.getJSONArray("relativeCourses"));
    }

    /**
     * The array must not be null; each element goes through parseCourse in order, an empty array
     * gives an empty list, and a non-object element throws JSONException, so the partly built list
     * is lost.
     */
    public static List parseCourseArray(JSONArray courseArray) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < courseArray.length(); i++) {
            JSONObject jsonObject = courseArray.getJSONObject(i);
            list.add(parseCourse(jsonObject));
        }
        return list;
    }

    /**
     * Lenient parse: only "_id", "price", "title" and "rate" are required (get* throws
     * JSONException when one is missing or can't be converted), and the other fields fall back to
     * defaults; for example, a missing "listPrice" makes optDouble return NaN, so setDiscount
     * receives Float.NaN, and a missing "details" gives an empty string.
     */
    public static Course parseCourse(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        Course course = new Course();
        // "_id" goes into setTitle, which getKey and bindValues use as the primary key; the JSON
        // "title" goes into setSubtitle, which is stored in TITLE.
        course.setTitle(json.getString("_id"));
        course.setLessonCount(json.optInt("enrollNum", 0));
        course.setSummary(json.optString("details"));
        // The explicit null default means a missing "iconUrl" leaves the field null, so ICON_URL
        // is not bound and stays NULL.
        course.setLegacyCode(json.optString("iconUrl", null));
        course.setLanguage(json.optString("bgUrl"));
        course.setDiscount((float) json.optDouble("listPrice"));
        course.setScore((float) json.getDouble("price"));
        course.setAuthor(json.optString("overview"));
        course.setLocation(json.optString("providerName", ""));
        course.setSubtitle(json.getString("title"));
        course.setPrice((float) json.getDouble("rate"));
        // A missing "length" stores 0 rather than null.
        course.setCreatedAt(Long.valueOf(json.optLong("length", 0L)));

        course.setStudentCount(json.optInt("totalLectures", 0));

        // "enrolled" goes into setFree and "hidden" into setEnrolled; bindValues later writes
        // getFree to IS_MY_COURSE and getEnrolled to HIDDEN.
        course.setFree(json.optBoolean("enrolled"));
        course.setEnrolled(json.optBoolean("hidden", false));

        // Without "videoId", setShortDescription is not called, so INTRODUCE_VIDEOID keeps
        // whatever value Course starts with.
        if (json.has("videoId")) {
            course.setShortDescription(json.getString("videoId"));
        }

        // optJSONArray gives null when "marks" is absent or is not an array, and parseMarks passes
        // that null back, so here setMarks may receive null, whereas the other parsers skip
        // setMarks altogether.
        List marks = MarkParser.getInstance().parseMarks(json.optJSONArray("marks"));
        course.setMarks(marks);

        return course;
    }

    /**
     * Stricter variant: "enrollNum" and "iconUrl" are required as well, "progress" is read into
     * setRating (0 when absent), and the location comes from the nested "provider" object instead
     * of "providerName".
     */
    public static Course parseCourseWithProvider(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        Course course = new Course();
        course.setTitle(json.getString("_id"));
        course.setLessonCount(json.getInt("enrollNum"));
        course.setSummary(json.optString("details"));
        course.setLegacyCode(json.getString("iconUrl"));
        course.setLanguage(json.optString("bgUrl"));
        course.setDiscount((float) json.optDouble("listPrice"));
        course.setScore((float) json.getDouble("price"));
        course.setAuthor(json.optString("overview"));

        course.setSubtitle(json.getString("title"));
        course.setPrice((float) json.getDouble("rate"));
        course.setCreatedAt(json.optLong("length", 0));

        course.setStudentCount(json.optInt("totalLectures", 0));

        course.setFree(json.optBoolean("enrolled", false));
        course.setEnrolled(json.optBoolean("hidden", false));
        course.setRating((float) json.optDouble("progress", 0));

        if (json.has("marks")) {
            List marks = MarkParser.getInstance().parseMarks(json.getJSONArray("marks"));
            course.setMarks(marks);
        }

        if (json.has("videoId")) {
            course.setShortDescription(json.getString("videoId"));
        }

        // A missing or non-object "provider" makes getJSONObject throw JSONException; a provider
        // without "name" sets the location to an empty string.
        JSONObject provider = json.getJSONObject("provider");
        if (provider != null) {
            course.setLocation(provider.optString("name", ""));
        }

        return course;
    }

    /**
     * Same required fields and mappings as parseCourseWithProvider, but it reads no provider, so
     * setLocation is never called.
     */
    public static Course parseCourseWithProgress(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        Course course = new Course();
        course.setTitle(json.getString("_id"));
        course.setLessonCount(json.getInt("enrollNum"));
        course.setSummary(json.optString("details"));
        course.setLegacyCode(json.getString("iconUrl"));
        course.setLanguage(json.optString("bgUrl"));
        course.setDiscount((float) json.optDouble("listPrice"));
        course.setScore((float) json.getDouble("price"));
        course.setAuthor(json.optString("overview"));
        course.setSubtitle(json.getString("title"));
        course.setPrice((float) json.getDouble("rate"));
        course.setCreatedAt(json.optLong("length", 0));
        course.setStudentCount(json.optInt("totalLectures", 0));
        course.setFree(json.optBoolean("enrolled", false));
        course.setEnrolled(json.optBoolean("hidden", false));
        course.setRating((float) json.optDouble("progress", 0));

        if (json.has("marks")) {
            List marks = MarkParser.getInstance().parseMarks(json.getJSONArray("marks"));
            course.setMarks(marks);
        }

        if (json.has("videoId")) {
            course.setShortDescription(json.getString("videoId"));
        }
        return course;
    }


    /**
     * @Description 查看未完成的课程，按报名时间倒序排列
     */
    public List queryUncompletedCourses(int start, int end) {
        // start is an offset and end is exclusive, so the LIMIT clause is "start,end-start"; for
        // example, start 20 and end 30 give "20,10", which is rows 21 to 30 ordered by enroll
        // time, newest first, and equal values give no rows.
        List list = new ArrayList();

        Cursor cursor = null;
        // Float.toString(1F) is "1.0", passed as a string argument; because PROGRESS has REAL
        // affinity, SQLite converts it to a number for the comparison, so this keeps every row
        // whose stored progress is not 1.0.
        cursor = this.db.query(TABLENAME, null, Properties.progress.columnName+"<>?", new String[]{Float.toString(1F)}, null, null,
                Properties.enrollTime.columnName+"  DESC", start+","+(end-start));

        if (cursor != null) {
            try {
                Course course = null;
                // Passing null for the columns selects all of them in table order, so the
                // Properties ordinals index the cursor directly; only these ten fields are copied,
                // and the rest stay at Course's defaults.
                while (cursor.moveToNext()) {
                    course = new Course();
                    course.setTitle(cursor.getString(Properties.courseId.ordinal));
                    course.setSubtitle(cursor.getString(Properties.title.ordinal));
                    course.setLanguage(cursor.getString(Properties.coverUrl.ordinal));
                    course.setLegacyCode(cursor.getString(Properties.iconUrl.ordinal));
                    course.setRating(cursor.getFloat(Properties.progress.ordinal));
                    course.setTeacher(cursor.getString(Properties.providerId.ordinal));
                    course.setLocation(cursor.getString(Properties.providerName.ordinal));
                    // ENROLL_TIME goes into setDurationMillis, the same accessor that bindValues
                    // writes back to that column.
                    course.setDurationMillis(cursor.getLong(Properties.enrollTime.ordinal));
                    course.setStudentCount(cursor.getInt(Properties.numLectures.ordinal));
                    course.setCreatedAt(Long.valueOf(cursor.getLong(Properties.length.ordinal)));
                    list.add(course);
                }

            } catch (Exception e) {
                // Errors while reading are printed and swallowed, so the caller receives the rows
                // read before the failure.
                e.printStackTrace();
            } finally {
                // Closing in finally releases the cursor even when reading throws.
                cursor.close();
            }
        }

        return list;
    }

    /**
     * @Description 查看已完成的课程，按报名时间倒序排列
     */
    public List queryCompletedCourses(int start, int end) {
        // Same paging and mapping as queryUncompletedCourses; only the filter differs.
        List list = new ArrayList();

        Cursor cursor = null;
        // "=" keeps only rows whose progress is exactly 1.0; a row at 0.99 stays in the
        // uncompleted list.
        cursor = this.db.query(TABLENAME, null, Properties.progress.columnName+"=?", new String[]{Float.toString(1F)}, null, null,
                Properties.enrollTime.columnName+"  DESC", start+","+(end-start));

        if (cursor != null) {
            try {
                Course course = null;
                while (cursor.moveToNext()) {
                    course = new Course();
                    course.setTitle(cursor.getString(Properties.courseId.ordinal));
                    course.setSubtitle(cursor.getString(Properties.title.ordinal));
                    course.setLegacyCode(cursor.getString(Properties.iconUrl.ordinal));
                    course.setLanguage(cursor.getString(Properties.coverUrl.ordinal));
                    course.setRating(cursor.getFloat(Properties.progress.ordinal));
                    course.setTeacher(cursor.getString(Properties.providerId.ordinal));
                    course.setLocation(cursor.getString(Properties.providerName.ordinal));
                    course.setDurationMillis(cursor.getLong(Properties.enrollTime.ordinal));
                    course.setStudentCount(cursor.getInt(Properties.numLectures.ordinal));
                    course.setCreatedAt(Long.valueOf(cursor.getLong(Properties.length.ordinal)));
                    list.add(course);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Strict parse of a user's enrolled courses: "_id", "title", "bgUrl", "iconUrl", "progress",
     * "providerId", "enrollTime", "enrollNum" and "totalLectures" are all required, and any one
     * missing from any element throws and discards the whole list.
     */
    public List parseMyCourses(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        List courses = new ArrayList();
        JSONArray coursesArray = json.getJSONArray("courses");
        for (int i = 0; i < coursesArray.length(); i++) {
            JSONObject jsonObject = coursesArray.getJSONObject(i);


            Course course = new Course();
            course.setTitle(jsonObject.getString("_id"));
            course.setSubtitle(jsonObject.getString("title"));
            course.setLanguage(jsonObject.getString("bgUrl"));
            course.setLegacyCode(jsonObject.getString("iconUrl"));
            // This value ends up in PROGRESS, which decides whether the course appears in the
            // completed or the uncompleted query.
            course.setRating((float) jsonObject.getDouble("progress"));
            course.setTeacher(jsonObject.getString("providerId"));
            course.setLocation(jsonObject.optString("providerName", ""));
            // This value ends up in ENROLL_TIME, which both query methods sort on.
            course.setDurationMillis(jsonObject.getLong("enrollTime"));
            course.setLessonCount(jsonObject.getInt("enrollNum"));
            course.setCreatedAt(jsonObject.optLong("length", 0));
            course.setStudentCount(jsonObject.getInt("totalLectures"));

            if (jsonObject.has("marks")) {
                List marks = MarkParser.getInstance().parseMarks(jsonObject.getJSONArray("marks"));
                course.setMarks(marks);
            }

            if (jsonObject.has("videoId")) {
                course.setShortDescription(jsonObject.getString("videoId"));
            }
            courses.add(course);
        }
        return courses;
    }

    /**
     * @return 实体的主键，实体为空时返回null
     */
    public String getKey(Course entity) {
        // getTitle holds the JSON "_id" that the parsers put there.
        return entity != null ? entity.getTitle() : null;
    }

    /**
     * The key is text, so the row id greenDAO passes in is not used and the entity keeps its own
     * key.
     */
    protected String updateKeyAfterInsert(Course entity, long l) {
        return entity.getTitle();
    }

    /**
     * Each bind index is the column's ordinal plus one; clearBindings comes first so that a
     * skipped nullable value is written as NULL instead of a value left from an earlier row, e.g.
     * a null getAuthor leaves index 3 unbound and OVERVIEW becomes NULL.
     */
    protected void bindValues(SQLiteStatement stmt, Course entity) {
        stmt.clearBindings();
        // Android's bindString rejects null, so getTitle and getSubtitle must be set before an
        // insert or update.
        stmt.bindString(1, entity.getTitle());
        stmt.bindString(2, entity.getSubtitle());

        String overview = entity.getAuthor();
        if (overview != null) {
            stmt.bindString(3, overview);
        }

        String detail = entity.getSummary();
        if (detail != null) {
            stmt.bindString(4, detail);
        }

        // URL is written from getCoverUrl, while COVER_URL at index 7 is written from getLanguage,
        // which the parsers fill from "bgUrl".
        String url = entity.getCoverUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String iconUrl = entity.getLegacyCode();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }

        String coverUrl = entity.getLanguage();
        if (coverUrl != null) {
            stmt.bindString(7, coverUrl);
        }

        String providerId = entity.getTeacher();
        if (providerId != null) {
            stmt.bindString(8, providerId);
        }

        String providerName = entity.getLocation();
        if (providerName != null) {
            stmt.bindString(9, providerName);
        }

        Float progress = entity.getRating();
        if (progress != null) {
            // The Float is unboxed and widened, so 0.5f is bound as the double 0.5 in the REAL
            // column.
            stmt.bindDouble(10, progress);
        }

        Integer numLectures = entity.getStudentCount();
        if (numLectures != null) {
            stmt.bindLong(11, numLectures);
        }

        Integer numSubscriber = entity.getLessonCount();
        if (numSubscriber != null) {
            stmt.bindLong(12, numSubscriber);
        }

        Long length = entity.getCreatedAt();
        if (length != null) {
            stmt.bindLong(13, length);
        }

        Long dataSize = entity.getUpdatedAt();
        if (dataSize != null) {
            stmt.bindLong(14, dataSize);
        }

        Float avgRattting = entity.getPrice();
        if (avgRattting != null) {
            stmt.bindDouble(15, avgRattting);
        }

        Boolean isMyCourse = entity.getFree();
        if (isMyCourse != null) {
            // true is stored as 1 and false as 0, which readEntity turns back into a Boolean
            // through the non-zero test.
            stmt.bindLong(16, isMyCourse ? 1l : 0l);
        }

        Long enrollTime = entity.getDurationMillis();
        if (enrollTime != null) {
            stmt.bindLong(17, enrollTime);
        }

        Float inAppPurchasePrice = entity.getScore();
        if (inAppPurchasePrice != null) {
            stmt.bindDouble(18, inAppPurchasePrice);
        }

        Float originalPrice = entity.getDiscount();
        if (originalPrice != null) {
            stmt.bindDouble(19, originalPrice);
        }

        Long lastAccessTime = entity.getExpireTime();
        if (lastAccessTime != null){
            stmt.bindLong(20, lastAccessTime);
        }

        String  introduceVideoId = entity.getShortDescription();
        if (introduceVideoId!=null) {
            stmt.bindString(21, introduceVideoId);
        }

        Boolean  hidden = entity.getEnrolled();
        if (hidden!=null) {
            stmt.bindLong(22, hidden?1l:0l);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a full Course through its 22-argument constructor, in column order; offset is where
     * this table's columns begin in the cursor, which is 0 for a plain query. Nullable columns are
     * checked with isNull so that NULL becomes null and not 0, while courseId and title are read
     * directly because the schema makes them NOT NULL.
     */
    public Course readEntity(Cursor cursor, int offset) {
        Course course = new Course(cursor.getString(offset+Properties.courseId.ordinal),//0
                cursor.getString(offset+Properties.title.ordinal),//1
                cursor.isNull(offset+Properties.overview.ordinal)? null : cursor.getString(offset+Properties.overview.ordinal),//2
                cursor.isNull(offset+Properties.detail.ordinal)? null : cursor.getString(offset+Properties.detail.ordinal),//3
                cursor.isNull(offset+Properties.url.ordinal)? null : cursor.getString(offset+Properties.url.ordinal),//4
                cursor.isNull(offset+Properties.iconUrl.ordinal)? null : cursor.getString(offset+Properties.iconUrl.ordinal),//5
                cursor.isNull(offset+Properties.coverUrl.ordinal)? null : cursor.getString(offset+Properties.coverUrl.ordinal),//6
                cursor.isNull(offset+Properties.providerId.ordinal)? null : cursor.getString(offset+Properties.providerId.ordinal),//7
                cursor.isNull(offset+Properties.providerName.ordinal)? null : cursor.getString(offset+Properties.providerName.ordinal),//8
                cursor.isNull(offset+Properties.progress.ordinal)? null : cursor.getFloat(offset+Properties.progress.ordinal),//9
                cursor.isNull(offset+Properties.numLectures.ordinal)? null : cursor.getInt(offset+Properties.numLectures.ordinal),//10
                cursor.isNull(offset+Properties.numSubscribers.ordinal)? null : cursor.getInt(offset+Properties.numSubscribers.ordinal),//11
                cursor.isNull(offset+Properties.length.ordinal)? null : cursor.getLong(offset+Properties.length.ordinal),//12
                cursor.isNull(offset+Properties.dataSize.ordinal)? null : cursor.getLong(offset+Properties.dataSize.ordinal),//13
                cursor.isNull(offset+Properties.avgRatting.ordinal)? null : cursor.getFloat(offset+Properties.avgRatting.ordinal),//14
                cursor.isNull(offset+Properties.isMyCourse.ordinal)? null : cursor.getShort(offset+Properties.isMyCourse.ordinal) != 0,//15
                cursor.isNull(offset+Properties.enrollTime.ordinal) ? null : cursor.getLong(offset+Properties.enrollTime.ordinal),///16
                cursor.isNull(offset+Properties.inAppPurchasePrice.ordinal) ? null : cursor.getFloat(offset+Properties.inAppPurchasePrice.ordinal),///17
                cursor.isNull(offset+Properties.originalPrice.ordinal) ? null : cursor.getFloat(offset+Properties.originalPrice.ordinal),//18
                cursor.isNull(offset+Properties.lastAccessTime.ordinal) ? null : cursor.getLong(offset+Properties.lastAccessTime.ordinal),        //19
                cursor.isNull(offset+Properties.introduceVideoId.ordinal) ? null : cursor.getString(offset+Properties.introduceVideoId.ordinal),//20
                cursor.isNull(offset+Properties.hidden.ordinal) ? null : cursor.getShort(offset+Properties.hidden.ordinal) != 0);//21
        return course;
    }

    /**
     * Reads only the key column at the same offset, giving the value that getKey returns for the
     * loaded entity.
     */
    public String readKey(Cursor cursor, int offset) {
        String value = null;
        value = cursor.getString(offset+Properties.courseId.ordinal);
        return value;
    }

    @Override
    protected void readEntity(Cursor cursor, Course entity, int offset) {
        // Only AbstractDao.refresh() reads into an existing entity, and the app never calls it.
        throw new UnsupportedOperationException();
    }
}
