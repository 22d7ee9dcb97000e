/*
 * Wraps one resource identifier string as a single-field ASN.1 SEQUENCE named
 * MPResourceUploadResp, coded through its annotations and the shared prepared data.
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

@ASN1PreparedElement
@ASN1Sequence(name = "MPResourceUploadResp", isSet = false)
public class MPResourceUploadResp implements IASN1PreparedElement {

    /**
     * Created once per class load and returned to the coder for every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPResourceUploadResp.class);

    /**
     * Required string with declared bounds of 1 to 128, using the same string type code as the
     * other string fields in these classes.
     */
    @ASN1ValueRangeConstraint(min = 1, max = 128)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Element(name = "resourceId", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 0)
    private String resourceId = null;

    public String getResourceId(){
        return resourceId;
    }

    public void setResourceId(String value){
        this.resourceId = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
