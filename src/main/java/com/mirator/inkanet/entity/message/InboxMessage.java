/*
 * Holds one inbox message as plain string fields filled through setters. Identity is the id alone:
 * equals and hashCode ignore every other field, and two messages whose ids are both null count as
 * equal.
 */
package com.mirator.inkanet.entity.message;

import java.io.Serializable;

/**
 * 收件箱消息（MessageSqilte中的一行）；id相同即为同一条消息
 */
public class InboxMessage implements Serializable {

	private String id;
	private String eventId;
	private String titile;
	private String content;
	/** dd/MM/yyyy HH:mm:ss */
	private String time;
	/** 消息类型，如"300"、"311" */
	private String type;
	private String sender;
	private String contentId;
	/** "1"已读，"0"未读 */
	private String isRead;
	private String select;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getTitile() {
		return titile;
	}

	public void setTitile(String titile) {
		this.titile = titile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	/**
	 * Returns the raw flag string, not a boolean, so callers compare it with the values noted on
	 * the field.
	 */
	public String isRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setSelect(String select) {
		this.select = select;
	}

	/**
	 * Only id is compared, so a copy with changed content or read flag still equals the earlier
	 * one.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof InboxMessage)) {
			return false;
		}
		String otherId = ((InboxMessage) o).id;
		return id == null ? otherId == null : id.equals(otherId);
	}

	/**
	 * Kept consistent with equals: the id's hash, or 0 for a null id, so equal messages share a
	 * hash.
	 */
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
