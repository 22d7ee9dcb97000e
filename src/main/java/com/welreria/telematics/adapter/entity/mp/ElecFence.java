package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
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
@ASN1Sequence(name = "ElecFence", isSet = false)
public class ElecFence implements IASN1PreparedElement
{
  /**
   * Built once from the annotations and shared by every instance through getPreparedData.
   */
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ElecFence.class);

  /**
   * The name is an octet string, so it stays raw bytes with no character set applied here. Its
   * declared bounds are 1..90.
   */
  @ASN1OctetString(name = "")
  @ASN1ValueRangeConstraint(min = 1l, max = 90l)
  @ASN1Element(name = "name", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 0)
  private byte[] name = null;
  @ASN1Element(name = "regionSettingSwitch", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 1)
  private RegionSettingSwitch regionSettingSwitch = null;
  @ASN1Element(name = "regionType", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 2)
  private RegionType regionType = null;
  /**
   * nwPosition, sePosition and centerPosition share BasicPosition and are each optional. Nothing
   * here checks which of them a given regionType needs.
   */
  @ASN1Element(name = "nwPosition", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 3)
  private BasicPosition nwPosition = null;
  @ASN1Element(name = "sePosition", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 4)
  private BasicPosition sePosition = null;
  @ASN1Element(name = "centerPosition", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 5)
  private BasicPosition centerPosition = null;
  /**
   * radius is mandatory and spans 0..2^48 - 1 (281474976710655), beyond Integer, hence Long.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 281474976710655l)
  @ASN1Element(name = "radius", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 6)
  private Long radius = null;
  /**
   * regionId is a NumericString (tag 18) of at most 6 characters, so only digits and spaces are
   * allowed.
   */
  @ASN1String(name = "", isUCS = false, stringType = 18)
  @ASN1SizeConstraint(max = 6l)
  @ASN1Element(name = "regionId", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 7)
  private String regionId = null;
  /**
   * fenceId is optional and has the same 48-bit unsigned range as radius.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 281474976710655l)
  @ASN1Element(name = "fenceId", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 8)
  private Long fenceId = null;
  /**
   * content is held as raw bytes with declared bounds 1..1000.
   */
  @ASN1OctetString(name = "")
  @ASN1ValueRangeConstraint(min = 1l, max = 1000l)
  @ASN1Element(name = "content", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 9)
  private byte[] content = null;
  /**
   * The range starts at 1, so 0 falls outside it. Leave the field null to omit it.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 1l, max = 5l)
  @ASN1Element(name = "platform", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 10)
  private Integer platform = null;
  /**
   * The upper bound 4294967295 is 2^32 - 1, unsigned 32-bit, so it needs Long.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 4294967295l)
  @ASN1Element(name = "chargeTime", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 11)
  private Long chargeTime = null;
  /**
   * Only 1, 2 and 3 are in range. Null omits the field.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 1l, max = 3l)
  @ASN1Element(name = "status", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 12)
  private Integer status = null;
  /**
   * centerName and centerAddress are optional raw byte fields with declared bounds 1..512.
   */
  @ASN1OctetString(name = "")
  @ASN1ValueRangeConstraint(min = 1l, max = 512l)
  @ASN1Element(name = "centerName", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 13)
  private byte[] centerName = null;
  @ASN1OctetString(name = "")
  @ASN1ValueRangeConstraint(min = 1l, max = 512l)
  @ASN1Element(name = "centerAddress", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 14)
  private byte[] centerAddress = null;
  /**
   * mobile is mandatory and last in encoding order. The order of annotations on a field does not
   * matter in Java; only the ASN1Order value does. stringType 22 is IA5String.
   */
  @ASN1String(name = "", isUCS = false, stringType = 22)
  @ASN1ValueRangeConstraint(min = 1l, max = 150l)
  @ASN1Order(value = 15)
  @ASN1Element(name = "mobile", isOptional = false, hasDefaultValue = false, hasTag = false)
  private String mobile = null;

  /**
   * There are no defaults, so every field stays null until set.
   */
  @Override
  public void initWithDefaults()
  {
  }

  @Override
  public IASN1PreparedElementData getPreparedData()
  {
    return preparedData;
  }

  /**
   * Get name optional field
   */
  public byte[] getName()
  {
    // Returns the stored array itself, so changes to it alter what is encoded.
    return name;
  }


  /**
   * Set name optional field
   */
  public void setName(byte[] $name)
  {
    // Keeps the caller's array without copying it.
    name = $name;
  }

  /**
   * Get regionSettingSwitch component
   */
  public RegionSettingSwitch getRegionSettingSwitch()
  {
    return regionSettingSwitch;
  }

  /**
   * Set regionSettingSwitch component
   */
  public void setRegionSettingSwitch(RegionSettingSwitch $regionSettingSwitch)
  {
    regionSettingSwitch = $regionSettingSwitch;
  }

  /**
   * Get regionType optional field
   */
  public RegionType getRegionType()
  {
    return regionType;
  }

  /**
   * Check if optional field regionType present
   */
  public boolean isRegionTypePresent()
  {
    return regionType != null;
  }

  /**
   * Set regionType optional field
   */
  public void setRegionType(RegionType $regionType)
  {
    regionType = $regionType;
  }

  /**
   * Get nwPosition optional field
   */
  public BasicPosition getNwPosition()
  {
    return nwPosition;
  }

  /**
   * Check if optional field nwPosition present
   */
  public boolean isNwPositionPresent()
  {
    return nwPosition != null;
  }

  /**
   * Set nwPosition optional field
   */
  public void setNwPosition(BasicPosition $nwPosition)
  {
    nwPosition = $nwPosition;
  }

  /**
   * Get sePosition optional field
   */
  public BasicPosition getSePosition()
  {
    return sePosition;
  }

  /**
   * Check if optional field sePosition present
   */
  public boolean isSePositionPresent()
  {
    return sePosition != null;
  }

  /**
   * Set sePosition optional field
   */
  public void setSePosition(BasicPosition $sePosition)
  {
    sePosition = $sePosition;
  }

  /**
   * Get centerPosition optional field
   */
  public BasicPosition getCenterPosition()
  {
    return centerPosition;
  }

  /**
   * Check if optional field centerPosition present
   */
  public boolean isCenterPositionPresent()
  {
    return centerPosition != null;
  }

  /**
   * Set centerPosition optional field
   */
  public void setCenterPosition(BasicPosition $centerPosition)
  {
    centerPosition = $centerPosition;
  }

  /**
   * Get radius component
   */
  public Long getRadius()
  {
    return radius;
  }

  /**
   * Check if radius present
   */
  public boolean isRadiusPresent()
  {
    return radius != null;
  }

  /**
   * Set radius component
   */
  public void setRadius(Long $radius)
  {
    radius = $radius;
  }

  /**
   * Get regionId optional field
   */
  public String getRegionId()
  {
    return regionId;
  }

  /**
   * Check if optional field regionId present
   */
  public boolean isRegionIdPresent()
  {
    return regionId != null;
  }

  /**
   * Set regionId optional field
   */
  public void setRegionId(String $regionId)
  {
    regionId = $regionId;
  }

  /**
   * Get fenceId optional field
   */
  public Long getFenceId()
  {
    return fenceId;
  }

  /**
   * Check if optional field fenceId present
   */
  public boolean isFenceIdPresent()
  {
    return fenceId != null;
  }

  /**
   * Set fenceId optional field
   */
  public void setFenceId(Long $fenceId)
  {
    fenceId = $fenceId;
  }

  /**
   * Get content optional field
   */
  public byte[] getContent()
  {
    // Returns the stored array, not a copy.
    return content;
  }

  /**
   * Check if optional field content present
   */
  public boolean isContentPresent()
  {
    return content != null;
  }

  /**
   * Set content optional field
   */
  public void setContent(byte[] $content)
  {
    // Keeps the caller's array, so later changes by the caller reach the encoding.
    content = $content;
  }

  /**
   * Get platform optional field
   */
  public Integer getPlatform()
  {
    return platform;
  }

  /**
   * Check if optional field platform present
   */
  public boolean isPlatformPresent()
  {
    return platform != null;
  }

  /**
   * Set platform optional field
   */
  public void setPlatform(Integer $platform)
  {
    platform = $platform;
  }

  /**
   * Get chargeTime optional field
   */
  public Long getChargeTime()
  {
    return chargeTime;
  }

  /**
   * Check if optional field chargeTime present
   */
  public boolean isChargeTimePresent()
  {
    return chargeTime != null;
  }

  /**
   * Set chargeTime optional field
   */
  public void setChargeTime(Long $chargeTime)
  {
    chargeTime = $chargeTime;
  }

  /**
   * Get status optional field
   */
  public Integer getStatus()
  {
    return status;
  }

  /**
   * Check if optional field status present
   */
  public boolean isStatusPresent()
  {
    return status != null;
  }

  /**
   * Set status optional field
   */
  public void setStatus(Integer $status)
  {
    status = $status;
  }

  /**
   * Get centerName optional field
   */
  public byte[] getCenterName()
  {
    return centerName;
  }

  /**
   * Check if optional field centerName present
   */
  public boolean isCenterNamePresent()
  {
    return centerName != null;
  }

  /**
   * Set centerName optional field
   */
  public void setCenterName(byte[] $centerName)
  {
    centerName = $centerName;
  }

  /**
   * Get centerAddress optional field
   */
  public byte[] getCenterAddress()
  {
    return centerAddress;
  }

  /**
   * Check if optional field centerAddress present
   */
  public boolean isCenterAddressPresent()
  {
    return centerAddress != null;
  }

  /**
   * Set centerAddress optional field
   */
  public void setCenterAddress(byte[] $centerAddress)
  {
    centerAddress = $centerAddress;
  }

  /**
   * This is a mandatory component. It stays null until setMobile is called.
   */
  public String getMobile()
  {
    return mobile;
  }

  public void setMobile(String mobile)
  {
    this.mobile = mobile;
  }
}
