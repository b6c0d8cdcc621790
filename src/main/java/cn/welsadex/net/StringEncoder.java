package cn.welsadex.net;

/**
 * Declares one method that maps a given string to its encoded form.
 */
public interface StringEncoder {
	public String encode(String data);
}
