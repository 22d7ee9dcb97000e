/*
 * Declares an ASN.1 SEQUENCE with one field of each main kind the BinaryNotes coders handle: a
 * boolean, a bounded integer, bounded strings, an optional boolean, an enumerated value wrapped in
 * a nested class, an octet string and a list of SampleItem entries. Every field starts as null and
 * initWithDefaults fills nothing in, so only the caller's setters give the mandatory fields a
 * value. Coder metadata for the outer class and for the enum wrapper is each prepared once per
 * class at load time.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1Sequence(name = "Sample", isSet = false )
@ASN1PreparedElement
public class Sample implements IASN1PreparedElement
{
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(com.welreria.telematics.adapter.entity.mp.Sample.class);
    
    @ASN1Element( name = "booleanType", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1Boolean( name = "" )
    @ASN1Order( 0 )
	private Boolean  booleanType = null;
    
    @ASN1Element( name = "intType", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1Integer( name = "" )
    @ASN1Order( 1 )
    @ASN1ValueRangeConstraint( min=-127L, max=128L )
	private Integer  intType = null;
    
    @ASN1Element( name = "simpleString", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1String( name = "", stringType=22, isUCS=false )
    @ASN1Order( 2 )
    @ASN1ValueRangeConstraint( min=0L, max=20L )
	private String  simpleString = null;
    
    /**
     * Optional element: null means absent, which is what isBooleanTypeOptPresent reports.
     */
    @ASN1Element( name = "booleanTypeOpt", isOptional =  true , hasTag =  false , hasDefaultValue =  false  )
    @ASN1Boolean( name = "" )
    @ASN1Order( 3 )
	private Boolean  booleanTypeOpt = null;
    
    /**
     * Wraps the enumeration in a class so it can carry its own prepared coder data. The value and
     * its integer form are two separate fields, and neither setter updates the other.
     */
    @ASN1Enum( name = "EnumTypeEnumType" )
    @ASN1PreparedElement
    public static class EnumTypeEnumType implements IASN1PreparedElement
    {
        private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(com.welreria.telematics.adapter.entity.mp.Sample.EnumTypeEnumType.class);
        
    	public static enum EnumType
		{
			/**
			 * Each item carries an explicit tag, 110 to 114 in declaration order, alongside its
			 * ASN1Order index 0 to 4.
			 */
			@ASN1EnumItem( name="multipart_any", tag=110, hasTag=true )
			@ASN1Order( 0 )
			multipart_any,
			
			@ASN1EnumItem( name="multipart_mixed", tag=111, hasTag=true )
			@ASN1Order( 1 )
			multipart_mixed,
			
			@ASN1EnumItem( name="multipart_form_data", tag=112, hasTag=true )
			@ASN1Order( 2 )
			multipart_form_data,
			
			@ASN1EnumItem( name="multipart_byteranges", tag=113, hasTag=true )
			@ASN1Order( 3 )
			multipart_byteranges,
			
			@ASN1EnumItem( name="multipart_alternative", tag=114, hasTag=true )
			@ASN1Order( 4 )
			multipart_alternative,
			
			;
		}
    	
		private EnumType value;
		/**
		 * Set only through setIntegerForm. setValue leaves it unchanged, so after
		 * setValue(multipart_mixed) it can still hold an older number or null.
		 */
		private Integer integerForm;


		public EnumTypeEnumType()
    	{
    	}
    	
		public EnumType getValue(){
            return this.value;    		
        }
        
		public void setValue(EnumType value){
            this.value = value;
        }

		public Integer getIntegerForm(){
            return this.integerForm;
        }
        
		public void setIntegerForm(Integer value){
            this.integerForm = value;
        }

		public void initWithDefaults() {
		}

		public IASN1PreparedElementData getPreparedData() {
			return preparedData;
		}
    }
    
    /**
     * A mandatory element held through the wrapper. A wrapper whose value is null still makes this
     * field non-null.
     */
    @ASN1Element( name = "enumType", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
	@ASN1Order( 4 )
	private com.welreria.telematics.adapter.entity.mp.Sample.EnumTypeEnumType  enumType = null;
    
    @ASN1Element( name = "octetStringType", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1OctetString( name = "" )
    @ASN1Order( 5 )
    @ASN1SizeConstraint( max=2L )
	private byte[]  octetStringType = null;
    
    @ASN1Element( name = "numericType", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1String( stringType=18, name = "", isUCS=false )
    @ASN1Order( 6 )
    @ASN1SizeConstraint( max=3L )
	private String  numericType = null;
    
    @ASN1Element( name = "sequenceType", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1SequenceOf( name = "sequenceType", isSetOf = false )
    @ASN1Order( 7 )
    @ASN1ValueRangeConstraint( min=1L, max=16L )
	private Collection<com.welreria.telematics.adapter.entity.mp.SampleItem >  sequenceType = null;
	
    public Sample()
    {
    }
    public Boolean getBooleanType(){
        return booleanType;
	}
	
    public void setBooleanType(Boolean value){
		this.booleanType = value;
	}
    public Integer getIntType(){
        return this.intType;
	}
	
    public void setIntType(Integer value){
		this.intType = value;
	}
    public String getSimpleString(){
        return this.simpleString;
	}
	
    public void setSimpleString(String value){
		this.simpleString = value;
	}
    public Boolean getBooleanTypeOpt(){
        return this.booleanTypeOpt;
	}

    /**
     * Decides presence by a null check alone, so setBooleanTypeOpt(false) still counts as present
     * and setBooleanTypeOpt(null) makes it absent.
     */
    public boolean isBooleanTypeOptPresent(){
		return this.booleanTypeOpt == null ? false : true;
	}
	
    public void setBooleanTypeOpt(Boolean value){
		this.booleanTypeOpt = value;
	}
    public EnumTypeEnumType getEnumType(){
        return this.enumType;
	}
	
    public void setEnumType(EnumTypeEnumType value){
		this.enumType = value;
	}
    public byte[] getOctetStringType(){
        return this.octetStringType;
	}
	
    public void setOctetStringType(byte[] value){
		this.octetStringType = value;
	}
    public String getNumericType(){
        return this.numericType;
	}
	
    public void setNumericType(String value){
		this.numericType = value;
	}
    public Collection<com.welreria.telematics.adapter.entity.mp.SampleItem >  getSequenceType(){
        return this.sequenceType;
	}
	
    public void setSequenceType(Collection<com.welreria.telematics.adapter.entity.mp.SampleItem >  value){
		this.sequenceType = value;
	}

	/**
	 * Leaves every field as it is, nulls included. No element here declares a default value.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
