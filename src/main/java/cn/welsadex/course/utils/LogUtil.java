package cn.welsadex.course.utils;

/**
 * Log控制
 * 
 */
public class LogUtil {

    /**
     * Both setDebugMode overloads below have empty bodies, so calling them changes no logging
     * state.
     */
    private static final String TAG = LogUtil.class.getSimpleName();

    /**
     * 设置是否打印log信息（空实现）
     * 
     * @param isEnable 是否启用
     */
    public static void setDebugMode(boolean isEnable) {
    }

    /**
     * 设置是否打印log信息及输出路径（空实现）
     * 
     * @param isEnable 是否启用
     * @param path 输出路径
     */
    public static void setDebugMode(boolean isEnable, String path) {
    }

    public static void log(String tag, String msg) {
        Logger.log(tag, msg);
    }

}
