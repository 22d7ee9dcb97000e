/*
 * Holds the fields of one vehicle-information response as an ASN.1 SEQUENCE for the BinaryNotes
 * (org.bn) coder, which reads the field annotations to encode and decode it. There are four
 * byte-array fields and two string fields. Of these, brand, modelYear and modelName are mandatory
 * and the other three are optional. The is...Present methods report an optional field as absent
 * exactly when it is null. The coder fetches its metadata through getPreparedData, which returns
 * one static object shared by every instance.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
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

@ASN1Sequence(isSet=false, name="MPVehicleInfoResp")
@ASN1PreparedElement
public class MPVehicleInfoResp implements IASN1PreparedElement
{
    /**
     * Built once at class load from the annotations on this class and shared by all instances, so
     * changing a field's annotations changes this metadata for every message of this type.
     */
    private static IASN1PreparedElementData	preparedData = CoderFactory.getInstance().newPreparedElementData(MPVehicleInfoResp.class);

    /**
     * Optional, with a declared value range of 1 to 100. A null field marks it absent, while an
     * empty non-null array still counts as present.
     */
    @ASN1ValueRangeConstraint(min=1,max=100)
    @ASN1OctetString(name="")
    @ASN1Element(name="vehicleName", isOptional=true,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=0)
    private byte[] vehicleName = null;

    @ASN1ValueRangeConstraint(min=1,max=50)
    @ASN1OctetString(name="")
    @ASN1Element(name="brand", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=1)
    private byte[] brand = null;

    /**
     * Mandatory string capped at 4 characters by its size constraint, so a value such as "2021"
     * fits exactly and "20210" exceeds it.
     */
    @ASN1SizeConstraint(max=4)
    @ASN1String(name="", isUCS=false, stringType=22)
    @ASN1Element(name="modelYear", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=2)
    private String modelYear = null;

    @ASN1ValueRangeConstraint(min=1,max=100)
    @ASN1OctetString(name="")
    @ASN1Element(name="modelName", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=3)
    private byte[] modelName = null;

    @ASN1ValueRangeConstraint(min=1,max=100)
    @ASN1OctetString(name="")
    @ASN1Element(name="licenceNumber", isOptional=true,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=4)
    private byte[] licenceNumber = null;

    /**
     * Unlike modelYear, its bound is a 1 to 128 value range rather than a size constraint, and the
     * element is optional.
     */
    @ASN1ValueRangeConstraint(min=1,max=128)
    @ASN1String(name="", isUCS=false, stringType=22)
    @ASN1Element(name="vehiclePhoto", isOptional=true,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=5)
    private String vehiclePhoto = null;


    public byte[] getVehicleName()
    {
        return vehicleName;
    }
    /**
     * Presence is a plain null test, so clearing the field with setVehicleName(null) is how a
     * caller omits the optional element.
     */
    public boolean isVehicleNamePresent()
    {
        return (vehicleName != null);
    }
    public void setVehicleName(byte[] value)
    {
        vehicleName = value;
    }

    public byte[] getBrand()
    {
        return brand;
    }
    public void setBrand(byte[] value)
    {
        brand = value;
    }

    public String getModelYear()
    {
        return modelYear;
    }
    public void setModelYear(String value)
    {
        modelYear = value;
    }

    public byte[] getModelName()
    {
        return modelName;
    }
    public void setModelName(byte[] value)
    {
        modelName = value;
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

    public String getVehiclePhoto()
    {
        return vehiclePhoto;
    }
    public boolean isVehiclePhotoPresent()
    {
        return (vehiclePhoto != null);
    }
    public void setVehiclePhoto(String value)
    {
        vehiclePhoto = value;
    }

    /**
     * Empty because no element declares a default value, so a fresh instance keeps every field
     * null until the setters run.
     */
    @Override
    public void initWithDefaults()
    {
    }

    /**
     * Returns the shared static metadata rather than building it on each call.
     */
    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

}
