/*
 * Holds a POI record: a mandatory BasicPosition plus eight optional elements. The optional ones
 * are an id, a validity flag, city and post codes, name and address bytes, a phone string and a
 * creation Timestamp. Each optional field counts as present exactly when it is non-null, and its
 * isXPresent method tests just that. ASN1Order values run 0 to 8 in declaration order.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "POI", isSet = false)
public class POI implements IASN1PreparedElement {

	/**
	 * Optional here, unlike poiId in POIId, which is mandatory. The range is 0 to 2^48 − 1, held
	 * in a Long.
	 */
	@ASN1Element(name = "poiID", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
    @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
    @ASN1Order(0)
	private Long poiID = null;

	/**
	 * Declared as Boolean rather than boolean, so that null can mean the flag is left out.
	 */
	@ASN1Element(name = "isValid", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Boolean(name = "")
    @ASN1Order(1)
	private Boolean isValid = null;

	/**
	 * The only mandatory element. It has no presence check and must be set before encoding.
	 */
	@ASN1Element(name = "basicPosition", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
	private BasicPosition basicPosition = null;

	@ASN1Element(name = "cityCode", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1SizeConstraint(max = 6L)
    @ASN1Order(3)
	private String cityCode = null;

	/**
	 * Raw bytes, 1 to 512 long when present. No character set is applied here, so the caller
	 * decides how text becomes these bytes.
	 */
	@ASN1Element(name = "addressName", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1L, max = 512L)
    @ASN1Order(4)
	private byte[] addressName = null;

	/**
	 * cityCode and postCode carry only a size cap, but phone carries a 1..50 range, which puts an
	 * empty string outside the bounds.
	 */
	@ASN1Element(name = "phone", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1L, max = 50L)
    @ASN1Order(5)
	private String phone = null;

	@ASN1Element(name = "address", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1L, max = 512L)
    @ASN1Order(6)
	private byte[] address = null;

	/**
	 * Uses a different string type from cityCode, with the same 6-character cap.
	 */
	@ASN1Element(name = "postCode", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", isUCS = false, stringType = 18)
    @ASN1SizeConstraint(max = 6L)
    @ASN1Order(7)
	private String postCode = null;

	@ASN1Element(name = "creatTime", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(8)
	private Timestamp creatTime = null;

	public Long getPoiID() { 
		return this.poiID;
	}

	/**
	 * Tests the Long reference rather than its value, so an id of 0 still counts as present.
	 */
	public boolean isPoiIDPresent() { 
		return this.poiID != null;
	}

	public void setPoiID(Long value) {
		this.poiID = value;
	}

	public Boolean getIsValid() { 
		return this.isValid;
	}

	/**
	 * Reports whether the flag is set at all, not the flag's value; getIsValid returns the value.
	 */
	public boolean isIsValidPresent() { 
		return this.isValid != null;
	}

	public void setIsValid(Boolean value) {
		this.isValid = value;
	}

	public BasicPosition getBasicPosition() { 
		return this.basicPosition;
	}

	public void setBasicPosition(BasicPosition value) {
		this.basicPosition = value;
	}

	public String getCityCode() { 
		return this.cityCode;
	}

	public boolean isCityCodePresent() { 
		return this.cityCode != null;
	}

	public void setCityCode(String value) {
		this.cityCode = value;
	}

	public byte[] getAddressName() { 
		return this.addressName;
	}

	public boolean isAddressNamePresent() { 
		return this.addressName != null;
	}

	/**
	 * Keeps the caller's array itself, so changing that array afterwards changes this object's
	 * content.
	 */
	public void setAddressName(byte[] value) {
		this.addressName = value;
	}

	public String getPhone() { 
		return this.phone;
	}

	public boolean isPhonePresent() { 
		return this.phone != null;
	}

	public void setPhone(String value) {
		this.phone = value;
	}

	public byte[] getAddress() { 
		return this.address;
	}

	public boolean isAddressPresent() { 
		return this.address != null;
	}

	public void setAddress(byte[] value) {
		this.address = value;
	}

	public String getPostCode() { 
		return this.postCode;
	}

	public boolean isPostCodePresent() { 
		return this.postCode != null;
	}

	public void setPostCode(String value) {
		this.postCode = value;
	}

	public Timestamp getCreatTime() { 
		return this.creatTime;
	}

	public boolean isCreatTimePresent() { 
		return this.creatTime != null;
	}

	public void setCreatTime(Timestamp value) {
		this.creatTime = value;
	}

	@Override
	public void initWithDefaults() {

	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(POI.class);
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
