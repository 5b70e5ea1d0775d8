/*
 * Device-level helpers for the header view. It offers a lazily created shared instance, a
 * reflective read of Android system properties, and two ways to send a command line to a root
 * shell process. needsStatusBarOffset combines Build.BRAND, a system property and the SDK level to
 * decide whether the status bar controls need an offset.
 */
package app.headview;

import android.os.Build;
import android.util.DisplayMetrics;


import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class SystemUtils {

	private DisplayMetrics displayMetrics = new DisplayMetrics();
	public static SystemUtils instance;

	public SystemUtils() {
		new HashMap<>();
		new ArrayList<>();
		new ArrayList<>();
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized SystemUtils getInstance() {
		if (instance == null) {
			instance = new SystemUtils();
		}
		return instance;
	}

	public String getSystemProperty(String key, String defaultValue) {
		try {
			// SystemProperties is not in the public SDK, so it is reached by reflection. The class
			// object is passed as receiver, which a static method ignores. Any failure falls
			// through to defaultValue.
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			@SuppressWarnings("unchecked")
			Method get = systemProperties.getMethod("get", String.class, String.class);
			return (String) get.invoke(systemProperties, key, defaultValue);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable ignore) {

		}
		return defaultValue;
	}

	public void runShellCommand(String command) throws IOException {
		// The command and an exit line go to the shell's stdin. The method returns after the
		// flush, without waiting for the process or reading what it prints.
		final Process process = Runtime.getRuntime().exec(getSu());
		final DataOutputStream os = new DataOutputStream(process.getOutputStream());
		os.writeBytes(command + "\n");
		os.writeBytes("exit\n");
		os.flush();
		System.out.println("runcmd:" + command);

	}

	private String getSu() {
		// Only a non-"user" build without /system/xbin/deadbeef gets "su"; every other case gets
		// "deadbeef".
		if (!Build.TYPE.equals("user")) {
			if (!new File("/system/xbin/deadbeef").exists()) {
				return "su";
			} else {
				return "deadbeef";
			}
		} else {
			return "deadbeef";
		}
	}

	/**
	 * Blocks the calling thread. It reads all of stdout, then all of stderr, and passes every line
	 * to listener.
	 */
	public void runShellCommandWithOutput(String command, CommandOutputListener listener) throws IOException {
		final Process process = Runtime.getRuntime().exec(getSu());
		final DataOutputStream os = new DataOutputStream(process.getOutputStream());
		os.writeBytes(command + "\n");
		// The trailing exit lets the shell end, so the stdout loop below reaches end of stream.
		os.writeBytes("exit\n");
		os.flush();

		final InputStream in1 = process.getInputStream();
		final BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));
		String line;
		while ((line = br1.readLine()) != null) {
			listener.onOutput(line);
		}

		final InputStream in2 = process.getErrorStream();
		final BufferedReader br2 = new BufferedReader(new InputStreamReader(in2));
		while ((line = br2.readLine()) != null) {
			listener.onOutput(line);
		}

	}

	public boolean needsStatusBarOffset() {
		String[] versionbrands = BrandConstants.brands;
		//校验是否是盒子
		boolean mIsbrand = false;
		// Substring match: any brand containing one of the entries counts, and the loop runs to
		// the end even after a hit.
		for (int l = 0; l < versionbrands.length; l++) {
			if(android.os.Build.BRAND.contains(versionbrands[l])){
				mIsbrand=true;
			}
		}
		// The property must equal exactly "true"; when it is missing the default "false" applies.
		boolean alignTop = SystemUtils.getInstance().getSystemProperty("wlt.statusbar.align.top", "false").equals("true");
		//大于7.0的SDK版本且是盒子或者开关打开状态栏支持顶格
		boolean devicesb= Build.VERSION.SDK_INT>=24 && (mIsbrand||alignTop);
		//控制状态栏控件偏移量
		return devicesb;
	}

	public interface CommandOutputListener {
		public void onOutput(String line);
	}

}
