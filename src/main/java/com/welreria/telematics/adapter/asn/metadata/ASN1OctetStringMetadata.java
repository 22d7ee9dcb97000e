/*
 * Describes an ASN.1 OCTET STRING field so that generic coding code can dispatch on it. It is
 * built from an element name, either given directly or taken from an ASN1OctetString annotation's
 * name(). Its encode and decode methods pass the value, stream and element info on to the
 * octet-string method of whichever encoder or decoder is supplied.
 */
package com.welreria.telematics.adapter.asn.metadata;

import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.coders.DecodedObject;
import com.welreria.telematics.adapter.asn.coders.ElementInfo;
import com.welreria.telematics.adapter.asn.coders.IASN1TypesDecoder;
import com.welreria.telematics.adapter.asn.coders.IASN1TypesEncoder;

import java.io.InputStream;
import java.io.OutputStream;

/**
 *
 * ASN.1 Octet string based on metadata
 * 
 *
 */
public class ASN1OctetStringMetadata extends ASN1FieldMetadata {

	/**
	 * Class constructor
	 */
	public ASN1OctetStringMetadata() {
    }
    
    /**
     * Class constructor
     * @param gElementName element name
     */
    public ASN1OctetStringMetadata(String gElementName) {
        super( gElementName );
    }
    
    /**
     * Class constructor from annotation
     * @param gAnnotationMetadata asn1 annotation
     */
    public ASN1OctetStringMetadata(ASN1OctetString gAnnotationMetadata) {
        // The annotation contributes only its name here.
        this( gAnnotationMetadata.name() );
    }

    @Override
	public int encode(IASN1TypesEncoder gEncoder, Object gObjForEncode, OutputStream outputStream, ElementInfo gElementInfo) throws Exception {
		// The return value is whatever count the encoder reports.
		return gEncoder.encodeOctetString(gObjForEncode, outputStream, gElementInfo);
	}

	@Override
	public DecodedObject decode(IASN1TypesDecoder gDecoder, DecodedObject gDecodedTag, Class gForClass, ElementInfo gElementInfo, InputStream gInputStream) throws Exception {
		// The decoder's DecodedObject is returned as is, without further checks.
		return gDecoder.decodeOctetString(gDecodedTag, gForClass, gElementInfo, gInputStream);
	}
	
}
