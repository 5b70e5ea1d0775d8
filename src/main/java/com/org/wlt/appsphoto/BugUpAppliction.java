package com.org.wlt.appsphoto;

import android.app.Application;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

/**
 * Process-wide crash handler installed in onCreate. It writes the stack trace to the SD card,
 * reads it back, uploads it, then kills the process.
 */
public class BugUpAppliction extends Application implements Thread.UncaughtExceptionHandler {

	public BugUpAppliction() {
		new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringBuffer sb = new StringBuffer();
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		Throwable cause = ex;
		// Walks the whole cause chain so nested causes also reach the log. The loop stops when
		// getCause returns null.
		do {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		} while (cause != null);
		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断外置sdcard是否存在
				File sdcardDor = new File("/sdcard/crash/");
				if (!sdcardDor.exists()) {
					sdcardDor.mkdirs();
				}
				// This overwrites the previous log, so only the most recent crash is kept.
				FileOutputStream fos_a = new FileOutputStream("/sdcard/crash/track.log");
				fos_a.write(sb.toString().getBytes());
				fos_a.close();
			}
		} catch (Exception e) {
			System.out.println("an error occured while writing file...:" + e);
		}

		// The log is read back from the file. If storage was not mounted, or the file is empty,
		// the read throws and crashLog keeps the trace in memory. Logs longer than 1 MiB are cut
		// to what one read returns.
		File track = new File("/sdcard/crash/track.log");
		byte[] buf = new byte[1024 * 1024];
		String crashLog = result;
		try {
			FileInputStream fis = new FileInputStream(track);
			int rs = fis.read(buf);
			fis.close();
			crashLog = new String(buf, 0, rs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String as = crashLog;
		// The process ends only inside uploadCrashLog, so the crashed state lasts until the upload
		// returns or fails.
		new Thread() {
			@Override
			public void run() {
				uploadCrashLog(as);
			}
		}.start();
	}

	public static void uploadCrashLog(String as) {
		try {
			// 建立连接
			java.net.URL url = new java.net.URL("http://crashlogs.example/services/logsTrack.json");
			HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
			// 设置连接属性
			httpConn.setDoOutput(true);// 使用 URL 连接进行输出
			httpConn.setDoInput(true);// 使用 URL 连接进行输入
			httpConn.setRequestMethod("POST");// 使用 POST 方法
			httpConn.setUseCaches(false);// 忽略缓存
			httpConn.setInstanceFollowRedirects(true);
			httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			httpConn.connect();
			DataOutputStream dos = new DataOutputStream(httpConn.getOutputStream());
			JSONObject jo = new JSONObject();
			jo.put("DeviceId", "2001112400010155");
			jo.put("Logs", as);
			// The JSON goes after "request=" URL-encoded as UTF-8, as the form content type says,
			// so the content is plain ASCII for writeBytes.
			String content = "request=" + URLEncoder.encode(jo.toString(), "UTF-8");
			dos.writeBytes(content);
			dos.flush();
			dos.close();
			// 读取响应内容
			BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "GB2312"));
			StringBuffer result = new StringBuffer("");
			String line;
			while ((line = br.readLine()) != null) {
				result.append(line);
			}
			System.out.println("result11:" + result);
			br.close();
			// 断开连接
			httpConn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs whether the upload succeeded or not, because the catch above swallows every
		// failure. A crash therefore always ends the process.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}

	@Override
	public void onCreate() {
        super.onCreate();
        Thread.getDefaultUncaughtExceptionHandler();
		// The previous default handler is not kept, so it is never called after this.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
}
