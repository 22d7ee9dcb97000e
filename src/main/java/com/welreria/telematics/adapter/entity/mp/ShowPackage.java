/*
 * Describes one package entry as an ASN.1 SEQUENCE of three mandatory elements (packageName,
 * version, resourceId) and two optional ones (packageName_th, softwareName). The names are carried
 * as raw bytes, while version, resource id and software name are strings. Each field is set and
 * read through its own getter and setter with no checks, and coder metadata is prepared once per
 * class.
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

@ASN1Sequence(name = "ShowPackage", isSet = false )
@ASN1PreparedElement
public class ShowPackage implements IASN1PreparedElement
{
	private  static IASN1PreparedElementData preparedData
								= CoderFactory.getInstance().
								      newPreparedElementData(com.welreria.telematics.adapter.entity.mp.ShowPackage.class);
	
	@ASN1Element( name = "packageName", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
	@ASN1OctetString( name = "" )
	@ASN1Order( 0 )
	@ASN1ValueRangeConstraint( min=1L, max=256L )
	private byte[]  packageName = null;
	
	@ASN1Element( name = "version", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
	@ASN1String( name = "", stringType=22, isUCS=false )
	@ASN1Order( 1 )
	@ASN1ValueRangeConstraint( min=1L, max=10L )
	private String  version = null;
	
	@ASN1Element( name = "resourceId", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
	@ASN1String( name = "", stringType=22, isUCS=false )
	@ASN1Order( 2 )
	@ASN1ValueRangeConstraint( min=1L, max=128L )
	private String  resourceId = null;
	
	/**
	 * An optional element with the same 1 to 256 range as packageName. The class has no presence
	 * method for it, so null is its only unset state.
	 */
	@ASN1Element( name = "packageName_th", isOptional =  true , hasTag =  false , hasDefaultValue =  false  )
	@ASN1OctetString( name = "" )
	@ASN1Order( 3 )
	@ASN1ValueRangeConstraint( min=1L, max=256L )
	private byte[]  packageName_th = null;
	
	/**
	 * Also optional. Both optional fields start as null and stay null unless their setter is
	 * called.
	 */
	@ASN1Element( name = "softwareName", isOptional =  true , hasTag =  false , hasDefaultValue =  false  )
	@ASN1String( name = "", stringType=22, isUCS=false )
	@ASN1Order( 4 )
	@ASN1ValueRangeConstraint( min=1L, max=128L )
	private String  softwareName = null;
	
	
	public String getSoftwareName() {
		return softwareName;
	}


	public void setSoftwareName(String softwareName) {
		this.softwareName = softwareName;
	}


	public byte[] getPackageName_th() {
		return packageName_th;
	}


	public void setPackageName_th(byte[] packageName_th) {
		this.packageName_th = packageName_th;
	}


	public ShowPackage()
	{
	}
	
    public byte[] getPackageName(){
        return packageName;
	}

	public void setPackageName(byte[] value){
		this.packageName = value;
	}

    public String getVersion() {
        return version;
	}

	public void setVersion(String value){
		this.version = value;
	}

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
