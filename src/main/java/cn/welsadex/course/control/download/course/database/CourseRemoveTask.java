/*
 * Runnable that CourseDownloadManager.removeCoursesAsync runs inside a transaction; it passes each
 * string in its array, in order, to the manager's deleteLecture.
 */
package cn.welsadex.course.control.download.course.database;

class CourseRemoveTask implements Runnable {
    final CourseDownloadManager manager;
    final String[] courseIds;
    
    CourseRemoveTask(CourseDownloadManager manager, String[] courseIds) {
        super();
        this.manager = manager;
        this.courseIds = courseIds;
    }
    
    @Override
    public void run() {
        for (int i = 0; i < courseIds.length; i++) {
            manager.deleteLecture(courseIds[i]);
        }
        
    }
    
}
