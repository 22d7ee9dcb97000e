/*
 * Holds one way point as an ASN.1 SEQUENCE for the BinaryNotes coders: a position, a heading and a
 * speed, each kept in a plain field with its own getter and setter. The coder metadata is built
 * once per class and handed back through getPreparedData.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "RvsWayPoint", isSet = false )
public class RvsWayPoint implements IASN1PreparedElement, java.io.Serializable
{
    /**
     * Built once from the annotations below when the class loads. Being static, it is shared by
     * every instance and is not part of the serialized form, so a deserialized object still
     * returns the same class-wide data.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(com.welreria.telematics.adapter.entity.mp.RvsWayPoint.class);
    
    @ASN1Element( name = "position", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1Order( 0 )
	private com.welreria.telematics.adapter.entity.mp.RvsWGS84Point  position = null;
    
    @ASN1Element( name = "heading", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1Integer( name = "" )
    @ASN1Order( 1 )
    @ASN1ValueRangeConstraint( min=0L, max=359L )
	private Integer  heading = null;
    
    @ASN1Element( name = "speed", isOptional =  false , hasTag =  false , hasDefaultValue =  false  )
    @ASN1Integer( name = "" )
    @ASN1Order( 2 )
    @ASN1ValueRangeConstraint( min=-1000L, max=4500L )
	private Integer  speed = null;
	
    
    public RvsWayPoint()
    {
    }
    public  com.welreria.telematics.adapter.entity.mp.RvsWGS84Point getPosition(){
        return position;
	}
	
    public void setPosition(com.welreria.telematics.adapter.entity.mp.RvsWGS84Point value){
		this.position = value;
	}
    public Integer  getHeading(){
        return heading;
	}
	
    public void setHeading(Integer  value){
		this.heading = value;
	}
    public Integer  getSpeed(){
        return speed;
	}
	
    public void setSpeed(Integer  value){
		this.speed = value;
	}

	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
