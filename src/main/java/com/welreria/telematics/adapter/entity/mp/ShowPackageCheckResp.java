/*
 * Holds an optional list of ShowPackage entries as an ASN.1 SEQUENCE. Whether the list is present
 * is decided by whether the field is null, and coder metadata is built once per class.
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
@ASN1Sequence(name = "ShowPackageCheckResp", isSet = false )
public class ShowPackageCheckResp implements IASN1PreparedElement
{
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(com.welreria.telematics.adapter.entity.mp.ShowPackageCheckResp.class);
    
    @ASN1Element( name = "showPackages", isOptional =  true , hasTag =  false , hasDefaultValue =  false  )
    @ASN1SequenceOf( name = "showPackages", isSetOf = false )
    @ASN1Order( 0 )
    @ASN1ValueRangeConstraint( min=1L, max=128L )
	private Collection<com.welreria.telematics.adapter.entity.mp.ShowPackage >  showPackages = null;
	
    public ShowPackageCheckResp()
    {
    }
    public  Collection<com.welreria.telematics.adapter.entity.mp.ShowPackage >  getShowPackages(){
        return showPackages;
	}
	

    /**
     * Checks only for null, so an empty collection still reports true. For example,
     * setShowPackages(new ArrayList<>()) makes this return true with 0 entries, below the declared
     * minimum of 1.
     */
    public boolean isShowPackagesPresent(){
		return showPackages == null ? false : true;
	}
	
	public void setShowPackages(Collection<com.welreria.telematics.adapter.entity.mp.ShowPackage >  value){
		this.showPackages = value;
	}

	@Override
	public void initWithDefaults() {
		
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
