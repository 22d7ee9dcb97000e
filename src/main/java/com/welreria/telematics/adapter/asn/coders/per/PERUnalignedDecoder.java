/*
 * Decodes unaligned PER by overriding the aligned decoder in three places: alignment padding is
 * never skipped, constrained numbers are read with just the bits their range needs instead of
 * whole octets, and packed strings are read as 7-bit or 4-bit characters. Any string that is not
 * packed is handed back to the aligned parent unchanged.
 */
package com.welreria.telematics.adapter.asn.coders.per;

import org.bn.coders.DecodedObject;
import org.bn.coders.ElementInfo;
import org.bn.coders.per.PERAlignedDecoder;
import org.bn.utils.BitArrayInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * The class type implements a PER unaligned decoder
 * 
 *
 */
public class PERUnalignedDecoder extends PERAlignedDecoder {
	
	@Override
	protected void skipAlignedBits(InputStream iStream) {
		//do nothing for unaligned version
	}
	
	@Override
	protected long decodeConstraintNumber(long rangeStart, long rangeEnd, BitArrayInputStream gInputStream) throws Exception {
		
		long retValue = 0;
		// Only the span of the range matters on the wire; its bit width comes from
		// PERCoderUtils.getMaxBitLength.
		final long tmpNumberRange = rangeEnd - rangeStart;
		
		//get number of bits for encoding constraint number
		final int maxBitLen = PERCoderUtils.getMaxBitLength( tmpNumberRange );
		int freeBits = maxBitLen;
		
		// A zero span allows one value, so no bits are read and rangeEnd is returned.
		if (tmpNumberRange != 0) {
			//keep reading constraint number
			while( freeBits > 7 ) {
				freeBits -= 8;
				final long bitValue = gInputStream.read();
				retValue |= bitValue << freeBits;
			}
			
			if (freeBits > 0) {
				final long bitValue = gInputStream.readBits(freeBits);
				retValue |= bitValue;
			}
			
			// The wire holds the offset from rangeStart, so it is added back here.
			retValue += rangeStart;
		} else {
			retValue = rangeEnd;
		}
		
		return retValue;
	}
	
	@Override
	public DecodedObject decodeString(DecodedObject gDecodedTag, Class gForClass, ElementInfo gElementInfo, InputStream gInputStream) throws IOException, Exception {
		
		DecodedObject retObj;
		if (PERCoderUtils.isPackedEncodedString(gElementInfo)) {
			retObj = new DecodedObject<String>();
			final int stringSize = this.decodeLength(gElementInfo, gInputStream);
			
			if (stringSize > 0) {
				// The cast is needed because only a bit stream can read fewer than 8 bits at a
				// time.
				final BitArrayInputStream bGInputStream = (BitArrayInputStream) gInputStream;
				byte[] arrData = new byte[stringSize];
				
				//the string pre decoding
				if (PERCoderUtils.is7BitEncodedString(gElementInfo)) {
					//the PER IA5String version decoding
					for( int i = 0; i < stringSize; i++ ) {
						//read next 7 bits
						final long bitValue = bGInputStream.readBits(7);
						arrData[i] = (byte) bitValue;
					}
				} else if (PERCoderUtils.isNumericString(gElementInfo)) {
					//the PER NumericString version decoding
					for( int i = 0; i < stringSize; i++ ) {
						//read next 4 bits
						final long bitValue = bGInputStream.readBits(4);
						final byte valChar = (byte) bitValue;
						
						// A 4-bit code of 0 becomes a space, and codes 1 to 10 become '0' to '9'
						// by adding them to '/'.
						if (valChar > 0) {
							if (valChar <= 10) {
								arrData[i] = (byte) ('/' + valChar);
							}
						} else {
							arrData[i] = ' ';
						}
					}
				}
				
				retObj.setValue(new String(arrData));
			} else {
				retObj.setValue("");
			}
		} else {
			retObj = super.decodeString(gDecodedTag,gForClass,gElementInfo,gInputStream);
		}
		
		return retObj;
	}

}
