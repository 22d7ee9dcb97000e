/*
 * Carries a list of vehicle models as an ASN.1 SEQUENCE whose coder metadata is prepared once at
 * class load. The list is stored and returned as the same reference, with no copying.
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
@ASN1Sequence(name = "SalesInfoCheckResp", isSet = false )
public class SalesInfoResp  implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SalesInfoResp.class);
	
	@ASN1Element( name = "modelList", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1SequenceOf( name = "modelList", isSetOf = false )
    @ASN1Order( 0 )
    @ASN1ValueRangeConstraint( min=0L, max=1000L )
	private Collection<VehicleModel >  modelList = null;
	
	public SalesInfoResp()
	{
	}
	
    public  Collection<VehicleModel >  getModelList(){
        return modelList;
	}
	
    public void setModelList(Collection<VehicleModel >  value){
		this.modelList = value;
	}

	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
