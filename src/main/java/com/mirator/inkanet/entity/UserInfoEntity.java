/*
 * Mutable user profile holding login credentials, token, contact and emergency contact details,
 * plus a list of Vin records. Three helpers search that list by exact VIN string match: one
 * renames matching entries, one returns the first match, and one sets the pin flag on matches.
 */
package com.mirator.inkanet.entity;

import com.welreria.telematics.adapter.entity.mp.Vin;
import com.mirator.inkanet.util.ListUtils;

import java.util.List;

import org.springframework.util.StringUtils;

public class UserInfoEntity {
	private String userName;
	private String userPassword;
	private String userId;
	private String userToken;
	private String userPhotoUrl;
	private String userPhotoResId;
	private String nickName;
	private String mobile;
	private String address;
	private String emeContact;
	private String emeMobile;
	/**
	 * Boxed, so it stays null until set.
	 */
	private Boolean isUpdate;
	/**
	 * Vin records that the helpers below search by VIN.
	 */
	private List<Vin> list;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public List<Vin> getList() {
		return list;
	}

	public void setList(List<Vin> list) {
		this.list = list;
	}

	public String getUserPhotoUrl() {
		return userPhotoUrl;
	}

	public void setUserPhotoUrl(String userPhotoUrl) {
		this.userPhotoUrl = userPhotoUrl;
	}

	public String getUserPhotoResId() {
		return userPhotoResId;
	}

	public void setUserPhotoResId(String userPhotoResId) {
		this.userPhotoResId = userPhotoResId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmeContact() {
		return emeContact;
	}

	public void setEmeContact(String emeContact) {
		this.emeContact = emeContact;
	}

	public String getEmeMobile() {
		return emeMobile;
	}

	public void setEmeMobile(String emeMobile) {
		this.emeMobile = emeMobile;
	}

	public Boolean getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(Boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public void updateVinList(String vin, String name) {
		// Does nothing when the list is empty or when name or vin is null, empty or only
		// whitespace, as StringUtils.hasText reports.
		if (!ListUtils.isEmpty(list) && StringUtils.hasText(name)
				&& StringUtils.hasText(vin)) {
			for (Vin car : list) {
				// Every entry with an equal VIN is renamed, not only the first; the name is stored
				// as bytes in the platform default charset.
				if (car.getVin().equals(vin))
					car.setName(name.getBytes());
			}
		}
	}

	public Vin getCarByVin(String vin) {
		// Returns the first entry whose VIN equals the argument, or null when none matches or when
		// vin has no text.
		if (StringUtils.hasText(vin)) {
			for (Vin car : list) {
				if (car.getVin().equals(vin))
					return car;
			}
		}
		return null;
	}

	public void setIsPinEmptyByVin(String vin, boolean isEmpty) {
		// Passes isEmpty to setPin on every entry with an equal VIN; vin is not checked for text
		// first.
		for (Vin car : list) {
			if (car.getVin().equals(vin))
				car.setPin(isEmpty);
		}
	}

	@Override
	public String toString() {
		// Lists each field twice, once directly and once through its getter, then the class, the
		// hash code and Object.toString of this instance.
		return "UserInfoEntity [userName=" + userName + ", userPassword="
				+ userPassword + ", userId=" + userId + ", userToken="
				+ userToken + ", userPhotoUrl=" + userPhotoUrl
				+ ", userPhotoResId=" + userPhotoResId + ", nickName="
				+ nickName + ", mobile=" + mobile + ", address=" + address
				+ ", emeContact=" + emeContact + ", emeMobile=" + emeMobile
				+ ", isUpdate=" + isUpdate + ", list=" + list
				+ ", getUserName()=" + getUserName() + ", getUserPassword()="
				+ getUserPassword() + ", getUserId()=" + getUserId()
				+ ", getUserToken()=" + getUserToken() + ", getList()="
				+ getList() + ", getUserPhotoUrl()=" + getUserPhotoUrl()
				+ ", getUserPhotoResId()=" + getUserPhotoResId()
				+ ", getNickName()=" + getNickName() + ", getMobile()="
				+ getMobile() + ", getAddress()=" + getAddress()
				+ ", getEmeContact()=" + getEmeContact()
				+ ", getEmeMobile()=" + getEmeMobile() + ", getIsUpdate()="
				+ getIsUpdate() + ", getClass()=" + getClass() + ", hashCode()="
				+ hashCode() + ", toString()=" + super.toString() + "]";
	}
	
}
