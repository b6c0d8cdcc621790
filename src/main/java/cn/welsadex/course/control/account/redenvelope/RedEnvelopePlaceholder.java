/*
 * Declares an empty package-private class with no members.
 */
package cn.welsadex.course.control.account.redenvelope;

class RedEnvelopePlaceholder {
}
