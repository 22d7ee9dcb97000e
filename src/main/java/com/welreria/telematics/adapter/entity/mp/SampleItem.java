/*
 * Holds one name and value pair as an ASN.1 SEQUENCE of two octet strings, used as the list
 * element of Sample. Coder metadata is prepared once when the class loads.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "SampleItem", isSet = false )
public class SampleItem implements IASN1PreparedElement
{
    /**
     * Shared by every item in a list, since it is static and built from the class annotations.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(com.welreria.telematics.adapter.entity.mp.SampleItem.class);
    
    @ASN1Element( name = "itemName", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1OctetString( name = "" )
    @ASN1Order( 0 )
    @ASN1SizeConstraint( max=2L )
	private byte[]  itemName = null;
    
    @ASN1Element( name = "itemValue", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1OctetString( name = "" )
    @ASN1Order( 1 )
    @ASN1SizeConstraint( max=2L )
	private byte[]  itemValue = null;
	
    public SampleItem()
    {
    }
    public byte[] getItemName(){
        return this.itemName;
	}
	
    public void setItemName(byte[] value){
		this.itemName = value;
	}
    public byte[] getItemValue(){
        return this.itemValue;
	}
	
    public void setItemValue(byte[] value){
		this.itemValue = value;
	}

	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
