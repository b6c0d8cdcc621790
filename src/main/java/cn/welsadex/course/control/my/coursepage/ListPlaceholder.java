/*
 * Declares an empty package-private class with no members.
 */
package cn.welsadex.course.control.my.coursepage;

class ListPlaceholder {

}
