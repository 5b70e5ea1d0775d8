/*
 * Brand substrings that SystemUtils.needsStatusBarOffset looks for in Build.BRAND.
 */
package app.headview;

public class BrandConstants {

	/**
	 * 额外设备型号
	 */
	public static final String[] brands = new String[] { "A6", "A12", "KM5" };
}
