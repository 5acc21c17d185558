package com.caltevan.fg.model;

/**
 * one day of the season: a match and/or another event; what a day has not is ""
 */
public class Schedule {

	private int year;
	private int month; // 0-11
	private int day;
	private String match;
	private String time;
	private String address;
	private String title;
	private String address1;
	private String address2;
	private String time1;

	// an event without a match keeps its time in time, as showInformation1 reads it
	public Schedule(int year, int month, int day, String match, String time,
			String address, String title, String address1, String address2, String time1) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.match = match;
		this.time = match.equals("") ? time1 : time;
		this.address = address;
		this.title = title;
		this.address1 = address1;
		this.address2 = address2;
		this.time1 = time1;
	}

	public boolean isOn(int year, int month, int day) {
		return this.year == year && this.month == month && this.day == day;
	}

	public String getMatch() {
		return match;
	}

	public String getTime() {
		return time;
	}

	public String getAddress() {
		return address;
	}

	public String getTitle() {
		return title;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getTime1() {
		return time1;
	}
}
