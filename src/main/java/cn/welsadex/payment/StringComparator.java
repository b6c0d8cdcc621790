/*
 * Compares objects as strings using String.compareTo; each argument must be a non-null String, or
 * compare throws.
 */
package cn.welsadex.payment;

import java.util.Comparator;

public class StringComparator implements Comparator {

	public int compareStrings(String str1, String str2) {
		return str1.compareTo(str2);
	}

       @Override
       public int compare(Object str1, Object str2) {
           return compareStrings((String) str1, (String) str2);
       }
}
