/*
 * Describes a user profile as an eight-field ASN.1 SEQUENCE: six optional fields followed by a
 * required user name and a required boolean. Each optional field has an isXPresent method that
 * reports presence as the field being non-null, so leaving a field null is how it is marked
 * absent. Nickname, address and emergency name are raw OCTET STRING bytes. The phone numbers, the
 * photo field and the user name are character strings.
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
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "MPUserInfoResp", isSet = false)
public class MPUserInfoResp implements IASN1PreparedElement {

    /**
     * Prepared metadata shared by all instances, created once from this class.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPUserInfoResp.class);

    /**
     * Optional; isNickNamePresent checks only for null, so an empty array counts as present.
     */
    @ASN1OctetString(name = "")
    @ASN1Element(name = "nickName", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 0)
    @ASN1ValueRangeConstraint(min = 1, max = 100)
    private byte[] nickName = null;

    @ASN1OctetString(name = "")
    @ASN1Element(name = "address", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 1)
    @ASN1ValueRangeConstraint(min = 1, max = 500)
    private byte[] address = null;

    /**
     * This field and emergencyMobile both carry bounds of 1 to 19.
     */
    @ASN1Element(name = "mobilePhone", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 19)
    @ASN1Order(value = 2)
    private String mobilePhone = null;

    @ASN1OctetString(name = "")
    @ASN1Element(name = "emergencyName", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 3)
    @ASN1ValueRangeConstraint(min = 1, max = 100)
    private byte[] emergencyName = null;

    @ASN1Element(name = "emergencyMobile", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 19)
    @ASN1Order(value = 4)
    private String emergencyMobile = null;

    /**
     * A character string with bounds of 1 to 128, the same bounds as resourceId in
     * MPResourceUploadResp.
     */
    @ASN1Element(name = "userPhoto", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 128)
    @ASN1Order(value = 5)
    private String userPhoto = null;

    /**
     * The first required field, placed after the six optional ones at ASN1Order 6; it has no
     * isPresent method because it is not optional.
     */
    @ASN1Element(name = "userName", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 8, max = 12)
    @ASN1Order(value = 6)
    private String userName = null;

    /**
     * A boxed Boolean, so it stays null until set even though the element is required;
     * getUserNameUpdatable can therefore return null on an instance that was never filled in.
     */
    @ASN1Boolean(name = "")
    @ASN1Element(name = "userNameUpdatable", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 7)
    private Boolean userNameUpdatable = null;

    public byte[] getNickName(){
        return nickName;
    }

    public boolean isNickNamePresent(){
        return nickName != null;
    }

    public void setNickName(byte[] value){
        this.nickName = value;
    }

    public byte[] getAddress(){
        return address;
    }

    public boolean isAddressPresent(){
        return address != null;
    }

    public void setAddress(byte[] value){
        this.address = value;
    }

    public String getMobilePhone(){
        return mobilePhone;
    }

    public boolean isMobilePhonePresent(){
        return mobilePhone != null;
    }

    public void setMobilePhone(String value){
        this.mobilePhone = value;
    }

    public byte[] getEmergencyName(){
        return emergencyName;
    }

    public boolean isEmergencyNamePresent(){
        return emergencyName != null;
    }

    public void setEmergencyName(byte[] value){
        this.emergencyName = value;
    }

    public String getEmergencyMobile(){
        return emergencyMobile;
    }

    public boolean isEmergencyMobilePresent(){
        return emergencyMobile != null;
    }

    public void setEmergencyMobile(String value){
        this.emergencyMobile = value;
    }

    public String getUserPhoto(){
        return userPhoto;
    }

    public boolean isUserPhotoPresent(){
        return userPhoto != null;
    }

    public void setUserPhoto(String value){
        this.userPhoto = value;
    }

    public String getUserName(){
        return userName;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }

    public Boolean getUserNameUpdatable(){
        return userNameUpdatable;
    }

    public void setUserNameUpdatable(Boolean userNameUpdatable){
        this.userNameUpdatable = userNameUpdatable;
    }

    /**
     * Empty because no field declares a default value; the optional fields simply start as null,
     * which marks them absent.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
