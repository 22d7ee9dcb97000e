package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * Represents the ASN.1 type RegionSetting.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "RegionSetting", isSet = false)
public class RegionSetting implements IASN1PreparedElement
{
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "fenceId", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1Order(0)
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
	private Long fenceId = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public Long getFenceId()
	{
		// Every element of this sequence is optional and initWithDefaults sets nothing, so a new
		// instance encodes with all fields absent. Range 0 to 2^48 - 1 (281474976710655) needs a
		// Long.
		return this.fenceId;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isFenceIdPresent()
	{
		return this.fenceId != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setFenceId(Long value)
	{
		this.fenceId = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "fenceType", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1Order(1)
	@ASN1ValueRangeConstraint(min = 1L, max = 2L)
	private Integer fenceType = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public Integer getFenceType()
	{
		// Only 1 and 2 lie in range. Zero falls outside the constraint.
		return this.fenceType;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isFenceTypePresent()
	{
		return this.fenceType != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setFenceType(Integer value)
	{
		this.fenceType = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "warningAccount", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1Order(2)
	@ASN1ValueRangeConstraint(min = 1L, max = 150L)
	private String warningAccount = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public String getWarningAccount()
	{
		// IA5String with declared bounds 1 to 150.
		return this.warningAccount;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isWarningAccountPresent()
	{
		return this.warningAccount != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setWarningAccount(String value)
	{
		this.warningAccount = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "contentId", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1Order(3)
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
	private Long contentId = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public Long getContentId()
	{
		return this.contentId;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isContentIdPresent()
	{
		return this.contentId != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setContentId(Long value)
	{
		this.contentId = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "content", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1OctetString(name = "")
	@ASN1Order(4)
	@ASN1ValueRangeConstraint(min = 1L, max = 150L)
	private byte[] content = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public byte[] getContent()
	{
		// Returns the stored array itself, without copying. Declared bounds are 1 to 150.
		return this.content;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isContentPresent()
	{
		return this.content != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setContent(byte[] value)
	{
		this.content = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "platform", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1Order(5)
	@ASN1ValueRangeConstraint(min = 1L, max = 5L)
	private Integer platform = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public Integer getPlatform()
	{
		// Only 1 to 5 lie in range. Zero falls outside the constraint.
		return this.platform;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isPlatformPresent()
	{
		return this.platform != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setPlatform(Integer value)
	{
		this.platform = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "chargeTime", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1Order(6)
	@ASN1ValueRangeConstraint(min = 0L, max = 4294967295L)
	private Long chargeTime = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public Long getChargeTime()
	{
		// Range 0 to 4294967295 is unsigned 32-bit, beyond Integer.MAX_VALUE (2147483647), hence a
		// Long.
		return this.chargeTime;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isChargeTimePresent()
	{
		return this.chargeTime != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setChargeTime(Long value)
	{
		this.chargeTime = value;
	}
	
	/**
	 * Initializes OPTIONAL or DEFAULT-marked messages with NULL (to prevent side-effects).
	 */
	@Override
	public void initWithDefaults()
	{
		/* Nothing to do here */
	}

	/**
	 * ASN.1 coder meta-data.
	 */
	@SuppressWarnings({ "unused" })
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RegionSetting.class);

	/**
	 * Returns compiled ASN.1 coder meta-data.
	 */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		// Shared metadata, built once at class load.
		return preparedData;
	}
}
