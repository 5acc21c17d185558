/*
 * isNull is true for null or a string of length zero, while "  " gives false.
 */
package com.caltevan.fg.utils;

public class StringUtil {

	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}
}
