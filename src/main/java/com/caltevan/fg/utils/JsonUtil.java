/*
 * Trims raw text down to its JSON part and reads single fields from a JSONObject, returning "" or
 * 0 when a lookup throws.
 */
package com.caltevan.fg.utils;

import org.json.JSONObject;

/**
 * Json解析公用类<br/>
 */
public class JsonUtil {

	/**
	 * 字符串转换json数据格式
	 */
	public static String string2json(String values) {
		String result = "";
		if (values == null || values.indexOf("{") < 0) {
			return result;
		}
		result = values.substring(values.indexOf("{"));
		
		// Turns bare null values into empty strings; for example, x{"a":null,"b":[null]} becomes
		// {"a":"","b":[""]}.
		result = result.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\"");
		return result;
	}
	

	public static String getString(JSONObject jsonObj,String param) {
		String jsonString = "";
		try {
			jsonString = jsonObj.getString(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonString;
	}
	public static int getInt(JSONObject jsonObj,String param) {
		int jsonInt = 0;
		try {
			jsonInt = jsonObj.getInt(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonInt;
	}
}
