/*
 * An IllegalStateException whose message is the given name followed by " is not initialized".
 */
package cn.welsadex.course.common;

/**
 * 单例在 init 之前被使用
 */
public class NotInitializedException extends IllegalStateException {

    public NotInitializedException(String name) {
        super(name + " is not initialized");
    }
}
