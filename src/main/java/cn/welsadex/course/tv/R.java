package cn.welsadex.course.tv;

public final class R {
}
