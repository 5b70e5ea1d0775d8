package app.util;

import java.nio.charset.Charset;

public class CharsetUtils {

	/**
	 * True for a null or empty name, or one that is not a legal charset name.
	 */
	public static boolean isBadCharset(String name) {
		if (name == null || name.equals("")) {
			return true;
		}
		try {
			Charset.isSupported(name);
			return false;
		} catch (IllegalArgumentException e) {
			return true;
		}
	}
}
