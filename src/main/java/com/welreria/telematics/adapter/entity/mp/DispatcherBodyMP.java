/*
 * Holds the fields of a dispatcher message body as an ASN.1 SEQUENCE for the BinaryNotes coder.
 * Each private field carries annotations giving its element name, whether it is optional, its
 * string or integer kind, its size or value limits, and an ASN1Order index from 0 to 21 matching
 * declaration order. A caller fills an instance through the setters and hands it to a coder, which
 * reads the class layout through the static prepared data returned by getPreparedData. Every field
 * starts as null. Optional fields count as absent while null, which most of them report through an
 * isXPresent method; mandatory fields have no such check and must be set by the caller.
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

/**
 * isSet = false declares a SEQUENCE, so elements keep a fixed order instead of the any-order
 * allowed in a SET.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "DispatcherBodyMP", isSet = false)
public class DispatcherBodyMP implements IASN1PreparedElement
{
  /**
   * Built once when the class loads, from this class's annotations, and shared by all instances
   * through getPreparedData.
   */
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DispatcherBodyMP.class);

  /**
   * Optional, at most 50 characters; null leaves the element out.
   */
  @ASN1String(name = "", isUCS = false, stringType = 22)
  @ASN1SizeConstraint(max = 50l)
  @ASN1Element(name = "uid", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 0)
  private String uid = null;
  /**
   * Optional, at most 32 characters; null leaves it out.
   */
  @ASN1String(name = "", isUCS = false, stringType = 22)
  @ASN1SizeConstraint(max = 32l)
  @ASN1Element(name = "token", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 1)
  private String token = null;
  /**
   * Mandatory and at most 3 characters, yet it starts as null like every field, so the caller has
   * to set it.
   */
  @ASN1String(name = "", isUCS = false, stringType = 22)
  @ASN1SizeConstraint(max = 3l)
  @ASN1Element(name = "applicationID", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 2)
  private String applicationID = null;
  /**
   * Optional, up to 17 characters; it has no isVinPresent method, so test getVin() for null
   * directly.
   */
  @ASN1String(name = "", isUCS = false, stringType = 22)
  @ASN1SizeConstraint(max = 17l)
  @ASN1Element(name = "vin", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 3)
  private String vin = null;
  /**
   * The range 0..4294967295 is the full unsigned 32-bit span, which overflows Java's int maximum
   * of 2147483647, so the field is a Long; mandatory.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 4294967295l)
  @ASN1Element(name = "eventCreationTime", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 4)
  private Long eventCreationTime = null;
  /**
   * The upper bound 281474976710655 equals 2^48 - 1, a 48-bit unsigned value, which also needs
   * Long; optional.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 281474976710655l)
  @ASN1Element(name = "eventID", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 5)
  private Long eventID = null;
  /**
   * Mandatory, 0..255, so an Integer holds it with room to spare.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 255l)
  @ASN1Element(name = "messageID", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 6)
  private Integer messageID = null;
  /**
   * Mandatory nested element with no primitive-kind annotation, so its encoding comes from the
   * MessageCounter class itself.
   */
  @ASN1Element(name = "messageCounter", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 7)
  private MessageCounter messageCounter = null;
  /**
   * This flag and the two below use the boxed Boolean so that null can mean absent, separate from
   * an explicit false.
   */
  @ASN1Boolean(name = "")
  @ASN1Element(name = "ackRequired", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 8)
  private Boolean ackRequired = null;
  @ASN1Boolean(name = "")
  @ASN1Element(name = "statelessDispatcherMessage", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 9)
  private Boolean statelessDispatcherMessage = null;
  @ASN1Boolean(name = "")
  @ASN1Element(name = "crqmRequest", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 10)
  private Boolean crqmRequest = null;
  /**
   * Optional nested types; presence is tracked by non-null, the same as for the scalar options.
   */
  @ASN1Element(name = "basicPosition", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 11)
  private BasicPosition basicPosition = null;
  @ASN1Element(name = "networkInfo", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 12)
  private NetworkInfo networkInfo = null;
  /**
   * Optional, at most 19 characters, with stringType 18 rather than the 22 used by uid, token,
   * applicationID and vin.
   */
  @ASN1String(name = "", isUCS = false, stringType = 18)
  @ASN1SizeConstraint(max = 19l)
  @ASN1Element(name = "simInfo", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 13)
  private String simInfo = null;
  @ASN1Element(name = "hmiLanguage", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 14)
  private LanguageType hmiLanguage = null;
  /**
   * Mandatory, up to 20 characters, same string kind as simInfo.
   */
  @ASN1String(name = "", isUCS = false, stringType = 18)
  @ASN1SizeConstraint(max = 20l)
  @ASN1Element(name = "iccID", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 15)
  private String iccID = null;
  /**
   * Mandatory, unsigned 32-bit range like eventCreationTime, hence Long.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 4294967295l)
  @ASN1Element(name = "applicationDataLength", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 16)
  private Long applicationDataLength = null;
  /**
   * Mandatory; its encoding is defined by the DataEncodingType class.
   */
  @ASN1Element(name = "applicationDataEncoding", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 17)
  private DataEncodingType applicationDataEncoding = null;
  /**
   * Mandatory, 0..65535, the unsigned 16-bit span, held in an Integer.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 65535l)
  @ASN1Element(name = "applicationDataProtocolVersion", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 18)
  private Integer applicationDataProtocolVersion = null;
  /**
   * Optional and limited to 1, 2 or 3; 0 falls outside the constraint, so null rather than 0 marks
   * it unset.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 1l, max = 3l)
  @ASN1Element(name = "testFlag", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 19)
  private Integer testFlag = null;
  /**
   * Optional, 0..65535; null omits the element, while 0 is a real value that gets encoded.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 65535l)
  @ASN1Element(name = "result", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 20)
  private Integer result = null;
  /**
   * Optional byte array constrained by a 1..512 range annotation; null omits it.
   */
  @ASN1OctetString(name = "")
  @ASN1ValueRangeConstraint(min = 1l, max = 512l)
  @ASN1Element(name = "errorMessage", isOptional = true, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 21)
  private byte[] errorMessage = null;

  /**
   * Get uid optional field
   */
  public String getUid()
  {
    // Returns null when the optional uid is absent.
    return uid;
  }

  /**
   * Check if optional field uid present
   */
  public boolean isUidPresent()
  {
    // Presence is defined purely as non-null, the same test every isXPresent method in this class
    // uses.
    return uid != null;
  }

  /**
   * Set uid optional field
   */
  public void setUid(String $uid)
  {
    // Stores the reference as given; passing null removes the optional element again.
    uid = $uid;
  }

  /**
   * Get token optional field
   */
  public String getToken()
  {
    return token;
  }

  /**
   * Check if optional field token present
   */
  public boolean isTokenPresent()
  {
    return token != null;
  }

  /**
   * Set token optional field
   */
  public void setToken(String $token)
  {
    token = $token;
  }

  /**
   * Get applicationID component
   */
  public String getApplicationID()
  {
    return applicationID;
  }

  /**
   * Set applicationID component
   */
  public void setApplicationID(String $applicationID)
  {
    applicationID = $applicationID;
  }

  /**
   * Get vin optional field
   */
  public String getVin()
  {
    return vin;
  }

  /**
   * Set vin optional field
   */
  public void setVin(String $vin)
  {
    vin = $vin;
  }

  /**
   * Get eventCreationTime component
   */
  public Long getEventCreationTime()
  {
    return eventCreationTime;
  }

  /**
   * Set eventCreationTime component
   */
  public void setEventCreationTime(Long $eventCreationTime)
  {
    eventCreationTime = $eventCreationTime;
  }

  /**
   * Get eventID optional field
   */
  public Long getEventID()
  {
    return eventID;
  }

  /**
   * Check if optional field eventID present
   */
  public boolean isEventIDPresent()
  {
    return eventID != null;
  }

  /**
   * Set eventID optional field
   */
  public void setEventID(Long $eventID)
  {
    eventID = $eventID;
  }

  /**
   * Get messageID component
   */
  public Integer getMessageID()
  {
    return messageID;
  }

  /**
   * Set messageID component
   */
  public void setMessageID(Integer $messageID)
  {
    messageID = $messageID;
  }

  /**
   * Get messageCounter component
   */
  public MessageCounter getMessageCounter()
  {
    return messageCounter;
  }

  /**
   * Set messageCounter component
   */
  public void setMessageCounter(MessageCounter $messageCounter)
  {
    messageCounter = $messageCounter;
  }

  /**
   * Get ackRequired optional field
   */
  public Boolean getAckRequired()
  {
    return ackRequired;
  }

  /**
   * Check if optional field ackRequired present
   */
  public boolean isAckRequiredPresent()
  {
    return ackRequired != null;
  }

  /**
   * Set ackRequired optional field
   */
  public void setAckRequired(Boolean $ackRequired)
  {
    ackRequired = $ackRequired;
  }

  /**
   * Get statelessDispatcherMessage optional field
   */
  public Boolean getStatelessDispatcherMessage()
  {
    return statelessDispatcherMessage;
  }

  /**
   * Check if optional field statelessDispatcherMessage present
   */
  public boolean isStatelessDispatcherMessagePresent()
  {
    return statelessDispatcherMessage != null;
  }

  /**
   * Set statelessDispatcherMessage optional field
   */
  public void setStatelessDispatcherMessage(Boolean $statelessDispatcherMessage)
  {
    statelessDispatcherMessage = $statelessDispatcherMessage;
  }

  /**
   * Get crqmRequest optional field
   */
  public Boolean getCrqmRequest()
  {
    return crqmRequest;
  }

  /**
   * Check if optional field crqmRequest present
   */
  public boolean isCrqmRequestPresent()
  {
    return crqmRequest != null;
  }

  /**
   * Set crqmRequest optional field
   */
  public void setCrqmRequest(Boolean $crqmRequest)
  {
    crqmRequest = $crqmRequest;
  }

  /**
   * Get basicPosition optional field
   */
  public BasicPosition getBasicPosition()
  {
    return basicPosition;
  }

  /**
   * Check if optional field basicPosition present
   */
  public boolean isBasicPositionPresent()
  {
    return basicPosition != null;
  }

  /**
   * Set basicPosition optional field
   */
  public void setBasicPosition(BasicPosition $basicPosition)
  {
    basicPosition = $basicPosition;
  }

  /**
   * Get networkInfo optional field
   */
  public NetworkInfo getNetworkInfo()
  {
    return networkInfo;
  }

  /**
   * Check if optional field networkInfo present
   */
  public boolean isNetworkInfoPresent()
  {
    return networkInfo != null;
  }

  /**
   * Set networkInfo optional field
   */
  public void setNetworkInfo(NetworkInfo $networkInfo)
  {
    networkInfo = $networkInfo;
  }

  /**
   * Get simInfo optional field
   */
  public String getSimInfo()
  {
    return simInfo;
  }

  /**
   * Check if optional field simInfo present
   */
  public boolean isSimInfoPresent()
  {
    return simInfo != null;
  }

  /**
   * Set simInfo optional field
   */
  public void setSimInfo(String $simInfo)
  {
    simInfo = $simInfo;
  }

  /**
   * Get hmiLanguage optional field
   */
  public LanguageType getHmiLanguage()
  {
    return hmiLanguage;
  }

  /**
   * Check if optional field hmiLanguage present
   */
  public boolean isHmiLanguagePresent()
  {
    return hmiLanguage != null;
  }

  /**
   * Set hmiLanguage optional field
   */
  public void setHmiLanguage(LanguageType $hmiLanguage)
  {
    hmiLanguage = $hmiLanguage;
  }

  /**
   * Get iccID component
   */
  public String getIccID()
  {
    return iccID;
  }

  /**
   * Set iccID component
   */
  public void setIccID(String $iccID)
  {
    iccID = $iccID;
  }

  /**
   * Get applicationDataLength component
   */
  public Long getApplicationDataLength()
  {
    return applicationDataLength;
  }

  /**
   * Set applicationDataLength component
   */
  public void setApplicationDataLength(Long $applicationDataLength)
  {
    applicationDataLength = $applicationDataLength;
  }

  /**
   * Get applicationDataEncoding component
   */
  public DataEncodingType getApplicationDataEncoding()
  {
    return applicationDataEncoding;
  }

  /**
   * Set applicationDataEncoding component
   */
  public void setApplicationDataEncoding(DataEncodingType $applicationDataEncoding)
  {
    applicationDataEncoding = $applicationDataEncoding;
  }

  /**
   * Get applicationDataProtocolVersion component
   */
  public Integer getApplicationDataProtocolVersion()
  {
    return applicationDataProtocolVersion;
  }

  /**
   * Set applicationDataProtocolVersion component
   */
  public void setApplicationDataProtocolVersion(Integer $applicationDataProtocolVersion)
  {
    applicationDataProtocolVersion = $applicationDataProtocolVersion;
  }

  /**
   * Get testFlag optional field
   */
  public Integer getTestFlag()
  {
    return testFlag;
  }

  /**
   * Check if optional field testFlag present
   */
  public boolean isTestFlagPresent()
  {
    return testFlag != null;
  }

  /**
   * Set testFlag optional field
   */
  public void setTestFlag(Integer $testFlag)
  {
    testFlag = $testFlag;
  }

  /**
   * Get result optional field
   */
  public Integer getResult()
  {
    return result;
  }

  /**
   * Check if optional field result present
   */
  public boolean isResultPresent()
  {
    return result != null;
  }

  /**
   * Set result optional field
   */
  public void setResult(Integer $result)
  {
    result = $result;
  }

  /**
   * Get errorMessage optional field
   */
  public byte[] getErrorMessage()
  {
    // Returns the stored array itself, not a copy, so changes made by the caller show up in this
    // object.
    return errorMessage;
  }

  /**
   * Check if optional field errorMessage present
   */
  public boolean isErrorMessagePresent()
  {
    return errorMessage != null;
  }

  /**
   * Set errorMessage optional field
   */
  public void setErrorMessage(byte[] $errorMessage)
  {
    // Keeps the caller's array reference, so later changes to that array alter what this object
    // holds.
    errorMessage = $errorMessage;
  }

  /**
   * Left empty because no element declares hasDefaultValue = true, so there is nothing to fill in.
   */
  @Override
  public void initWithDefaults()
  {
  }

  @Override
  public IASN1PreparedElementData getPreparedData()
  {
    // Returns the single static instance built at class load, the same for every object.
    return preparedData;
  }
}
