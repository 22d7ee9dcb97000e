/*
 * Adds two element tests that PERUnalignedEncoder uses to decide whether to write a string packed;
 * everything else is inherited from org.bn's PERCoderUtils.
 */
package com.welreria.telematics.adapter.asn.coders.per;

import org.bn.coders.CoderUtils;
import org.bn.coders.ElementInfo;
import org.bn.coders.UniversalTag;

/**
 * org.bn's PERCoderUtils, plus the string kinds that the unaligned coders of this package pack
 * into fewer than 8 bits a character.
 */
public class PERCoderUtils extends org.bn.coders.per.PERCoderUtils {

	/**
	 * NumericString: 4 bits a character.
	 */
	public static boolean isNumericString(ElementInfo elementInfo) {
		// Compares the universal string tag found for the element with NumericString.
		return CoderUtils.getStringTagForElement(elementInfo) == UniversalTag.NumericString;
	}

	/**
	 * The 7-bit strings (IA5String, PrintableString, VisibleString) and NumericString.
	 */
	public static boolean isPackedEncodedString(ElementInfo elementInfo) {
		// is7BitEncodedString is inherited from the base class.
		return is7BitEncodedString(elementInfo) || isNumericString(elementInfo);
	}
}
