/*
 * Lists two item kinds, TypeMessage and TypeDiscuss, with no data or behavior of their own.
 */
package cn.welsadex.course.control.my.discuss;

enum DiscussItemType {
    TypeMessage,
    TypeDiscuss;

    private DiscussItemType() {}
}
