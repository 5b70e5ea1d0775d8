/*
 * Helpers for a comma-joined storage format, directory listing and text-encoding detection.
 * escapeCsvField quotes values that hold commas. unquoteCsv later turns each quoted span into a
 * bare span whose commas become _isSept_, and fills empty fields with _isNull_. restoreCsvField
 * turns both markers back. listFilesNewestFirst orders a directory listing for listMatchingFiles,
 * isAudioDirReady picks an external-card folder from the device brand, and detectCharset and
 * getMapValue stand alone.
 */
package app.excel;

import android.os.Build;
import android.util.Log;

import com.mireren.offertools.demin.FileInfor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppUtils {
	/**
	 * 可能存在的格式1.a,b 2. "可以,不可以" 3."0,1"-;"(1024*768),
	 * "(1024*768),0,1"-,合法输出a,"(1024*768)"
	 */
	public static String unquoteCsv(String value) {
		String regValue = "";
		String tempValue;
		if (value == null || value.equals("")) {
			return regValue;
		}
		regValue = value;

		if (!regValue.equals("")) {
			if (regValue.contains(",")
					&& regValue.contains("\"")) {
				// Each pass handles the first quote pair still left, because removing its quotes
				// lets the next indexOf find the following pair. Example: "0,1",a gives start 0
				// and end 4, and becomes 0_isSept_1,a. Both indexes are then -1 and the loop
				// stops. An unmatched quote leaves end at -1, which also ends the loop.
				int start = regValue.indexOf("\"");
				int end = regValue.indexOf("\"", start + 1);
				while (end > start) {
					tempValue = regValue.substring(start + 1, end);
					tempValue = tempValue.replace(",",
							"_isSept_");
					// 3种情况1."0,1"-;"(1024*768) 2.(1024*768),"0,1"-
					// 3."(1024*768)",
					if (start == 0) {
						regValue = tempValue + regValue.substring(end + 1);
					} else {
						if (end == regValue.length() - 1) {
							regValue = regValue.substring(0, start) + tempValue;
						} else {
							regValue = regValue.substring(0, start)
									+ tempValue + regValue.substring(end + 1);
						}
					}

					start = regValue.indexOf("\"");
					end = regValue.indexOf("\"", start + 1);
				}
			}
			// String.replace does not overlap matches, so runs of commas need several passes:
			// a,,,b becomes a,_isNull_,,b and then a,_isNull_,_isNull_,b.
			while (regValue.contains(",,")) {
				regValue = regValue.replace(",,", ",_isNull_,");
			}
		}
		return regValue;
	}
	/**
	 * 检测文件的字符集
	 */
	public static String detectCharset(String fileName){
		String charsetName = "GBK";
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(new FileInputStream(fileName));
			byte[] first3Bytes = new byte[3];
			// The mark lets reset rewind to the first byte, so the scan below sees the whole file,
			// including the three bytes just read.
			bis.mark(3);
			if (bis.read(first3Bytes, 0, 3)==-1 ) {
				return charsetName;
			}
			boolean checked = false;
			if (first3Bytes[0] == (byte) 0xFF && first3Bytes[1] == (byte) 0xFE) {
				charsetName = "UTF-16LE";
				checked = true;
			} else if (first3Bytes[0] == (byte) 0xFE
					&& first3Bytes[1] == (byte) 0xFF) {
				charsetName = "UTF-16BE";
				checked = true;
			} else if (first3Bytes[0] == (byte) 0xEF
					&& first3Bytes[1] == (byte) 0xBB
					&& first3Bytes[2] == (byte) 0xBF) {
				charsetName = "UTF-8";
				checked = true;
			}
			bis.reset();
			if (!checked) {
				int read;
				// Scanning stops at the first byte that rules UTF-8 out: 0xF0 or above, or a
				// continuation byte with no lead byte. It also stops at the first complete
				// three-byte sequence, which alone selects UTF-8. ASCII bytes and valid two-byte
				// pairs are skipped, and end of stream (-1) fails every range test.
				while ((read = bis.read()) != -1) {
					if (read >= 0xF0)
						break; 
					if (0x80 <= read && read <= 0xBF) 
						break;
					if (0xC0 <= read && read <= 0xDF) {
						read = bis.read();
						if (0x80 <= read && read <= 0xBF) 
							continue;
						else
							break; 
					} else if (0xE0 <= read && read <= 0xEF) {
						read = bis.read();
						if (0x80 <= read && read <= 0xBF) {
							read = bis.read();
							if (0x80 <= read && read <= 0xBF) {
								charsetName = "UTF-8";
								break; 
							} else
								break; 
						} else
							break; 
					}
				}
			}
	        
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(bis!=null){
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return charsetName;
	}
	/**
	 * java.util.Map#getOrDefault, 24以后才出现
	 */
	public static String getMapValue(Map<String, String> values, String key, String value){
		// Returns the caller's default when the map is null or lacks the key. Below API 24 a
		// stored null also yields the default.
		if (values==null) {
			return value;
		}
		if (!values.containsKey(key)) {
			return value;
		}
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
			return values.getOrDefault(key, value);
		}
		String mapValue = values.get(key);
		if (mapValue==null) {
			return value;
		}
		return mapValue;
	}
	
	public static List<FileInfor> listMatchingFiles(File dirPath, String extendName1, String extendName2){
		if (!dirPath.exists()) {	
			dirPath.mkdirs();				
			Log.i("lclc Utils", "onCheckFile create dirPath : " + "");		
		} 	
		List<FileInfor> mFiles = new ArrayList<>();
		try {
			File[] fileLists = listFilesNewestFirst(dirPath);
			if (fileLists==null || fileLists.length==0) {
				return mFiles;
			}
			for (File file : fileLists) {
				if (file.getName().endsWith(extendName1) || file.getName().endsWith(extendName2)) {
					FileInfor fileinfor = new FileInfor();
					fileinfor.mName = file.getName();
					fileinfor.mPath = file.getPath();
					fileinfor.lastModified = file.lastModified();
					mFiles.add(fileinfor);
				}
			}
			
		} catch (Exception e) {
			  e.printStackTrace();
			  return new ArrayList<FileInfor>();
		}
		return mFiles;
	}
	
    public static boolean isAudioDirReady(){
    	
    	File absoluteDir = null;
    	// Brands starting with neither Wlt-K nor Wlt-A return false. A true result means the
    	// folder existed or was just created.
    	if (android.os.Build.BRAND.startsWith("Wlt-K")) {
    		absoluteDir = new File("/mnt/external_sd/audio");
    	}else if (android.os.Build.BRAND.startsWith("Wlt-A")) {
    		absoluteDir = new File("/mnt/extsd/audio");
    	}
    	if (absoluteDir==null) {
			return false;
		}	    	
    	
    	if (!absoluteDir.exists()) {
    		if (!absoluteDir.mkdirs()) {
				return false;
			}
		} 
    	return true;
    }


	/**
	 * 修改日期最新的文件排在最前面
	 */
	public static File[] listFilesNewestFirst(File file){
		File[] files = file.listFiles();
		File tmp;
		if (file.listFiles() == null) {
			 return null;
	    }
		// In-place selection sort, newest first: each pass swaps the latest remaining file to
		// index i. Example: times 5, 9, 7 become 9, 5, 7, then 9, 7, 5. Null comes back when
		// listFiles gives null.
		for (int i = 0; i < files.length; i++) {
			int k = i;
			for (int j = k; j < files.length; j++) {
	            if(files[j].lastModified() > files[k].lastModified()){
	                k = j;
	            }
			}
			
	        tmp = files[k];
	        files[k] = files[i];
	        files[i] = tmp;
	    }
		System.currentTimeMillis();
		return files;
	}
	/**
	 * 把_isSept_换成逗号，_isNull_换成空字符串
	 */
	public static String restoreCsvField(String value) {
		if (value == null ) {
			return "";
		}
		String regValue = value;
		while(regValue.contains("_isSept_")){
			regValue = regValue.replace("_isSept_", ",");
		}
		while(regValue.contains("_isNull_")){
			regValue = regValue.replace("_isNull_", "");
		}
		return regValue;
	}
	public static String escapeCsvField(String value) {
		String regValue = value;
		if (regValue != null && !regValue.equals("")) {
			// A lone comma becomes the _isSept_ marker instead of being quoted. Other values
			// containing commas are quoted so unquoteCsv can rejoin them, and null or empty input
			// gives an empty string.
			if (regValue.equals(",")) {
				regValue = "_isSept_";
			}else {
				if (regValue.contains(",")) {
					regValue = "\"" + regValue + "\"";	
				}
			}			
		}else {
			regValue = "";
		}
		return regValue;
	}	
}
