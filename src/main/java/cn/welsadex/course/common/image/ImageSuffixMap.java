/*
 * Fixed set of image extensions, stored as keys with true values, that ImageUrlUtils accepts;
 * matching is case-sensitive.
 */
package cn.welsadex.course.common.image;

import java.util.HashMap;

final class ImageSuffixMap extends HashMap {
        ImageSuffixMap() {
            put(".jpg", true);
            put(".jpeg", true);
            put(".webp", true);
            put(".png", true);
            put(".bmp", true);
        }
    }
