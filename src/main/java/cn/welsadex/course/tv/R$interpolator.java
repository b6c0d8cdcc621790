/*
 * Holds the one interpolator resource ID, with type byte 0x05 and entry 0.
 */
package cn.welsadex.course.tv;

public final class R$interpolator {
    public static final int decelerate_quint = 0x7f050000;
}
