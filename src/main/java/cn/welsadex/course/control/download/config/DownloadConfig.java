/*
 * Global download settings held as static fields. Most are not final and can be changed at
 * runtime; getQueue hands every caller one shared WaitingQueue.
 */
package cn.welsadex.course.control.download.config;

import cn.welsadex.course.control.download.queue.IdQueue;
import cn.welsadex.course.control.download.queue.WaitingQueue;

public final class DownloadConfig {
    public static final boolean DEBUG_MODE      =  false;
    public static final boolean VERBOSE_LOG     =  false;
    public static  String SHARE_TMP_SUFFIX = ".keysharetmp";
    public static  int MAX_TASKS = 1000;
    public static  int RETRY_COUNT = 3;
    public static  int CONNECT_TIMEOUT = 5;
    public static  int READ_TIMEOUT = 10;
    public static  int BUFFER_SIZE = 30;
    public static  int CACHE_EXPIRE_SECONDS = 86400;
    public static  int MAX_THREADS = 5;
    public static  int MIN_SPEED = 30;
    /**
     * Evaluates to 104,857,600 bytes, which still fits in int before widening.
     */
    public static  long MAX_CACHE_BYTES =  100 * 1024 * 1024;

    /**
     * The same queue instance is returned each time; it is created when this class is first
     * loaded.
     */
    public static IdQueue getQueue() {
        return sQueue;
    }

    // default queue implementation
    private static IdQueue sQueue = new WaitingQueue();
}
