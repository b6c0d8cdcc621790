/*
 * Base for a queue of download ids. Subclasses supply storage and the head test, and canStart and
 * cancelTask are built on those.
 */
package cn.welsadex.course.control.download.queue;

/**
 * 下载项ID的队列, 决定哪个下载项可以开始下载
 */
public abstract class IdQueue {

    public abstract void add(long id);

    public abstract boolean remove(long id);

    public abstract void clear();

    public abstract boolean isHead(long id);

    /**
     * 只有排在队首的下载项可以开始; 空队列时任何下载项都可以开始
     */
    public boolean canStart(long id) {
        // Delegates to isHead, so what an empty queue allows is decided by the subclass.
        return isHead(id);
    }

    /**
     * 下载结束或暂停, 让出它在队列中的位置
     */
    public void cancelTask(long id) {
        // The result of remove is ignored, so cancelling an id that is not queued does nothing
        // here.
        remove(id);
    }
}
