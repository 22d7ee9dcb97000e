/*
 * Serializes a DispatcherHeader into four bytes, one per field, in the order
 * OTAInput.unwrapDispatcherHeader reads them back.
 */
package com.welreria.telematics.adapter.helper;

import com.welreria.telematics.adapter.entity.mp.DispatcherHeader;
import com.welreria.telematics.adapter.exception.AdapterException;

import java.io.ByteArrayOutputStream;

public class DispatcherHeaderUtil {

	
	public static byte[] encodeDispatcherHeader(DispatcherHeader dispatcherHeader){
		
		try{
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			baos.write(dispatcherHeader.getProtocolVersion());
			baos.write(dispatcherHeader.getSecurityContext());
			// write keeps only the low 8 bits, so a length of 300 becomes 44. A null length
			// throws, and the exception is rethrown as AdapterException.
			baos.write((byte)dispatcherHeader.getDispatcherMessageLength().intValue());
			baos.write((byte)dispatcherHeader.getDispatcherBodyEncoding().intValue());
			return baos.toByteArray();
		}catch(Exception e){
			throw new AdapterException("DispatcherHeader编码出错",e);
		}
	}
}
