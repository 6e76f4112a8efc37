package com.nortetra.pojo.activity;

import java.util.Date;

// Stand-in for an activity of the ranking server, which is not here.
public class GameActivity {
	private int activity;
	private String title;
	private String content;
	private String g1;
	private Date endDate;

	public GameActivity(int activity, String title, String content, String g1, Date endDate) {
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.g1 = g1;
		this.endDate = endDate;
	}

	public int getActivity() {
		return activity;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getG1() {
		return g1;
	}

	public Date getEndDate() {
		return endDate;
	}
}
