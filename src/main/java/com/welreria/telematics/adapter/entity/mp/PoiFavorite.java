/*
 * ASN.1 SEQUENCE of eight members, of which only source is required; the others are optional and
 * count as absent while their field is null. Each optional field except poi has an isXPresent
 * check that tests for null, which is how callers tell a missing member from a set one after
 * decoding. The ASN1Order values 0 to 7 follow declaration order, and the coder works from
 * prepared metadata built once when the class loads.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "PoiFavorite", isSet = false)
public class PoiFavorite implements IASN1PreparedElement {
	/**
	 * Shared by every instance; it is built once from this class's annotations and returned
	 * unchanged by getPreparedData.
	 */
	private static IASN1PreparedElementData	preparedData		= CoderFactory.getInstance().newPreparedElementData(PoiFavorite.class);
	/**
	 * The upper bound 281474976710655 is 2^48 − 1, so a valid ID fits in 48 bits and well within a
	 * Java long; values above it lie outside the declared range, and setPoiFavoriteID does not
	 * check them.
	 */
	@ASN1Element(name = "poiFavoriteID", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 281474976710655l)
	@ASN1Order(value = 0)
	private Long							poiFavoriteID		= null;
	
	@ASN1Element(name = "isStick", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Boolean(name = "")
	@ASN1Order(value = 1)
	private Boolean							isStick				= null;
	
	@ASN1Element(name = "poi", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(value = 2)
	private POI								poi					= null;
	
	/**
	 * Stored as a plain Integer rather than a POIType, but the 0..3 range matches POIType's four
	 * tags, from def 0 through school 3.
	 */
	@ASN1Element(name = "poiType", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 3)
	@ASN1Order(value = 3)
	private Integer							poiType				= null;
	
	@ASN1Element(name = "classification", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 255)
	@ASN1Order(value = 4)
	private Integer							classification		= null;
	
	/**
	 * Carries a 1..100 constraint, so an empty string is below the declared minimum even though it
	 * is non-null and isDetailIDPresent reports it as present.
	 */
	@ASN1Element(name = "detailID", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1ValueRangeConstraint(min = 1, max = 100)
	@ASN1Order(value = 5)
	private String							detailID			= null;
	
	@ASN1Element(name = "creatTime", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(value = 6)
	private Timestamp						creatTime			= null;
	
	/**
	 * The only required member, so it has no presence check, and a null here leaves the sequence
	 * without a value the annotations demand.
	 */
	@ASN1Element(name = "source", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 255)
	@ASN1Order(value = 7)
	private Integer							source				= null;
	
	public Long getPoiFavoriteID() {
		return this.poiFavoriteID;
	}
	
	public boolean isPoiFavoriteIDPresent() {
		return null != this.poiFavoriteID;
	}
	
	public void setPoiFavoriteID(Long value) {
		this.poiFavoriteID = value;
	}
	
	public Boolean getIsStick() {
		return this.isStick;
	}
	
	public boolean isIsStickPresent() {
		return null != this.isStick;
	}
	
	public void setIsStick(Boolean value) {
		this.isStick = value;
	}
	
	public POI getPoi() {
		return this.poi;
	}
	
	public void setPoi(POI value) {
		this.poi = value;
	}
	
	public Integer getPoiType() {
		return this.poiType;
	}
	
	public boolean isPoiTypePresent() {
		return null != this.poiType;
	}
	
	public void setPoiType(Integer value) {
		this.poiType = value;
	}
	
	public Integer getClassification() {
		return this.classification;
	}
	
	public boolean isClassificationPresent() {
		return null != this.classification;
	}
	
	public void setClassification(Integer value) {
		this.classification = value;
	}
	
	public String getDetailID() {
		return this.detailID;
	}
	
	public boolean isDetailIDPresent() {
		return null != this.detailID;
	}
	
	public void setDetailID(String value) {
		this.detailID = value;
	}
	
	public Timestamp getCreatTime() {
		return this.creatTime;
	}
	
	public boolean isCreatTimePresent() {
		return null != this.creatTime;
	}
	
	/**
	 * A second accessor pair for the same isStick field as getIsStick and setIsStick, so a change
	 * made through one pair is seen through the other.
	 */
	public Boolean getStick() {
		return isStick;
	}
	
	public void setStick(Boolean stick) {
		isStick = stick;
	}
	
	public Integer getSource() {
		return source;
	}
	
	public void setSource(Integer source) {
		this.source = source;
	}
	
	public void setCreatTime(Timestamp value) {
		this.creatTime = value;
	}
	
	/**
	 * Empty because no member declares a default value, so a new instance keeps every field null.
	 */
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
	
}
