/*
 * Describes a control command request for the BinaryNotes ASN.1 coders as a SEQUENCE of four
 * mandatory fields: a pin string, a command string, a needStatus flag and a config byte array.
 * Each field starts null and initWithDefaults sets nothing, so a caller has to fill all four
 * before encoding. Field metadata comes from prepared data built once for the class and shared by
 * every instance.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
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
@ASN1Sequence(
        name = "CtlCommandReq",
        isSet = false
)
public class CtlCommandReq implements IASN1PreparedElement
{

    /**
     * Pin string, declared with a size constraint of at most 32.
     */
    @ASN1String(
            isUCS = false,
            stringType = 22,
            name = "" )
    @ASN1Element(
            name = "pin",
            isOptional = false,
            hasTag = false,
            hasDefaultValue = false
    )
    @ASN1SizeConstraint(
            max = 32l
    )
    @ASN1Order(
            value = 0
    )
    private String pin = null;

    public String getPin() {
        return pin;
    }

    public void setPin(String value) {
        this.pin = value;
    }

    /**
     * Command string, capped by its size constraint at 3.
     */
    @ASN1String(
            isUCS = false,
            stringType = 22,
            name = "" )
    @ASN1Element(
            name = "command",
            isOptional = false,
            hasTag = false,
            hasDefaultValue = false
    )
    @ASN1SizeConstraint(
            max = 3l
    )
    @ASN1Order(
            value = 1
    )
    private String command = null;

    public String getCommand() {
        return command;
    }

    public void setCommand(String value) {
        this.command = value;
    }

    /**
     * A Boolean object rather than a primitive, so it stays null until set.
     */
    @ASN1Boolean(
            name = "" )
    @ASN1Element(
            name = "needStatus",
            isOptional = false,
            hasTag = false,
            hasDefaultValue = false
    )
    @ASN1Order(
            value = 2
    )
    private Boolean needStatus = null;

    public Boolean getNeedStatus() {
        return needStatus;
    }

    public void setNeedStatus(Boolean value) {
        this.needStatus = value;
    }

    /**
     * Byte array with declared bounds 0 to 63.
     */
    @ASN1OctetString(
            name = "" )
    @ASN1Element(
            name = "config",
            isOptional = false,
            hasTag = false,
            hasDefaultValue = false
    )
    @ASN1ValueRangeConstraint(
            min = 0l,
            max = 63l
    )
    @ASN1Order(
            value = 3
    )
    private byte[] config = null;

    /**
     * Returns the stored array itself, not a copy, so writes by the caller change this request.
     */
    public byte[] getConfig() {
        return config;
    }

    /**
     * Keeps the caller's array by reference, so later changes to it show up in the request.
     */
    public void setConfig(byte[] value) {
        this.config = value;
    }


    @Override
    public void initWithDefaults() {

    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CtlCommandReq.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
