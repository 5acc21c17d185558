/*
 * Plain reminder record holding a message, a time and vibrate and ring flags, both off by default.
 */
package com.caltevan.fg.model;

import java.util.Date;

public class Remind {
	// 内容
	public String msg;
	// 时间
	public Date date;
	/**
	 * 震动
	 */
	public boolean shake = false;
	/**
	 * 铃声
	 */
	public boolean ring = false;
}
