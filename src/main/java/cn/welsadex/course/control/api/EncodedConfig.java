/*
 * Keeps configuration values as int arrays of character codes and rebuilds them as strings on
 * request. reverseToString reads an array from its last element to its first and casts each int to
 * a char. getSignKey and getSecret each build a fresh string on every call. A single shared
 * instance is handed out by the double-checked getInstance.
 */
package cn.welsadex.course.control.api;

public class EncodedConfig {

	private static EncodedConfig instance;
	// values are stored as character codes in reverse order
	private static final int[] extraCodes = new int[] { 114, 101, 115, 117, 47,
			105, 112, 97, 47, 110, 99, 46, 115, 117, 120, 97, 106, 46, 101, 115, 114,
			117, 111, 99, 47, 47, 58, 115, 112, 116, 116, 104 };
	private static final int[] signKeyCodes = new int[] { 89, 69, 75, 95, 78,
			71, 73, 83 };
	private static final int[] secretCodes = new int[] { 84, 69, 82, 67, 69,
			83, 95, 80, 80, 65 };

	public static EncodedConfig getInstance() {
		if (instance == null) {
			synchronized (EncodedConfig.class) {
				if (instance == null) {
					instance = new EncodedConfig();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns null for a null array and an empty string for an empty one. An array of three codes
	 * yields its third, second and first characters, in that order.
	 */
	private String reverseToString(int[] values) {
		if (values == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = values.length - 1; i >= 0; i--) {
			char c = (char) values[i];
			sb.append(c);
		}
		return sb.toString();
	}

	public String getSignKey() {
		return reverseToString(signKeyCodes);
	}

	public String getSecret() {
		return reverseToString(secretCodes);
	}
}
