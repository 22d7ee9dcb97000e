/*
 * Holds one region of a showroom picture: a drawable id, two more drawable ids for title and
 * content backgrounds, optional type, title and content strings, and four corner Points. It is
 * Serializable so that ShowRoomViewAdapter can put lists of it inside a ShowRoomEntity passed
 * through an Intent Bundle.
 */
package com.mirator.inkanet.showroom;

import android.util.Log;

import java.io.Serializable;

public class ShowRoomPoint implements Serializable{
	private String type;
	private String title;
	private String content;
	/**
	 * Serializing an instance whose corners are set also writes these Point objects, so Point must
	 * itself be Serializable for that to succeed.
	 */
	private Point lt;
	private Point ld;
	private Point rt;
	private Point rd;
	private int resId;	
	private int bgTitle;
	private int bgContent;
	public int getBgTitle() {
		return bgTitle;
	}
	public void setBgTitle(int bgTitle) {
		this.bgTitle = bgTitle;
	}
	public int getBgContent() {
		return bgContent;
	}
	public void setBgContent(int bgContent) {
		this.bgContent = bgContent;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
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
	public Point getLt() {
		return lt;
	}
	public void setLt(Point lt) {
		this.lt = lt;
	}
	public Point getLd() {
		return ld;
	}
	public void setLd(Point ld) {
		this.ld = ld;
	}
	public Point getRt() {
		return rt;
	}
	public void setRt(Point rt) {
		this.rt = rt;
	}
	public Point getRd() {
		return rd;
	}
	public void setRd(Point rd) {
		this.rd = rd;
	}
	public int getResId() {
		return resId;
	}
	public void setResId(int resId) {
		this.resId = resId;
	}
	@Override
	public String toString() {
		// Only logs resId and title; the returned string is Object's default and contains neither
		// field.
		Log.i(getClass().getSimpleName(),"resId"+resId+"title"+title);
		return super.toString();
	}
	
}
