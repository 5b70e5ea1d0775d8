/*
 * Stores string lists in the private "info" SharedPreferences, each as one comma-joined string.
 * saveList escapes each element with AppUtils.escapeCsvField and adds a trailing comma. loadList
 * runs AppUtils.unquoteCsv, splits on commas and turns _isSept_ back into commas. Example: a and
 * b,c are saved as a,"b,c", and load back as a and b,c.
 */
package app.excel;

import android.content.Context;
import android.content.SharedPreferences;

import com.mireren.offertools.global.MApplication;

import java.util.ArrayList;
import java.util.Collections;

public class PreferenceListStore {
	/**
	 * "_isNull_",则放"" "_isSept_",则放","
	 */
	public static PreferenceListStore singleInstance;
	public static SharedPreferences prefs;

	/**
	 * Each construction reassigns the static prefs; getInstance builds the single instance lazily
	 * on first use.
	 */
	public PreferenceListStore() {
		prefs=MApplication.appContext.getSharedPreferences("info", Context.MODE_PRIVATE);
	}
	
	public static PreferenceListStore getInstance(){
		if (singleInstance==null) {
			singleInstance = new PreferenceListStore();
		}
		return singleInstance; 
	}
	
	public String encodeValue(String value){
		String restoreValue = AppUtils.escapeCsvField(value);
		if (restoreValue!=null && !restoreValue.equals("")) {
			return restoreValue;
		}
		return "";
	}
	/**
	 * 如果是null或"_isNull_"， 则返回空字符串
	 */
	public final String restoreValue(String value) {
		if (value!=null && !value.equals("_isNull_")) {
			return value;
		}
		return "";
	}
	
	/**
	 * 无论保存了没多少组数据，都会用"，"分割
	 */
	public void saveList(String key,  ArrayList<String> data){
		StringBuffer item = new StringBuffer();
		// Elements that encode to empty are dropped, so a non-empty list holding only empty
		// strings is saved as an empty string and later loads as null.
		for (int i = 0; i < data.size(); i++) {
			String cellData = encodeValue(data.get(i));
			if (cellData!=null && !cellData.equals("")) {
				item.append(cellData + ",");
			}
		}
		if (data.size()==0) {
			item.append(",");
		}
		prefs.edit().putString(key, item.toString()).commit();
	}
	
	/**
	 * 没有保存的数据时返回null，保存的是空列表时返回new ArrayList<String>();
	 */
	public ArrayList<String> loadList(String key){
		ArrayList<String> dataList = new ArrayList<String>();
		String prefsString = prefs.getString(key, "");
		if (!prefsString.equals("") && prefsString.contains(",")) {	
			String data = AppUtils.unquoteCsv(prefsString);
			data = (data==null || data.equals("")) ? "" : data;
			if (data.equals(",")) {
				return dataList;
			}
			String[] temp;
			// String.split drops the empty field after the final comma. _isNull_ markers from
			// unquoteCsv stay in the elements for restoreValue to clear.
			temp = data.split(",");
			for (int i = 0; i < temp.length; i++) {
				if (temp[i].equals("_isSept_")) {
					temp[i] = ",";
				}else {
					if( temp[i].contains("_isSept_")){
						temp[i]=temp[i].replace("_isSept_", ",");
					}
				}
			}
			Collections.addAll(dataList, temp);
			return dataList;
		}else {
			return null;
		}
	}
}
