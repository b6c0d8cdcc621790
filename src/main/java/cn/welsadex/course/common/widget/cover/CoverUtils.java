package cn.welsadex.course.common.widget.cover;

/**
 * Size of a course cover: covers keep the 16:9 shape of the videos they stand for.
 */
public class CoverUtils {

    /**
     * Height in px of a cover shown this many px wide; 1280 gives 720, fractions are dropped.
     */
    public static int getCoverHeight(int width) {
        return width * 9 / 16;
    }
}
