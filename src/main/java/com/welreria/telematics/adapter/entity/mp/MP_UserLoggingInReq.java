/*
 * Carries a login request as an ASN.1 SEQUENCE holding a mandatory password and an optional device
 * identifier, both ASN1String fields. It is encoded through the prepared data that the BinaryNotes
 * coder builds from these annotations.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(name = "MP_UserLoggingInReq", isSet = false)
@ASN1PreparedElement
public class MP_UserLoggingInReq implements IASN1PreparedElement
{
    /**
     * Mandatory and constrained to the 6..30 range. It has no presence check because it cannot be
     * omitted.
     */
    @ASN1Element(name = "password", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 6L, max = 30L)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    private String password = null;

    /**
     * Optional with a 1..80 range, so an empty string falls outside it. Leaving it null is how the
     * element is omitted, which isDeviceIdPresent reports.
     */
    @ASN1Element(name = "deviceId", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1L, max = 80L)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    private String deviceId = null;


    public String getPassword() {
        return this.password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public boolean isDeviceIdPresent() {
        return this.deviceId != null;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }


    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_UserLoggingInReq.class);
}
