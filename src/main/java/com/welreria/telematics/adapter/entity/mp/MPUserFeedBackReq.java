/*
 * Packs a feedback message into a three-field ASN.1 SEQUENCE for the BinaryNotes coders: a user
 * name, the content bytes and a contact string. The content is an OCTET STRING held as raw bytes,
 * so the caller chooses how any text is turned into bytes. The name and the contact are character
 * strings.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "MPUserFeedBackReq", isSet = false)
public class MPUserFeedBackReq implements IASN1PreparedElement {

    /**
     * Built once from this class and shared by all instances through getPreparedData.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPUserFeedBackReq.class);

    @ASN1Element(name = "userName", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 8, max = 12)
    @ASN1Order(value = 0)
    private String userName = null;

    /**
     * The declared bounds of 1 to 1000 belong to a byte array, not to characters. setContent
     * stores the caller's array itself, not a copy, so changing that array afterwards changes what
     * this object holds.
     */
    @ASN1Element(name = "content", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1, max = 1000)
    @ASN1Order(value = 1)
    private byte[] content = null;

    @ASN1Element(name = "contact", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    @ASN1Order(value = 2)
    private String contact = null;

    public String getUserName(){
        return userName;
    }

    public void setUserName(String value){
        this.userName = value;
    }

    public byte[] getContent(){
        return content;
    }

    public void setContent(byte[] value){
        this.content = value;
    }

    public String getContact(){
        return contact;
    }

    public void setContact(String value){
        this.contact = value;
    }

    /**
     * Empty because no field declares a default value.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
