/*
 * Tells whether a discussion list belongs to a single lecture or to a whole course.
 */
package cn.welsadex.course.control.my.discuss;

public enum SourceType {
    TypeLecture, TypeCourse
}
