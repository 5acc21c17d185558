/*
 * Keeps a single instance that holds the app's private SharedPreferences file, named after the
 * package name. getInstance builds it from the first Context passed and returns that same object
 * afterward, ignoring later contexts. Each store method opens an editor, puts one key and commits
 * it. Each getter returns a fixed default when the key is absent, such as "0" for scores.
 */
package com.caltevan.fg.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首选项存储配置文件
 * 
 */
public class MyPreference {

	private SharedPreferences settings = null;
	private String packName = "";
	/**
	 * Static singleton slot, null until the first getInstance call.
	 */
	private static MyPreference prefer = null;
	private Context app = null;

	private MyPreference(Context ctx) {
		app = ctx;
		packName = ctx.getPackageName();
		settings = app.getSharedPreferences(packName, Context.MODE_PRIVATE);
	}

	public static MyPreference getInstance(Context ctx) {
		if (prefer == null) {
			prefer = new MyPreference(ctx);
		}
		return prefer;
	}

	public String getVersion() {
		// Returns the literal "Default_Value", not null or empty, when no version has been stored.
		return settings.getString("versioncode", "Default_Value");
	}
	/**
	 * 程序当前版本号
	 */
	public void storeVersion(String VersionCode) {
		// Null or empty version strings are dropped, leaving any earlier value in place.
		if (VersionCode == null || "".equals(VersionCode)) {
			return;
		}
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("versioncode", VersionCode);
		// commit writes on the calling thread and returns a boolean, which is ignored here.
		editor.commit();
	}
	
	/**
	 * 服务器日期
	 */
	public void storeDate(String date) {
		if (date == null && "".equals(date)) {
			return;
		}

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("date", date);
		editor.commit();
	}

	/**
	 * 标识是否已初始化数据库
	 */
	public void storeIsInitDB(String flag) {
		if (flag == null && "".equals(flag)) {
			return;
		}

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("flag", flag);
		editor.commit();
	}

	public String getIsInitDB() {
		// The default "1" is returned before storeIsInitDB has ever written the key.
		return settings.getString("flag", "1");
	}
	/**
	 * 最佳得分（保存在手机本地）
	 */
	public void storeBestScore(String bestScore) {
		if (bestScore == null && "".equals(bestScore)) {
			return;
		}

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("bestScore", bestScore);
		editor.commit();
	}

	public String getBestScore() {
		// Scores are kept as strings, so callers must parse the returned value, including the "0"
		// default.
		return settings.getString("bestScore", "0");
	}
	/**
	 * 第二个最佳得分（保存在手机本地）
	 */
	public void storeBestScore2(String bestScore) {
		if (bestScore == null && "".equals(bestScore)) {
			return;
		}

		SharedPreferences.Editor editor = settings.edit();
		// Written under "bestScore1", the key getBestScore2 reads, not "bestScore2".
		editor.putString("bestScore1", bestScore);
		editor.commit();
	}

	public String getBestScore2() {
		return settings.getString("bestScore1", "0");
	}

	public String getDate() {
		return settings.getString("date", "");
	}
    
	/**
	 * 登陆服务器的帐号
	 */
	public String getLoginUserAccount() {
		return settings.getString("loginAccount", "");
	}

	/**
	 * 登陆密码（保存在手机本地）
	 */
	public void storePassword(String passWord) {
		// Skips the write when StringUtil.isNull returns true, keeping the earlier stored
		// password.
		if (StringUtil.isNull(passWord))
			return;
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("passWord", passWord);
		editor.commit();
	}

	/**
	 * 登录密码字符串
	 */
	public String getPassword() {
		return settings.getString("passWord", "");
	}
	
	/**
	 * 外汇数据字符串
	 */
	public void storeExchangeRateList(String str) {
		if (StringUtil.isNull(str))
			return;
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("ExchangeRateList", str);
		editor.commit();
	}

	/**
	 * 外汇数据字符串首选项
	 */
	public String getExchangeRateList() {
		return settings.getString("ExchangeRateList", "");
	}

	/**
	 * 自动登录标识
	 */
	public Boolean isAutoLogin() {
		return settings.getBoolean("isAutoLogin", false);
	}
	
	 /**
		 * 画面浏览偏好
		 */
	public String getPredilection(){
		return settings.getString("predilection","");
	}
	
	/**
	 * 下载路径标识
	 */
	public boolean getDownloadPath(){
		return settings.getBoolean("downloadPath",false);
	}
	
	
	public void storeDownloadPath(boolean flag) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("downloadPath", flag);
		editor.commit();
	}
	/**
	 * 备份标识
	 */
	public Boolean isBackup() {
		// The key "isBackUp" has a capital U and is shared with storeIsBackup.
		return settings.getBoolean("isBackUp", false);
	}

	public void storeIsBackup(boolean isBackup) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isBackUp", isBackup);
		editor.commit();
	}

}
