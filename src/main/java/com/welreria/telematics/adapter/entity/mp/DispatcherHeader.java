/*
 * Holds the four mandatory integer fields of a dispatcher header as an ASN.1 SEQUENCE for the
 * BinaryNotes coder. The fields are filled through plain getters and setters, with no presence
 * checks because none is optional. Like the body class, it exposes class-level prepared data for
 * the coder.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * A SEQUENCE, so the four elements keep the order given by their ASN1Order values 0 to 3.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "DispatcherHeader", isSet = false)
public class DispatcherHeader implements IASN1PreparedElement
{
  /**
   * Built once at class load from this class's annotations and shared by all instances.
   */
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DispatcherHeader.class);

  /**
   * This field and the next two are each constrained to 0..255.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 255l)
  @ASN1Element(name = "protocolVersion", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 0)
  private Integer protocolVersion = null;
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 255l)
  @ASN1Element(name = "securityContext", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 1)
  private Integer securityContext = null;
  /**
   * Also 0..255, so a length above 255 cannot be carried in this field.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 255l)
  @ASN1Element(name = "dispatcherMessageLength", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 2)
  private Integer dispatcherMessageLength = null;
  /**
   * Only 0, 1 and 2 pass the constraint.
   */
  @ASN1Integer(name = "")
  @ASN1ValueRangeConstraint(min = 0l, max = 2l)
  @ASN1Element(name = "dispatcherBodyEncoding", isOptional = false, hasDefaultValue = false, hasTag = false)
  @ASN1Order(value = 3)
  private Integer dispatcherBodyEncoding = null;

  /**
   * Get protocolVersion component
   */
  public Integer getProtocolVersion()
  {
    return protocolVersion;
  }

  /**
   * Set protocolVersion component
   */
  public void setProtocolVersion(Integer $protocolVersion)
  {
    protocolVersion = $protocolVersion;
  }

  /**
   * Get securityContext component
   */
  public Integer getSecurityContext()
  {
    return securityContext;
  }

  /**
   * Set securityContext component
   */
  public void setSecurityContext(Integer $securityContext)
  {
    securityContext = $securityContext;
  }

  /**
   * Get dispatcherMessageLength component
   */
  public Integer getDispatcherMessageLength()
  {
    return dispatcherMessageLength;
  }

  /**
   * Set dispatcherMessageLength component
   */
  public void setDispatcherMessageLength(Integer $dispatcherMessageLength)
  {
    dispatcherMessageLength = $dispatcherMessageLength;
  }

  /**
   * Get dispatcherBodyEncoding component
   */
  public Integer getDispatcherBodyEncoding()
  {
    return dispatcherBodyEncoding;
  }

  /**
   * Set dispatcherBodyEncoding component
   */
  public void setDispatcherBodyEncoding(Integer $dispatcherBodyEncoding)
  {
    dispatcherBodyEncoding = $dispatcherBodyEncoding;
  }

  /**
   * Empty because no element has a default value.
   */
  @Override
  public void initWithDefaults()
  {
  }

  @Override
  public IASN1PreparedElementData getPreparedData()
  {
    // Returns the same static prepared data for every instance.
    return preparedData;
  }
}
