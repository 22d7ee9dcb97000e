/*
 * Holds network and SIM identity for a connection together with a signal reading, as five
 * mandatory elements. Their ASN1Order values run 0 to 4 in declaration order. Four of the elements
 * are strings capped at 3 characters, and the last is a small integer. Every field starts null, so
 * all five must be set before encoding. There are no presence checks, because none of the fields
 * is optional.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "NetworkInfo", isSet = false)
public class NetworkInfo implements IASN1PreparedElement {

	/**
	 * Capped at 3 characters. Only an upper size bound is given, so this annotation does not
	 * exclude an empty string.
	 */
	@ASN1Element(name = "mccNetwork", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", isUCS = false, stringType = 18)
    @ASN1SizeConstraint(max = 3L)
    @ASN1Order(0)
	private String mccNetwork = null;

	@ASN1Element(name = "mncNetwork", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", isUCS = false, stringType = 18)
    @ASN1SizeConstraint(max = 3L)
    @ASN1Order(1)
	private String mncNetwork = null;

	/**
	 * Uses the same string type and 3-character cap as mccNetwork and mncNetwork.
	 */
	@ASN1Element(name = "mccSim", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", isUCS = false, stringType = 18)
    @ASN1SizeConstraint(max = 3L)
    @ASN1Order(2)
	private String mccSim = null;

	@ASN1Element(name = "mncSim", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", isUCS = false, stringType = 18)
    @ASN1SizeConstraint(max = 3L)
    @ASN1Order(3)
	private String mncSim = null;

	/**
	 * The range 0 to 99 fits an int, so this field is an Integer, while the ids in the other
	 * classes here use Long.
	 */
	@ASN1Element(name = "signalStrength", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
    @ASN1ValueRangeConstraint(min = 0L, max = 99L)
    @ASN1Order(4)
	private Integer signalStrength = null;

	public String getMccNetwork() { 
		return this.mccNetwork;
	}

	public void setMccNetwork(String value) {
		this.mccNetwork = value;
	}

	public String getMncNetwork() { 
		return this.mncNetwork;
	}

	public void setMncNetwork(String value) {
		this.mncNetwork = value;
	}

	public String getMccSim() { 
		return this.mccSim;
	}

	public void setMccSim(String value) {
		this.mccSim = value;
	}

	public String getMncSim() { 
		return this.mncSim;
	}

	public void setMncSim(String value) {
		this.mncSim = value;
	}

	public Integer getSignalStrength() { 
		return this.signalStrength;
	}

	/**
	 * Stores the value without checking it, so a value outside 0..99 is not rejected here.
	 */
	public void setSignalStrength(Integer value) {
		this.signalStrength = value;
	}

	@Override
	public void initWithDefaults() {

	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(NetworkInfo.class);
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
