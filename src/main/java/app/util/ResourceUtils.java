package app.util;

import android.content.Context;

import com.mireren.offertools.global.MApplication;

/**
 * Shared access to the app's resources through MApplication.appContext, and posting to the main
 * thread through MApplication.mainHandler.
 */
public class ResourceUtils {

	public static int dp2px(float dp) {
		float density = MApplication.appContext.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * The dimension in pixels.
	 */
	public static float getDimension(int id) {
		return MApplication.appContext.getResources().getDimension(id);
	}

	public static int getColor(int id) {
		return MApplication.appContext.getResources().getColor(id);
	}

	public static String getString(int id) {
		return MApplication.appContext.getResources().getString(id);
	}

	/**
	 * The id of the drawable with this name in the context's package, or 0 when there is none.
	 */
	public static int getResourceId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public static void post(Runnable runnable) {
		MApplication.mainHandler.post(runnable);
	}
}
