package cn.welsadex.course.common.widget.cover;

/**
 * Course covers are 16:9.
 */
public class CoverUtils {

    /**
     * Height of a cover shown at the given width, e.g. 1280 gives 720.
     */
    public static int getCoverHeight(int width) {
        return width * 9 / 16;
    }
}
