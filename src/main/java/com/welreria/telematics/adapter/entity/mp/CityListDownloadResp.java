/*
 * Holds a response carrying a list of ProvinceInfo entries, described to the BinaryNotes ASN.1
 * coders as a one-field SEQUENCE named CityListDownloadResp. Callers fill the list through the
 * setter before encoding, and a decoder fills it when reading. The coder takes the field layout
 * from prepared data built once for the class.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1PreparedElement
@ASN1Sequence(
        name = "CityListDownloadResp",
        isSet = false
)
public class CityListDownloadResp implements IASN1PreparedElement
{

    /**
     * Mandatory list with declared bounds 1 to 128. It starts null and initWithDefaults leaves it
     * that way, so it must be set before encoding.
     */
    @ASN1SequenceOf(
            name = "cityList",
            isSetOf = false
    )
    @ASN1Element(
            name = "cityList",
            isOptional = false,
            hasTag = false,
            hasDefaultValue = false
    )
    @ASN1ValueRangeConstraint(
            min = 1l,
            max = 128l
    )
    @ASN1Order(
            value = 0
    )
    private Collection<ProvinceInfo> cityList = null;

    public Collection<ProvinceInfo> getCityList() {
        return cityList;
    }

    public void setCityList(Collection<ProvinceInfo> value) {
        this.cityList = value;
    }


    @Override
    public void initWithDefaults() {

    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CityListDownloadResp.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
