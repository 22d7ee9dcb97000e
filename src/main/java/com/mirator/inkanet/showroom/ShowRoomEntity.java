/*
 * A plain serializable holder filled field by field. The points list is stored as the very object
 * passed in, so later changes to that list show through getPoints.
 */
package com.mirator.inkanet.showroom;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 展厅聚合页数据：标题、内容、原图及其热点
 */
public class ShowRoomEntity implements Serializable {

	private String title;
	private String content;
	private String type;
	private int resId;
	private ArrayList<ShowRoomPoint> points;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public ArrayList<ShowRoomPoint> getPoints() {
		return points;
	}

	public void setPoints(ArrayList<ShowRoomPoint> points) {
		this.points = points;
	}
}
