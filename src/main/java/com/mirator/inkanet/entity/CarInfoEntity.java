/*
 * Mutable holder for one car's identity and display details, read and written field by field
 * through plain accessors with no checks. The photo can be given either as a URL or as a resource
 * id string.
 */
package com.mirator.inkanet.entity;

public class CarInfoEntity {

	private String carNickName;
	private String carBrand;
	private String carSeries;
	private String carModelName;
	private String carModelYear;
	private String licenceNumber;
	private String vin;
	/**
	 * Stays -1 until setCarIndex is called.
	 */
	private int carIndex = -1;
	private String carPotoUrl;
	/**
	 * The resource id is kept as a String, not an int.
	 */
	private String carPhotoResId;

	public String getCarNickName() {
		return carNickName;
	}

	public void setCarNickName(String carNickName) {
		this.carNickName = carNickName;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public int getCarIndex() {
		return carIndex;
	}

	public void setCarIndex(int carIndex) {
		this.carIndex = carIndex;
	}

	public String getCarPotoUrl() {
		return carPotoUrl;
	}

	public void setCarPotoUrl(String carPotoUrl) {
		this.carPotoUrl = carPotoUrl;
	}

	public String getCarPhotoResId() {
		return carPhotoResId;
	}

	public void setCarPhotoResId(String carPhotoResId) {
		this.carPhotoResId = carPhotoResId;
	}

	public String getCarModelYear() {
		return carModelYear;
	}

	public void setCarModelYear(String carModelYear) {
		this.carModelYear = carModelYear;
	}

	public String getCarModelName() {
		return carModelName;
	}

	public void setCarModelName(String carModelname) {
		this.carModelName = carModelname;
	}

	public String getLicenceNumber() {
		return licenceNumber;
	}

	public void setLicenceNumber(String licenceNumber) {
		this.licenceNumber = licenceNumber;
	}

	@Override
	public String toString() {
		// Covers nickname, brand, VIN, index, both photo fields and series, but leaves out model
		// name, model year and licence number.
		return "carNickName = " + carNickName + ", carBrand = " + carBrand
				+ ", vin = " + vin + ", carIndex = " + carIndex
				+ ", carPotoUrl = " + carPotoUrl + ", carPhotoResId = "
				+ carPhotoResId + "carSeries = " + carSeries;
	}

	public String getCarSeries() {
		return carSeries;
	}

	public void setCarSeries(String carSeries) {
		this.carSeries = carSeries;
	}

}
