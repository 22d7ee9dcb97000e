/*
 * Carries a login reply as an ASN.1 SEQUENCE of seven string, timestamp and list elements, of
 * which only the user name is mandatory. Optional elements are left out by keeping them null, and
 * most have an is...Present method that tests for null. Getters and setters pass references
 * straight through without copying. The static prepared data, built once from the annotations, is
 * what the BinaryNotes coder uses to encode or decode every instance.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.List;

@ASN1Sequence(name = "MP_UserLoggingInResp", isSet = false)
@ASN1PreparedElement
public class MP_UserLoggingInResp implements IASN1PreparedElement
{
    /**
     * Limited by a size constraint to at most 32 characters, with no lower bound declared, unlike
     * the range-constrained strings below.
     */
    @ASN1Element(name = "token", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1SizeConstraint(max = 32)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    private String token = null;

    @ASN1Element(name = "tokenExpiration", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private Timestamp tokenExpiration = null;

    /**
     * Holds between 1 and 256 entries when present. The list instance handed to setVinList is kept
     * as is.
     */
    @ASN1Element(name = "vinList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 1L, max = 256L)
    @ASN1SequenceOf(name = "vinList", isSetOf = false)
    private List<Vin> vinList = null;

    @ASN1Element(name = "userPhoto", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    @ASN1ValueRangeConstraint(min = 1L, max = 128L)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    private String userPhoto = null;

    /**
     * The one mandatory element, constrained to the 8..12 range. It needs a value before encoding
     * even though it is declared after four optional ones.
     */
    @ASN1Element(name = "userName", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(4)
    @ASN1ValueRangeConstraint(min = 8L, max = 12L)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    private String userName = null;

    /**
     * At most 19 characters under its size constraint.
     */
    @ASN1Element(name = "simInfo", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(5)
    @ASN1SizeConstraint(max = 19)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    private String simInfo = null;

    /**
     * Declared with order 6 and a 1..50 range. Unlike the other optional elements it has no
     * is...Present method, so test it against null directly.
     */
    @ASN1Element(name = "language", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(6)
    @ASN1ValueRangeConstraint(min = 1L, max = 50L)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    private String language = null;


    public String getToken() {
        return this.token;
    }

    public boolean isTokenPresent() {
        return this.token != null;
    }

    public void setToken(String value) {
        this.token = value;
    }

    public Timestamp getTokenExpiration() {
        return this.tokenExpiration;
    }

    public boolean isTokenExpirationPresent() {
        return this.tokenExpiration != null;
    }

    public void setTokenExpiration(Timestamp value) {
        this.tokenExpiration = value;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Vin> getVinList() {
        return this.vinList;
    }

    public boolean isVinListPresent() {
        return this.vinList != null;
    }

    public void setVinList(List<Vin> value) {
        this.vinList = value;
    }

    public String getUserPhoto() {
        return this.userPhoto;
    }

    public boolean isUserPhotoPresent() {
        return this.userPhoto != null;
    }

    public void setUserPhoto(String value) {
        this.userPhoto = value;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String getSimInfo() {
        return this.simInfo;
    }

    public boolean isSimInfoPresent() {
        return this.simInfo != null;
    }

    public void setSimInfo(String value) {
        this.simInfo = value;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_UserLoggingInResp.class);
}
