/*
 * Builds the resized-image URIs that ImageLoader requests by appending "@", the size, "_1l" and an
 * image extension to the original URI.
 */
package cn.welsadex.course.common.image;

import java.util.Map;

public class ImageUrlUtils {
	private static final String TAG = ImageUrlUtils.class.getSimpleName();

	public static final Map supportedSuffixes = new ImageSuffixMap();

	public static String getImageSuffix(String originUrl) {
		if (originUrl != null) {
			int index = originUrl.lastIndexOf(".");
			if (index == -1) {
				return ".png";
			}

			String suffix = originUrl.substring(index, originUrl.length());
			if (supportedSuffixes.containsKey(suffix)) {
				return suffix;
			}
		}

		return ".png";
	}

	public static String appendWidth(String origin, int width) {
		String result = null;
		if (origin != null) {
			StringBuilder builder = new StringBuilder(origin);
			if(!origin.endsWith("@")) {
				builder.append("@");
			}
			result = builder.append(width).append("w")
                    .append("_")
                    .append("1l")
					.append(getImageSuffix(origin)).toString();
		}
		// A null origin gives null.
		return result;
	}

	public static String appendSize(String origin, int width, int height) {
		String result = null;
		if (origin != null) {
			StringBuilder builder = new StringBuilder(origin);
			if (!origin.endsWith("@")) {
				builder.append("@");
			}
			result = builder.append(width).append("w").append("_")
					.append(height).append("h")
                    .append("_")
                    .append("1l")
					.append(getImageSuffix(origin)).toString();
		}
		return result;
	}

}
