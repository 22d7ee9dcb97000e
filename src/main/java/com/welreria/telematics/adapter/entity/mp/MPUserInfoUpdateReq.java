/*
 * Collects user profile fields as an ASN.1 SEQUENCE in which all six fields are optional, so any
 * subset can be carried. Unlike MPUserInfoResp, it has no isXPresent helpers, adds a language
 * string, and leaves out mobilePhone and userPhoto. Nickname, address and emergency name are raw
 * bytes. User name, emergency mobile and language are character strings.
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
@ASN1Sequence(name = "MPUserInfoUpdateReq", isSet = false)
public class MPUserInfoUpdateReq implements IASN1PreparedElement {

    /**
     * Class-wide prepared metadata, built once from this class and returned for every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPUserInfoUpdateReq.class);

    @ASN1Element(name = "nickName", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(value = 0)
    @ASN1ValueRangeConstraint(min = 1, max = 100)
    private byte[] nickName = null;

    /**
     * Optional here and placed second (ASN1Order 1), while in MPUserInfoResp userName is required
     * and comes at ASN1Order 6; both keep the bounds of 8 to 12.
     */
    @ASN1Element(name = "userName", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 8, max = 12)
    @ASN1Order(value = 1)
    private String userName = null;

    @ASN1Element(name = "address", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(value = 2)
    @ASN1ValueRangeConstraint(min = 1, max = 500)
    private byte[] address = null;

    @ASN1Element(name = "emergencyName", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(value = 3)
    @ASN1ValueRangeConstraint(min = 1, max = 100)
    private byte[] emergencyName = null;

    @ASN1Element(name = "emergencyMobile", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 19)
    @ASN1Order(value = 4)
    private String emergencyMobile = null;

    /**
     * The only field here that MPUserInfoResp lacks; its bounds are 1 to 50.
     */
    @ASN1Element(name = "language", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    @ASN1Order(value = 5)
    private String language = null;

    public String getLanguage(){
        return language;
    }

    public void setLanguage(String language){
        this.language = language;
    }

    public byte[] getNickName(){
        return nickName;
    }

    public void setNickName(byte[] value){
        this.nickName = value;
    }

    /**
     * Empty because no field has a default value; every field stays null until set, and a null
     * field is treated as absent.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public byte[] getAddress() {
        return address;
    }

    /**
     * Stores the caller's array itself, not a copy, as the other byte[] setters in this class also
     * do.
     */
    public void setAddress(byte[] address) {
        this.address = address;
    }

    public byte[] getEmergencyName() {
        return emergencyName;
    }

    public void setEmergencyName(byte[] emergencyName) {
        this.emergencyName = emergencyName;
    }

    public String getEmergencyMobile() {
        return emergencyMobile;
    }

    public void setEmergencyMobile(String emergencyMobile) {
        this.emergencyMobile = emergencyMobile;
    }

}
