/*
 * Three constant sort keys with no fields or methods.
 */
package cn.welsadex.course.control.api;

public enum CourseSortOrder {
    RATE, ENROLL_NUM, PRICE
}
