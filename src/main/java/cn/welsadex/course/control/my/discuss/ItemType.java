/*
 * Distinguishes a lecture item from a course item; carries no data.
 */
package cn.welsadex.course.control.my.discuss;

public enum ItemType {
    TypeLecture,
    TypeCourse
}
