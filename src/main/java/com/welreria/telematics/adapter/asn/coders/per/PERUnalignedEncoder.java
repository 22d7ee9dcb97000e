/*
 * Overrides two org.bn encoder methods. encodeString asks PERCoderUtils whether a string is packed
 * and, if so, writes its characters bit by bit; encodeOctetString changes only the size it
 * reports.
 */
package com.welreria.telematics.adapter.asn.coders.per;

import org.bn.coders.ElementInfo;
import org.bn.utils.BitArrayOutputStream;

import java.io.OutputStream;

/**
 * The class type implements a PER unaligned encoder that writes what PERUnalignedDecoder reads:
 * 7-bit strings in 7 bits and NumericString in 4 bits a character.
 *
 * The size returned counts the characters and octets too. org.bn's encoder leaves them out, so a
 * SEQUENCE made only of fixed-size strings "encodes to 0 bytes" there and is refused.
 */
public class PERUnalignedEncoder extends org.bn.coders.per.PERUnalignedEncoder {

	@Override
	public int encodeString(Object object, OutputStream stream, ElementInfo elementInfo) throws Exception {
		// Every other string type goes to the aligned encoder, which writes octets.
		if (!PERCoderUtils.isPackedEncodedString(elementInfo)) {
			return super.encodeString(object, stream, elementInfo);
		}
		// One byte stands for one character: both the length that is written and the number of bit
		// fields come from this array.
		final byte[] arrData = object.toString().getBytes();
		// encodeLength writes the length determinant for the element's size constraint, and its
		// return value starts the reported size.
		final int resultSize = encodeLength(arrData.length, elementInfo, stream);
		// The cast needs a BitArrayOutputStream, because writeBits places each field at a bit
		// position rather than on whole bytes.
		final BitArrayOutputStream bitStream = (BitArrayOutputStream) stream;
		for (int i = 0; i < arrData.length; i++) {
			if (PERCoderUtils.isNumericString(elementInfo)) {
				// A space becomes code 0, and '0'..'9' become codes 1..10.
				bitStream.writeBits(arrData[i] == ' ' ? 0 : arrData[i] - '/', 4);
			} else {
				bitStream.writeBits(arrData[i], 7);
			}
		}
		// For "12345" as a NumericString, the stream gets the length and then 5 × 4 bits, and the
		// method returns resultSize + 5.
		return resultSize + arrData.length;
	}

	@Override
	public int encodeOctetString(Object object, OutputStream stream, ElementInfo elementInfo) throws Exception {
		// The base call writes the octets, and the array length is added so the reported size
		// counts them.
		return super.encodeOctetString(object, stream, elementInfo) + ((byte[]) object).length;
	}
}
