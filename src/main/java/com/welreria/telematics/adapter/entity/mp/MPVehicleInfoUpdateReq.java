/*
 * Carries a request to update a vehicle's name and licence number as an ASN.1 SEQUENCE for the
 * org.bn coder. Both elements are optional octet strings, so a message may carry either, both or
 * neither. Each element is present only when its field is non-null. The coder uses the static
 * prepared metadata from getPreparedData to map the two fields in their declared order.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(isSet=false, name="MPVehicleInfoUpdateReq")
@ASN1PreparedElement
public class MPVehicleInfoUpdateReq implements IASN1PreparedElement
{
    private static IASN1PreparedElementData	preparedData = CoderFactory.getInstance().newPreparedElementData(MPVehicleInfoUpdateReq.class);

    /**
     * Has the same 1 to 100 bound and optional status as vehicleName in MPVehicleInfoResp.
     */
    @ASN1ValueRangeConstraint(min=1,max=100)
    @ASN1OctetString(name="")
    @ASN1Element(name="vehicleName", isOptional=true,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=0)
    private byte[] vehicleName = null;

    @ASN1ValueRangeConstraint(min=1,max=100)
    @ASN1OctetString(name="")
    @ASN1Element(name="licenceNumber", isOptional=true,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=1)
    private byte[] licenceNumber = null;


    public byte[] getVehicleName()
    {
        return vehicleName;
    }
    /**
     * True for any non-null array, including an empty one.
     */
    public boolean isVehicleNamePresent()
    {
        return (vehicleName != null);
    }
    public void setVehicleName(byte[] value)
    {
        vehicleName = value;
    }

    public byte[] getLicenceNumber()
    {
        return licenceNumber;
    }
    public boolean isLicenceNumberPresent()
    {
        return (licenceNumber != null);
    }
    public void setLicenceNumber(byte[] value)
    {
        licenceNumber = value;
    }

    /**
     * Nothing to initialise, because neither element has a default value.
     */
    @Override
    public void initWithDefaults()
    {
    }

    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

}
